/*
 * Comment record with id-based equality, a total reply count, and a short reply preview list that
 * addReply caps at two entries.
 */
package com.belrito.newslibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论数据结构
 */
public class Comment implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    //最大显示回复评论数量
    public static final int MAX_REPLY_COUNT = 2;

    /** 评论ID */
    public long id;
    /** 评论内容 */
    public String content;
    /** 用户ID */
    public long userId;
    /** 用户名 */
    public String userName;
    /** 用户头像 */
    public String userAvatar;
    /** 评论时间 */
    public long addTime;
    /** 回复数量 */
    public int replayNum;
    /** 父评论ID */
    public long parentId;
    /** 回复用户名 */
    public String toUserName;
    /** 回复用户ID */
    public long toUserId;
    /** 状态 */
    public int status;
    /** 位置 */
    public int position;
    /** 评论位置索引 */
    public int positionIndex;
    /** 评论详情地址 */
    public String detailUrl;
    /** 回复列表 */
    public List<Comment> replayComment;

    @Override
    public boolean equals(Object o) {
        if (o instanceof Comment) {
            return ((Comment) o).id == this.id;
        } else
            return super.equals(o);
    }

    /**
     * 添加回复
     *
     * @param reply 回复数据
     */
    public void addReply(Comment reply) {
        // replayNum counts every reply while the list keeps only the newest two: with [A, B],
        // adding C gives [C, A] and the count rises by one.
        replayNum++;
        //只保留两条回复数据
        if (replayComment != null && !replayComment.isEmpty()) {
            Comment temp = replayComment.get(0);
            // A fresh list is built each time, with the new reply at index 0 and at most one older
            // reply after it.
            replayComment = new ArrayList<Comment>();
            replayComment.add(reply);
            replayComment.add(temp);
        } else {
            replayComment = new ArrayList<Comment>();
            replayComment.add(reply);
        }
    }

    /**
     * 删除回复
     *
     * @param reply 回复对象
     */
    public void deleteReply(Comment reply) {
        replayNum--;
        // Removal goes through equals, so any Comment with the same id matches.
        replayComment.remove(reply);
    }

    @Override
    public Object clone() {
        Comment stu = null;
        try {
            // Object.clone makes a shallow copy, so the clone shares the replayComment list with
            // the original.
            stu = (Comment) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stu;
    }
}
