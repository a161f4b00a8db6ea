/*
 * Applies an op type to a community content item or comment, scoped by game id, game custom id and
 * user name.
 */
package com.syvitia.android.im.core.request;

public class CommunityContentOptRequest extends Request {
    public long iCommentId;
    public long iContentType;
    public long iGameCustomId;
    public long iGameId;
    public long iOpType;
    public String llContentId;
    public String pcUserName;
}
