/*
 * Request for entering a studio. It combines room, user identity, nickname, language and token,
 * and the text fields are StringBuff rather than String.
 */
package com.syvitia.livecore.im.bean.request;

import com.syvitia.livecore.im.StringBuff;
import com.syvitia.livecore.im.bean.base.JniRequest;

public class GoToRoomRequest extends  JniRequest {
    public int StudioId;	     //直播间号
    /**
     * This Uin sits at the top level, apart from the Uin inside the BaseRequest header.
     */
    public long Uin;	        //用户内部账号
    public StringBuff NickName;//昵称
    public StringBuff Language;//语言
    public StringBuff Token;	//Token
    public int VideoId;
}
