/*
 * Describes one row of a card list. itemViewType selects one of the five VIEW_TYPE layouts, and
 * the remaining fields carry that row's card, title, album and whether the card belongs to the
 * user.
 */
package com.syvitia.im.core.module.card.model;

import com.syvitia.android.im.core.model.CardAlbumInfo;
import com.syvitia.android.im.core.model.CardInfo;

public class CardInfoModel {
    /**
     * 卡片展示
     */
    public static final int VIEW_TYPE_CONTENT = 0;
    /**
     * 空白分隔行
     */
    public static final int VIEW_TYPE_HEAD_1 = 1;
    /**
     * 种类名称
     */
    public static final int VIEW_TYPE_HEAD_2 = 2;
    /**
     * 收藏册、新版卡、新解锁
     */
    public static final int VIEW_TYPE_ALBUM = 3;
    /**
     * 新解锁下面的分割线
     */
    public static final int VIEW_TYPE_LINE = 4;
    /**
     * Rows default to the card content layout unless another VIEW_TYPE constant is assigned.
     */
    public int itemViewType = VIEW_TYPE_CONTENT;
    public CardInfo cardInfo;
    public String strTitle;
    public CardAlbumInfo cardAlbumInfo;
    public boolean isMyCard;
}
