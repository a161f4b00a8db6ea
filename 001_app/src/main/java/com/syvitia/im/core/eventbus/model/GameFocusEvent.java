/*
 * Event payload listing game ids to follow or unfollow, a matching id list and an operation code.
 */
package com.syvitia.im.core.eventbus.model;

import java.util.List;

public class GameFocusEvent {
    public List<String> pcGameIdList;   //game关注和取关的gameID的集合
    public List<Long> gameBeloneId;     /** 跟pcGameIdList里面的对应 */
    public int userGameOptype;          //游戏操作状态
}
