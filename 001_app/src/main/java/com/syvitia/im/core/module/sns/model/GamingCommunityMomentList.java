/*
 * Bundles one page of moments with game categories, top-gamer lists and room items keyed by long
 * ids, plus a skip offset. Calling add merges a later page into this one: its moments are appended
 * and the skip offset is taken from it. The categories, top gamers and room map keep the values
 * given to the constructor.
 */
package com.syvitia.im.core.module.sns.model;

import com.syvitia.android.im.core.model.BigRoomItem;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.im.core.dao.model.Moment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GamingCommunityMomentList {
    public List<GameCategory> listGameInfos;
    public List<Moment> list;
    public Map<Long, List<TopGamer>> topGamers;
    public Map<Long, BigRoomItem> bigRoomItemMap;
    public long iSkip;

    public GamingCommunityMomentList(List<GameCategory> listGameInfos, List<Moment> list, Map<Long, List<TopGamer>> topGamers, Map<Long, BigRoomItem> bigRoomItemMap, long iSkip) {
        this.listGameInfos = listGameInfos;
        this.list = list;
        this.topGamers = topGamers;
        this.bigRoomItemMap = bigRoomItemMap;
        this.iSkip = iSkip;
    }

    /**
     * The argument must not be null. A null own list is created first so that appending works.
     */
    public void add(GamingCommunityMomentList gamingCommunityMomentList) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (gamingCommunityMomentList.getList() != null && !gamingCommunityMomentList.getList().isEmpty()) {
            this.list.addAll(gamingCommunityMomentList.getList());
        }
        // The offset is replaced, not summed, so it follows the newest merged page even when that
        // page has no moments.
        this.iSkip = gamingCommunityMomentList.getiSkip();
    }

    public Map<Long, BigRoomItem> getBigRoomItemMap() {
        return bigRoomItemMap;
    }

    public List<Moment> getList() {
        return list;
    }

    public List<GameCategory> getListGameInfos() {
        return listGameInfos;
    }

    public Map<Long, List<TopGamer>> getTopGamers() {
        return topGamers;
    }

    public long getiSkip() {
        return iSkip;
    }
}
