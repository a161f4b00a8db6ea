/*
 * Event payload pairing the UPDATA_DATA action code with a user's game info.
 */
package com.syvitia.im.core.eventbus.model;

import com.syvitia.im.core.dao.model.UserGameInfo;

public class ProfileCardEvent {

    //刷新数据
    public static final int UPDATA_DATA = 1128;


    public int action;
    public UserGameInfo userGameInfo;
}
