/*
 * Carries one ask-and-reply listing result: the ask entries, the longs iSelector, iNewSequence and
 * iContinue, the user entity, totals for likes, asks and comments, iFoucsCount, and the account
 * ID. It is a plain mutable holder. Every field has a getter and setter, and only the ask-list
 * getter adds logic.
 */
package com.syvitia.im.core.module.ask.model;

import com.syvitia.im.core.dao.model.MyAskEntity;
import com.syvitia.im.core.dao.model.UserAskEntity;

import java.util.ArrayList;
import java.util.List;

public class MyAskAndReplyBean {
    /**
     * 求助和回帖列表
     */
    private List<MyAskEntity> askInfos;
    /**
     * Like every long field here, this starts at 0 until its setter runs.
     */
    private long iSelector;
    private long iNewSequence;
    private long iContinue;

    /**
     * 用户信息
     */
    private UserAskEntity userAskEntity;

    /**
     * 点赞个数
     */
    private long iTotalLikedCount;

    /**
     * 提问个数
     */
    private long iTotalAskCount;
    /**
     * 回复评论数
     */
    private long iTotalCommentCount;
    private long iFoucsCount;
    /**
     * 用户帐号ID
     */
    private String pcUserName;

    public List<MyAskEntity> getAskInfos() {
        // Never returns null. With no list set, it returns a fresh empty list on each call, and
        // that list is not stored, so items added to it are lost. Use setAskInfos to attach a list
        // that keeps its contents.
        return askInfos==null?new ArrayList<MyAskEntity>():askInfos;
    }

    public void setAskInfos(List<MyAskEntity> askInfos) {
        // Stores the reference as given. Null is allowed and makes getAskInfos fall back to an
        // empty list.
        this.askInfos = askInfos;
    }

    public long getiSelector() {
        return iSelector;
    }

    public void setiSelector(long iSelector) {
        this.iSelector = iSelector;
    }

    public long getiNewSequence() {
        return iNewSequence;
    }

    public void setiNewSequence(long iNewSequence) {
        this.iNewSequence = iNewSequence;
    }

    public long getiContinue() {
        return iContinue;
    }

    public void setiContinue(long iContinue) {
        this.iContinue = iContinue;
    }

    public UserAskEntity getUserAskEntity() {
        // Returns null until a user entity is set; unlike the ask list, there is no fallback.
        return userAskEntity;
    }

    public void setUserAskEntity(UserAskEntity userAskEntity) {
        this.userAskEntity = userAskEntity;
    }

    public long getiTotalLikedCount() {
        return iTotalLikedCount;
    }

    public void setiTotalLikedCount(long iTotalLikedCount) {
        this.iTotalLikedCount = iTotalLikedCount;
    }

    public long getiTotalAskCount() {
        return iTotalAskCount;
    }

    public void setiTotalAskCount(long iTotalAskCount) {
        this.iTotalAskCount = iTotalAskCount;
    }

    public long getiTotalCommentCount() {
        return iTotalCommentCount;
    }

    public void setiTotalCommentCount(long iTotalCommentCount) {
        this.iTotalCommentCount = iTotalCommentCount;
    }

    public long getiFoucsCount() {
        return iFoucsCount;
    }

    public void setiFoucsCount(long iFoucsCount) {
        this.iFoucsCount = iFoucsCount;
    }

    public String getPcUserName() {
        // Returns null until set.
        return pcUserName;
    }

    public void setPcUserName(String pcUserName) {
        this.pcUserName = pcUserName;
    }


}
