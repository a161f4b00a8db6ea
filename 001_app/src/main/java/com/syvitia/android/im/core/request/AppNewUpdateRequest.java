/*
 * Asks about an app update, sending channel, language type and screen pixel sizes.
 */
package com.syvitia.android.im.core.request;

public class AppNewUpdateRequest extends Request {
    public long iChannel;
    public long iLanguageType;
    public long iPixelLong;
    public long iPixelWide;
}
