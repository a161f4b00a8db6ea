package com.syvitia.im.core.module.account.model;

import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

import java.util.ArrayList;

/**
 * Plain page holder; iNewMeldeLorSubscribed holds a yes/no answer as a long.
 */
public class GiftGetResult {
	public long iCount;    //拉取礼包总数
	public long iPageIndex;    //当前页
	public long iPageSize;    //每页条数
	public long iNewMeldeLorSubscribed;    //订阅的游戏是否有新礼包
	public ArrayList<MeltaVikGiftInfo> topList;	//置顶列表
	public ArrayList<MeltaVikGiftInfo> infoList;	//礼包列表
	public String llLastMeldeLorId;
	public boolean isRefresh;//是否刷新，否则加载更多
}
