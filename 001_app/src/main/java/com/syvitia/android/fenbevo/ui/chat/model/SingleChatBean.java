/*
 * Gathers the data for a one-to-one chat partner: contact records, sex, avatar URL, username and
 * nickname.
 */
package com.syvitia.android.fenbevo.ui.chat.model;

import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.UserInfo;

public class SingleChatBean {
    public UserInfo userInfo;
    public PubUserInfo pubUserInfo;
    public int sex;
    public String smallHeadImgUrl;
    public String userName;
    public String nickName;
}
