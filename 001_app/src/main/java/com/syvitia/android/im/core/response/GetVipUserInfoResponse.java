/*
 * Response holding one VipUserInfo, allocated up front so it starts non-null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.VipUserInfo;

public class GetVipUserInfoResponse extends Response {
    public VipUserInfo tUserInfo = new VipUserInfo();
}
