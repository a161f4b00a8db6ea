package com.syvitia.android.im.core.response;

/**
 * Adds nothing to Response, so the base class holds the reply.
 */
public class DeleteActivityResponse extends Response {
}
