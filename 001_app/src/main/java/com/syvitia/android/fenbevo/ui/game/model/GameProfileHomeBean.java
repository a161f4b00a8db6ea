/*
 * Data holder for a game's profile home page. Each list holds one content section: banners, live
 * rooms, gift info, history videos, top players and community admins. dataType is kept alongside
 * as a long and is not read in this class.
 */
package com.syvitia.android.fenbevo.ui.game.model;

import com.syvitia.android.im.core.model.CommunityAdminInfo;
import com.syvitia.android.im.core.model.GameBannerInfo;
import com.syvitia.android.im.core.model.GameLiveRoomItem;
import com.syvitia.android.im.core.model.MeltaVikGiftSimpleInfo;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.model.TopGamer;

import java.util.List;

/**
 * Every list starts as null until it is assigned, so readers must handle null as well as empty.
 */
public class GameProfileHomeBean {
    public List<GameBannerInfo> gameBannerInfoList;
    public List<GameLiveRoomItem> gameLiveRoomItemList;
    public List<MeltaVikGiftSimpleInfo> giftSimpleInfoList;
    public List<HistoryVideoItem> gameHistoryVideoItemList;
    public List<TopGamer> topGamerList;
    public List<CommunityAdminInfo> communityAdminInfoList;
    public long dataType;
}
