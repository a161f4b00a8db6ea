package com.syvitia.android.im.core.request;

/**
 * Sign-in record payload for a chat room: query and sign-in flags plus skip and take for records
 * and scores.
 */
public class SyncGroupSignInRecordRequest extends Request {
    public long iChatRoomId;
    public long iQueryFlag;
    public long iSignInFlag;
    public long iSignRecordSkip;
    public long iSignRecordTake;
    public long iSignScoreSkip;
    public long iSignScoreTake;
}
