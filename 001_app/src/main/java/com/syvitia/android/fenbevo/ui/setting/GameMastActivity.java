/*
 * Shows a pull-to-refresh, paged list of top gamers with follow and unfollow, tag filtering and an
 * apply button, in one of two modes chosen by the "simp_mast" extra. In simple mode a refresh asks
 * the presenter for the main list, using the selected tag's game id and skip 0, and also for the
 * newest gamers, which fill a horizontal header row that opens a second instance of this screen in
 * full mode. In full mode only the newest list is requested, and it fills the main list itself.
 * The presenter answers through the TopGamerListener callbacks, which update the adapters, the
 * empty view and the load-more state. The presenter also keeps the game id and skip offset that
 * load-more pages continue from. Tapping a tag in an item enters tag mode, and back or the title
 * back button leaves it, each switch starting a throttled refresh.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.GameRecommendAdapter;
import com.syvitia.android.fenbevo.adapter.TopGamerAdapter;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.setting.presenter.TopGamerPresenter;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.model.TopGamerTag;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.PaintDividerDecoration;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.util2.ScreenUtil;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GameMastActivity extends BaseActivity implements View.OnClickListener, TopGamerPresenter.TopGamerListener {

    private PtrClassicFrameLayout pullLayout;
    private View emptyView;
    private RecyclerView gameListView;
    /**
     * Positions index gameAdapter's items, and the tapped child view's id decides the action, so
     * one listener serves the row, both tag views and the follow icon.
     */
    private BaseListAdapter.OnItemClickListener itemClickListener = new BaseListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            final TopGamer topGamer = gameAdapter.getItems().get(position);
            switch (view.getId()) {
                case R.id.ll_game_mast_item:
                    IggAgent.getInstance().onEvent("03010011");
                    ProfileRouter.openProfile(GameMastActivity.this, topGamer.pcUserName, 125, "");
                    break;
                case R.id.ll_tag_1:
                case R.id.ll_tag_2:
                    // The tag object travels on the view's tag. After switching, the old items are
                    // cleared and the footer reset before the delayed refresh, whose
                    // onRefreshBegin then reads selectedTag's game id.
                    if (view.getTag() != null && view.getTag() instanceof TopGamerTag) {
                        inTagMode = true;
                        selectedTag = (TopGamerTag) view.getTag();
                        setTitle("#" + selectedTag.pcGameName + "#");

                        gameAdapter.clear();
                        finishRefresh(false, null);

                        IggAgent.getInstance().onEvent("03010025");
                        refresh();
                    }
                    break;
                case R.id.iv_attention:
                    // An iFollowed of 0 means not yet followed, so the tap follows at once; any
                    // other value asks for confirmation before unfollowing. The item itself
                    // changes only when onFollowed reports back.
                    final boolean isFollow = topGamer.iFollowed == 0;
                    if (isFollow) {
                        IggAgent.getInstance().onEvent("03010010");
                        ((TopGamerPresenter) getPresenter()).followUser(topGamer.pcUserName, true);
                    } else {
                        DialogUtils.createMessageResDialog(GameMastActivity.this, R.string.profile_follow_txt_unfollow, R.string.profile_follow_pop_unfollow, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ((TopGamerPresenter) getPresenter()).followUser(topGamer.pcUserName, false);
                            }
                        }, null).show();
                    }
                    break;
            }
        }

        @Override
        public boolean onItemLongClick(int position) {
            return false;
        }
    };
    private PtrListManager pullRefreshHelper;
    /**
     * Milliseconds of the last finished load pass, set by startRefresh and read by refresh to
     * space refreshes apart.
     */
    private long lastRefreshTime;
    private RecyclerAdapterWithHF wrapperAdapter;
    private View newMastHeader;
    private RecyclerView newMastListView;
    private GameRecommendAdapter newMastAdapter;
    private View moreView;
    private TextView applyButton;

    /**
     * Decides which lists load and whether the header, help button and apply button appear.
     */
    boolean simpleMode;
    /**
     * Position of the last ACTION_DOWN on the header list, compared on ACTION_UP to tell a tap
     * from a swipe.
     */
    Float touchDownX, touchDownY;

    TopGamerAdapter gameAdapter;

    /**
     * Set while the main list is filtered by selectedTag; back and the title back button leave
     * this mode before they may close the screen.
     */
    boolean inTagMode;
    TopGamerTag selectedTag;

    /**
     * Starts the top gamer activity.
     */
    public static void startActivity(Context fromActivity) {
        fromActivity.startActivity(new Intent(fromActivity, GameMastActivity.class));
    }

    /**
     * Passing false opens the full list of newest gamers, without header, help button or apply
     * button.
     */
    public static void startSimpleActivity(Context fromActivity, boolean simpleMode) {
        Intent intent = new Intent(fromActivity, GameMastActivity.class);
        intent.putExtra("simp_mast", simpleMode);
        fromActivity.startActivity(intent);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        return new TopGamerPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true, so startActivity, which sets no extra, opens simple mode.
        simpleMode = getIntent().getBooleanExtra("simp_mast", true);
        setContentView(R.layout.activity_game_mast);
        if (simpleMode) {
            setTitle(R.string.discover_txt_celebrity);
            setTitleRightImage(R.drawable.skin_ic_titlebar_help);
            setTitleRightImageBtnClickListener(this);
        } else {
            setTitle(R.string.celebrity_new_txt_title);
        }
        setBackClickListener(this);

        applyButton = (TextView)findViewById(R.id.tv_apply_gamemaster);
        applyButton.setOnClickListener(this);
        ViewUtil.setPressedBackground(applyButton);
        getPresenter();
        String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        UserInfo self = CoreModuleHolder.getInstance().getUserModule().getUserInfo(userName);
        // Users who already hold the game master identity cannot apply again
        if (self != null && (self.getIIdentityFlag() & 0x1) != 0) {
            applyButton.setVisibility(View.GONE);
        } else {
            applyButton.setVisibility(View.VISIBLE);
        }
        emptyView = findViewById(R.id.ll_no_data);
        emptyView.setVisibility(View.GONE);
        pullLayout = (PtrClassicFrameLayout) findViewById(R.id.detail_pull_fl);
        gameListView = ((RecyclerView) findViewById(R.id.lv_game_list));
        gameListView.setLayoutManager(new LinearLayoutManager(this));
        PaintDividerDecoration dividerDecoration = new PaintDividerDecoration(
                this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.default_item_pressed));
        dividerDecoration.drawLastDivider = false;
        gameListView.addItemDecoration(dividerDecoration);
        gameAdapter = new TopGamerAdapter(this);
        gameAdapter.setItemClickListener(itemClickListener);
        // The wrapper is what lets a header be added in simple mode, so list changes are announced
        // on the wrapper rather than on gameAdapter.
        wrapperAdapter = new RecyclerAdapterWithHF(gameAdapter);
        gameListView.setAdapter(wrapperAdapter);

        pullLayout = (PtrClassicFrameLayout) findViewById(R.id.detail_pull_fl);
        pullLayout.disableWhenHorizontalMove(true);
        pullRefreshHelper = new PtrListManager(pullLayout);
        pullRefreshHelper.setupWithData(
                new PtrDefaultHandler() {
                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        // When not logged in, nothing is requested and startRefresh(false) closes
                        // the pass as if it had ended with the current items.
                        if (checkLogin(true)) {
                            // A game id of 0 is used while no tag is selected.
                            long gameId = selectedTag != null ? selectedTag.iGameId: 0;
                            if (simpleMode) {
                                ((TopGamerPresenter) getPresenter()).loadTopGamers(gameId, 0);
                            }
                            ((TopGamerPresenter) getPresenter()).loadLatestTopGamers(simpleMode);

                        } else {
                            startRefresh(false);
                        }
                    }
                }, new LoadMoreHandler() {
                    @Override
                    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                        // With no items there is nothing to page from, so the pass is closed.
                        // Otherwise the next page continues from the game id and skip offset the
                        // presenter kept from its last load.
                        List<TopGamer> list = gameAdapter.getItems();
                        if (list == null || list.isEmpty()) {
                            startRefresh(false);
                        } else {
                            TopGamerPresenter presenter = (TopGamerPresenter) getPresenter();
                            presenter.loadTopGamers(presenter.iGameId, presenter.nextSkip);
                        }
                    }
                }, gameAdapter);
        pullRefreshHelper.setLoadMoreEnabled(true);
        pullRefreshHelper.setupAlphaWithSlide(emptyView);
        // Starts the first load right away through the refresh handler above.
        pullLayout.autoRefresh(true);

        if (simpleMode) {
            newMastHeader = View.inflate(this, R.layout.item_game_new_mast_layout, null);
            newMastListView = (RecyclerView) newMastHeader.findViewById(R.id.lv_new_mast_list);
            // A tap (not a swipe) on the newest list opens the full list
            newMastListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Float x = touchDownX, y = touchDownY;
                        int diffX = 5;
                        // Both axes must stay within 5 px between down and up. Returning false
                        // below leaves every event to the RecyclerView, so horizontal scrolling
                        // keeps working.
                        if (Math.abs(x - event.getX()) <= diffX && Math.abs(y - event.getY()) <= diffX) {
                            startSimpleActivity(GameMastActivity.this, false);
                        }
                    }
                    return false;
                }
            });
            moreView = newMastHeader.findViewById(R.id.ll_more);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IggAgent.getInstance().onEvent("03010045");
                    startSimpleActivity(GameMastActivity.this, false);
                }
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            newMastListView.setLayoutManager(layoutManager);
            newMastAdapter = new GameRecommendAdapter(this, null);
            newMastAdapter.setDisplayFlags(false, false);
            newMastListView.addItemDecoration(new PaintDividerDecoration(this, LinearLayoutManager.VERTICAL,
                    ScreenUtil.dpToPx(10), getResources().getColor(R.color.skin_color_moment_item_bg)));
            newMastListView.setAdapter(newMastAdapter);

            // Stays hidden until onLatestTopGamers receives a non-empty list.
            newMastHeader.setVisibility(View.GONE);
            wrapperAdapter.addHeader(newMastHeader);
            ((TopGamerPresenter) getPresenter()).loadLatestTopGamers(simpleMode);
        } else {
            // Outside simple mode the apply button is hidden, whatever the identity check above
            // decided.
            applyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Ends a load pass: it stamps the time for refresh's throttle, shows the empty view if
     * gameAdapter is empty, and tells the helper whether everything is loaded, true meaning no
     * more pages.
     */
    final void startRefresh(boolean isRefreshAll) {
        lastRefreshTime = System.currentTimeMillis();
        updateEmptyView();
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadMore(isRefreshAll);
        }
    }

    private void updateEmptyView() {
        // Counts gameAdapter only, so the header row never hides the empty view.
        int count = gameAdapter.getItemCount();
        if (count == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Hands false and errMsg to the helper's load-more state. It is called before a tag's list
     * loads and after a full-mode list arrives.
     */
    final void finishRefresh(boolean isRefreshAll, String errMsg) {
        if (pullRefreshHelper != null) {
            pullRefreshHelper.showLoadMoreState(false, errMsg);
        }
    }

    /**
     * Starts the pull refresh with a delay, so at least two seconds pass since the last
     * startRefresh. If that was 500 ms ago, the delay is 1500 ms; after 2000 ms or more it is 0.
     * The continuation runs on the UI thread executor because autoRefresh touches views.
     */
    final void refresh() {
        long duration = System.currentTimeMillis() - lastRefreshTime;
        int delay = 0;
        // Keep at least two seconds between refreshes
        if (duration < 2000) {
            delay = (int) (2000 - duration);
        }
        Task.delay(delay).continueWith(new Continuation<Void, Object>() {
            @Override
            public final Object then(Task<Void> task) throws Exception {
                pullLayout.autoRefresh(true);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }


    @Override
    public void onBackPressed() {
        // The back press reaches the superclass only when not in tag mode.
        if (exitTagModeIfNeeded()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns false when it has used up the back action by leaving tag mode: it restores the
     * mode's title, drops the tag and reloads the unfiltered list. Returns true when the caller
     * should go on and close the screen.
     */
    private boolean exitTagModeIfNeeded() {
        if (inTagMode) {
            inTagMode = false;
            setTitle(simpleMode ? R.string.discover_txt_celebrity : R.string.celebrity_new_txt_title);
            selectedTag = null;
            refresh();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        // This button is only given a listener in simple mode.
        if (v.getId() == R.id.title_bar_right_btn) {
            IggAgent.getInstance().onEvent("03010012");
            String url = getExplainUrl();
            BrowserWebActivity.start(this, getString(R.string.discover_celebrity_txt_title), url, true, false);

        } else if (v.getId() == R.id.tv_apply_gamemaster) {
            if (checkLogin(true)) {
                // The waiting dialog stays up until a presenter callback hides it, such as
                // onLatestError.
                showWaitingDialog(true);
                ((TopGamerPresenter) getPresenter()).checkQualification();
            }

        } else if (v.getId() == R.id.rl_title_bar_back) {
            if (exitTagModeIfNeeded()) {
                finish();
            }
        }
    }

    /**
     * Base URL from AppConfig with "/explain.php" appended.
     */
    public static String getExplainUrl() {
        return new StringBuilder(AppConfig.gameTalentUrl).append("/explain.php").toString();
    }

    @Override
    public final void onTopGamersRefreshed(List<TopGamer> topGamerList) {
        // A refresh replaces all items, while load-more below appends to them.
        gameAdapter.setItems(topGamerList);
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onTopGamersLoadedMore(List<TopGamer> topGamerList) {
        gameAdapter.addItems(topGamerList);
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onHasMore(boolean hasMore) {
        // No more pages means the helper is told that everything is loaded.
        startRefresh(!hasMore);
    }

    @Override
    public final void onError(int error) {
        // The empty view is updated first, then the helper decides from the error code how to end
        // the pass.
        updateEmptyView();
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadWithCheck(error);
        }
    }

    @Override
    public final void onFollowed(String userName, long followStatus) {
        showWaitingDialog(false);
        for (TopGamer topGamer : gameAdapter.getItems()) {
            if (!TextUtils.isEmpty(topGamer.pcUserName)
                    && topGamer.pcUserName.equals(userName)) {
                topGamer.iFollowed = followStatus;
                if (followStatus == 1) {
                    topGamer.iFollowingCount++;
                } else {
                    topGamer.iFollowingCount--;
                }
                break;
            }
        }
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onFollowError(int error) {
        showWaitingDialog(false);
        // Any follow failure shows the same service error toast, whatever the code.
        ToastUtil.show(R.string.common_txt_serviceerror);
    }

    @Override
    public final void onLoading(boolean isShow) {
        showWaitingDialog(isShow);
    }

    @Override
    public final void onLatestError(int error) {
        showWaitingDialog(false);
        if (error == 0) {
            BrowserWebActivity.start(this, getString(R.string.discover_celebrity_btn_apply), getApplyUrl(this), true, false);
        } else if (error == -361) {
            StringBuilder content = new StringBuilder();
            content.append(getString(R.string.celebrity_apply_txt_newconditionintro)).append("<br>")
                    .append(getString(R.string.celebrity_apply_txt_newcondition4)).append("<br>")
                    .append(getString(R.string.celebrity_apply_txt_newcondition3));
            Dialog promptDialog = DialogUtils.createTitledResButtonDialog(this, content.toString(),
                    getString(R.string.celebrity_apply_txt_condition), R.string.login_txt_account_locked_i_know, null);
            promptDialog.show();
        } else {
            ErrorMessages.showErrorToast(error);
        }
    }

    @Override
    public final void onLatestTopGamers(List<TopGamer> topGamerList) {
        if (simpleMode) {
            if (topGamerList.size() > 0) {
                newMastHeader.setVisibility(View.VISIBLE);
            } else {
                newMastHeader.setVisibility(View.GONE);
            }
            // Only as many items as fit into one screen width
            int targetCount = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(18)) / ScreenUtil.dpToPx(152);
            if (topGamerList.size() > targetCount) {
                List<TopGamer> target = new ArrayList<>();
                for (int i = 0; i < targetCount; i++) {
                    target.add(topGamerList.get(i));
                }
                newMastAdapter.setItems(target);
            } else {
                newMastAdapter.setItems(topGamerList);
            }

        } else {
            gameAdapter.setItems(topGamerList);
            startRefresh(false);
            finishRefresh(false, "");
        }
    }

    /** The game master sign-up page, in the app's language. */
    public static String getApplyUrl(Context context) {
        return AppConfig.gameTalentUrl + "/GameUp.php?ac=signUp&lang=" + LanguageUtil.getLanguageKey(context);
    }
}
