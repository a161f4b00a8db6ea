/*
 * Profile data: a push-show flag plus one AnchorInfoItem and one ModUserInfo, both allocated up
 * front so they start non-null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.AnchorInfoItem;
import com.syvitia.android.im.core.model.ModUserInfo;

public class GetProfileResponse extends Response {
    public long iIsPushShow;
    public AnchorInfoItem tAnchorInfo = new AnchorInfoItem();
    public ModUserInfo tUserInfo = new ModUserInfo();
}
