/*
 * One page of topic items; iNextSkip is the offset to ask for next.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.TopicItem;

public class GetTopicListResp extends Response {

    public long iCount;               //返回的话题列表数量
    public TopicItem[] ptList;        //返回的话题列表
    public long iNextSkip;            //返回指定请求列表之后的话题信息，不包括返回的话题个数
}
