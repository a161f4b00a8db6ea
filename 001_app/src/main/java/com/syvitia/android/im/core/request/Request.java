package com.syvitia.android.im.core.request;

public class Request {
	/**
	 * Not initialized, so this stays null until a caller assigns it.
	 */
	public BaseRequest tBaseRequest;
}
