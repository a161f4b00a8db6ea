/*
 * Holds one chat background record as plain fields: a name and description, URLs and paths for an
 * original and a thumbnail image, status, source, timing, six type values, two font colours and a
 * version. Callers fill it through one of the three constructors or through the setters, and read
 * it back through the getters; nothing is computed or validated. Numeric getters turn an unset
 * (null) value into zero, while string getters and getId pass the stored value through unchanged.
 */
package com.syvitia.im.core.dao.model;

/**
 * 聊天背景
 */
public class ChatBg {
    /** 背景ID */
    private Long id;
    /** 背景名称 */
    private String name;
    /** 背景描述 */
    private String disc;
    /** 原图URL */
    private String org_url;
    /** 缩略图URL */
    private String thumb_url;
    /** 原图路径 */
    private String org_path;
    /** 缩略图路径 */
    private String thumb_path;
    /** 背景状态 */
    private Long status;
    /** 背景来源 */
    private Integer source;
    /** 发布时间 */
    private Long create_time;
    /** 发布用户 */
    private String author;
    /** 时间限制 */
    private String time_limit;
    /**
     * No comment here says what type1 to type6 hold; like the other numeric fields, their getters
     * report null as 0.
     */
    private Integer type1;
    private Integer type2;
    private Integer type3;
    private Integer type4;
    private Integer type5;
    private Integer type6;
    /** 字体颜色1 */
    private String font_color1;
    /** 字体颜色2 */
    private String font_color2;
    /** 版本 */
    private Integer version;

    /**
     * Leaves every field null, so every numeric getter except getId reports 0 and every string
     * getter reports null until a setter runs.
     */
    public ChatBg() {
    }

    /**
     * Sets only id; all other fields stay null.
     */
    public ChatBg(Long id) {
        this.id = id;
    }

    /**
     * Assigns all twenty-one fields by position with no checks, so callers must pass arguments in
     * exactly this order; neighbouring arguments of the same type, such as org_url and thumb_url
     * or font_color1 and font_color2, would be stored in the wrong fields if swapped, and the call
     * would still compile.
     */
    public ChatBg(Long id, String name, String disc, String org_url,
                  String thumb_url, String org_path, String thumb_path,
                  Long status, Integer source, Long create_time, String author,
                  String time_limit, Integer type1, Integer type2, Integer type3,
                  Integer type4, Integer type5, Integer type6, String font_color1,
                  String font_color2, Integer version) {
        this.id = id;
        this.name = name;
        this.disc = disc;
        this.org_url = org_url;
        this.thumb_url = thumb_url;
        this.org_path = org_path;
        this.thumb_path = thumb_path;
        this.status = status;
        this.source = source;
        this.create_time = create_time;
        this.author = author;
        this.time_limit = time_limit;
        this.type1 = type1;
        this.type2 = type2;
        this.type3 = type3;
        this.type4 = type4;
        this.type5 = type5;
        this.type6 = type6;
        this.font_color1 = font_color1;
        this.font_color2 = font_color2;
        this.version = version;
    }

    /**
     * Returns id as stored, so it is null for a record built with the no-argument constructor and
     * not yet given an id.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisc() {
        return disc;
    }

    public void setDisc(String disc) {
        this.disc = disc;
    }

    public String getOrg_url() {
        return org_url;
    }

    public void setOrg_url(String org_url) {
        this.org_url = org_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getOrg_path() {
        return org_path;
    }

    public void setOrg_path(String org_path) {
        this.org_path = org_path;
    }

    public String getThumb_path() {
        return thumb_path;
    }

    public void setThumb_path(String thumb_path) {
        this.thumb_path = thumb_path;
    }

    /**
     * Returns 0L in place of null, so a caller cannot tell an unset status from one set to 0;
     * setStatus(null) followed by getStatus() yields 0.
     */
    public Long getStatus() {
        return status == null ? 0L : status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    /**
     * Same null-to-zero rule as getStatus, here for the Integer source.
     */
    public Integer getSource() {
        return source == null ? 0 : source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    /**
     * Null becomes 0L, so copying a record field by field through getCreate_time and
     * setCreate_time stores 0 where the source held null.
     */
    public Long getCreate_time() {
        return create_time == null ? 0L : create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(String time_limit) {
        this.time_limit = time_limit;
    }

    /**
     * Each of the six type getters maps null to 0; for example, a fresh ChatBg() reports
     * getType1() == 0.
     */
    public Integer getType1() {
        return type1 == null ? 0 : type1;
    }

    public void setType1(Integer type1) {
        this.type1 = type1;
    }

    public Integer getType2() {
        return type2 == null ? 0 : type2;
    }

    public void setType2(Integer type2) {
        this.type2 = type2;
    }

    public Integer getType3() {
        return type3 == null ? 0 : type3;
    }

    public void setType3(Integer type3) {
        this.type3 = type3;
    }

    public Integer getType4() {
        return type4 == null ? 0 : type4;
    }

    public void setType4(Integer type4) {
        this.type4 = type4;
    }

    public Integer getType5() {
        return type5 == null ? 0 : type5;
    }

    public void setType5(Integer type5) {
        this.type5 = type5;
    }

    public Integer getType6() {
        return type6 == null ? 0 : type6;
    }

    public void setType6(Integer type6) {
        this.type6 = type6;
    }

    public String getFont_color1() {
        return font_color1;
    }

    public void setFont_color1(String font_color1) {
        this.font_color1 = font_color1;
    }

    public String getFont_color2() {
        return font_color2;
    }

    public void setFont_color2(String font_color2) {
        this.font_color2 = font_color2;
    }

    /**
     * Null becomes 0, so a record with no version set reads as version 0.
     */
    public Integer getVersion() {
        return version == null ? 0 : version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
