/*
 * Builds the "more functions" screen in code, adding rows to the view_content layout in the order
 * shown. Each row opens another activity, and the invite row is added only when a stored flag
 * allows it. onCreate sets the layout, runs initViews and then asks MinePresenter to load tied
 * games. The presenter is built with a MineMoreCallback that wraps this activity. Only the
 * tied-games row is kept in a field; the other rows exist only inside the layout.
 */
package com.syvitia.android.fenbevo.ui.me;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.syvitia.android.fenbevo.ui.nearby.NearbyActivity;
import com.syvitia.android.fenbevo.ui.qrcode.CaptureActivity;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordActivity;
import com.syvitia.android.fenbevo.ui.setting.ManualBindGamesActivity;
import com.syvitia.android.fenbevo.ui.setting.MyInviteActivity;
import com.syvitia.android.fenbevo.ui.mivarex.MivaRexActivity;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.CommonL9;

import app.invite.MineMoreCallback;
import modules.app.client.main.ui.presenter.me.impl.MinePresenter;
import com.syvitia.im.core.util.ValueUtils;
import modules.app.im.core.flags.FlagUtil;
import com.belrito.newslibrary.util.NetworkUtil;
import modules.app.im.core.storage.prefs.GameReadTracker;

public class MineMoreActivity extends BaseSkinActivity<MinePresenter> {

    public CommonL9 gameItem;

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MineMoreActivity.class));
    }

    /**
     * Called from createPresenter, so the presenter reports back to this activity through the
     * callback.
     */
    public final MinePresenter.Callback createCallback() {
        return new MineMoreCallback(this);
    }

    /**
     * setContentView must run first, because view_content is looked up here.
     */
    public final void initViews() {
        setTitle(R.string.my_txt_morefunction);
        setBackFinish();

        LinearLayout llContent = findViewById(R.id.view_content);
        //绑定游戏
        gameItem = new CommonL9(this);
        gameItem.bindIconText(R.drawable.svg_mine_games, R.color.c12, R.string.me_txt_tiedgame_title);
        // The tied-games row is the only row given tip text styling.
        gameItem.setTipTextSize(getResources().getDimension(R.dimen.common_txt_size_12),R.color.t2);
        llContent.addView(gameItem);
        gameItem.setOnClickListener((view) -> {
            ManualBindGamesActivity.start(this);
        });
        //游戏助手
        CommonL9 gameAssitantItem = new CommonL9(this);
        gameAssitantItem.bindIconText(R.drawable.svg_mine_game_assistant, R.color.c16, R.string.discover_txt_gameassistant);
        llContent.addView(gameAssitantItem);
        gameAssitantItem.setOnClickListener((view) -> {
            ScreenRecordActivity.start(this);
        });
        //附近的人
        CommonL9 nearbyItem = new CommonL9(this);
        nearbyItem.bindIconText(R.drawable.svg_discover_near, R.color.c13, R.string.nearby_txt_title);
        llContent.addView(nearbyItem);
        nearbyItem.setOnClickListener((view) -> {
            // The event is logged before the guest check, so taps by guests are counted too. When
            // checkGuest returns true, the nearby screen is not opened.
            BaseActivity.logEvent("03030100");
            if(NetworkUtil.getInstance().checkGuest(this, getString(R.string.nearby_txt_title), true)) {
                return;
            }
            NearbyActivity.start(this);
        });
        //扫一扫
        CommonL9 zxingItem = new CommonL9(MineMoreActivity.this);
        zxingItem.bindIconText(R.drawable.svg_discover_code, R.color.c15, R.string.more_btn_scanQRcode);
        llContent.addView(zxingItem);
        zxingItem.setOnClickListener((view) -> {
            CaptureActivity.start(this, false);
        });
        //表情商店
        CommonL9 emjioItem = new CommonL9(this);
        emjioItem.bindIconText(R.drawable.svg_discover_emjio, R.color.c12, R.string.more_btn_mivarex);
        llContent.addView(emjioItem);
        emjioItem.setOnClickListener((view) -> {
            MivaRexActivity.start(MineMoreActivity.this, true);
        });

        // The invite row is shown only when ValueUtils reports flag 4 in the stored login flags. It
        // is decided once here, so a later flag change shows only after the activity is recreated.
        long loginFlag = GameReadTracker.getInstance().getLong("key_login_flag", 0L);
        // hasFlag is called with the stored login flags, which default to 0 when none are saved.
        if (ValueUtils.hasFlag(loginFlag, 4L)) {
            //邀请好友
            CommonL9 inviteItem = new CommonL9(this);
            inviteItem.bindIconText(R.drawable.svg_mine_invite, R.color.c13, R.string.me_txt_myinvite);
            llContent.addView(inviteItem);
            inviteItem.setOnClickListener((view) -> {
                IGGAgent.getInstance().onEvent("04090001");
                MyInviteActivity.start(this);
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_more);
        // gameItem is created before loadTiedGames is called, and the presenter is built with a
        // callback that wraps this activity.
        initViews();
        getPresenter().loadTiedGames();
    }

    @Override
    public MinePresenter createPresenter() {
        // The presenter is created with a callback that wraps this activity.
        return new MinePresenter(createCallback());
    }
}
