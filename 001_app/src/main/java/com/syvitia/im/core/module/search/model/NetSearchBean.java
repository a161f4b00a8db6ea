/*
 * One row of a network search result list, where searchType and the head, foot and head-bottom
 * flags describe the row. The per-row getters check the item fields in a fixed order and read from
 * the first non-null one, so when several are set the earlier one wins. The room getters further
 * down read the bean they are given rather than this instance.
 */
package com.syvitia.im.core.module.search.model;

import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.im.core.model.GameLiveRoomItem;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.model.NewContentItem;
import com.syvitia.android.im.core.model.PubUserAttr;
import com.syvitia.android.im.core.model.SearchContactItem;
import com.syvitia.android.im.core.model.SearchGameRoomItem;
import com.syvitia.android.im.core.model.SearchRoomItem;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.search.NetSearchType;

import app.contact.helper.ContactHelper;

public class NetSearchBean {
    public String displayStr;
    public NetSearchType searchType;
    public boolean isHead;
    public boolean isFoot;
    public boolean isHeadBottom;
    public boolean isShowMore;
    /**
     * Defaults to true, so a row shows the line unless a caller clears it.
     */
    public boolean isShowSNSLine = true;
    public boolean iState;
    public int liveCount;
    // All 搜索 或者具体某一栏目搜索
    public boolean refresh;

    public GameCategory gameItem;
    public SearchContactItem contactItem;
    public SearchRoomItem roomItem;
    public NewContentItem contentItem;
    public Moment mMoment;
    public GameLiveRoomItem liveRoomItem;
    public HistoryVideoItem historyVideoItem;
    public SearchGameRoomItem gameRoomItem;
    public PubUserAttr pubUserItem;
    public String pubUserName;

    //检索的关键字
    public CharSequence cacheContent;

    /**
     * Checks gameItem, contactItem, roomItem, then pubUserItem, and returns the first non-null
     * one's image URL, or null if none is set. The live room, history video, content, moment and
     * game room fields are not consulted here.
     */
    public String getAvatarUrl() {
        if (gameItem != null) {
            return gameItem.tIconThumb.pcBuff;
        } else if (contactItem != null) {
            return contactItem.pcSmallImgUrl;
        }else if(roomItem != null){
            return roomItem.pcSmallImgUrl;
        }else if(pubUserItem != null){
            return pubUserItem.pcSmallHeadImgUrl;
        }
        return null;
    }

    /**
     * Same order as getAvatarUrl. A contact's name comes from ContactHelper.getDisplayName with
     * user name and nickname; a public-user row returns the separate pubUserName field, not a
     * value read from pubUserItem.
     */
    public String getNickName() {
        if (gameItem != null) {
            return gameItem.tDefaultName.pcBuff;
        } else if (contactItem != null) {
            return ContactHelper.getDisplayName(contactItem.tUserName.pcBuff, contactItem.tNickName.pcBuff);
        } else if (roomItem!= null) {
            return roomItem.tRoomName.pcBuff;
        }else if (pubUserItem!= null) {
            return pubUserName;
        }
        return null;
    }

    /**
     * True only when roomItem is set and its iRoomType, cast to int, is 1000, 1001, 1002 or 1003;
     * for example 1002 gives true, while 999 or 1004 gives false.
     */
    public boolean isNewChatRoom() {
        if (roomItem == null) {
            return false;
        }
        switch ((int)roomItem.iRoomType) {
            case 1000:
            case 1001:
            case 1003:
            case 1002:
                return true;
            default:
                return false;
        }
    }

    /**
     * The room getters below read the bean argument and prefer liveRoomItem over historyVideoItem.
     * Here a live room gives its member count, a history video its view count, and neither gives
     * 0.
     */
    public long getMemberCount(NetSearchBean bean) {
        if (bean.liveRoomItem != null) {
            return bean.liveRoomItem.iMemberCount;
        }
        if (bean.historyVideoItem != null) {
            return bean.historyVideoItem.iViewCount;
        }
        return 0;
    }

    /**
     * Admin avatar from the live room, else from the history video, else null.
     */
    public String getAdminHeadImg(NetSearchBean bean) {
        if (bean.liveRoomItem != null) {
            return bean.liveRoomItem.pcAdminHeadImg;
        }
        if (bean.historyVideoItem != null) {
            return bean.historyVideoItem.pcAdminHeadImg;
        }
        return null;
    }

    /**
     * Falls back to level 1, not 0, when neither item is set; the stored levels are cast to int.
     */
    public int getAdminLevel(NetSearchBean bean) {
        if (bean.liveRoomItem != null) {
            return (int) bean.liveRoomItem.iAdminLevel;
        }
        if (bean.historyVideoItem != null) {
            return (int) bean.historyVideoItem.iAdminLevel;
        }
        return 1;
    }

    /**
     * Passes the admin's user name and nickname to ContactHelper.getDisplayName, live room first,
     * else the history video's.
     */
    public String getAdminNickName(NetSearchBean bean) {
        if (bean.liveRoomItem != null) {
            return ContactHelper.getDisplayName(bean.liveRoomItem.pcAdminUserName, bean.liveRoomItem.pcAdminNickName);
        }
        if (bean.historyVideoItem != null) {
            return ContactHelper.getDisplayName(bean.historyVideoItem.pcAdminUserName, bean.historyVideoItem.pcAdminNickName);
        }
        return null;
    }

    /**
     * A live room gives its room cover, a history video its video cover.
     */
    public String getRoomCover(NetSearchBean bean) {
        if (bean.liveRoomItem != null) {
            return bean.liveRoomItem.pcRoomCover;
        }
        if (bean.historyVideoItem != null) {
            return bean.historyVideoItem.pcVideoCover;
        }
        return null;
    }

    /**
     * A live room gives its room name, a history video its video title.
     */
    public String getRoomName(NetSearchBean bean) {
        if (bean.liveRoomItem != null) {
            return bean.liveRoomItem.pcRoomName;
        }
        if (bean.historyVideoItem != null) {
            return bean.historyVideoItem.pcVideoTitle;
        }
        return null;
    }

    /**
     * The stored id is narrowed to int, keeping only its low 32 bits; for example 4294967297
     * becomes 1.
     */
    public int getRoomId(NetSearchBean bean) {
        if (bean.liveRoomItem != null) {
            return (int)bean.liveRoomItem.iRoomID;
        }
        if (bean.historyVideoItem != null) {
            return (int)bean.historyVideoItem.iRoomID;
        }
        return 0;
    }

    /**
     * A live room reports its own iStatus, any history video reports the fixed value 3, and a bean
     * with neither reports 0.
     */
    public long getStatus(NetSearchBean bean) {
        if (bean.liveRoomItem != null) {
            return bean.liveRoomItem.iStatus;
        }
        if (bean.historyVideoItem != null) {
            return 3;
        }
        return 0;
    }

}
