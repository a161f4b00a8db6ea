package com.syvitia.im.core.module.gamevideo;

import com.syvitia.im.core.module.BaseModule;

/**
 * The game video module that the core hands out through getGameVideoModule; its videos are
 * GameVideo rows.
 */
public class GameVideoModule extends BaseModule {

    /**
     * A new key for a game video the user picks or records; the video picker names its cached
     * copy after it, so each call gives a key of its own.
     */
    public static String getCacheKey() {
        return "GAME_VIDEO_" + System.currentTimeMillis();
    }
}
