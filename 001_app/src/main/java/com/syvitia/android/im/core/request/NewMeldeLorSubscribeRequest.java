package com.syvitia.android.im.core.request;

/**
 * Subscription payload naming a game by numeric id and package id, plus an iNewMeldeLorSubscribe
 * value.
 */
public class NewMeldeLorSubscribeRequest extends Request {
    public long iGameId;
    public String pcGamePkgId;
    public long iNewMeldeLorSubscribe;
}
