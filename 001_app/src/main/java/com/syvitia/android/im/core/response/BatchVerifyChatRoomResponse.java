package com.syvitia.android.im.core.response;

/**
 * Adds no fields to Response, so only the base data comes back.
 */
public class BatchVerifyChatRoomResponse extends Response {
}
