/*
 * Runs the recommendation step that follows game picking: the presenter loads a list into a
 * vertical RecyclerView that has a header and a spacer footer. Game selections arrive as two JSON
 * string extras written by startWithSelection, and gamer ids arrive in a separate extra. Next and
 * skip both confirm through the presenter and submit those stored choices, setting one flag per
 * submission. onComplete moves on only while all three flags are false. It then opens the guide or
 * the main screen, finishes both login screens, records the user name and calls
 * LoginFlowManager.destroy().
 */
package com.syvitia.android.fenbevo.ui.login;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.pelvobex.appres.base.BaseSkinActivity;

import lib.core.client.app.prefs.SelectionPrefs;
import lib.core.client.app.ui.guide.LoginRouter;
import app.login.StringListTokenA;
import app.login.StringListTokenC;
import lib.core.client.app.ui.login.LoginFlowManager;
import lib.core.client.app.ui.login.MastCallback;
import lib.core.client.app.ui.login.MastGameListener;
import app.login.StringListTokenB;
import lib.core.client.app.ui.login.adapter.GameMastAdapter;
import lib.core.client.app.ui.login.presenter.GameMastPresenter;
import lib.core.client.app.ui.login.presenter.impl.GameMastPresenterImpl;
import lib.core.common.base.activity.ActivityStackManager;
import lib.core.common.base.activity.statusbar.SnsNavigator;
import app.resources.strings.CoreProvider;
import lib.core.im.service.event.EventLogger;
import com.syvitia.im.core.module.settings.GameReadTracker;
import com.syvitia.util2.ScreenUtil;
import lib.core.util.DensityUtil;
import app.ui.recycler.HeaderWrapperAdapter;

import java.util.List;

public class LoginGameMastActivity extends BaseSkinActivity<GameMastPresenter> implements View.OnClickListener {
    public RecyclerView rvList;
    public TextView tvNext;
    public GameMastAdapter gameMastAdapter;
    public HeaderWrapperAdapter wrapperAdapter;
    /**
     * hasSelectionConfirmed, hasGameSubmitted and hasGamerSubmitted each mark a submission that
     * was started, and onComplete checks all three.
     */
    public boolean hasSelectionConfirmed = false;
    public boolean hasGameSubmitted = false;
    public boolean hasGamerSubmitted = false;
    /**
     * Starts true and is cleared only by skip when no game ids were passed in, which sends
     * onComplete to the guide instead of the main screen.
     */
    public boolean showUserRecommend = true;

    @Override
    public GameMastPresenter createPresenter() {
        return new GameMastPresenterImpl(new MastCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the game focus layout; only the list contents, the header title and the button
        // text differ.
        setContentView(R.layout.activity_login_game_focus);
        LoginFlowManager.getSingleton().onMastCreate();
        initViews();
        loadData();
    }

    public final void loadData() {
        showWaiting(true);
        getPresenter().loadMastGames();
        prepareEmptyView();
    }

    public final void prepareEmptyView() {
    }

    public final void initViews() {
        SnsNavigator.initStatusBar(this);
        rvList = findViewById(R.id.rv_list);
        tvNext = findViewById(R.id.tv_next);
        // The button text is fixed here, unlike the game focus screen, where it depends on the
        // setup state.
        tvNext.setText(R.string.me_game_txt_intowegamers);
        setupAdapter();
        addFooterView();
        showEmptyViewText(R.string.newuser_txt_loadfail);
        getEmptyView().setOnClickListener(this);
        setEmptyViewVisible(false);

        tvNext.setOnClickListener(this);
    }

    /**
     * The flag is set right after the presenter call, so any onComplete that follows sees it as
     * true.
     */
    public final void submitGameSelection() {
        getPresenter().confirmGames();
        hasSelectionConfirmed = true;
    }

    /**
     * Reads both selection extras written by startWithSelection and parses each one only when it
     * is non-empty. It submits when at least one list has entries and returns true in that case.
     * With no extras at all, or with both extras "[]", it submits nothing and returns false.
     */
    public final boolean submitSelectedGames() {
        String gameJson = getIntent().getStringExtra("ex_select_game_belong_id_list_json_str");
        String pcGameJson = getIntent().getStringExtra("ex_select_pc_game_id_list_json_str");
        List<String> gameIdList = null;
        List<String> pcGameIdList = null;
        if (!TextUtils.isEmpty(gameJson)) {
            Gson gson = new Gson();
            // Each extra is parsed with its own type token, and a list stays null when its extra
            // is missing or empty.
            gameIdList = gson.fromJson(gameJson, new StringListTokenA(this).getType());
        }
        if (!TextUtils.isEmpty(pcGameJson)) {
            Gson gson = new Gson();
            pcGameIdList = gson.fromJson(pcGameJson, new StringListTokenB(this).getType());
        }
        if ((gameIdList != null && !gameIdList.isEmpty()) || (pcGameIdList != null && !pcGameIdList.isEmpty())) {
            // One of the two lists can be null here, for example when only PC game ids were
            // selected.
            getPresenter().submitGames(gameIdList, pcGameIdList);
            // Only belong ids are written to SelectionPrefs; PC game ids are sent to the presenter
            // but are not stored.
            saveSelectedGameIds(gameIdList);
            hasGameSubmitted = true;
            return true;
        }
        return false;
    }

    /**
     * Joins the ids with commas between entries, so ["7", "12"] is stored as "7,12". A null or
     * empty list leaves the stored value unchanged.
     */
    public final void saveSelectedGameIds(List<String> selectedGameIds) {
        if (selectedGameIds == null || selectedGameIds.isEmpty()) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedGameIds.size(); i++) {
            builder.append(selectedGameIds.get(i));
            if (selectedGameIds.size() - 1 != i) {
                builder.append(",");
            }
        }
        SelectionPrefs.saveGameIds(builder.toString());
    }

    public final void addFooterView() {
        View footer = new View(this);
        footer.setMinimumHeight(ScreenUtil.dpToPx(50));
        wrapperAdapter.addFooter(footer);
    }

    /**
     * Reads the gamer ids the same way as the focus content screen: the presenter gets the full
     * list, and prefs get the non-empty ids joined by commas, so ["a", "", "b"] is stored as
     * "a,b".
     */
    public final void restoreSelectedGamers() {
        String gamerJson = getIntent().getStringExtra("ex_select_gamer_json_str");
        if (!TextUtils.isEmpty(gamerJson)) {
            Gson gson = new Gson();
            List<String> selectedGamerIds = gson.fromJson(gamerJson, new StringListTokenC(this).getType());
            if (selectedGamerIds != null && !selectedGamerIds.isEmpty()) {
                getPresenter().setSelectedGamers(selectedGamerIds);
                hasGamerSubmitted = true;

                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < selectedGamerIds.size(); i++) {
                    String userId = selectedGamerIds.get(i);
                    if (!TextUtils.isEmpty(userId)) {
                        if (builder.length() > 0) {
                            builder.append(",");
                        }
                        builder.append(userId);
                    }
                }
                SelectionPrefs.saveGamerIds(builder.toString());
            }
        }
    }


    public final void setupAdapter() {
        // With the mast-only extra set to true, the back control is hidden and gets no listener.
        // It defaults to false, so back is shown otherwise.
        boolean isShowMastOnly = getIntent().getBooleanExtra("ex_show_game_mast_only", false);

        View header = View.inflate(this, R.layout.item_game_focus_header, null);
        TextView tvTitle = header.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.newuser_txt_recommauth);
        header.findViewById(R.id.tv_skip).setOnClickListener(this);
        if (isShowMastOnly) {
            header.findViewById(R.id.ll_back).setVisibility(View.GONE);
        } else {
            header.findViewById(R.id.ll_back).setVisibility(View.VISIBLE);
            header.findViewById(R.id.ll_back).setOnClickListener(this);
        }
        // A single-column vertical list, unlike the four-column grid on the game focus screen.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        gameMastAdapter = new GameMastAdapter(this);
        wrapperAdapter = new HeaderWrapperAdapter(gameMastAdapter);
        wrapperAdapter.addHeader(header);
        rvList.setAdapter(wrapperAdapter);
        gameMastAdapter.setListener(new MastGameListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_view_empty: {
                loadData();
                break;
            }
            case R.id.tv_skip: {
                // Skip confirms games and submits any game ids passed in, then calls onComplete at
                // once with whatever flags those calls have set.
                LoginFlowManager.getSingleton().onMastSkip();
                IGGAgent.getInstance().onEvent("01120102");
                showWaiting(true);
                submitGameSelection();
                // Without any selected game the guide is opened instead of the main screen
                if (!submitSelectedGames()) {
                    showUserRecommend = false;
                }
                onComplete();
                break;
            }
            case R.id.tv_next: {
                showWaiting(true);
                submitGameSelection();
                restoreSelectedGamers();
                // Next confirms games, restores gamers before submitting games, and does not call
                // onComplete itself.
                submitSelectedGames();
                break;
            }
            case R.id.ll_back: {
                IGGAgent.getInstance().onEvent("01120105");
                // Back submits nothing and finishes only this screen.
                finish();
                break;
            }
        }
    }

    public final void onComplete() {
        // Only proceeds once no submission is pending anymore
        if (!hasGameSubmitted && !hasGamerSubmitted && !hasSelectionConfirmed) {
            showWaiting(false);
            EventLogger.logEvent("enter", 4, "");
            // If LoginRouter requires the guide, the guide opens. Otherwise showUserRecommend
            // chooses between the main screen (true) and the guide (false).
            if (LoginRouter.needsGuide(this)) {
                LoginRouter.openGuide(this);
            } else {
                if (showUserRecommend) {
                    MainActivity.startMain(this);
                } else {
                    LoginRouter.openGuide(this);
                }

            }
            // Both login screens are finished through the stack manager before this one also calls
            // finish().
            ActivityStackManager.getInstance().finishActivity(LoginGameFocusActivity.class);
            ActivityStackManager.getInstance().finishActivity(LoginGameMastActivity.class);
            AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
            if (accountInfo != null) {
                GameReadTracker.getInstance().setUserName(accountInfo.getUserName());
            }
            finish();
            // LoginFlowManager.destroy() runs last, after the next screen has been started.
            LoginFlowManager.destroy();
        }
    }

    /**
     * Starts the screen with only the mast-only flag, so no selection extras are set and
     * submitSelectedGames returns false.
     */
    public static void startShowMastOnly(Context context, boolean showMastOnly) {
        Intent intent = new Intent(context, LoginGameMastActivity.class);
        intent.putExtra("ex_show_game_mast_only", showMastOnly);
        context.startActivity(intent);
    }

    /**
     * Starts the screen without extras: back stays visible and neither button has games to submit.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginGameMastActivity.class));
    }

    /**
     * Both arguments are expected to be JSON arrays of strings, such as the output of Gson.toJson
     * on the two id lists, because submitSelectedGames parses them as lists.
     */
    public static void startWithSelection(Context context, String selectedGameIds, String selectedPcGameIds) {
        Intent intent = new Intent(context, LoginGameMastActivity.class);
        intent.putExtra("ex_select_game_belong_id_list_json_str", selectedGameIds);
        intent.putExtra("ex_select_pc_game_id_list_json_str", selectedPcGameIds);
        context.startActivity(intent);
    }
}
