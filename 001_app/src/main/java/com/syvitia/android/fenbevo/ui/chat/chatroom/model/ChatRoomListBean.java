/*
 * Public-field data holder with no behaviour: flags, a title, an index count, a BigRoomItem, and a
 * nested list of the same type.
 */
package com.syvitia.android.fenbevo.ui.chat.chatroom.model;

import com.syvitia.android.im.core.model.BigRoomItem;

import java.util.List;

public class ChatRoomListBean {

    public boolean isMeCreate;
    public List<ChatRoomListBean> meCreateList;
    public BigRoomItem mBigRoomItem;
    public boolean isTitle;
    public String title;
    public boolean isOfficial;
    public boolean isLine;
    public int indexCount;
    public boolean isSubChannel;

}
