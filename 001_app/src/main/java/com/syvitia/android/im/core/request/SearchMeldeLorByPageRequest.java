package com.syvitia.android.im.core.request;

/**
 * Paging payload for one chat room: page size and last MeldeLor id String.
 */
public class SearchMeldeLorByPageRequest extends Request {
    public long iChatRoomId;
    public long iPageSize;
    public String llLastMeldeLorId;
}
