/*
 * Groups for one game id, in six lists: big rooms, chat rooms with verify, chat rooms without
 * verify, recommended chat rooms, FenneVan entries and top-gamer big rooms. The first four lists
 * each have count, skip and take values, FenneVan has only skip and take, and the top-gamer big
 * room list has none.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.BigRoomItem;
import com.syvitia.android.im.core.model.FenneVan;
import com.syvitia.android.im.core.model.SearchGroupsItem;

public class QueryGroupsByGameResponse extends Response {
    public long iBigRoomCount;
    /**
     * The big room skip and take are long, while the chat room, recommended and FenneVan skip and
     * take values are int.
     */
    public long iBigRoomSkip;
    public long iBigRoomTake;
    public long iChatRoomWithVerifyCount;
    public int iChatRoomWithVerifySkip;
    public int iChatRoomWithVerifyTake;
    public long iChatRoomWithoutVerifyCount;
    public int iChatRoomWithoutVerifySkip;
    public int iChatRoomWithoutVerifyTake;
    public int iFenneVanSkip;
    public int iFenneVanTake;
    public int iGameBelongId;
    public long iRecommentChatRoomCount;
    public int iRecommentChatRoomSkip;
    public int iRecommentChatRoomTake;
    public BigRoomItem[] ptBigRoomList;
    public SearchGroupsItem[] ptChatRoomWithVerifyList;
    public SearchGroupsItem[] ptChatRoomWithoutVerifyList;
    public FenneVan[] ptFenneVanList;
    public SearchGroupsItem[] ptRecommentChatRoomList;
    public BigRoomItem[] ptTopGamerBigRoomList;
}
