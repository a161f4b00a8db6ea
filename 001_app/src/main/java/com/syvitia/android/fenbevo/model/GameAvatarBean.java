/*
 * Game avatar entry whose type is TYPE_HEAD or TYPE_ITEM, with a game name, a long id and a head
 * image.
 */
package com.syvitia.android.fenbevo.model;

import com.syvitia.android.im.core.model.SysHeadImgItem;

public class GameAvatarBean {

    public int type;

    public static final int TYPE_HEAD = 1;
    public static final int TYPE_ITEM = 2;

    public String pcGameName;
    public long iGameBelongId;
    public SysHeadImgItem ptHeadImg;
}
