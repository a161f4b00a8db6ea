/*
 * Describes one collection with three arrays (related users, child items and tags), each beside
 * its own count; no array is allocated here.
 */
package com.syvitia.android.im.core.model;

//收藏信息
public class CollectionInfo {
	public long iCollectionId;
	public long iCollectionType;
	public String pcSourceUserName;
	public long iUin;
	public String pcColUserNickName;
	public long iSource;
	public long iUpdateTime;
	public long iCreateTime;
	public long iAboutUserCount;
	public SimpleUserInfo[] ptAboutUserList;
	public long iChildItemCount;
	public CollectionChildItem[] ptChildItemList;	
	public long iTagCount;
	public SKBuiltinString_t[] ptTagList;
}
