/*
 * Holds one media entry: a still image URL or video info.
 */
package com.syvitia.android.fenbevo.gamedetail;

import com.syvitia.android.im.core.model.GameVideoInfo;

public final class GameImgItem {
    public String imgUrl;
    public GameVideoInfo videoInfo;
}
