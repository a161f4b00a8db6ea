/*
 * Holds one video's details as a plain mutable record that can go through Java serialization;
 * callers fill it by public fields or setters and read it back the same way, with no checks or
 * derived values.
 */
package com.syvitia.android.fenbevo.ui.video;

import android.graphics.Bitmap;

import java.io.Serializable;

public class VideoBean implements Serializable {

    public String duration;
    private String ffmpegPath;
	private String year;
	private Bitmap bmp;
    public int id;
    public int length;
    public String name;
    public String path;
    /**
     * Size is a long, so values beyond the int range fit.
     */
    public long size;
    /**
     * Each new instance starts unselected; only setSelected or a direct write changes this.
     */
    boolean isSelected = false;

    public String description;
    public String title;
    public String type;

    private int state;

    /** The title of the group the video is listed under. */
    public String typeName;
    /**
     * Only getPlayTimes reads this; there is no setter, so callers assign the public field
     * directly.
     */
    public int playTimes;

    public int getPlayTimes() {
        return playTimes;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Duration is stored as given text, apart from the integer length, without parsing.
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
