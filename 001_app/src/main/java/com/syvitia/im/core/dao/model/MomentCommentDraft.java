/*
 * Holds one unsent comment on a moment: the typed content, the comment being replied to, the
 * @-mentioned user's names, a save time, and a flag from the FLAG_ constants naming the screen it
 * was typed on. The getters for flag, commentid and timestamp turn null into zero, while id and
 * the strings come back as stored.
 */
package com.syvitia.im.core.dao.model;

/**
 * 动态评论草稿
 */

public class MomentCommentDraft {
    /**
     * Because getFlag returns 0 for a null flag, a draft whose flag was never set reads as
     * FLAG_TIMELINE.
     */
    public final static int FLAG_TIMELINE = 0;
    public final static int FLAG_USERPAGE = 1;
    public final static int FLAG_DETAIL = 2;
    public final static int FLAG_MYCOMMENT = 3;

    private Long id;    //主键
    private String momentid;    //动态id
    private Integer flag;    //标示userpage或timeline
    private Long commentid; //评论id
    private String content; //评论内容
    private Long timestamp; //时间
    private String atUserName;  //@的人UserName
    private String atNickName;  //@的人NickName

    public MomentCommentDraft() {
    }

    /**
     * Only id is set here; every other field stays null, so the numeric getters report 0 until the
     * setters run.
     */
    public MomentCommentDraft(Long id) {
        this.id = id;
    }

    public MomentCommentDraft(Long id, String momentid, Integer flag, Long commentid, String content, Long timestamp, String atUserName, String atNickName) {
        this.id =id;
        this.momentid = momentid;
        this.flag = flag;
        this.commentid = commentid;
        this.content = content;
        this.timestamp = timestamp;
        this.atUserName = atUserName;
        this.atNickName = atNickName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMomentid() {
        return momentid;
    }

    public void setMomentid(String momentid) {
        this.momentid = momentid;
    }

    public Integer getFlag() {
        return flag == null ? 0 : flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Long getCommentid() {
        // A null commentid and a stored 0 both read as 0L, so callers cannot tell a draft with no
        // target comment from one whose target id is 0.
        return commentid == null ? 0L : commentid;
    }

    public void setCommentid(Long commentid) {
        this.commentid = commentid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getTimestamp() {
        return timestamp == null ? 0L : timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAtUserName() {
        return atUserName;
    }

    public void setAtUserName(String atUserName) {
        this.atUserName = atUserName;
    }

    public String getAtNickName() {
        return atNickName;
    }

    public void setAtNickName(String atNickName) {
        this.atNickName = atNickName;
    }

}
