package com.syvitia.im.core.module.news.model;

/**
 * One photo entry filled from an Item element; index defaults to 0.
 */
public class NewsPhotoItem {
	public String url; //url
	public String desc; //描述
    public int index;   //序号
}
