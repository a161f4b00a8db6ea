/*
 * Runs the game-picking step of the login flow: the presenter loads games into a four-column grid
 * with a header and a spacer footer, and GameFocusAdapter keeps the selection. When
 * NetworkUtil.hasCompletedSetup() is true, next submits the chosen games through the presenter and
 * skip goes straight to onComplete. Otherwise next serializes the selection to JSON and hands it
 * to LoginGameMastActivity, and skip opens that screen without a selection. Chosen games are split
 * into belong ids and PC game ids. onComplete routes either to the guide or to the main screen,
 * depending on LoginRouter.
 */
package com.syvitia.android.fenbevo.ui.login;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.login.model.LoginGameFocusSelectGameBean;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.pelvobex.appres.base.BaseSkinActivity;

import lib.core.client.app.ui.dialog.SelectGameDialog;
import lib.core.client.app.ui.guide.LoginRouter;
import app.login.GameFocusCallback;
import lib.core.client.app.ui.login.GameSelectListener;
import lib.core.client.app.ui.login.LoginFlowManager;
import lib.core.client.app.ui.login.adapter.GameFocusAdapter;
import lib.core.client.app.ui.login.presenter.GameFocusPresenter;
import lib.core.client.app.ui.login.presenter.impl.GameFocusPresenterImpl;
import lib.core.common.base.activity.ActivityStackManager;
import lib.core.common.base.activity.statusbar.SnsNavigator;
import com.syvitia.app.framework.util.ToastUtil;
import app.resources.strings.CoreProvider;
import lib.core.im.service.AccountManager;
import com.syvitia.im.core.module.settings.GameReadTracker;
import com.syvitia.util2.ScreenUtil;
import lib.core.util.DensityUtil;
import com.belrito.newslibrary.util.NetworkUtil;
import lib.core.util.NetworkUtils;
import app.ui.recycler.HeaderWrapperAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginGameFocusActivity extends BaseSkinActivity<GameFocusPresenter> implements View.OnClickListener {

    public RecyclerView rvList;
    public TextView tvNext;

    /**
     * The adapter that owns the selection; wrapperAdapter wraps it so that the header and the
     * footer sit around the game items.
     */
    public GameFocusAdapter gameFocusAdapter;
    public HeaderWrapperAdapter wrapperAdapter;

    public SelectGameDialog waitingCn;

    @Override
    public GameFocusPresenter createPresenter() {
        return new GameFocusPresenterImpl(new GameFocusCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_game_focus);
        LoginFlowManager.getSingleton().onGameFocusCreate();
        initViews();
        loadData();
    }

    public final void loadData() {
        // The empty view's click case also calls this, so a failed load can be retried.
        showWaiting(true);
        getPresenter().loadGames();
    }

    public final void initViews() {
        SnsNavigator.initStatusBar(this);
        rvList = findViewById(R.id.rv_list);
        tvNext = findViewById(R.id.tv_next);
        // The button label follows the same setup check that onClick uses to decide whether next
        // submits here or moves on to the next screen.
        if (NetworkUtil.hasCompletedSetup()) {
            tvNext.setText(R.string.me_game_txt_intowegamers);
        } else {
            tvNext.setText(R.string.regist_txt_next);
        }
        // setupAdapter must run before addFooterView, because it creates the wrapperAdapter that
        // addFooterView adds to.
        setupAdapter();
        addFooterView();
        showEmptyViewText(R.string.newuser_txt_loadfail);
        // Registers this activity for taps on the empty view, which starts out hidden.
        getEmptyView().setOnClickListener(this);
        setEmptyViewVisible(false);

        tvNext.setOnClickListener(this);
    }

    /**
     * Enables next only while the adapter reports at least one selected game; at zero it is
     * disabled again.
     */
    public final void refreshNextButton() {
        if (gameFocusAdapter.getSelectedCount() > 0) {
            tvNext.setEnabled(true);
        } else {
            tvNext.setEnabled(false);
        }
    }

    /**
     * Without a network connection it shows a toast and returns, so nothing is submitted and the
     * screen stays.
     */
    public final void submitSelection() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtil.showToast(R.string.network_tips_error);
            return;
        }
        Map<String, LoginGameFocusSelectGameBean> selectedMaps = gameFocusAdapter.getSelectedMap();

        List<String> gameIds = new ArrayList<>();
        List<String> pcGameIds = new ArrayList<>();

        if (selectedMaps != null && !selectedMaps.isEmpty()) {
            for (LoginGameFocusSelectGameBean bean : selectedMaps.values()) {
                // Entries that are null or have gameBelongId 0 are dropped. The others go to
                // exactly one list, depending on whether they carry a PC game id.
                if (bean != null && bean.gameBelongId != 0) {
                    if (TextUtils.isEmpty(bean.pcGameId)) {
                        gameIds.add(String.valueOf(bean.gameBelongId));
                    } else {
                        pcGameIds.add(bean.pcGameId);
                    }

                }
            }
        }
        // When no usable game remains, the screen finishes through onComplete and the presenter is
        // never called.
        if (gameIds.isEmpty() && pcGameIds.isEmpty()) {
            onComplete();
            return;
        }
        getPresenter().submitGames(gameIds, pcGameIds);
    }

    public final void addFooterView() {
        View footer = new View(this);
        // Adds a blank view at least 50 dp tall after the last grid row.
        footer.setMinimumHeight(ScreenUtil.dpToPx(50));
        wrapperAdapter.addFooter(footer);
    }

    public final void setupAdapter() {
        View header = View.inflate(this, R.layout.item_game_focus_header, null);
        TextView tvTitle = header.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.newuser_txt_choosegame);
        // The first screen hides the back control; the skip control in the same header still
        // works.
        header.findViewById(R.id.ll_back).setVisibility(View.GONE);

        header.findViewById(R.id.tv_skip).setOnClickListener(this);

        // The grid has four columns and scrolls vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4 ,RecyclerView.VERTICAL, false);

        rvList.setLayoutManager(layoutManager);
        gameFocusAdapter = new GameFocusAdapter(this);
        wrapperAdapter = new HeaderWrapperAdapter(gameFocusAdapter);
        wrapperAdapter.addHeader(header);
        rvList.setAdapter(wrapperAdapter);
        // The next button stays disabled until refreshNextButton sees a selection.
        tvNext.setEnabled(false);

        // The listener is built with this activity and is the route by which adapter selection
        // events reach this screen.
        gameFocusAdapter.setListener(new GameSelectListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next: {
                if (NetworkUtil.hasCompletedSetup()) {
                    submitSelection();
                } else {
                    // This branch makes no network check. For a bean with id 7 and no PC id plus a
                    // bean with id 9 and PC id "p1", the extras become ["7"] and ["p1"].
                    SelectionResult result = collectSelection();
                    Gson gson = new Gson();
                    LoginGameMastActivity.startWithSelection(this, gson.toJson(result.gameBelongIdList), gson.toJson(result.pcGameIdList));
                }
                break;
            }
            case R.id.tv_skip: {
                IGGAgent.getInstance().onEvent("01120104");
                if (NetworkUtil.hasCompletedSetup()) {
                    onComplete();
                } else {
                    // Skipping before setup is complete tells the flow manager and opens the next
                    // screen with no selection extras.
                    LoginFlowManager.getSingleton().onGameFocusSkip();
                    LoginGameMastActivity.start(LoginGameFocusActivity.this);
                }
                break;
            }
            case R.id.layout_view_empty: {
                loadData();
                break;
            }

        }
    }

    public final void onComplete() {
        showWaiting(false);
        // LoginRouter decides whether the guide opens instead of the main screen.
        if (LoginRouter.needsGuide(this)) {
            LoginRouter.openGuide(this);
        } else {
            MainActivity.startMain(this);
        }
        // This screen is finished both through the stack manager and through finish().
        ActivityStackManager.getInstance().finishActivity(LoginGameFocusActivity.class);
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo != null) {
            GameReadTracker.getInstance().setUserName(accountInfo.getUserName());
        }
        finish();
        LoginFlowManager.destroy();
    }

    // Games without a PC game id are kept by their belong id
    public final SelectionResult collectSelection() {
        Map<String, LoginGameFocusSelectGameBean> selectedMaps = gameFocusAdapter.getSelectedMap();

        List<String> gameIds = new ArrayList<>();
        List<String> pcGameIds = new ArrayList<>();

        if (selectedMaps != null && !selectedMaps.isEmpty()) {
            for (LoginGameFocusSelectGameBean bean : selectedMaps.values()) {
                if (bean != null && bean.gameBelongId != 0) {
                    if (TextUtils.isEmpty(bean.pcGameId)) {
                        gameIds.add(String.valueOf(bean.gameBelongId));
                    } else {
                        pcGameIds.add(bean.pcGameId);
                    }

                }
            }
        }
        return new SelectionResult(gameIds, pcGameIds);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginGameFocusActivity.class));
    }

    /**
     * A non-static inner class that pairs the two id lists for serialization; each instance keeps
     * a reference to the enclosing activity.
     */
    class SelectionResult {
        public List<String> gameBelongIdList;
        public List<String> pcGameIdList;
        public SelectionResult(List<String> gameBelongIdList, List<String> pcGameIdList) {
            this.gameBelongIdList = gameBelongIdList;
            this.pcGameIdList = pcGameIdList;
        }
    }
}
