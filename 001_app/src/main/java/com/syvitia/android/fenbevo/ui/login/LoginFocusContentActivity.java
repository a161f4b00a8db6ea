/*
 * Runs the interest-tag step at the end of the login flow: it loads content through the presenter
 * and shows it in a flow view of large tags. Both the next and skip buttons confirm games and
 * replay the game and gamer choices carried in intent extras into the presenter and
 * SelectionPrefs. Only next also submits the keys of the tags in aiTagSet. Four boolean flags
 * record which submissions were started. onComplete leaves the screen only while all four flags
 * are false: it opens the main screen, finishes the two earlier login screens, records the user
 * name and calls LoginFlowManager.destroy().
 */
package com.syvitia.android.fenbevo.ui.login;

import app.analytics2.IGGAgent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.widget.SearchTipsFlowView;
import com.syvitia.android.im.core.model.AiTagInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.pelvobex.appres.base.BaseActivity;

import lib.core.client.app.prefs.SelectionPrefs;
import lib.core.client.app.ui.login.FocusContentCallback;
import lib.core.client.app.ui.login.LoginFlowManager;
import app.login.GameDetailListTypeToken;
import app.login.StringListTypeToken;
import lib.core.client.app.ui.login.presenter.FocusContentPresenter;
import lib.core.client.app.ui.login.presenter.impl.FocusContentPresenterImpl;
import lib.core.common.base.activity.ActivityStackManager;
import lib.core.common.base.activity.statusbar.SnsNavigator;
import app.resources.strings.CoreProvider;
import lib.core.im.service.event.EventLogger;
import com.syvitia.im.core.module.settings.GameReadTracker;
import com.syvitia.util2.ScreenUtil;
import lib.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LoginFocusContentActivity extends BaseActivity<FocusContentPresenter> implements View.OnClickListener {
    public TextView tvNext;
    public TextView tvReload;

    public SearchTipsFlowView fvContent;

    public View view_empty;

    /**
     * Holds the chosen interest tags; submitAiTags sends one pcAITagKey per element, so AiTagInfo
     * entries that the set treats as equal are sent once.
     */
    public HashSet<AiTagInfo> aiTagSet = new HashSet<>();
    public String[] selectedGamerIds;
    public AiTagInfo[] selectedAiTags;
    /**
     * Each of these flags marks a submission started from this screen, and onComplete returns
     * without doing anything while any one of them is true.
     */
    public boolean hasSelectionConfirmed = false;
    public boolean hasGameFocusSubmitted = false;
    public boolean hasGamerFocusSubmitted = false;
    public boolean hasAiTagFocusSubmitted = false;

    @Override
    public int getThemeColor() {
        return R.color.skin_color_c2;
    }

    @Override
    public FocusContentPresenter createPresenter() {
        // The presenter is built with a FocusContentCallback constructed from this activity, which
        // is the route its results take back to this screen.
        return new FocusContentPresenterImpl(new FocusContentCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_focus_content);
        // The flow manager is told about this screen before the views are built and before loading
        // starts.
        LoginFlowManager.getSingleton().onFocusContentCreate();
        initViews();
        // Loading runs after initViews so the waiting state and the views exist before the
        // presenter starts loading.
        loadData();
    }

    public final void loadData() {
        // The reload button also comes through here, so each retry shows the waiting state again
        // before it asks the presenter.
        showWaiting(true);
        getPresenter().loadContent();
    }

    public final void initViews() {
        SnsNavigator.initStatusBar(this);
        view_empty = findViewById(R.id.empty_view);
        tvReload = findViewById(R.id.tv_reload);
        tvNext = findViewById(R.id.tv_next);

        TextView tvSkip = findViewById(R.id.tv_skip);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.newuser_txt_chooseinterest);

        fvContent = findViewById(R.id.fv_content);
        fvContent.setItemLayout(R.layout.layout_flow_text_large, R.drawable.bg_round_corners_flow_view_large_selected, R.drawable.bg_round_corners_flow_view_large, true);
        // The padding values are given in dp and converted to pixels, so tag spacing scales with
        // screen density.
        fvContent.setItemPadding(ScreenUtil.dpToPx(30), ScreenUtil.dpToPx(15), ScreenUtil.dpToPx(12), ScreenUtil.dpToPx(36));

        tvNext.setOnClickListener(this);
        tvReload.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        // The next button starts disabled and does nothing until it is enabled again.
        tvNext.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_skip:
                // Skip logs an analytics event and tells the flow manager, then makes the same
                // game and gamer submissions as next, but sends no tags and calls onComplete at
                // once.
                IGGAgent.getInstance().onEvent("01120103");
                LoginFlowManager.getSingleton().onFocusContentSkip();
                showWaiting(true);
                // submitGameSelection sets hasSelectionConfirmed before onComplete checks the
                // flags, so that check sees the flags as these calls leave them.
                submitGameSelection();
                restoreSelectedGamers();
                restoreSelectedGames();
                onComplete();
                break;
            case R.id.tv_next:
                showWaiting(true);
                submitGameSelection();
                restoreSelectedGamers();
                restoreSelectedGames();
                // The next path ends without calling onComplete, so the screen stays with the
                // waiting state shown after these submissions.
                submitAiTags();
                break;
            case R.id.tv_reload:
                loadData();
                break;
            case R.id.ll_back:
                IGGAgent.getInstance().onEvent("01120106");
                // Back finishes only this screen and submits nothing.
                finish();
                break;
        }
    }

    /**
     * Parses the "ex_select_game_json_str" extra as a list of SelectGameDetail. A missing or empty
     * extra, or an empty list, changes nothing and leaves hasGameFocusSubmitted false. Gson throws
     * on malformed JSON, and this method does not catch it.
     */
    public final void restoreSelectedGames() {
        String gameJson = getIntent().getStringExtra("ex_select_game_json_str");
        if (!TextUtils.isEmpty(gameJson)) {
            Gson gson = new Gson();
            List<SelectGameDetail> selectedGames = gson.fromJson(gameJson, new GameDetailListTypeToken(this).getType());
            if (selectedGames != null && !selectedGames.isEmpty()) {
                getPresenter().setSelectedGames(selectedGames);
                saveSelectedGameIds(selectedGames);
                hasGameFocusSubmitted = true;
            }
        }
    }

    /**
     * Joins each game's belong id with commas, adding a comma after every entry except the last.
     * For ids 12, 34 and 56 it stores "12,34,56". A null or empty list leaves the stored value
     * untouched.
     */
    public final void saveSelectedGameIds(List<SelectGameDetail> selectedGames) {
        if (selectedGames == null || selectedGames.isEmpty()) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedGames.size(); i++) {
            builder.append(selectedGames.get(i).getIGameBeloneId());
            if (selectedGames.size() - 1 != i) {
                builder.append(",");
            }
        }
        SelectionPrefs.saveGameIds(builder.toString());
    }

    /**
     * Parses the "ex_select_gamer_json_str" extra as a list of ids, passes it to the presenter,
     * sets hasGamerFocusSubmitted, and stores the non-empty ids joined by commas. For ["a", "",
     * "b"] it stores "a,b", because a comma is added only when text is already in the builder.
     */
    public final void restoreSelectedGamers() {
        String gamerJson = getIntent().getStringExtra("ex_select_gamer_json_str");
        if (!TextUtils.isEmpty(gamerJson)) {
            Gson gson = new Gson();
            List<String> selectedGamerIds = gson.fromJson(gamerJson, new StringListTypeToken(this).getType());
            if (selectedGamerIds != null && !selectedGamerIds.isEmpty()) {
                getPresenter().setSelectedGamers(selectedGamerIds);
                hasGamerFocusSubmitted = true;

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
                // If every id in a non-empty list is empty, an empty string is stored and the flag
                // is still set.
                SelectionPrefs.saveGamerIds(builder.toString());
            }
        }
    }

    /**
     * The flag is set after the presenter call, so from then on onComplete waits.
     */
    public final void submitGameSelection() {
        getPresenter().confirmGames();
        hasSelectionConfirmed = true;
    }

    /**
     * Collects the tag keys, for example two chosen tags with keys "k1" and "k2" give ["k1", "k2"]
     * in the set's iteration order. With no tags chosen, nothing is sent and
     * hasAiTagFocusSubmitted stays false.
     */
    public final void submitAiTags() {
        List<String> tags = new ArrayList<>();
        for (AiTagInfo tag : aiTagSet) {
            tags.add(tag.pcAITagKey);
        }
        if (!tags.isEmpty()) {
            getPresenter().submitAiTags(tags);
            hasAiTagFocusSubmitted = true;
        }
    }

    public final void onComplete() {
        // Wait until no submission is pending anymore
        if (hasGameFocusSubmitted || hasGamerFocusSubmitted || hasAiTagFocusSubmitted || hasSelectionConfirmed) {
            return;
        }
        // The waiting state is cleared only when the screen is actually about to move on.
        showWaiting(false);
        EventLogger.logEvent("enter", 4, "");

        MainActivity.startMain(this);
        // The stack manager is asked to finish both earlier login screens after the main screen
        // has been started.
        ActivityStackManager.getInstance().finishActivity(LoginGameFocusActivity.class);
        ActivityStackManager.getInstance().finishActivity(LoginGameMastActivity.class);
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo != null) {
            GameReadTracker.getInstance().setUserName(accountInfo.getUserName());
        }
        finish();
        // LoginFlowManager.destroy() is the very last step, after this screen has called finish().
        LoginFlowManager.destroy();
    }
}
