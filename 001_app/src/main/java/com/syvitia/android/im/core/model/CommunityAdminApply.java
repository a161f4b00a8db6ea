/*
 * Holds one community admin application: iApplyTime plus eight String fields, all 0 or null until
 * filled.
 */
package com.syvitia.android.im.core.model;

public class CommunityAdminApply {
    public long iApplyTime;
    public String pcGoodPost;
    public String pcHeadImgUrl;
    public String pcLanguagesFluent;
    public String pcManageDesc;
    public String pcNickName;
    public String pcOnlineDesc;
    public String pcQualifiedDesc;
    public String pcUserName;
}
