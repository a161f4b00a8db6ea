package com.syvitia.android.im.core.request;

/**
 * Group query payload for one game: a skip and take pair for each of several group lists.
 */
public class QueryGroupsByGameRequest extends Request {
    public long iBigRoomSkip;
    public long iBigRoomTake;
    /**
     * These pairs, iFenneVan and iGameBelongId are int while the big room pairs are long, so
     * values set here must fit in 32 bits.
     */
    public int iChatRoomWithVerifySkip;
    public int iChatRoomWithVerifyTake;
    public int iChatRoomWithoutVerifySkip;
    public int iChatRoomWithoutVerifyTake;
    public int iFenneVanSkip;
    public int iFenneVanTake;
    public int iGameBelongId;
    public int iRecommentChatRoomSkip;
    public int iRecommentChatRoomTake;
    public long iTopGamerBigRoomSkip;
    public long iTopGamerBigRoomTake;
}
