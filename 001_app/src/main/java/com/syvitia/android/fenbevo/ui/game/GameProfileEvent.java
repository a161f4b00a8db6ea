/*
 * Lists game profile events; OPEN_GAME_PROFILE is its only constant.
 */
package com.syvitia.android.fenbevo.ui.game;

public enum  GameProfileEvent {

    OPEN_GAME_PROFILE;

}
