/*
 * Holds one page of tags: hot tags, regular tags, a paging skip and the total count.
 */
package com.syvitia.im.core.module.sns.model;

import com.syvitia.im.core.dao.model.GameTags;

import java.util.List;

/**
 * 圈子标签列表数据集合
 */
public class GameTagsWrapper {

    public List<GameTags> hottaglist;
    public List<GameTags> list;
    public long iSkip;
    public long totalCount;
}
