/*
 * Pairs a news item's InformationObject with its parsed NewsContent body.
 */
package com.syvitia.im.core.module.news.model;

import com.syvitia.android.im.core.model.InformationObject;

public class NewsInfo {
	public InformationObject info;
	public NewsContent content;
}
