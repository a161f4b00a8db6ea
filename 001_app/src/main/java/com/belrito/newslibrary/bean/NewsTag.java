/*
 * Serializable news tag. The two-argument constructor builds a tag from a name and type alone,
 * such as a search tag using TAG_TYPE_SEARCH, and leaves the other fields at their defaults.
 */
package com.belrito.newslibrary.bean;

import java.io.Serializable;

public class NewsTag implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 搜索时的标签
     */
    public static final int TAG_TYPE_SEARCH = -999;
    /** 标签ID */
    public long tagId;
    /** 标签名称 */
    public String tagName;
    /** 标签图标 */
    public String icon;
    /** 创建时间 */
    public long createTime;
    /** 标签类型 */
    public int tagType;
    /** 是否有红点 */
    public boolean isDot;

    public NewsTag() {
    }

    public NewsTag(String tagName, int tagType) {
        this.tagName = tagName;
        this.tagType = tagType;
    }
}
