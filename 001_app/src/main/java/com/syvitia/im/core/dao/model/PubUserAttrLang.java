package com.syvitia.im.core.dao.model;

/**
 * Holds pcNickName and pcIntroduce for a pcUserName in one pcLanguage, keyed by id. Unlike the
 * other model classes here, no getter replaces null, so every field, id included, comes back null
 * until set.
 */
public class PubUserAttrLang {

    private Long id;
    private String pcUserName;
    private String pcNickName;
    private String pcIntroduce;
    private String pcLanguage;

    public PubUserAttrLang() {
    }

    /**
     * Only id is set. The four String fields stay null.
     */
    public PubUserAttrLang(Long id) {
        this.id = id;
    }

    /**
     * Arguments map to fields in declaration order. Nothing checks for null or empty strings.
     */
    public PubUserAttrLang(Long id, String pcUserName, String pcNickName, String pcIntroduce, String pcLanguage) {
        this.id = id;
        this.pcUserName = pcUserName;
        this.pcNickName = pcNickName;
        this.pcIntroduce = pcIntroduce;
        this.pcLanguage = pcLanguage;
    }

    public Long getId() {
        // Returns null on a record from the no-arg constructor, so callers that unbox it must
        // check first.
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPcUserName() {
        return pcUserName;
    }

    public void setPcUserName(String pcUserName) {
        this.pcUserName = pcUserName;
    }

    public String getPcNickName() {
        return pcNickName;
    }

    public void setPcNickName(String pcNickName) {
        this.pcNickName = pcNickName;
    }

    public String getPcIntroduce() {
        return pcIntroduce;
    }

    public void setPcIntroduce(String pcIntroduce) {
        this.pcIntroduce = pcIntroduce;
    }

    public String getPcLanguage() {
        return pcLanguage;
    }

    public void setPcLanguage(String pcLanguage) {
        this.pcLanguage = pcLanguage;
    }

}
