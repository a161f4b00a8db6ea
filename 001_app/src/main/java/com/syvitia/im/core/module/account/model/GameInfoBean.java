/*
 * Carries four game lists as one Serializable value; actual serialization also depends on the
 * element types and the List implementations used.
 */
package com.syvitia.im.core.module.account.model;

import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.im.core.dao.model.GameInfo;

import java.io.Serializable;
import java.util.List;

public class GameInfoBean implements Serializable {
    /**
     * 未绑定游戏列表
     */
    public List<GameInfo> unBindGameInfos;
    /**
     * 游戏定位信息列表
     */
    public List<GameInfo> loationGameInofs;
    /**
     * 已绑定游戏列表
     */
    public List<BindGameInfo> bindGameInfos;
    /**
     * 未安装游戏列表信息
     */
    public List<GameInfo> uninstalledGameInfos;
}
