/*
 * Runs the share screen for a game profile, carrying a share url and the game's id, name and
 * avatar. launch puts these into intent extras. initData reads them from the intent on first
 * creation or from the saved state on recreation, and onSaveInstanceState writes them under the
 * same keys. getMenuItems fixes the order of the share options. onActivityResult either opens a
 * chat carrying the game info for a picked user or passes the result to the Facebook callback
 * manager.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.syvitia.android.fenbevo.utils.share.ShareActivity;

import app.chat.navigation.ChatLauncher;
import app.game.discussion.ui.FacebookShareCallback;
import app.game.discussion.ui.GameProfileShareMenuListener;
import app.share.menu.ShareMenuItemListener;
import app.share.menu.ShareMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:游戏主页分享
 */
public class GameProfileShareActivity extends ShareActivity {

    public String url;
    public long gameBelongId;
    public String gameName;
    public String gameAvatar;

    @Override
    public FacebookCallback<Sharer.Result> getShareCallback() {
        return new FacebookShareCallback(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result of any request only hides the waiting indicator and is not forwarded to
        // callbackManager.
        if (resultCode != RESULT_OK) {
            showWaiting(false);
        } else if (requestCode == 5) {
            // For an OK result of request 5 the returned Intent must be non-null, since it is read
            // without a check.
            String username = data.getStringExtra("result_username");
            if (!TextUtils.isEmpty(username)) {
                ChatLauncher.startChatWithGame(this, username, gameBelongId, gameName, gameAvatar);
            }
            // The activity finishes after request 5 even when no username came back.
            finish();
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in initData, or the restored fields come back as defaults.
        outState.putString("url", url);
        outState.putLong("extras_game_beloneid", gameBelongId);
        outState.putString("extras_game_name", gameName);
        outState.putString("extras_game_avatar", gameAvatar);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent i = getIntent();
            // A missing id reads as 0 and missing strings as null.
            gameBelongId = i.getLongExtra("extras_game_beloneid", 0);
            gameName = i.getStringExtra("extras_game_name");
            gameAvatar = i.getStringExtra("extras_game_avatar");
            url = i.getStringExtra("url");
        } else {
            gameBelongId = savedInstanceState.getLong("extras_game_beloneid");
            gameName = savedInstanceState.getString("extras_game_name");
            gameAvatar = savedInstanceState.getString("extras_game_avatar");
            url = savedInstanceState.getString("url");
        }
    }

    public static void launch(Activity activity, long beloneId, String gameName, String gameAvatar, String url) {
        Intent intent = new Intent();
        intent.setClass(activity, GameProfileShareActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("extras_game_beloneid", beloneId);
        intent.putExtra("extras_game_name", gameName);
        intent.putExtra("extras_game_avatar", gameAvatar);
        activity.startActivity(intent);
    }

    @Override
    public String getShareUrl() {
        return url;
    }

    @Override
    public ShareMenuItemListener getShareContentType() {
        return new GameProfileShareMenuListener(this);
    }

    @Override
    public List<ShareMenuItem> getMenuItems() {
        List<ShareMenuItem> items = new ArrayList<>();
        items.add(chatRoomMenuItem());
        items.add(shareChatMenuItem());
        items.add(facebookMenuItem());
        // Optional items, if any, sit between the Facebook entry and the copy entry.
        addOptionalItems(items);
        items.add(copyMenuItem());
        items.add(systemShareMenuItem());
        return items;
    }
}
