/*
 * Share data for a big room: a short link, share text, and a long-valued password flag.
 */
package com.syvitia.android.im.core.response;

public class GetBigRoomShareShortUrlResp extends Response {
    public java.lang.String pcShortUrl;             //大房间分享短链接
    public java.lang.String pcShareTxt;             //大房间分享文本
    public long iNeedPwd;                          //进入大房间是否需要输入密码
}
