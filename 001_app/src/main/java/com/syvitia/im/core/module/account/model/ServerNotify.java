/*
 * Data holder for a server notice: a message type plus title, button and body texts, each wrapped
 * in a GetBuff.
 */
package com.syvitia.im.core.module.account.model;

public class ServerNotify {

    public int MsgType;
    public GetBuff TitleText;
    public GetBuff BntText;
    public GetBuff BodyText;


    public class GetBuff {
        public String Buff;
    }
}
