/*
 * Data holder for one shared item: display fields, sender avatar and nickname, an object type, an
 * optional chat room share, and a tag string with its count.
 */
package com.syvitia.im.core.module.chat.model;

import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;

public class ShareMomentBeanForXml {
    public String thumb;
    public String title;
    public String content;
    public String snsid;
    public String headImg;
    public String nickname;
    public int objecttype;
    public ChatRoomShareBean roomShareBean;
    public String pcTagJson;
    public int iTagCount;

}
