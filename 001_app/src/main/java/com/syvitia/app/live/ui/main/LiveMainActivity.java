/*
 * Shows the live home screen: it hosts LiveMainFragment in its content frame, wires the title-bar
 * search and profile icons, and shows a capped live-stream count badge. It also lets the title bar
 * slide up as tab content scrolls, through the ScrollableActivity callbacks. Tapping the go-live
 * area runs a blacklist and login check, then asks LiveCheckPresenter whether this user may
 * broadcast. The answer arrives later in onLiveAllowedResult, which clears the waiting dialog and
 * then opens the start screen, offers to copy the website address, or shows an error toast. The
 * count badge is fed both on each resume and by the presenter's onCountLoaded callback.
 */
package com.syvitia.app.live.ui.main;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.callback.ScrollableActivity;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.ui.golive.GoLiveGuard;
import com.syvitia.app.live.ui.golive.GoLiveProfileActivity;
import com.syvitia.app.live.ui.golive.GoLiveStartActivity;
import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;
import com.syvitia.app.live.ui.main.hotlive.LiveCheckPresenter;
import com.syvitia.app.live.ui.profile.LiveMeActivity;
import com.syvitia.app.live.ui.search.LiveSearchActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.d.skin.listener.SkinViewProvider;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.util2.DeviceUtil;

/**
 * <br> ClassName:LiveMainActivity 直播页面
 */
public class LiveMainActivity extends BaseActivity implements View.OnClickListener, ScrollableActivity {
    /**
     * Title bar height in pixels, read once in onCreate; it is the furthest setHeaderOffset will
     * slide the bar up.
     */
    private int titleBarHeight;

    private ImageView searchButton;
    private ImageView helpButton;
    private TextView liveCountText;
    private LiveMainFragment liveMainFragment;
    /**
     * Red dot on the search icon, shown while id 18000100 is still active and hidden once search
     * is opened.
     */
    View searchNewDot;

    @Override
    protected final ActivityPresenter createPresenter() {
        // Runs when the presenter replies to checkLiveByMobile; both branches close the waiting
        // dialog that onClick opened.
        return new LiveCheckPresenter(new LiveCheckPresenter.LiveCheckCallback() {
            @Override
            public final void onLiveAllowedResult(int status, boolean allowed) {
                // Status 0 means the check itself succeeded and allowed holds the answer; any
                // other status is passed to ErrorMessages as an error code.
                if (status == 0) {
                    showWaitingDialog(false);
                    if (allowed) {
                        // When SdkManager.canShow returns true the start screen is not opened;
                        // only a toast with duration 1 is shown.
                        if (SdkManager.canShow(LiveMainActivity.this)) {
                            ToastUtil.showWithDuration(R.string.screenrec_txt_forbidden, 1);
                        } else {
                            GoLiveStartActivity.start(LiveMainActivity.this, null);
                        }
                    } else {
                        // Builds an HTML font tag that colours the address with the clickable-text
                        // colour; masking with 0xffffff drops the alpha byte so only RGB digits go
                        // in, e.g. 0xFF3366CC becomes 3366cc.
                        String link = String.format("<font color=\"#%s\">%s</font>",
                                Integer.toHexString(getResources().getColor(R.color.content_text_clickable_color) & 0xffffff),
                                "www.livehub.example");
                        String content = getString(R.string.live_mainblock_txt_tothewebsite, link);
                        // The positive button copies the plain address, without the font tag, and
                        // confirms with a toast; the negative button is given a null listener.
                        DialogUtils.createNoticeDialog(LiveMainActivity.this, content,
                                R.string.group_profile_share_txt_copyurl, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // copylink
                                                IGGAgent.getInstance().onEvent("04030606");
                                                ClipboardUtils.copyToClipboard(LiveMainActivity.this, "www.livehub.example");
                                                ToastUtil.show(R.string.chat_link_post_succeed_txt);

                                                dialog.dismiss();
                                            }
                                        },
                                null).show();
                    }

                } else {
                    showWaitingDialog(false);
                    ErrorMessages.showErrorToast(status);
                }
            }

            @Override
            public final void onCountLoaded(long cnt) {
                // A count from the presenter goes through the same badge logic as the one read in
                // onResume.
                updateLiveCount(cnt);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the guard returns true the activity closes at once and none of the views below are
        // set up.
        if (GoLiveGuard.checkGoLiveAllowed()) {
            finish();
        } else {
            setContentView(R.layout.activity_live_main);

            titleBarHeight = getResources().getDimensionPixelOffset(R.dimen.title_height);

            findTitleViewById(R.layout.layout_title_right_with_livehome);
            setTitle(R.string.gamelive_title_live);
            setBackFinish();

            findViewById(R.id.ll_live).setOnClickListener(this);

            FragmentManager supportFragment = getSupportFragmentManager();
            // Looking the fragment up by tag first avoids adding a second copy after the system
            // recreates the activity; in that case the restored fragment is kept and
            // liveMainFragment stays null.
            Fragment fragment = supportFragment.findFragmentByTag("live_main");
            if (fragment == null) {
                liveMainFragment = new LiveMainFragment();
                FragmentTransaction transaction = supportFragment.beginTransaction();
                transaction.replace(R.id.fl_live_main, liveMainFragment, "live_main");
                // commitAllowingStateLoss lets the commit run even after state has been saved, at
                // the cost of losing this transaction if state is later restored from before it.
                transaction.commitAllowingStateLoss();
            }

            searchNewDot = findViewById(R.id.iv_btn_right_search_new);

            helpButton = (ImageView)findViewById(R.id.iv_btn_right_help);
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The profile screen opens only with a network connection; offline taps show
                    // the network-error toast instead.
                    if (DeviceUtil.isNetworkConnected(LiveMainActivity.this)) {
                        IGGAgent.getInstance().onEvent("04030601");
                        LiveMeActivity.start(LiveMainActivity.this);
                    } else {
                        ToastUtil.showNetworkError();
                    }
                }
            });
            liveCountText = (TextView)findViewById(R.id.tv_live_cnt);
            // Stays hidden until updateLiveCount receives a non-zero count.
            liveCountText.setVisibility(View.GONE);

            searchButton = (ImageView)findViewById(R.id.iv_btn_right_search);
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening search hides the dot and marks the same id read, so the check below
                    // keeps the dot hidden on later launches.
                    searchNewDot.setVisibility(View.GONE);
                    CoreModuleHolder.getInstance().getDravavikManager().markDravavikRead(18000100L);
                    LiveSearchActivity.start(LiveMainActivity.this);
                }
            });
            if (CoreModuleHolder.getInstance().getDravavikManager().hasActiveDravavik(18000100L)) {
                searchNewDot.setVisibility(View.VISIBLE);
            } else {
                searchNewDot.setVisibility(View.GONE);
            }

            // Both title icons get their skin drawable through the same skin provider and the same
            // applied-skin flag.
            boolean overlaysOn = SkinManager.getInstance().isSkinApplied();
            SkinViewProvider skin = getSkin();
            SkinUtils.setSrcWhen(
                    SkinUtils.wrapView(searchButton, skin),
                    R.drawable.skin_ic_titlebar_search, overlaysOn);
            SkinUtils.setSrcWhen(
                    SkinUtils.wrapView(helpButton, skin),
                    R.drawable.skin_ic_titlebar_my, overlaysOn);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only at creation: while GoLivePresenter is active,
        // GoLiveProfileActivity is opened through startInactive and SdkManager debug mode is
        // switched on.
        if (GoLivePresenter.isActive()) {
            GoLiveProfileActivity.startInactive(this);
            SdkManager.setDebugMode(true);
        }
        getPresenter();
        // Refreshes the badge from the live module's current count each time the screen returns to
        // the foreground.
        updateLiveCount(CoreModuleHolder.getInstance().getLiveModule().getLiveCount());
    }

    /**
     * Zero hides the badge; counts above 99 show 99+, e.g. 150 gives 99+ while 42 gives 42.
     */
    final void updateLiveCount(long liveCount) {
        if (liveCount == 0) {
            liveCountText.setVisibility(View.GONE);
        } else {
            String liveCountStr = liveCount > 99 ? "99+" : String.valueOf(liveCount);
            liveCountText.setVisibility(View.VISIBLE);
            liveCountText.setText(liveCountStr);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clamps the requested offset to 0..titleBarHeight and applies it as a negative top margin,
     * which moves the bar up out of view; with a 120 px bar, 150 gives 120 (margin -120) and -10
     * gives 0. The clamped value is returned so the caller knows how far the bar really moved.
     */
    @Override
    public final int setHeaderOffset(int left) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        int leftMargin = left > titleBarHeight ? titleBarHeight : left;
        if (leftMargin < 0) {
            leftMargin = 0;
        }
        layoutParams.topMargin = -leftMargin;
        titleBar.setLayoutParams(layoutParams);
        return leftMargin;
    }

    @Override
    public final int getHeaderOffset() {
        // Returns the raw top margin, so after setHeaderOffset it is the negative of the value
        // that call returned.
        return ((RelativeLayout.LayoutParams)titleBar.getLayoutParams()).topMargin;
    }

    @Override
    public void onClick(View v) {
        // Blacklisted users get a toast and a failed checkLogin stops the tap; only after both
        // pass does the waiting dialog open, and onLiveAllowedResult closes it again.
        if (v.getId() == R.id.ll_live) {
            getPresenter();
            if (LiveCheckPresenter.isBlacklisted()) {
                ToastUtil.show(R.string.blacklist_err_user);
            } else if (checkLogin(true)) {
                showWaitingDialog(true);
                IGGAgent.getInstance().onEvent("08010100");
                ((LiveCheckPresenter)getPresenter()).checkLiveByMobile();
            }
        }
    }
}
