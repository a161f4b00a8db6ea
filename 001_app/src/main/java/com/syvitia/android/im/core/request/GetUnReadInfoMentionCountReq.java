package com.syvitia.android.im.core.request;

/**
 * Request declaring no fields, so it carries only what Request itself holds.
 */
public class GetUnReadInfoMentionCountReq extends Request {
}
