package com.syvitia.im.core.module.sns.model;

/**
 * What a list shows of a long text: its plain text and its cover (the first image, or a video's
 * thumbnail) with the cover's size.
 */
public class LongtextSimpleBean {
    private String content;
    private String firstImg;
    private int width;
    private int height;
    /** 1: the cover is an image, 2: a video's thumbnail. */
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFirstImg() {
        return firstImg;
    }

    public void setFirstImg(String firstImg) {
        this.firstImg = firstImg;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
