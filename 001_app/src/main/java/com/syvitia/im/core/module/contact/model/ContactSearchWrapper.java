/*
 * Holds one search's results, grouped by category: friends, social posts, news, game-room entries,
 * public users and unions. Each list is paired with a start offset and a count of entries
 * returned, and searchStr records the text that produced the results. All fields are public and
 * are set directly by whoever fills the object.
 */
package com.syvitia.im.core.module.contact.model;

import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.List;

/**
 * 搜索结果数据
 *
 */
public class ContactSearchWrapper {
    public String searchStr;

    public List<UserInfo> resultFriends;
    public int iConSkip; //好友的起始位置
    public int iConHitCount; //获取的好友数量

    public List<SnsObject> resultSns;
    public int iSnsSkip; //朋友圈的起始位置
    public int iSnsHitCount; //获取的朋友圈数量

    public List<InformationObject> resultNews;
    public int iNewsSkip; //资讯的起始位置
    public int iNewsHitCount; //获取的资讯数量

    public List<GameRoomInfo> resultGameUsers;
    public int iGameSkip; //游戏人的起始位置
    public int iGameHitCount; //获取的游戏人数量

    public List<PubUserInfo> resultPubUsers;
    public int iPubUser;
    public int iPubUserHitCount; //获取的频道人数量

    public List<UnionInfo> resultUnions;
    public int iUniSkip; //公会的起始位置
    public int iUniHitCount; //获取的公会数量
}
