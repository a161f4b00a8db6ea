/*
 * Shows one game's profile, read from the JSON string extra "tag_info" of the launching intent, in
 * the dialog_auto_login_user layout. onCreate binds the four views first, then handleIntent parses
 * the JSON with Gson into a GameInfo. It fills in the avatar, name and fan count, and gives the
 * gift view a GameBelongClickListener carrying the game's belong id.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.livecore.R;

import modules.app.client.ui.screen.game.GameBelongClickListener;
import modules.app.client.ui.screen.model.GameInfo;

public class HistoryLoginGameActivity extends BaseActivity {

    //头像
    public AvatarImageView avatarView;
    //游戏名称
    public TextView nameView;
    //粉丝数
    public TextView fansView;
    //送礼物
    public TextView giftView;

    //标签数据
    public String tagInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvitia.android.pelvobex.R.layout.dialog_auto_login_user);
        // Views must be bound before handleIntent, which writes into them.
        bindViews();
        handleIntent(getIntent());
    }

    public final void bindViews(){
        fansView = (TextView) findViewById(com.syvitia.android.pelvobex.R.id.txt_login_auto_fans);
        nameView = (TextView) findViewById(com.syvitia.android.pelvobex.R.id.txt_login_auto_name);
        avatarView = (AvatarImageView) findViewById(com.syvitia.android.pelvobex.R.id.img_login_auto_user);
        giftView = (TextView)findViewById(com.syvitia.android.pelvobex.R.id.txt_game_gift_yes);
    }

    public final void handleIntent(Intent intent){
        if (intent == null) {
            return;
        }

        tagInfo = intent.getStringExtra("tag_info");
        // A missing or empty extra leaves the views as the layout defines them.
        if (!TextUtils.isEmpty(tagInfo)) {
            Gson gson = new Gson();
            try {
                // Malformed JSON throws JsonParseException, which is swallowed below so the screen
                // keeps its layout defaults; a JSON null yields a null item, which is also
                // skipped.
                GameInfo item = gson.fromJson(tagInfo, GameInfo.class);
                if (item != null) {
                    avatarView.setAvatar(item.tIcon);
                    nameView.setText(item.tDefaultName);
                    // The fan count is turned into a string and substituted into the
                    // me_game_txt_flower format string.
                    fansView.setText(getResources().getString(R.string.me_game_txt_flower, String.valueOf(item.iFansCount)));
                    long gameId = item.iGameBelongId;

                    giftView.setOnClickListener(new GameBelongClickListener(this,gameId));
                }
            } catch (JsonParseException e) {
            }
        }

    }
}
