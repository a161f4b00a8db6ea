/*
 * Shows a room's sign-in ranking as two tab-switched lists, a total ranking and a today ranking,
 * each inside its own pull-to-refresh container managed by a PtrListManager. Pull and load-more
 * callbacks call onRoomState on the SignRankPresenterImpl, and results come back through
 * onSignDataLoaded or onSignCountLoaded, which pick the list by nType. rankType records the
 * visible tab. onClick swaps the containers and moves one shared header view between the lists.
 * Events reaching onEventMainThread only mark the visible list as stale, and onResume then
 * refreshes it.
 */
package com.syvitia.android.fenbevo.ui.gameroom.profile;

import in.srain.cube.views.loadmore.LoadMoreContainer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.UnionScoreAdapter;
import com.syvitia.android.fenbevo.adapter.UnionSignAdapter;
import com.syvitia.android.fenbevo.ui.gameroom.profile.contract.GameRoomUnionSignContract;
import com.syvitia.android.fenbevo.ui.gameroom.profile.presenter.SignRankPresenterImpl;
import com.syvitia.android.fenbevo.ui.union.profile.UnionScoreInfo;
import com.syvitia.android.fenbevo.ui.union.profile.UnionSignInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.riseNumber.RiseNumberTextView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.eventbus.model.AskEvent;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群签到排行榜
 *
 */
public class GameRoomSignRankActivity extends BaseActivity implements View.OnClickListener, GameRoomUnionSignContract.GameRoomUnionSignView {
    private final static String TAG = "GameRoomSignRankActivity";
    /**
     * The first three keys are required: onCreate finishes at once without them. The record-today
     * and from-game-room flags are optional and default to false.
     */
    public static final String                      SIGN_ROOM_ID               = "sign_roomid";
    public static final String                      SIGN_REASON                = "sign_reason";
    public static final String                      SIGN_USER_NAME             = "sign_user_name";
    public static final String                      SIGN_RECORD_TODAY          = "sign_record_today";
    public static final String                      SIGN_FROM_GAME_ROOM        = "sign_from_game_room";

    private TextView tvToday;
    private TextView tvTotal;
    private RiseNumberTextView daysNumberView;
    private TextView signContentText;
    private ListView listSignRank;
    private ListView listSignTodayRank;

    private PtrListManager totalRefresher;
    private PtrListManager todayRefresher;
    private UnionSignAdapter totalRankAdapter;
    private UnionScoreAdapter todayRankAdapter;
    /**
     * Set true by the first successful response and never reset. From then on every pull sends 1
     * as the third onRoomState argument in place of signReason.
     */
    boolean                                         hasRankData                = false;
    long                                            mRoomId, signReason;
    String                                          mUserName;
    private PtrClassicFrameLayout loadMoreToday;
    private PtrClassicFrameLayout loadMoreTotal;
    private LinearLayout noDataLayout;
    private View headerView;

    private boolean isLoadingTotal = false;
    private boolean isLoadingToday = false;
    boolean recordToday;
    /**
     * rankType 1 selects the total list and 2 selects the today list. Every test treats 3 the same
     * as 2. onCreate overwrites the initial value before any request is sent.
     */
    private long rankType = 2;//1:总排名 2:今日排名
    boolean fromGameRoom = false;
    /**
     * Each field keeps a value from that list's previous successful response. Together with
     * unCarryCredit it decides whether a pull response replaces the rows or is appended to them.
     */
    private int lastTotalFlag = 0, lastTodayFlag = 0;

    @Override
    protected final            ActivityPresenter createPresenter(){
        return new SignRankPresenterImpl(this);
    }

    /**
     * 启动Activity
     *
     * @param context
     */
    public static void start(Context context, long roomId, String userName, long reason, boolean recordToday, boolean fromGameRoom){
        // Packs all five extras. Only room id, user name and reason are checked on arrival.
        Intent intent = new Intent(context, GameRoomSignRankActivity.class);
        intent.putExtra(GameRoomSignRankActivity.SIGN_ROOM_ID, roomId);
        intent.putExtra(GameRoomSignRankActivity.SIGN_USER_NAME, userName);
        intent.putExtra(GameRoomSignRankActivity.SIGN_REASON, reason);
        intent.putExtra(GameRoomSignRankActivity.SIGN_RECORD_TODAY, recordToday);
        intent.putExtra(GameRoomSignRankActivity.SIGN_FROM_GAME_ROOM, fromGameRoom);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The extras are checked before setContentView, so a bad intent finishes without inflating
        // the layout or building either list.
        if (intent == null || !intent.hasExtra(SIGN_ROOM_ID) || !intent.hasExtra(SIGN_USER_NAME)
                || !intent.hasExtra(SIGN_REASON)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_union_sign_rank);

        setTitle(R.string.group_rankinglist_txt_titlebar);
        setBackFinish();
        listSignRank = (ListView) findViewById(R.id.list_sign_rank);
        listSignTodayRank = (ListView) findViewById(R.id.list_sign_today_rank);
        //配置下拉刷新控件
        loadMoreTotal = (PtrClassicFrameLayout)findViewById(R.id.loadmore_sign_rank);
        loadMoreToday = (PtrClassicFrameLayout)findViewById(R.id.loadmore_sign_today_rank);
        noDataLayout = (LinearLayout)findViewById(R.id.cndv_no_data);
        noDataLayout.setVisibility(View.GONE);


        // headerView holds the tab buttons, the day counter and the description text. It is a
        // single view, so it can sit in only one list at a time, and onClick removes it from one
        // list before adding it to the other.
        headerView = View.inflate(this, R.layout.view_union_sign_rank_head, null);
        tvToday = (TextView) headerView.findViewById(R.id.tv_today);
        tvTotal = (TextView) headerView.findViewById(R.id.tv_total);
        daysNumberView = (RiseNumberTextView) headerView.findViewById(R.id.rntv_days);
        signContentText = (TextView) headerView.findViewById(R.id.txt_sign_rank_content);

        tvToday.setOnClickListener(this);
        tvTotal.setOnClickListener(this);

        // The today tab is shown first, so it starts disabled. Each later tap disables the tapped
        // tab and enables the other.
        tvToday.setEnabled(false);

        // A placeholder header is added before setAdapter and removed afterwards, so listSignRank
        // wraps its adapter for header views. This lets onClick add headerView to it later.
        View baseLayout = new View(this);
        listSignRank.addHeaderView(baseLayout);
        listSignTodayRank.addHeaderView(headerView);
        ScrollFocusClearListener scrollListener = new ScrollFocusClearListener();
        listSignRank.setOnScrollListener(scrollListener);
        listSignTodayRank.setOnScrollListener(scrollListener);

        totalRankAdapter = new UnionSignAdapter(this);
        todayRankAdapter = new UnionScoreAdapter(this);
        loadMoreTotal.setVisibility(View.GONE);
        loadMoreToday.setVisibility(View.VISIBLE);

        // Intent
        mRoomId = intent.getLongExtra(SIGN_ROOM_ID, 0);
        mUserName = intent.getStringExtra(SIGN_USER_NAME);
        signReason = intent.getLongExtra(SIGN_REASON, 0);
        recordToday = intent.getBooleanExtra(SIGN_RECORD_TODAY, false);
        rankType = 1;
        fromGameRoom = intent.getBooleanExtra(SIGN_FROM_GAME_ROOM, false);

        // A total-list pull sends type 1. A load-more sends type 1 with both boolean flags true,
        // and onSignDataLoaded appends those rows.
        totalRefresher = new PtrListManager(loadMoreTotal);
        totalRefresher.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (hasRankData) {
                    ((GameRoomUnionSignContract) getPresenter()).onRoomState(mRoomId, mUserName, 1, 1, recordToday, false, false, fromGameRoom);
                } else {
                    ((GameRoomUnionSignContract) getPresenter()).onRoomState(mRoomId, mUserName, signReason, 1, recordToday, false, false, fromGameRoom);
                }
            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                ((GameRoomUnionSignContract) getPresenter()).onRoomState(mRoomId, mUserName, 1, 1, recordToday, true, true, fromGameRoom);
            }
        }, totalRankAdapter);
        totalRefresher.setLoadMoreEnabled(false);
        listSignRank.setAdapter(totalRankAdapter);

        // A today-list pull sends type 3 while a load-more sends type 2. onSignDataLoaded handles
        // both types with the today adapter and refresher.
        todayRefresher = new PtrListManager(loadMoreToday);
        todayRefresher.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (hasRankData) {
                    ((GameRoomUnionSignContract) getPresenter()).onRoomState(mRoomId, mUserName, 1, 3, recordToday, false, false, fromGameRoom);
                } else {
                    ((GameRoomUnionSignContract) getPresenter()).onRoomState(mRoomId, mUserName, signReason, 3, recordToday, false, false, fromGameRoom);
                }
            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                ((GameRoomUnionSignContract) getPresenter()).onRoomState(mRoomId, mUserName, 1, 2, recordToday, true, true, fromGameRoom);
            }
        }, todayRankAdapter);
        todayRefresher.setLoadMoreEnabled(false);
        listSignTodayRank.setAdapter(todayRankAdapter);

        listSignRank.removeHeaderView(baseLayout);
        // 更新 Tab
        tvToday.setTextColor(getResources().getColor(R.color.union_lv_t1_txt_color));
        tvTotal.setTextColor(getResources().getColor(R.color.union_lv_t2_txt_color));
        loadMoreTotal.setVisibility(View.GONE);
        loadMoreToday.setVisibility(View.VISIBLE);
        rankType = 2;
        // The first load starts only when online. It shows a waiting dialog that onSignDataLoaded
        // or onSignCountLoaded hides. When offline, the lists stay empty and only a toast appears.
        if (DeviceUtil.isNetworkConnected(getApplicationContext())) {
            showWaitingDialog(true);
            loadMoreToday.autoRefresh();
        } else {
            ToastUtil.showNetworkUnavailable();
        }
    }

    @Override
    public void onClick(View v) {
        // The network check runs before any tab state changes, so an offline tap leaves both tabs
        // and both lists as they were.
        if (!DeviceUtil.isNetworkConnected(this)) {
            ToastUtil.showNetworkUnavailable();
            return;
        }
        switch (v.getId()) {
            case R.id.tv_today:
                tvToday.setEnabled(false);
                tvTotal.setEnabled(true);
                // Tapping the tab already shown only resets the enabled states. For example,
                // tapping tv_total while rankType is 2 sets rankType to 1, shows the total
                // container, moves headerView into listSignRank and starts a pull that sends type
                // 1.
                if (rankType != 2) {
                    rankType = 2;
                    // 更新 Tab
                    tvToday.setTextColor(getResources().getColor(R.color.union_lv_t1_txt_color));
                    tvTotal.setTextColor(getResources().getColor(R.color.union_lv_t2_txt_color));

                    loadMoreTotal.setVisibility(View.GONE);
                    loadMoreToday.setVisibility(View.VISIBLE);
                    listSignRank.removeHeaderView(headerView);
                    listSignTodayRank.addHeaderView(headerView);
                    loadMoreToday.autoRefresh();
                }
                break;
            case R.id.tv_total:
                tvToday.setEnabled(true);
                tvTotal.setEnabled(false);
                if (rankType != 1) {
                    rankType = 1;
                    // 更新 Tab
                    tvToday.setTextColor(getResources().getColor(R.color.union_lv_t2_txt_color));
                    tvTotal.setTextColor(getResources().getColor(R.color.union_lv_t1_txt_color));

                    loadMoreTotal.setVisibility(View.VISIBLE);
                    loadMoreToday.setVisibility(View.GONE);
                    listSignTodayRank.removeHeaderView(headerView);
                    listSignRank.addHeaderView(headerView);
                    loadMoreTotal.autoRefresh();
                }
                break;
        }
    }

    @Override
    public final void onSignCountLoaded(int nErrorCode) {
        showWaitingDialog(false);
        if (nErrorCode == -65535 || nErrorCode == -65534) {
            ToastUtil.showToast(R.string.common_txt_neterror);
        } else {
            ErrorMessages.tryShowErrorToast(nErrorCode);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the visible tab's flag is used and cleared. A flag set while the other tab was
        // visible stays pending until a resume finds that tab shown.
        if (rankType == 2 || rankType == 3) {
            if (pendingTodayRefresh) {
                pendingTodayRefresh = false;
                loadMoreToday.autoRefresh();
            }
        } else {
            if (pendingTotalRefresh) {
                pendingTotalRefresh = false;
                loadMoreTotal.autoRefresh();
            }
        }
    }

    private boolean pendingTotalRefresh, pendingTodayRefresh;

    @Override
    public final void onSignDataLoaded(int nErrorCode, ArrayList<UnionSignInfo> signArray, ArrayList<UnionScoreInfo> scoreArray,
                                 long nSignedDays, long nType, boolean isLoadMoreTotal, boolean isLoadMoreToday,
                                 long iCurrentDay, long iNewestSignDay, int unCarryCredit, int UnDate2) {
        showWaitingDialog(false);
        // finishLoadMore runs before the error check, so the container's loading state ends on
        // success and on failure alike.
        if (nType == 1) {
            if (totalRefresher != null) {
                totalRefresher.finishLoadMore(isLoadMoreTotal);
            }
        } else if (nType == 2 || nType == 3) {
            if (todayRefresher != null) {
                todayRefresher.finishLoadMore(isLoadMoreToday);
            }
        }
        if(nErrorCode == 0) {
            hasRankData = true;
            if (nType == 1) {
                if (signArray != null && signArray.size() > 0) {
                    LogUtils.debug(TAG, "--updateRankView signArray" + signArray.size());
                }
                // Load-more responses append, and only when the array is non-empty. Any other
                // response replaces the rows only when unCarryCredit is 0 and lastTotalFlag is 0.
                // For example, unCarryCredit 0 with a stored flag of 1 appends.
                if (isLoadMoreTotal) {
                    if (signArray != null && signArray.size() > 0) {
                        totalRankAdapter.appendAll(signArray);
                    }
                } else if (unCarryCredit == 0 && lastTotalFlag == 0) {
                    totalRankAdapter.replaceData(signArray);
                } else {
                    totalRankAdapter.appendAll(signArray);
                }
                // The total list stores UnDate2 for its next decision, while the today list below
                // stores unCarryCredit.
                lastTotalFlag = UnDate2;
            } else if(nType == 2 || nType == 3){
                if (scoreArray != null && scoreArray.size() > 0){
                    LogUtils.debug(TAG, "--updateRankView scoreArray" + scoreArray.size());
                }
                if (isLoadMoreToday) {
                    if (scoreArray != null && scoreArray.size() > 0) {
                        todayRankAdapter.appendAll(scoreArray);
                    }
                } else if (unCarryCredit == 0 && lastTodayFlag == 0) {
                    todayRankAdapter.replaceData(scoreArray);
                } else {
                    todayRankAdapter.appendAll(scoreArray);
                }
                // A today pull therefore replaces rows only when unCarryCredit is 0 in both this
                // response and the previous successful today response.
                lastTodayFlag = unCarryCredit;
            }

            // The description is filled only while the header text is empty or "0", so
            // later pages don't rewrite it.
            if (TextUtils.isEmpty(signContentText.getText().toString()) || "0".equals(signContentText.getText().toString().trim())) {
                signContentText.setText(getString(R.string.group_signin_txt_description2, String.valueOf(nSignedDays)));
            }

            // On each successful response the counter restarts at 0 and rises to iCurrentDay over
            // 500 ms. The int cast keeps only the low 32 bits of the long.
            daysNumberView.value = 0;
            daysNumberView.setIntEndValue((int) iCurrentDay);
            daysNumberView.duration = 500L;
            daysNumberView.start();

            // For example, nSignedDays 7 and iNewestSignDay 7 with recordToday false shows the
            // dialog. With recordToday true the dialog is never shown.
            if ((iNewestSignDay >= nSignedDays)
                    && !recordToday) {
                DialogUtils.createResMessageDialog(this, R.string.signin_hint_txt_max, R.string.login_txt_account_locked_i_know, null).show();
            }
        } else {
            // On failure neither adapter is touched. The code goes to the refresher of the list
            // named by nType, and any other nType is dropped without a message.
            if (nType == 1) {
                if (totalRefresher != null) {
                    totalRefresher.onLoadFailed(nErrorCode);
                }
            } else if (nType == 2 || nType == 3) {
                if (todayRefresher != null) {
                    todayRefresher.onLoadFailed(nErrorCode);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AskEvent event) {
        if (rankType == 2 || rankType == 3) {
            pendingTodayRefresh = true;
        } else {
            pendingTotalRefresh = true;
        }
    }

    /**
     * Clears focus from the focused view as soon as the user starts dragging either list. onScroll
     * does nothing.
     */
    protected final class ScrollFocusClearListener implements AbsListView.OnScrollListener {
        @Override
        public final void onScrollStateChanged(AbsListView view, int scrollState) {

            if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                View currFocus = GameRoomSignRankActivity.this.getCurrentFocus();
                if (currFocus != null) {
                    currFocus.clearFocus();

                }
            }
        }

        @Override
        public final void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {

        }
    }
}
