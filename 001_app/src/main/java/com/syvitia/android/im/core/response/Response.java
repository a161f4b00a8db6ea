package com.syvitia.android.im.core.response;

/**
 * Base of all responses; tBaseResponse stays null until assigned.
 */
public class Response {
	public BaseResponse tBaseResponse;
}
