/*
 * Describes one reply comment on an ask post; the constructor allocates the nested content object,
 * though that object's own list and strings remain null.
 */
package com.syvitia.android.im.core.model;

public class AskReplyCommentInfo {
    public long iCommentId;
    public long iReplyCommentId;
    public String pcUserName;
    public String pcNickName;
    public String pcSmallHeadImg;
    public String pcClientId;
    public long iCreateTime;
    public AskContent tContent;

    public AskReplyCommentInfo() {
        tContent = new AskContent();
    }
    public long iIdentityFlag;
    public String pcWithNickName;
    public String pcWithUserName;
}
