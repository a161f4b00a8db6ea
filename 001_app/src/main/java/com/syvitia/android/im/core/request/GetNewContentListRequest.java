/*
 * Lists content by category, query, get and sort types, scoped to a game, game custom id and user.
 * Paging uses iSkip with a last sequence kept as a String, in the language pcLang.
 */
package com.syvitia.android.im.core.request;

public class GetNewContentListRequest extends Request {
    public long iCategory;
    public long iContentQueryType;
    public long iGameCustomId;
    public long iGameId;
    public long iGetType;
    public long iSkip;
    public long iSortType;
    public String llLastSequence;
    public String pcLang;
    public String pcUserName;
}
