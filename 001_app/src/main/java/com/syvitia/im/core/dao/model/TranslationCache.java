/*
 * Holds one cached translation: the source text, its translated text and the target language it
 * was translated into, keyed by _id. The only constructor takes all four values, so no instance is
 * built without them.
 */
package com.syvitia.im.core.dao.model;

/**
 * 翻译缓存表
 */
public class TranslationCache {
    public Long _id;
    /**
     * 内容
     */
    public String content;
    /**
     * 翻译后内容
     */
    public String translation;
    /**
     * 翻译时的目标语言
     */
    public String language;

    public TranslationCache(Long _id, String content, String translation, String language) {
        this._id = _id;
        this.content = content;
        this.translation = translation;
        this.language = language;
    }

    public Long get_id() {
        // A null _id reads as 0 through this getter, while the public field itself stays null.
        if(null == _id)
            return 0L;
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
