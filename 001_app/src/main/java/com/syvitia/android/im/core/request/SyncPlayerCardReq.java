/*
 * Request subclass with llPlayerCardId held as a String and a long iGameId.
 */
package com.syvitia.android.im.core.request;

public class SyncPlayerCardReq extends Request {

    public String llPlayerCardId;

    public long iGameId;

    public SyncPlayerCardReq() {
    }
}
