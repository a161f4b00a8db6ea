/*
 * Skin list together with its reported count.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.NewSkin;

public class NewSkinResponse extends Response {
    public long iCount;           //皮肤数量
    public NewSkin[] ptList;      //皮肤列表
}
