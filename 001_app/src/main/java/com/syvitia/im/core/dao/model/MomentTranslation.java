/*
 * Holds one translation record: a numeric id, a string transid, the translated text and a creation
 * timestamp. Values are set by constructors or setters and read by getters. The fields are public
 * as well, so any code can write them directly without the setters.
 */
package com.syvitia.im.core.dao.model;

public class MomentTranslation {
    public Long id;    //翻译id
    public String transid; //生成当前翻译的id
    public String translation; //翻译内容
    public Long timestamp; //created time

    public MomentTranslation() {
    }

    public MomentTranslation(Long id) {
        this.id = id;
    }

    /**
     * Every argument is stored as given, with no null checks, so any field may stay null.
     */
    public MomentTranslation(Long id, String transid, String translation, Long timestamp) {
        this.id = id;
        this.transid = transid;
        this.translation = translation;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTimestamp() {
        // A null timestamp reads as 0L, so callers that sort or compare by this getter never unbox
        // null. The stored field keeps null until it is set.
        return timestamp == null ? 0l : timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTransid() {
        return this.transid;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public String getTranslation() {
        return this.translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

}
