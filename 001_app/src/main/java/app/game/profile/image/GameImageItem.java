/*
 * One gallery entry; GameProfileImageAdapter treats it as a video when videoInfo is set, and
 * otherwise uses imgUrl.
 */
package app.game.profile.image;

import com.syvitia.android.im.core.model.GameVideoInfo;

public class GameImageItem {
    public GameVideoInfo videoInfo;
    public String imgUrl;
}
