/*
 * Lists big rooms for a game, with separate skip and take pairs for admin, celebrity and owner
 * rooms, plus get type flags.
 */
package com.syvitia.android.im.core.request;

public class GetBigRoomReq extends Request {
    public long iAdminRoomSkip;
    public long iAdminRoomTake;
    public long iCelebrityRoomSkip;
    public long iCelebrityRoomTake;
    public long iGameId;
    public long iGetByOwnUin;
    public long iGetType;
    public long iOwnerRoomSkip;
    public long iOwnerRoomTake;
}
