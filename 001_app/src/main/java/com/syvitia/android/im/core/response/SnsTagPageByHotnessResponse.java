/*
 * Page of posts for one tag: the tag, the objects, the offset of the next page, an object count,
 * and topic, game, creator and reward details.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SnsObject;

/**
 * 按热度排序结构
 */
public class SnsTagPageByHotnessResponse extends Response{
	/**
	 * 请求的Tag（目前只支持查看一个Tag）
	 */
	public SKBuiltinString_t tTagJson = new SKBuiltinString_t();
	/**
	 * 返回的对象列表
	 */
	public  SnsObject[] ptObjectList;
	/**
	 * 下一页起始位置
	 */
	public long iNextSkip;
	/**
	 * Stored apart from ptObjectList, which starts null; nothing in this class keeps the two in
	 * step.
	 */
	public long iObjectCount;
    public long iGameId;
    public long iIsRecommendTopic;
    public long iIsTopic;
    public long iModifyAuthority;
    public long iRewardPoint;
    public String pcCreatorNickName;
    public String pcCreatorSmallHeadImgUrl;
    public String pcCreatorUserName;
    public String pcGameName;
}
