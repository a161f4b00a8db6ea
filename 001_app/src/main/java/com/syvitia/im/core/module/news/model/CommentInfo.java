/*
 * Holds one comment's display data: author, avatar, like state and count, time and text.
 */
package com.syvitia.im.core.module.news.model;

import java.util.ArrayList;

public class CommentInfo {

    public int commentId;
    public String toUser;
    public String author;     //name
    public String avatar;
    public boolean liked;
    public boolean showAll;
    public long time;
    public long like;
    public String comment;
    /**
     * Starts as an empty list, never null; replies are nested CommentInfo objects.
     */
    public ArrayList<CommentInfo> replyList = new ArrayList<CommentInfo>();
}
