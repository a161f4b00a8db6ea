/*
 * Paged tag detail payload with top-level and child tag arrays plus a news array, which
 * changeToPager can extract by the field name "news".
 */
package com.belrito.newslibrary.bean;

import java.io.Serializable;

/**
 * 标签详情 主要是标签的列表和新闻的列表
 */
public class TagsDetailResult extends AbsPager implements Serializable {

    private static final long serialVersionUID = 1L;
    /** 一级标签列表 */
    public NewsTag[] topTags;

    /** 二级标签列表 */
    public NewsTag[] childTags;

    /** 新闻列表 */
    public News[] news;
}
