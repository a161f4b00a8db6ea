/*
 * Pairs a game record with whether it is installed, for SpecialGameAdapter.
 */
package com.syvitia.android.fenbevo.special;

import com.syvitia.android.im.core.model.SpecialGameObj;

/**
 * 游戏的数据类
 */
public final class SpecialGameItem {
    public SpecialGameObj game;
    public boolean isInstalled = false;
}
