/*
 * Draws a card using the draw type iDrawCardType.
 */
package com.syvitia.android.im.core.request;

public class DrawCardReq extends Request {
    public long iDrawCardType;
}
