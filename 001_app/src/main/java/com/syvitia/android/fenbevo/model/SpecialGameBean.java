/*
 * Pairs a special-game object with a video play state; every state except PLAY_STATUS_STOP,
 * waiting included, counts as playing in isPlaying.
 */
package com.syvitia.android.fenbevo.model;

import com.syvitia.android.im.core.model.SpecialGameObj;

public class SpecialGameBean {
    public final String FRAGMENT_VIDEO_FLAG = "special_video_";

    public static final int PLAY_STATUS_STOP = 0;
    public static final int PLAY_STATUS_WAIT = 1;
    public static final int PLAY_STATUS_START = 2;
    //特殊游戏信息对象
    public SpecialGameObj gameObj;
    //视频状态
    public int playStatus = PLAY_STATUS_STOP;

    public boolean isPlaying() {
        return (playStatus != PLAY_STATUS_STOP);
    }
}
