/*
 * Hosts a GameMastFragment for the game id passed in the intent, titled with the game name
 * followed by a fixed string. Users who are not game masters see an apply button that opens a
 * browser page. For those users the fragment's scroll listener drives handleScroll, which slides
 * the button down out of view and back up again. scrollOffset, headerY, bottomMargin and
 * buttonVisible together hold the state for that sliding.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UserInfo;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;

import lib.base.widget.effect.anim.AnimationUtil;
import com.syvitia.app.framework.util.ViewUtil;
import app.resources.strings.CoreProvider;
import app.setting.listener.GameMastItemListener;
import app.util.DeviceUtils;

/**
 * 显示特定游戏的所有博主
 */
public class GameMastListActivity extends BaseSkinActivity {
    /**
     * Sums dy only in the direction that would change the button's state, and is reset to 0 after
     * each show or hide.
     */
    public int scrollOffset;
    /**
     * The button's resting Y, captured on the first scroll. A value of 0 means it has not been
     * captured yet.
     */
    public float headerY;
    public boolean buttonVisible = true;
    /**
     * A value of 0 means not captured yet. Hiding moves the button this far below its resting Y.
     */
    public int bottomMargin = 0;
    public TextView applyButton;

    public static void start(Context activity, long gameId, String name) {
        Intent intent = new Intent(activity, GameMastListActivity.class);
        intent.putExtra("extra_game_id", gameId);
        intent.putExtra("extra_game_name", name);
        activity.startActivity(intent);
    }

    /**
     * A user is a game master when bit 0 of the identity flag is set; a missing user counts as not
     * a game master. onCreate calls this twice, and each call runs the query again.
     */
    public final boolean isGameMaster() {
        String userName = CoreProvider.getInstance().getLoginInfo().getUserName();
        UserInfo user;
        user = CoreProvider.getInstance().getUserGameModule().queryUserInfo(userName);

        boolean gamemaster = false;
        if (user == null) {
            return false;
        }

        if ((user.getIIdentityFlag() & 1L) != 0) {
            gamemaster = true;
        }

        return gamemaster;
    }

    public final void hideApplyButton() {
        // Example: headerY 1800 and bottomMargin 48 animate the button to 1848.
        AnimationUtil.animateY(applyButton, headerY + bottomMargin);
        buttonVisible = false;
        scrollOffset = 0;
    }

    public final void showApplyButton() {
        AnimationUtil.animateY(applyButton, headerY);
        buttonVisible = true;
        scrollOffset = 0;
    }

    /**
     * The threshold is checked before dy is added, so a toggle happens on the call after the
     * offset passes touch slop. Example, with a slop of 8 and the button visible: dy 5 gives
     * offset 5, then dy 5 gives 10, then the next call hides the button and resets the offset to
     * 0.
     */
    public final void handleScroll(final int dy) {
        if (headerY == 0) {
            headerY = applyButton.getY();
        }
        if (bottomMargin == 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) applyButton.getLayoutParams();
            bottomMargin = params.bottomMargin;
        }
        // Uses the static, density-independent touch slop.
        if (scrollOffset < -ViewConfiguration.getTouchSlop() && !buttonVisible) {
            showApplyButton();
        } else if (scrollOffset > ViewConfiguration.getTouchSlop() && buttonVisible) {
            hideApplyButton();
        }

        if ((dy > 0 && buttonVisible) || (dy < 0 && !buttonVisible)) {
            // 往上滚动消失，往下滚动出现
            scrollOffset += dy;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_mast_list);
        setTitle(getIntent().getStringExtra("extra_game_name") + getString(R.string.gameprofile_txt_celebs));
        setBackFinish();
        applyButton = findViewById(R.id.tv_apply_gamemaster);
        // The event is tracked on every click, but the page only opens when the device is
        // connected.
        applyButton.setOnClickListener(v -> {
            BaseActivity.trackEvent("03090010");
            if (DeviceUtils.isNetworkConnected(this)) {
                BrowserWebActivity.start(this, getString(R.string.discover_txt_celebrity), GameMastActivity.getApplyUrl(this), true, true);
            }
        });
        ViewUtil.setPressedBackground(applyButton);
        if (isGameMaster()) {
            applyButton.setVisibility(View.GONE);
        } else {
            applyButton.setVisibility(View.VISIBLE);
        }

        // A missing extra gives 0, which makes the fragment load through reloadLatest.
        GameMastFragment fragment = GameMastFragment.newInstance(getIntent().getLongExtra("extra_game_id", 0));
        if (!isGameMaster()) {
            // 列表滚动时显示或隐藏申请按钮
            fragment.setScrollListener(new GameMastItemListener(this));
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in fly_content.
        transaction.replace(R.id.fly_content, fragment);
        transaction.commit();
    }
}
