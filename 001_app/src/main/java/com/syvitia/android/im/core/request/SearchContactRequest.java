package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
/**
 * Contact search payload: one search name wrapper and a skip and take pair per result kind.
 */
public class SearchContactRequest extends Request {
    /**
     * Skips for contact, game room, pub user and room are int; their takes and the info and sns
     * pairs are long.
     */
    public int iContactSkip;
    public long iContactTake;
    public int iGameRoomSkip;
    public long iGameRoomTake;
    public long iInfoSkip;
    public long iInfoTake;
    public int iPubUserSkip;
    public long iPubUserTake;
    public int iRoomSkip;
    public long iRoomTake;
    public long iSnsSkip;
    public long iSnsTake;
    public SKBuiltinString_t tUserName = new SKBuiltinString_t();
}
