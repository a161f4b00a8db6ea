/*
 * Callback that delivers a loaded game item list together with an IGGException describing the
 * outcome.
 */
package com.syvitia.sdk.payment;

import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.payment.bean.IGGGameItem;

import java.util.List;

/**
 * 获取游戏商品列表的回调接口
 */
public interface GameItemsCallback {

    public void onGameItemsLoaded(IGGException error, List<IGGGameItem> gameItemList);
}
