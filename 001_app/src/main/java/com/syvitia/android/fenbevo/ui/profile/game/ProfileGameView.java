/*
 * Extends ProfileInfoView with the game part of a profile: the view exposes game title,
 * description, sex and user name, validates game names and URLs, and refreshes, sets or clears
 * game info.
 */
package com.syvitia.android.fenbevo.ui.profile.game;

import com.syvitia.im.core.dao.model.UserGameInfo;

import java.util.List;

public interface ProfileGameView extends ProfileInfoView {
    boolean isGameEnabled();
    
    String getGameTitle();
    String getGameDesc();
    
    int getSex();
    String getUserName();
    
    boolean isGameNameValid(String name);
    boolean isGameUrlValid(String url);

    void refreshGames();
    void setGameInfo(String gameTitle, String gameLink);
    void clearGames();

    /**
     * Inherits all ProfileActionView callbacks and adds field updates, toggle, nickname, sex and
     * game-save outcomes, the user's game list and avatar events.
     */
    interface ProfileGameCallback extends ProfileActionView {
        void onFieldUpdated(String field, String value);
        void onToggleResult(boolean open);
        void onNicknameError(String msg);
        void onGameSaved(int errorCode, String msg);
        void onSexError(int sex);
        void onUserGamesLoaded(List<UserGameInfo> list);
        /** The new avatar has been saved to the account. */
        void onAvatarUpdated();
        /** Shows the avatar from its original-size image. */
        void showOriginalAvatar(int sex, String orgAvatarUrl);
    }
}
