package com.syvitia.android.im.core.response;

/**
 * Declares no fields; the whole reply is whatever Response holds.
 */
public class BatchSyncSettingResponse extends Response {
}
