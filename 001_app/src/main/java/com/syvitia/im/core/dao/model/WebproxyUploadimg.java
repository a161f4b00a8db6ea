/*
 * Holds one uploaded image record as a plain data object with an id, client id, type, time and
 * file size; the type, time and file size getters report 0 when the field is null.
 */
package com.syvitia.im.core.dao.model;

public class WebproxyUploadimg {

    /**
     * Every field is public, so reading type, time or fileSize directly can give null where the
     * matching getter gives 0.
     */
    public Long id;
    public String clientId;
    public Integer type;
    public Long time;
    public Long fileSize;

    public WebproxyUploadimg() {
    }

    /**
     * Only the id is set; every other field stays null.
     */
    public WebproxyUploadimg(Long id) {
        this.id = id;
    }

    public WebproxyUploadimg(Long id, String clientId, Integer type, Long time, Long fileSize) {
        this.id = id;
        this.clientId = clientId;
        this.type = type;
        this.time = time;
        this.fileSize = fileSize;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Integer getType() {
        // The setter may still store null, so the field and this getter can differ.
        return type == null ? 0 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getTime() {
        return time == null ? 0 : time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Long getFileSize() {
        // A record built with the id-only constructor reports a file size of 0 here.
        return fileSize == null ? 0 :fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }
}
