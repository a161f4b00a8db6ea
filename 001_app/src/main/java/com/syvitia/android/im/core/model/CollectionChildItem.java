/*
 * Child block of a collection; only the content item is allocated up front.
 */
package com.syvitia.android.im.core.model;

//收藏子块信息
public class CollectionChildItem {
	public String pcFromUserName;
	public long iCollectionType;
	public String pcContent;
	public long iCteateTime;
    public NewContentItem tNewContentItem = new NewContentItem();
}
