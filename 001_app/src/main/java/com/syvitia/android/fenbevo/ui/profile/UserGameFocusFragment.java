/*
 * Shows the user's games grouped by category and lets them follow or unfollow a game version, open
 * a version's detail, or open a category profile. In focus mode it also works as a step that
 * finishes the host activity once the user has followed at least one game. The presenter built in
 * createPresenter is always reached through a cast to GameDetailView, and its results come back
 * through the GameDetailCallback methods here. A follow request first stores the target in
 * selectedGame and selectedIndex, and onSelectResult reads them back. focusCount holds the number
 * of followed rows and sets the enter button's enabled or disabled look.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.GameFocusAdapter;
import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivity;
import com.syvitia.android.fenbevo.ui.union.contract.GameDetailView;
import com.syvitia.android.fenbevo.ui.union.presenter.SelectGamePresenter;
import com.syvitia.android.fenbevo.ui.widget.LoadingView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.DrawableItemDecoration;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UserGameFocusFragment extends BaseFragment implements View.OnClickListener, GameDetailView.GameDetailCallback {

    private final String TAG = UserGameFocusFragment.class.getSimpleName();

    private LinearLayout noGameLayout;

    private TextView titleTipsText;

    private TextView noDataText;

    private WrapRecyclerView gameListView;

    private LoadingView loadingView;

    private TextView enterButton;

    private ImageView newBadgeView;

    private GameFocusAdapter adapter;

    /**
     * Passed as the first argument to GameProfileActivity.startForResult; onActivityResult handles
     * only request code 1.
     */
    private final int sourceType = 1;

    private final int defaultType = 0;

    /**
     * Reset to zero on every list load, then changed by follow and unfollow results; onClick
     * requires it to be above zero before finishing.
     */
    private int focusCount = 0;

    int pageIndex = 0;

    public UserGameFocusFragment() {

    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // The presenter gets this fragment as its callback, and every later getPresenter() call
        // casts it to GameDetailView, so it must implement that interface.
        return new SelectGamePresenter(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_game_focus, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noGameLayout = view.findViewById(R.id.ll_no_game);
        titleTipsText = view.findViewById(R.id.tv_title_tips);
        noDataText = view.findViewById(R.id.tv_no_data);
        noDataText.setText(R.string.me_game_titlet_nomorengame);
        gameListView = view.findViewById(R.id.lv_showlist);
        loadingView = view.findViewById(R.id.loading_view);
        enterButton = view.findViewById(R.id.txt_focus_enter);
        newBadgeView = view.findViewById(R.id.txt_title_focus_new);
        // Outside focus mode only the title tips show; the enter button and the new badge are
        // hidden and have no click listener.
        if (!focusMode) {
            enterButton.setVisibility(View.GONE);
            newBadgeView.setVisibility(View.GONE);
            titleTipsText.setVisibility(View.VISIBLE);
        } else {
            // The button starts with the disabled look but stays clickable, so onClick shows a
            // guide toast while nothing is followed.
            enterButton.setTextColor(getResources().getColor(R.color.color_focus_game_enter_false));
            enterButton.setBackgroundResource(R.drawable.bg_game_focus_btn_disable);
            enterButton.setVisibility(View.VISIBLE);
            enterButton.setOnClickListener(this);
            titleTipsText.setVisibility(View.GONE);
            newBadgeView.setVisibility(View.VISIBLE);
        }
        // A staggered grid with a single span lays the rows out as a plain vertical list.
        gameListView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        gameListView.addItemDecoration(new DrawableItemDecoration(getSafeActivity(), R.color.transparent));
        // The adapter takes focusMode only here, so a later setFocusMode call does not change how
        // it was built.
        adapter = new GameFocusAdapter(getSafeActivity(), focusMode);
        adapter.showCatalog = true;
        adapter.listener = selectListener;
        gameListView.setAdapter(adapter);

        loadingView.setText(R.string.msg_operating);
        ((GameDetailView) getPresenter()).setGameLoading(true);
        ((GameDetailView) getPresenter()).setEditable(focusMode);
        // When checkLogin returns false, no list request is made and the spinner stays hidden.
        if (checkLogin(true)) {
            // The spinner is shown only if the presenter already has a selected game, but
            // setGameVisibility is requested in both cases.
            if (((GameDetailView) getPresenter()).hasSelectedGame()) {
                loadingView.setVisibility(View.VISIBLE);
            }
            ((GameDetailView) getPresenter()).setGameVisibility(focusMode, 0);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    boolean focusMode = false;

    /**
     * Repeats the presenter requests of onViewCreated with the new mode; because it touches
     * loadingView, the view must already exist when the login check passes.
     */
    public final void setFocusMode(boolean focusMode) {
        this.focusMode = focusMode;
        if (checkLogin(true)) {
            if (((GameDetailView) getPresenter()).hasSelectedGame()) {
                loadingView.setVisibility(View.VISIBLE);
            }
            ((GameDetailView) getPresenter()).setGameLoading(true);
            ((GameDetailView) getPresenter()).setEditable(this.focusMode);
            ((GameDetailView) getPresenter()).setGameVisibility(this.focusMode, 0);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void setNoGameVisible(boolean isShow) {
        if (isShow) {
            noGameLayout.setVisibility(View.VISIBLE);
        } else {
            noGameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onNoNetwork() {
        loadingView.setVisibility(View.GONE);
        ToastUtil.show(R.string.common_txt_neterror);
    }

    /**
     * Whatever the name suggests, this only hides the spinner and shows the service-error toast.
     */
    @Override
    public final void onGameCreated() {
        loadingView.setVisibility(View.GONE);
        ToastUtil.show(R.string.common_txt_serviceerror);
    }

    @Override
    public final void onGamesLoaded(List<SelectGameBean> games, boolean isLoadMore) {
        LogUtils.debug(TAG, "refreview:" + games.size());
        loadingView.setVisibility(View.GONE);
        // Cleared first so the count comes only from this load; outside focus mode it stays zero.
        focusCount = 0;
        if (games.isEmpty()) {
            setNoGameVisible(true);
            // In focus mode an empty list has nothing to follow, so the host activity is closed.
            if (focusMode) {
                getSafeActivity().finish();
            }
        } else {
            setNoGameVisible(false);
            if (focusMode) {
                SelectGameDetail gameDetail = null;
                for (SelectGameBean gameBean : games) {
                    for (int i = 0; i < gameBean.mGameDetails.size(); i++) {
                        gameDetail = gameBean.mGameDetails.get(i);
                        if (gameDetail != null && null != gameDetail.getPcBundleId() && AppUtil.isAppInstalled(getSafeActivity(), gameDetail.getPcBundleId())) {
                            gameBean.setSelected(true);
                            gameBean.selectedIndex = i;
                        }
                    }
                    if (gameBean.isbSelected()) {
                        focusCount++;
                    }
                }

                // Selected games first
                Collections.sort(games, new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        boolean selected0 = ((SelectGameBean)lhs).isbSelected();
                        boolean selected1 = ((SelectGameBean)rhs).isbSelected();
                        return selected0 == selected1 ? 0 : (selected0 ? -1 : 1);
                    }
                });
                // This can only switch the button to the enabled look; with no followed rows it
                // keeps the look it had before.
                if (focusCount > 0) {
                    enterButton.setBackgroundResource(R.drawable.btn_game_focus_enter_selector);
                    enterButton.setTextColor(getResources().getColor(R.color.my_invite_people_num));
                }
            }
            adapter.setItems(games);
        }
    }

    @Override
    public final void onSaveFailed(int code) {

    }

    /**
     * Only code 0 hides the spinner; any other code is just logged.
     */
    @Override
    public final void onDeleteFailed(int code) {
        LogUtils.debug(TAG, "onCheckSelectGameResult_iNum:" + code);
        if (code == 0) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSelectResult(int code, boolean isFollow) {
        // Closes the waiting indicator whether the code means success or failure.
        showWaitingDialog(false);
        if (code == 0) {
            if (!selectedGame.isbSelected()) {
                selectedGame.selectedIndex = selectedIndex;
                selectedGame.setSelected(true);
                ToastUtil.show(R.string.me_game_txt_alattention);
                IggAgent.getInstance().onEvent("04000202");
                focusCount++;
                if (focusCount > 0) {
                    enterButton.setBackgroundResource(R.drawable.btn_game_focus_enter_selector);
                    enterButton.setTextColor(getResources().getColor(R.color.my_invite_people_num));
                }
            } else {
                selectedGame.setSelected(false);
                selectedGame.selectedIndex = -1;
                ToastUtil.show(R.string.me_game_txt_canceltis);
                if (focusCount > 0) {
                    focusCount--;
                    if (focusCount <= 0) {
                        enterButton.setTextColor(getResources().getColor(R.color.color_focus_game_enter_false));
                        enterButton.setBackgroundResource(R.drawable.bg_game_focus_btn_disable);
                    }
                }
            }
            // Refreshes every row, because the changed row's position is not tracked.
            adapter.notifyDataSetChanged();
        } else {
            ErrorMessages.tryShowErrorToast(code);
        }
    }

    /**
     * Code 0 goes on to load the game list, so loading continues through this path; any other code
     * stops the spinner and shows the error.
     */
    @Override
    public final void onLoadFailed(int code) {
        LogUtils.debug(TAG, "onUpdateBigGameList_iRet:" + code);
        if (code == 0) {
            ((GameDetailView) getPresenter()).loadGames();
        } else {
            loadingView.setVisibility(View.GONE);
            ErrorMessages.showErrorToast(code);
        }
    }

    /**
     * Receives row actions from the adapter. Each follow path stores the target row and version
     * index before calling setGameName, because onSelectResult reads them when the result arrives.
     */
    GameFocusAdapter.GameFocusListener selectListener = new GameFocusAdapter.GameFocusListener() {
        @Override
        public void onFollowClick(final SelectGameBean gameBean) {
            // The action depends on the version count: none shows an error toast, more than one
            // needs a choice or an unfollow, and exactly one toggles directly.
            if (gameBean.mGameDetails.size() == 0) {
                ToastUtil.show(R.string.err_txt_ticket_notexist);
            } else if (gameBean.mGameDetails.size() > 1) {
                if (!gameBean.isbSelected()) {
                    // One dialog is created lazily and reused by both the follow and the download
                    // paths.
                    if (gameSelectDialog == null) {
                        gameSelectDialog = new SelectGameDialog();
                    }
                    gameSelectDialog.show(getSafeActivity(), gameBean, true, new SelectGameDialog.GameSelectListener() {
                        @Override
                        public void onGameSelected(SelectGameBean gameBean, int selectIndex) {
                            SelectGameDetail gameDetail = gameBean.mGameDetails.get(selectIndex);
                            selectedGame = gameBean;
                            selectedIndex = selectIndex;
                            if (checkLogin(true)) {
                                showWaitingRes(R.string.msg_waiting, true);
                                IggAgent.getInstance().onEvent("04010303");
                                ((GameDetailView) getPresenter()).setGameName(0, gameDetail.getPcGameId(), false);
                            }
                        }
                    });
                } else {
                    // Unfollowing a category with several versions uses the first version's belong
                    // id, as both the numeric and the string argument, and skips the login check
                    // and the waiting indicator.
                    selectedGame = gameBean;
                    selectedIndex = -1;
                    if (gameBean.isbSelected()) {
                        long gameId = gameBean.mGameDetails.get(0).getIGameBeloneId();
                        ((GameDetailView) getPresenter()).setGameName(gameId, String.valueOf(gameId), true);
                    }
                }
            } else {
                // With a single version, follow records index 0 and unfollow records -1, matching
                // what onSelectResult stores.
                SelectGameDetail gameDetail = gameBean.mGameDetails.get(0);
                selectedGame = gameBean;
                if (checkLogin(true)) {
                    showWaitingRes(R.string.msg_waiting, true);
                    if (gameBean.isbSelected()) {
                        selectedIndex = -1;
                        ((GameDetailView) getPresenter()).setGameName(0, gameDetail.getPcGameId(), true);
                    } else {
                        selectedIndex = 0;
                        IggAgent.getInstance().onEvent("04010303");
                        ((GameDetailView) getPresenter()).setGameName(0, gameDetail.getPcGameId(), false);
                    }
                }
            }
        }

        @Override
        public void onDownloadClick(final SelectGameBean gameBean) {
            if (gameBean.mGameDetails.size() == 0) {
                ToastUtil.show(R.string.err_txt_ticket_notexist);
            } else {
                IggAgent.getInstance().onEvent("04010304");
                if (gameBean.mGameDetails.size() > 1) {
                    // Use the focused version directly, otherwise let the user pick one
                    for (SelectGameDetail gameDetail : gameBean.mGameDetails) {
                        if (gameDetail.getIFocusGame() == 1) {
                            ((GameDetailView) getPresenter()).openGameDetail(getSafeActivity(), gameDetail);
                            return;
                        }
                    }

                    if (gameSelectDialog == null) {
                        gameSelectDialog = new SelectGameDialog();
                    }
                    gameSelectDialog.show(getSafeActivity(), gameBean.createExistDownUrl(), true, new SelectGameDialog.GameSelectListener() {
                        @Override
                        public void onGameSelected(SelectGameBean gameBean, int selectIndex) {
                            SelectGameDetail gameDetail = gameBean.mGameDetails.get(selectIndex);
                            ((GameDetailView) getPresenter()).openGameDetail(getSafeActivity(), gameDetail);
                        }
                    });
                } else {
                    SelectGameDetail gameDetail = gameBean.mGameDetails.get(0);
                    ((GameDetailView) getPresenter()).openGameDetail(getSafeActivity(), gameDetail);
                }
            }
        }

        @Override
        public void onItemClick(SelectGameBean gameBean) {
            GameProfileActivity.startForResult(getSafeActivity(), sourceType,
                    gameBean.mGameCategoryInfo.getIGameBelongId(), gameBean.isbSelected(),
                    gameBean.mGameCategoryInfo.getStrDefaultName(),
                    gameBean.mGameCategoryInfo.getStrIconThumb());

        }
    };

    /**
     * Set by the follow paths just before a request and read in onSelectResult; it is null until
     * the first follow click.
     */
    private SelectGameBean selectedGame;

    /**
     * The version index to record on a successful follow, or -1 for an unfollow; onActivityResult
     * also overwrites it.
     */
    private int selectedIndex;

    private SelectGameDialog gameSelectDialog;

    /**
     * Only the enter button is handled. An analytics event is logged only for counts 1, 2 or 3;
     * larger counts finish the activity without an event.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_focus_enter) {
            if (focusMode && focusCount > 0) {
                if (focusCount == 1) {
                    IggAgent.getInstance().onEvent("04030001");
                } else if (focusCount == 2) {
                    IggAgent.getInstance().onEvent("04030002");
                } else if (focusCount == 3) {
                    IggAgent.getInstance().onEvent("04030003");
                }
                if (getSafeActivity() != null) {
                    MingleConfig config = MingleConfig.getInstance();
                    // The key ends with the current user's name, so the flag is kept per user;
                    // commit writes it before the activity closes.
                    config.putBoolean2("show_check_attention_game_" + CoreModuleHolder.getInstance().getCurrentUser().getUserName(), true);
                    config.commit();
                    getSafeActivity().finish();
                }
            } else {
                ToastUtil.show(R.string.me_game_txt_guidetips5);
            }
        }
    }

    @Override
    public final void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only a successful result for request code 1 is used, and a null intent is ignored.
        if (resultCode == Activity.RESULT_OK && reqCode == 1) {
            if (data == null) {
                return;
            }
            long gameBelongId = data.getLongExtra("result_game_belone_id", 0L);
            String gameId = data.getStringExtra("result_game_select_gameid");
            // A belong id of 0 is the default for a missing extra, so nothing is updated in that
            // case.
            if (gameBelongId != 0) {
                // A followed value of 1 maps to version index 0 and anything else to -1, and the
                // matching row in the adapter is updated; focusCount is not changed here.
                int userFavor = data.getIntExtra("result_is_followed", 0);
                if (userFavor == 1) {
                    selectedIndex = 0;
                } else {
                    selectedIndex = -1;
                }
                adapter.updateGameFocus(gameBelongId, gameId, userFavor, selectedIndex);
            }
        }
    }
}
