/*
 * Row model for a list of games and unions used when choosing where an SNS post belongs. The
 * fields carry a row kind, its game or union content, and selection and divider flags.
 */
package com.syvitia.android.fenbevo.model;

import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.im.core.dao.model.UnionInfo;

public class SearchPostSnsAffiliationBean {

    /** mingW推荐游戏 */
    public static final int HEAD_MINW_GAME = 0;
    /** Hot Games */
    public static final int HEAD_HOT_GAME = 1;
    /** More Games */
    public static final int HEAD_MORE_GAME = 2;
    /** Search in Group */
    public static final int HEAD_SEARCH_GROUP = 3;
    /** select in Game */
    public static final int SELECT_GAME = 4;
    /** select in Union */
    public static final int SELECT_UNION = 5;

    /** head 条目  */
    public static final int TYPE_HEAD = 1;
    /** 游戏条目 */
    public static final int TYPE_GAME = 2;
    /** 工会条目 */
    public static final int TYPE_UNION = 3;
    /** 子工会条目 */
    public static final int TYPE_SUB_UNION = 4;
    /** select */
    public static final int TYPE_SELECT = 5;
    /** 游戏个数 */
    public static final int TYPE_GAME_EMP = 6;

    public boolean isFirstIndex;
    public int beanType;
    public GameCategory gameCategory;
    public UnionInfo unionInfo;
    public boolean isSelect;
    public boolean isDivision;
    public int type;
}
