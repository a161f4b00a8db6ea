/*
 * Holds the media addresses and extras of an outgoing message.
 */
package com.syvitia.im.core.module.chat.model;

public class SendMsgMedia {
    /**
     * Each key constant's value equals the name of the field it describes, so the three constants
     * can serve as keys for those fields.
     */
    public static final String THUMBURL = "thumburl";//缩略图地址
    public static final String ORGURL = "orgurl";//原图地址
    public static final String MEDIAURL = "mediaurl";//媒体消息地址
    public String thumburl;                 //缩略图地址
    public String orgurl;                   //原图地址
    public String mediaurl;                 //媒体消息地址
    public String customid;
    public String gif;
}
