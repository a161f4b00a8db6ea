/*
 * Holds one cached image record: an id, a download path and a cache time. Values come in through
 * constructors or setters and go out through getters, and the fields are public too.
 */
package com.syvitia.im.core.dao.model;

public class MomentTopPhoto {
    public Long id;    //最新首页顶部图片id
    public String imgPath; //图片下载地址
    public Long time;  //缓存图片时间

    public MomentTopPhoto() {
    }

    public MomentTopPhoto(Long id) {
        this.id = id;
    }

    public MomentTopPhoto(Long id, String imgPath, Long time) {
        this.id = id;
        this.imgPath = imgPath;
        this.time = time;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImgPath() {
        return this.imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public Long getTime() {
        // An unset time reads as 0, so age comparisons never unbox null. The field itself stays
        // null until it is set.
        return time == null? 0: time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

}
