/*
 * Holds one recommended group item with a GroupByRecommendType tag and first-index, show-more and
 * added flags, each behind a plain getter and setter. The item field is also public, so it can be
 * read or replaced without its accessors. The tag and flags are private and start as null and
 * false.
 */
package com.syvitia.android.fenbevo.model;

import com.syvitia.android.im.core.model.RecommendGroupsItem;

public class GroupByRecommendBean {

	private GroupByRecommendType type;
	private boolean isFirstIndex;
    private boolean isShowMore;
    private boolean isAdd;
    public RecommendGroupsItem recommendGroupsItem;

    public RecommendGroupsItem getRecommendGroupsItem() {
        return recommendGroupsItem;
    }

    public void setRecommendGroupsItem(RecommendGroupsItem recommendGroupsItem) {
        this.recommendGroupsItem = recommendGroupsItem;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean isShowMore) {
        this.isShowMore = isShowMore;
    }

    public boolean isFirstIndex() {
		return isFirstIndex;
	}

	public void setFirstIndex(boolean isFirstIndex) {
		this.isFirstIndex = isFirstIndex;
	}

	public GroupByRecommendType getType() {
		return type;
	}

	public void setType(GroupByRecommendType type) {
		this.type = type;
	}

	public boolean isAdd() {
		return isAdd;
	}

	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}
}
