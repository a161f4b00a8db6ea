/*
 * Serializable history entry for a live session, holding studio and user details, viewer count,
 * online status, int times, cover thumb, title and tags; loginUserId gets its accessors from
 * Lombok, while every other field has hand-written ones.
 */
package com.syvitia.livecore.model;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

public class HistoryModel implements Serializable{
    /**
     * These annotations apply only to loginUserId, generating getLoginUserId and setLoginUserId,
     * so the other fields rely on the explicit accessors below.
     */
    @Getter
    @Setter
    private int loginUserId;
    private int userid;
    private int studioid;
    private String nickname;
    private String avtar;
    private String lvicon;
    private int viewer;
    private int olstatus;
    private int airtime;
    private int neartime;
    private String thumb;//封面图片
    private String title;//直播标题
    /**
     * Serializing a model whose list holds elements requires Tag to be Serializable, otherwise
     * writeObject throws NotSerializableException.
     */
    private ArrayList<Tag> tags;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getStudioid() {
        return studioid;
    }

    public void setStudioid(int studioid) {
        this.studioid = studioid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvtar() {
        return avtar;
    }

    public void setAvtar(String avtar) {
        this.avtar = avtar;
    }

    public String getLvicon() {
        return lvicon;
    }

    public void setLvicon(String lvicon) {
        this.lvicon = lvicon;
    }

    public int getViewer() {
        return viewer;
    }

    public void setViewer(int viewer) {
        this.viewer = viewer;
    }

    public int getOlstatus() {
        return olstatus;
    }

    public void setOlstatus(int olstatus) {
        this.olstatus = olstatus;
    }

    public int getAirtime() {
        return airtime;
    }

    public void setAirtime(int airtime) {
        this.airtime = airtime;
    }

    public int getNeartime() {
        return neartime;
    }

    public void setNeartime(int neartime) {
        this.neartime = neartime;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this model.
     */
    public ArrayList<Tag> getTags() {
        return tags;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list change this model's tags, and
     * null is stored as given.
     */
    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }
}
