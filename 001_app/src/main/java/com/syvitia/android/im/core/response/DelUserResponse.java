package com.syvitia.android.im.core.response;

/**
 * No fields of its own; the reply is only the Response base.
 */
public class DelUserResponse extends Response {
}
