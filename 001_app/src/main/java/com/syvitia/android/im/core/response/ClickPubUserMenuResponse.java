package com.syvitia.android.im.core.response;

/**
 * Declares nothing; the reply consists only of Response's own data.
 */
public class ClickPubUserMenuResponse extends Response {
}
