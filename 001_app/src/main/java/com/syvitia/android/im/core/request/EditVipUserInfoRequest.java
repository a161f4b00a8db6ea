/*
 * Edits a VIP user's info under a pub user name; tUserInfo starts non-null.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.VipUserInfo;

public class EditVipUserInfoRequest extends Request {
    public String pcPubUserName;
    public VipUserInfo tUserInfo = new VipUserInfo();
}
