/*
 * Shows a union's level progress and two member point rankings. onCreate sizes a sliding panel to
 * the visible window, shows a loading placeholder and, when checkLogin passes, asks a
 * PointsRankPresenter for today's scores, the total rank, the room points and the member note. The
 * presenter answers through the MemberScoreCallback methods. Each load callback shows the content
 * only when two other presenter flags are set, and an error cancels any pending reveal. The today
 * and total lists are cached so the tabs can swap adapters without reloading, and the room points
 * drive a one-second progress-bar animation.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.UnionMemberScoreAdapter;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.union.contract.MemberScoreView;
import com.syvitia.android.fenbevo.ui.union.model.MemberScoreInfo;
import com.syvitia.android.fenbevo.ui.union.presenter.PointsRankPresenter;
import com.syvitia.android.fenbevo.ui.widget.HalfProgressBar;
import com.syvitia.android.im.core.response.GetRoomPointsResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.CommonNoDataView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.android.igg.rtl.RtlHelper;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.ScreenUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

public class UnionLvActivity extends BaseActivity implements View.OnClickListener, MemberScoreView.MemberScoreCallback {

    private LinearLayout levelLayout;
    HalfProgressBar progressBar;
    private SlidingUpPanelLayout slidingPanel;
    private WrapRecyclerView recyclerView;
    private UnionMemberScoreAdapter scoreAdapter;
    private TextView todayText;
    private TextView totalText;
    private TextView pointLvText;
    private TextView maxPointsText;
    private CommonNoDataView noDataView;

    private LinearLayout emptyLayout;
    /**
     * Held as Object and passed as a span argument to RtlHelper.applySpansToLongs for the points
     * text.
     */
    private Object colorSpan;

    private Animation mAnimation;

    private long mRoomId;
    private String unionType;

    /**
     * Runs the delayed content reveal on the main thread; onScoreError and onDestroy clear its
     * queue.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Carries the union id and type under the keys onCreate reads; a missing id becomes -1.
     */
    public static void start(Context context, long mRoomId, String unionType) {
        context.startActivity(new Intent(context, UnionLvActivity.class).putExtra("chat_union_id", mRoomId).putExtra("chat_union_type", unionType));
    }

    /**
     * 1 means the today tab and 2 the total tab.
     */
    private int tabType = 1;//默认进入的是今日英雄榜
    private int startPoints = 0;
    /**
     * Target value that mAnimation's applyTransformation animates the progress bar toward.
     */
    int currentLevelPoints = 0;
    /**
     * Both lists stay null until their callbacks arrive; switching to a tab whose list is still
     * null shows the empty layout.
     */
    List<MemberScoreInfo> todayList;
    List<MemberScoreInfo> totalList;
    @Override
    protected final ActivityPresenter createPresenter() {
        return new PointsRankPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_lv);
        setTitle(R.string.group_grouplevel_txt_level);
        titleBar.setBackClickFinish(this);
        titleBar.setTitleRightImage(R.drawable.skin_ic_titlebar_help);
        titleBar.setTitleRightImageBtnClickListener(this);
        recyclerView = (WrapRecyclerView) findViewById(R.id.lv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyLayout = (LinearLayout) findViewById(R.id.lv_grouplevel_null);

        progressBar = (HalfProgressBar) findViewById(R.id.hpb_progress);
        noDataView = (CommonNoDataView) findViewById(R.id.cndv_no_data);

        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

        levelLayout = (LinearLayout) findViewById(R.id.lv_grouplevel);
        todayText = (TextView) findViewById(R.id.tv_today);
        totalText = (TextView) findViewById(R.id.tv_total);
        todayText.setOnClickListener(this);
        totalText.setOnClickListener(this);

        pointLvText = (TextView) findViewById(R.id.tv_point_lv);
        maxPointsText = (TextView) findViewById(R.id.tv_max_points);
        colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.union_lv_points_text));

        // Panel height is the visible frame height minus the level header's natural height minus
        // 74dp. For example, a 1800px frame, a 400px header and 74dp at density 3 (222px) give
        // 1178px. measure(0,0) uses UNSPECIFIED specs, so the header can be measured before
        // layout.
        Rect rect = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        levelLayout.measure(0,0);
        slidingPanel.setPanelHeight(rect.height()  - levelLayout.getMeasuredHeight() - ScreenUtil.dpToPx(74.0F));

        mRoomId = getIntent().getLongExtra("chat_union_id", -1L);
        unionType = getIntent().getStringExtra("chat_union_type");
        scoreAdapter = new UnionMemberScoreAdapter(this, mRoomId, unionType);
        recyclerView.setAdapter(scoreAdapter);

        // Moves linearly from 0 to currentLevelPoints, e.g. a target of 800 at interpolatedTime
        // 0.5 sets the progress to 400.
        mAnimation = new Animation() {
            @Override
            protected final void applyTransformation(float interpolatedTime, Transformation t) {
                float p = 0 + (currentLevelPoints - 0) * interpolatedTime;
                progressBar.setProgress((int) p);
            }
        };

        // The panel stays hidden behind the loading placeholder until showContent runs.
        if (noDataView.getVisibility() != View.VISIBLE) {
            noDataView.showLoading(getString(R.string.recent_chat_msg_loading));
            noDataView.setVisibility(View.VISIBLE);
            slidingPanel.setVisibility(View.GONE);
        }

        // Four requests start only when checkLogin(false) returns true; otherwise the
        // network-error view replaces the loader.
        if(checkLogin(false)){
            MemberScoreView scoreView = (MemberScoreView) getPresenter();
            scoreView.loadScores(mRoomId);
            scoreView.updatePoints(mRoomId, unionType);
            scoreView.updateMemberNote(mRoomId, unionType);
        } else {
            showNetworkError();
        }
    }

    private void showNetworkError() {
        noDataView.showIconWithText(R.drawable.ic_no_network_global, getString(R.string.message_msg_networkerror));
        noDataView.setVisibility(View.VISIBLE);
        slidingPanel.setVisibility(View.GONE);
    }

    private void showContent() {
        // The reveal waits 100ms; onScoreError removes it if still pending, so a late reveal
        // cannot hide the error view.
        mHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                noDataView.setVisibility(View.GONE);
                slidingPanel.setVisibility(View.VISIBLE);
            }
        },100L);

    }

    /**
     * Sets the max before starting, stores the target for applyTransformation, and restarts the
     * same one-second animation each call.
     */
    private void animateProgress(int points, int maxPoints) {
        progressBar.setMaxProgress(maxPoints);
        currentLevelPoints = points;
        mAnimation.setDuration(1000L);
        progressBar.startAnimation(mAnimation);
    }

    @Override
    protected final boolean isSkinEnabled() {
        return false;
    }

    private void updateListVisibility(List<MemberScoreInfo> list) {
        // A null or empty list shows the empty layout and hides the list.
        if (list == null || list.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setOnClickListener(null);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The help button opens a web page with the current language as a query parameter; the
        // switch below then finds no match for this id.
        if(R.id.title_bar_right_btn == v.getId()){
            IggAgent.getInstance().onEvent("04020504");
            BrowserWebActivity.start(this, getString(R.string.group_grouplevel_txt_levelgiftpag), "http://app.gamesite.example/integral_group.php?lang=" + MingleConfig.getLanguageOrDefault(), true, false);
        }
        switch (v.getId()) {
            case R.id.tv_today://今日英雄榜

                // Switching tabs discards the old rows and builds a fresh adapter fed from the
                // cached list, so no request is made.
                tabType = 1;
                recyclerView.removeAllViews();
                scoreAdapter = new UnionMemberScoreAdapter(this, mRoomId, unionType);
                recyclerView.setAdapter(scoreAdapter);
                scoreAdapter.setItems(todayList);
                todayText.setTextColor(getResources().getColor(R.color.union_lv_t1_txt_color));
                totalText.setTextColor(getResources().getColor(R.color.union_lv_t2_txt_color));
                updateListVisibility(todayList);
                break;
            case R.id.tv_total://总积分榜

                IggAgent.getInstance().onEvent("04020505");
                tabType = 2;
                recyclerView.removeAllViews();
                scoreAdapter = new UnionMemberScoreAdapter(this, mRoomId, unionType);
                recyclerView.setAdapter(scoreAdapter);
                scoreAdapter.setItems(totalList);
                todayText.setTextColor(getResources().getColor(R.color.union_lv_t2_txt_color));
                totalText.setTextColor(getResources().getColor(R.color.union_lv_t1_txt_color));
                updateListVisibility(totalList);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending reveals so none runs after the activity is gone; any exception from
        // removal is ignored.
        try {
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int code, KeyEvent event) {
        // The first back press (repeat count 0) finishes the screen; the method returns false for
        // every key.
        if (code == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                finish();
                return false;
            }
        }

        return false;
    }

    @Override
    public final void onScoresLoaded(List<MemberScoreInfo> list) {
        if(((MemberScoreView) getPresenter()).isRankingEnabled() && ((MemberScoreView) getPresenter()).isPointsVisible()) {
            showContent();
        }
        todayList = list;
        scoreAdapter.setItems(todayList);
        updateListVisibility(todayList);
    }


    @Override
    public final void onRankLoaded(List<MemberScoreInfo> list) {
        if(((MemberScoreView) getPresenter()).isScoreEnabled() && ((MemberScoreView) getPresenter()).isPointsVisible()) {
            showContent();
        }
        totalList = list;
    }

    @Override
    public final void onScoreSaved() {
        showContent();
    }

    @Override
    public final void onScoreError(int error) {
        mHandler.removeCallbacksAndMessages(null);
        showNetworkError();
    }

    @Override
    public final void onPointsLoaded(GetRoomPointsResponse response) {
        if(((MemberScoreView) getPresenter()).isScoreEnabled() && ((MemberScoreView) getPresenter()).isRankingEnabled()) {
            showContent();
        }
        pointLvText.setText(getString(R.string.group_pointsgiftbag_txt_grouplv, String.valueOf(response.iRoomPointsLevel)));
        if (response.iIsTopLevel == 1L) {
            maxPointsText.setText(getString(R.string.me_mypoints_txt_completelyupgrade));
            maxPointsText.setTextColor(getResources().getColor(R.color.white));
            animateProgress((int) response.iCurLevelMaxPoints, (int) response.iCurLevelMaxPoints);
        } else {
            maxPointsText.setText(RtlHelper.applySpansToLongs(response.iRoomTotalPoints, response.iCurLevelMaxPoints, colorSpan, null));
            animateProgress((int) response.iRoomTotalPoints, (int) response.iCurLevelMaxPoints);
        }
    }

    /**
     * Static accessor so code outside the class can reach the progress bar.
     */
    public static HalfProgressBar getProgressBar(UnionLvActivity o) {
        return o.progressBar;
    }

    /**
     * Static accessor so code outside the class can reach the sliding panel.
     */
    public static SlidingUpPanelLayout getSlidingPanel(UnionLvActivity o) {
        return o.slidingPanel;
    }
}
