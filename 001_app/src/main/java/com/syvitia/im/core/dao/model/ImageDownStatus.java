/*
 * Holds one image download record: its id, type, url, status and time. The number getters return 0
 * in place of null, so status checks on a partly filled record never fail on unboxing.
 */
package com.syvitia.im.core.dao.model;

/**
 * 图片下载状态
 **/
public class ImageDownStatus {

    public Long id;

    /** 图片类型 */
    public Integer type;
    /** 图片URL */
    public String url;
    /** 下载状态（1：下载中，3：下载完成） */
    public Integer status;
    /** 下载时间 */
    public Long time;

    public ImageDownStatus(Long id, Integer type, String url, Integer status, Long time) {
        this.id = id;
        this.type = type;
        this.url = url;
        this.status = status;
        this.time = time;
    }

    public ImageDownStatus() {
    }

    public ImageDownStatus(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public Integer getStatus() {
        // A record with no status reads as 0, so it counts as neither downloading nor finished.
        return status == null ? 0 : status;
    }

    public Long getTime() {
        // The int 0 is widened and boxed to a Long, so a missing time reads as 0.
        return time == null ? 0 : time;
    }

    public Integer getType() {
        return type == null ? 0 : type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDownSuccess() {
        // The Integer from getStatus() is unboxed here, so the check compares numbers rather than
        // object identity.
        return getStatus() == 3;
    }

    public boolean isDowning() {
        // Only status 1 counts as downloading, so any other value reports false here.
        return getStatus() == 1;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
