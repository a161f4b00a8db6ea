package com.syvitia.im.core.module.gamevideo;

import com.syvitia.im.core.module.BaseModule;

/**
 * The game video module that the core hands out through getGameVideoModule; its videos are
 * GameVideo rows. Nothing calls a member of it yet.
 */
public class GameVideoModule extends BaseModule {
}
