/*
 * Row model for a sectioned list of chat rooms and groups. Each bean's type picks the kind of row.
 * getTitleBean builds section headers with a title and a more flag, and getBottomBean builds the
 * footer. Item rows carry either a BigRoomItem with its index or a SearchGroupsItem, and those
 * fields stay null on header and footer beans.
 */
package com.syvitia.android.fenbevo.ui.game.model;

import com.syvitia.android.im.core.model.BigRoomItem;
import com.syvitia.android.im.core.model.SearchGroupsItem;

public class GameProfileChatRoomBean {
    /**
     * Codes come in header and item pairs: even values 0 to 8 are section headers and the odd
     * value after each is that section's item row. 10 is the footer.
     */
    public static final int TYPE_TITLE_OFFICIAL_CHAT_ROOM = 0;
    public static final int TYPE_TOFFICIAL_CHAT_ROOM = 1;
    public static final int TYPE_TITLE_TALENT_CHAT_ROOM = 2;
    public static final int TYPE_TALENT_CHAT_ROOM = 3;
    public static final int TYPE_TITLE_RECOMMEND_GROUP = 4;
    public static final int TYPE_RECOMMEND_GROUP = 5;
    public static final int TYPE_TITLE_WITH_VERIFYTAKE_GROUP = 6;
    public static final int TYPE_WITH_VERIFYTAKE_GROUP = 7;
    public static final int TYPE_TITLE_WITH_OUT_VERIFYTAKE_GROUP = 8;
    public static final int TYPE_WITH_OUT_VERIFYTAKE_GROUP = 9;
    public static final int TYPE_BOTTOM = 10;

    public int type;
    public String titleStr;
    public boolean hasMore;//true = show more
    public BigRoomItem bigRoomItem;
    public int bigRoomItemIndex;
    public SearchGroupsItem searchGroupsItem;

    /**
     * Only type, title and the more flag are set, so both item fields stay null and the index
     * stays 0.
     */
    public static GameProfileChatRoomBean getTitleBean(int type, String titleStr, boolean hasMore) {
        GameProfileChatRoomBean bean = new GameProfileChatRoomBean();
        bean.type = type;
        bean.titleStr = titleStr;
        bean.hasMore = hasMore;
        return bean;
    }

    public static GameProfileChatRoomBean getBottomBean() {
        GameProfileChatRoomBean bean = new GameProfileChatRoomBean();
        bean.type = TYPE_BOTTOM;
        return bean;
    }

}
