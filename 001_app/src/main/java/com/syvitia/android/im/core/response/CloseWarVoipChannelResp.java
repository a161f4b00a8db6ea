package com.syvitia.android.im.core.response;

/**
 * Empty subclass; only the inherited Response data is returned.
 */
public class CloseWarVoipChannelResp extends Response {
}
