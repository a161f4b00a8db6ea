/*
 * Event payload pairing an action code such as REFRESH_DATA with a game detail object.
 */
package com.syvitia.im.core.eventbus.model;

import com.syvitia.android.im.core.model.GameDetailInfo;

public class GameProfileInfoEvent {
    //刷新数据
    public static final int REFRESH_DATA = 1;


    public int action;
    public GameDetailInfo gameDetailInfo;
}
