/*
 * Holds one translation text keyed by a Long id, along with a Long timestamp. The fields are
 * public and can also be read or written through plain getters and setters, with no checks.
 */
package com.syvitia.im.core.dao.model;

/**
 * 朋友圈翻译
 */
public class SnsTranslation {

    public Long id;
    public String translation;
    public Long timestamp;

    public SnsTranslation() {
    }

    /**
     * Only the id is set here. Translation and timestamp stay null until they are assigned.
     */
    public SnsTranslation(Long id) {
        this.id = id;
    }

    public SnsTranslation(Long id, String translation, Long timestamp) {
        this.id = id;
        this.translation = translation;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

}
