/*
 * Holds one photo of a moment: the owning moment's id, its position, URL, description and pixel
 * size, plus a Long id. Fields are public as well as reachable through getters and setters, and
 * only the index, width and height getters turn a null into 0, so direct field reads still see
 * null.
 */
package com.syvitia.im.core.dao.model;

public class MomentPhoto {
    public Long id;
    public String momentId;
    public Integer index;
    public String url;
    public String desc;
    public Integer width;
    public Integer height;

    public String getDesc() {
        return desc;
    }

    public Integer getHeight() {
        // A photo built with MomentPhoto(5L) has no height, so this returns 0 while the height
        // field itself stays null.
        return height == null ? 0 : height;
    }

    public Long getId() {
        return id;
    }

    public Integer getIndex() {
        return index == null ? 0 : index;
    }

    public String getMomentId() {
        return momentId;
    }

    public String getUrl() {
        return url;
    }

    public Integer getWidth() {
        return width == null ? 0 : width;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public MomentPhoto(){}


    public MomentPhoto(Long id) {
        this.id = id;
    }
    /**
     * Stores every argument as given; null values are kept and are masked only by the three
     * defaulting getters.
     */
    public MomentPhoto(Long id, String momentId, Integer index, String url, String desc,Integer width,Integer height) {
        this.id = id;
        this.momentId = momentId;
        this.index = index;
        this.url = url;
        this.desc = desc;
        this.width = width;
        this.height = height;
    }

}
