/*
 * Request subclass with a long iOpt and llPlayerCardId, which is held as a String.
 */
package com.syvitia.android.im.core.request;

public class PlayerCardLikeOptReq extends Request {

    public long iOpt;

    public String llPlayerCardId;

    public PlayerCardLikeOptReq() {
    }
}
