/*
 * Shows the gift list for one game, optionally narrowed to one of several packages picked from a
 * drop-down version picker. The game id, name and parallel package id/name lists come from the
 * launch intent or the saved state. They are handed to the GiftListPresenter, which is also cast
 * to GiftListView and driven through it. Loads start from refreshGifts, pull-to-refresh, load-more
 * or a picker choice. Results return through the anonymous callback, which fills the adapter,
 * updates the notify button and ends the pull/load-more state. With more than one package, the
 * picker opens on entry and slides away after four seconds unless the user reopens it.
 */
package com.syvitia.android.fenbevo.ui.norberia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.norberia.contract.GiftListView;
import com.syvitia.android.fenbevo.ui.norberia.presenter.GiftListPresenter;
import com.syvitia.android.fenbevo.ui.widget.SearchTipsFlowView;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.agent.IggAgent;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.livecore.util.SharedPreferencesUtils;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NorbeRiaGameGiftListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Posts the delayed auto-hide of the version picker; onDestroy and the title click remove the
     * pending runnable from it.
     */
    private Handler mHandler = new Handler();
    TextView selectedGameView;
    private ListView giftListView;
    TextView tellMeView;
    private SearchTipsFlowView searchTipsView;
    private String gameName;
    private long gameId;
    private LinearLayout titleLayout;
    private LinearLayout moreLayout;
    View darkBackground;
    ScrollView versionSelectView;
    /**
     * Parallel to pkgIds: the entry at a given index names the package whose id sits at the same
     * index, and the picker shows these names in that order.
     */
    ArrayList<String> pkgNames;
    private ArrayList<String> pkgIds;
    private TranslateAnimation slideAnimation;
    MeltaVikAdapter adapter;
    private PtrClassicFrameLayout pullRefreshLayout;
    private PtrListManager pullRefreshHelper;
    /**
     * Starts the slide-up animation only; its listener, set in onCreate, hides the picker and the
     * dim background when the slide ends.
     */
    private Runnable hideVersionRunnable = new Runnable() {
        @Override
        public void run() {
            versionSelectView.startAnimation(slideAnimation);
        }
    };

    @Override
    protected final ActivityPresenter createPresenter() {
        // The presenter reports back through this callback, so every load started here ends in one
        // of its methods, each of which hides the waiting dialog.
        return new GiftListPresenter(new GiftListView.GiftListCallback() {

            @Override
            public void showGifts(List<MeltaVikGiftInfo> gifts, boolean isRefresh, boolean hasMore, boolean isGiftNotify) {
                // The server reports whether new-gift notification is on for each page, so the
                // button label and colour follow the latest response.
                if (isGiftNotify) {
                    tellMeView.setText(R.string.store_txt_tellme_cancel);
                    tellMeView.setTextColor(getResources().getColor(R.color.gift_cancel_notice));
                } else {
                    tellMeView.setText(R.string.store_txt_tellme);
                    tellMeView.setTextColor(getResources().getColor(R.color.general_color_3));
                }
                // A load-more result is appended, while a refresh (including a package switch)
                // replaces the whole list.
                if (!isRefresh) {
                    adapter.appendAll(gifts);
                } else {
                    adapter.replaceAll2(gifts);
                }
                stopRefreshing(hasMore);
                showWaitingDialog(false);
            }

            @Override
            public void showGameList(ArrayList<GBCSimpleGameInfo> games) {

            }

            @Override
            public void onNotifyToggled(boolean isGiftNotify) {
                // Reached after a tellMe click, which showed the waiting dialog; the analytics
                // event is sent only when notification was switched on.
                showWaitingDialog(false);
                if (isGiftNotify) {
                    IggAgent.getInstance().onEvent("04020423");
                    tellMeView.setText(R.string.store_txt_tellme_cancel);
                    tellMeView.setTextColor(getResources().getColor(R.color.gift_cancel_notice));
                } else {
                    tellMeView.setText(R.string.store_txt_tellme);
                    tellMeView.setTextColor(getResources().getColor(R.color.general_color_3));
                }
            }

            @Override
            public void showError(int errorCode) {
                showWaitingDialog(false);
                // Ends the pull/load-more state with true, the same value showGifts passes when
                // more pages remain.
                stopRefreshing(true);
                ErrorMessages.showErrorToast(errorCode);
            }
        });
    }

    /**
     * The extra keys must match those read in onCreate; pkgId and pkgName are expected to be the
     * same length, with matching entries at each index.
     */
    public static void start(Context context, long gameId, ArrayList<String> pkgId, ArrayList<String> pkgName, String gameName) {
        Intent intent = new Intent(context, NorbeRiaGameGiftListActivity.class);
        intent.putExtra("gameid", gameId);
        intent.putExtra("gamename", gameName);
        intent.putExtra("pkgid", pkgId);
        intent.putExtra("pkgname", pkgName);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //save params
        outState.putLong("gameid", gameId);
        outState.putString("gamename", gameName);
        outState.putStringArrayList("pkgid", pkgIds);
        outState.putStringArrayList("pkgname", pkgNames);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_norberia_allgamegift);
        Intent intent = getIntent();
        // A fresh start reads the intent; a recreated activity reads the bundle from
        // onSaveInstanceState, so a missing game id becomes 0 in both paths.
        if (savedInstanceState == null) {
            gameName = intent.getStringExtra("gamename");
            gameId = intent.getLongExtra("gameid", 0);
            pkgIds = intent.getStringArrayListExtra("pkgid");
            pkgNames = intent.getStringArrayListExtra("pkgname");
        } else {
            gameName = savedInstanceState.getString("gamename");
            gameId = savedInstanceState.getLong("gameid", 0);
            pkgIds = savedInstanceState.getStringArrayList("pkgid");
            pkgNames = savedInstanceState.getStringArrayList("pkgname");
        }

        // The presenter from createPresenter is used through its GiftListView interface, and the
        // game and packages must be set on it before the first loadGifts at the end of onCreate.
        GiftListView listView = (GiftListView) getPresenter();
        listView.setGameId(gameId);
        listView.setGamePkgs(pkgIds, pkgNames);
        // Index 0 matches the first package name, which is later written into selectedGameView.
        listView.setSelectedIndex(0);

        setTitle(gameName);
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        giftListView = (ListView) findViewById(R.id.lv_gift_list);
        tellMeView = (TextView) findViewById(R.id.tv_tellme);
        searchTipsView = (SearchTipsFlowView) findViewById(R.id.flow_txt);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        moreLayout = (LinearLayout) findViewById(R.id.ll_more);
        selectedGameView = (TextView) findViewById(R.id.tv_selected_game);
        darkBackground = findViewById(R.id.bg_dark);
        versionSelectView = (ScrollView) findViewById(R.id.sv_select_version);

        boolean showNew = CoreModuleHolder.getInstance()
                .getMeltaVikManager().getBoolPref("gift_pref_new");
        long updateTime = SharedPreferencesUtils.getGiftUpdateLastTime(this);
        adapter = new MeltaVikAdapter(this, showNew, updateTime);
        pullRefreshLayout = (PtrClassicFrameLayout) this.findViewById(R.id.load_more_list_view_ptr_frame);
        pullRefreshHelper = new PtrListManager(pullRefreshLayout);
        pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without login the pull ends at once and no request is sent.
                if (!checkLogin(false)) {
                    stopRefreshing(false);
                } else {
                    showWaitingDialog(true);
                    refreshGifts(true);
                }
            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The two login checks end the load-more state differently: false when the first
                // check fails and true when only the second fails.
                if (!checkLogin(false)) {
                    stopRefreshing(false);
                    return;
                }
                if (!checkLogin(true)) {
                    stopRefreshing(true);
                    return;
                }
                refreshGifts(false);
            }
        }, adapter);
        pullRefreshHelper.setLoadMoreEnabled(true);

        giftListView.setAdapter(adapter);
        giftListView.setOnItemClickListener(this);
        tellMeView.setOnClickListener(this);
        darkBackground.setOnClickListener(this);

        // With no packages the title row with the version picker stays hidden, and slideAnimation
        // is never created.
        if (pkgNames.size() > 0) {
            // Moves the picker from its own position to one full height above it (Y from 0 to -1
            // of its own size), sliding it up out of view in 150 ms.
            slideAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, -1.0F);
            slideAnimation.setDuration(150L);
            slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    versionSelectView.setVisibility(View.GONE);
                    darkBackground.setVisibility(View.GONE);
                }

                public void onAnimationRepeat(Animation animation) {
                }
            });
            selectedGameView.setText(pkgNames.get(0));
            titleLayout.setVisibility(View.VISIBLE);
            if (pkgNames.size() > 1) {
                moreLayout.setVisibility(View.VISIBLE);
                // Each tip's index is the same index used in pkgIds and pkgNames, so the presenter
                // and the label stay on the same package.
                searchTipsView.setTips(pkgNames.toArray(new String[pkgNames.size()]), false, new SearchTipsFlowView.OnItemClickListener() {
                    public void onClick(final int index) {
                        ((GiftListView) getPresenter()).setSelectedIndex(index);
                        showWaitingDialog(true);
                        if (index > 0) {
                            // The analytics event is only sent for packages other than the first.
                            IggAgent.getInstance().onEvent("04020422");
                        }
                        ((GiftListView) getPresenter()).loadGifts(true);
                        // Hides the picker directly rather than animating it, unlike the delayed
                        // auto-hide.
                        versionSelectView.setVisibility(View.GONE);
                        darkBackground.setVisibility(View.GONE);
                        selectedGameView.setText(pkgNames.get(index));
                    }
                });
                // Show the version picker first, then slide it away after a short delay
                mHandler.postDelayed(hideVersionRunnable, 4000L);
                // The title row opens the picker only in this branch; with a single package it
                // gets no click listener.
                titleLayout.setOnClickListener(this);
                versionSelectView.setVisibility(View.VISIBLE);
                darkBackground.setVisibility(View.VISIBLE);
            } else {
                moreLayout.setVisibility(View.GONE);
            }
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        // First page load; this runs even when no picker is shown, using the package index set to
        // 0 above.
        refreshGifts(true);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending auto-hide so the slide animation is not started after the activity is
        // torn down.
        mHandler.removeCallbacks(hideVersionRunnable);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press (repeat count 0) runs goBack, so holding the
        // key does not repeat it; the superclass is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
        }
        return false;
    }

    final void goBack() {
        // Back first closes an open version picker and only finishes the activity when the picker
        // is already hidden.
        if (versionSelectView.getVisibility() == View.VISIBLE) {
            versionSelectView.setVisibility(View.GONE);
            darkBackground.setVisibility(View.GONE);
            return;
        }

        finish();
    }

    final void refreshGifts(boolean isRefresh) {
        if (checkLogin(true)) {
            // Only a full refresh shows the blocking dialog; load-more relies on the list's own
            // loading state.
            if (isRefresh) {
                showWaitingDialog(true);
            }
            ((GiftListView) getPresenter()).loadGifts(isRefresh);
        }
    }

    final void stopRefreshing(boolean loadMore) {
        // The null check covers calls that arrive before onCreate has built the helper.
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadMore(loadMore);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IggAgent.getInstance().onEvent("04020405");
        // The clicked row's gift from the adapter is passed to the detail screen.
        NorbeRiaDetailActivity.start(this, adapter.getItem(position));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title:
                // moreLayout is only visible when there are at least two packages, so a
                // single-package title tap does nothing.
                if (moreLayout.getVisibility() == View.VISIBLE) {
                    // Cancels the pending auto-hide so a picker reopened by hand stays open until
                    // a choice, a back press or a tap on the background.
                    mHandler.removeCallbacks(hideVersionRunnable);
                    versionSelectView.setVisibility(View.VISIBLE);
                    darkBackground.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_tellme:
                if (checkLogin(true)) {
                    showWaitingDialog(true);
                    ((GiftListView) getPresenter()).toggleNewGiftNotify();
                }
                break;
            case R.id.bg_dark:
                // Stops any running slide before hiding, so the animation's end listener does not
                // act on views already hidden here.
                versionSelectView.clearAnimation();
                slideAnimation.cancel();
                versionSelectView.setVisibility(View.GONE);
                darkBackground.setVisibility(View.GONE);
                break;
        }
    }
}
