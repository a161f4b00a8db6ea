/*
 * Shows the games the user follows as a single-column list, with follow toggling, game-profile and
 * download actions per row. onViewCreated builds the list and asks the presenter to load. Results
 * come back through the GameDetailView.GameDetailCallback methods below. A follow tap stores the
 * row and detail index in currentGameBean and currentDetailIndex before calling setGameName, and
 * onSelectResult applies them only on success, so both fields must be set before each request.
 * onActivityResult updates a row's follow state from the game profile screen, which is opened with
 * request code 1.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.util2.LogUtils;

import java.util.Iterator;
import java.util.List;

public class UserGameFocusAlreadyFragment extends BaseFragment implements GameDetailView.GameDetailCallback {
    private final String TAG = UserGameFocusFragment.class.getSimpleName();
    private final int defaultSelectState = 1;
    private WrapRecyclerView gameListView;
    private GameFocusAdapter gameAdapter;
    private int selectedCount = 0;
    private LoadingView loadingView;
    int pageIndex = 1;
    /** Set by the focus screen; this page is only made for users who are not new. */
    boolean isNewUser;
    /**
     * Row whose follow request is in flight; onSelectResult reads it without a null check, so it
     * must be assigned before any setGameName call.
     */
    private SelectGameBean currentGameBean;
    /**
     * Detail index that onSelectResult stores as selectedIndex when a follow succeeds; -1 when the
     * request targets an already selected row.
     */
    private int currentDetailIndex;
    private SelectGameDialog gameSelectDialog;
    /**
     * Counts follows made here: onSelectResult adds one on each successful follow and subtracts
     * one on each unfollow, never going below zero.
     */
    private int focusedCount = 0;
    private LinearLayout noGameLayout;
    private TextView noDataText;
    @Override
    protected final ActivityPresenter createPresenter() {
        // Every later getPresenter() call is cast to GameDetailView, so the presenter created here
        // must implement it; it receives this fragment as its callback.
        return new SelectGamePresenter(this);
    }

    private final int defaultFocusState = 1;
    /**
     * Read by the adapter constructor in onViewCreated, so it must be set before the view is
     * created; when true, onActivityResult ignores returned data.
     */
    boolean isMyProfile = false;
    int requestType = 1;
    public UserGameFocusAlreadyFragment() {
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_game_focus_already, container, false);
    }
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noGameLayout = (LinearLayout) view.findViewById(R.id.ll_no_game);
        noDataText = (TextView) view.findViewById(R.id.tv_no_data);
        // Empty-state text joins two string resources with a newline.
        String dataText = getResources().getString(R.string.me_game_txt_nofollowgametip)
                + "\n" + getResources().getString(R.string.me_game_txt_guidetips4);
        noDataText.setText(dataText);
        gameListView = (WrapRecyclerView) view.findViewById(R.id.lv_showlist);
        loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        // A staggered grid with a span count of 1 lays the rows out in one vertical column.
        gameListView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        gameListView.addItemDecoration(new DrawableItemDecoration(getSafeActivity(), R.color.transparent));
        gameAdapter = new GameFocusAdapter(getSafeActivity(), isMyProfile);
        gameAdapter.showCatalog = false;
        gameAdapter.listener = itemClickListener;
        gameListView.setAdapter(gameAdapter);

        loadingView.setText(R.string.msg_operating);
        ((GameDetailView) getPresenter()).setGameLoading(true);
        // The list is requested only when checkLogin passes; the spinner is shown only if the
        // presenter already has a selected game, but the request goes out either way.
        if (checkLogin(true)) {
            if (((GameDetailView)getPresenter()).hasSelectedGame()) {
                loadingView.setVisibility(View.VISIBLE);
            }
            ((GameDetailView)getPresenter()).setGameVisibility(isMyProfile, 1);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Repeats the load sequence from onViewCreated; it uses loadingView, so it must only run after
     * the view exists.
     */
    public final void refreshData() {
        ((GameDetailView) getPresenter()).setGameLoading(true);
        if (checkLogin(true)) {
            if (((GameDetailView) getPresenter()).hasSelectedGame()) {
                loadingView.setVisibility(View.VISIBLE);
            }
            ((GameDetailView) getPresenter()).setGameVisibility(isMyProfile, 1);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }
    private void setNoGameVisible(boolean isVisible){
        if (isVisible){
            noGameLayout.setVisibility(View.VISIBLE);
        } else {
            noGameLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public final void onNoNetwork() {
        loadingView.setVisibility(View.GONE);
        ToastUtil.showToast(R.string.common_txt_neterror);
    }

    @Override
    public final void onGameCreated() {
        loadingView.setVisibility(View.GONE);
        ToastUtil.showToast(R.string.common_txt_serviceerror);
    }

    @Override
    public final void onGamesLoaded(List<SelectGameBean> result, boolean isRefresh) {
        // result must not be null, since its size is read before any check.
        LogUtils.d(TAG, "refreview:" + result.size());
        loadingView.setVisibility(View.GONE);
        // An empty list still goes to the adapter, so rows from an earlier load are cleared while
        // the empty layout is shown.
        if (result.isEmpty()) {
            setNoGameVisible(true);
            gameAdapter.setItems(result);
        } else {
            setNoGameVisible(false);
            for (SelectGameBean gameBean : result) {
                // Every bean with at least one detail is marked selected and shows its button;
                // beans with null or empty details keep their state. isRefresh is not used.
                if (gameBean.mGameDetails != null && gameBean.mGameDetails.size() > 0) {
                    gameBean.setSelected(true);
                    gameBean.bShowButton = true;
                }
            }
            gameAdapter.setItems(result);
        }
    }

    @Override
    public final void onSaveFailed(int errorCode) {}

    @Override
    public final void onDeleteFailed(int errorCode) {
        LogUtils.d(TAG, "onCheckSelectGameResult_iNum:" + errorCode);
        // Only error code 0 hides the spinner; any other code leaves it as it is.
        if (errorCode == 0) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSelectResult(int errorCode, boolean isVipCancel) {
        // Hides the waiting dialog opened by showWaitingRes before the result is applied.
        showWaitingDialog(false);
        if (errorCode == 0) {
            // The outcome is chosen by flipping the row's current state. For example, an
            // unfollowed single-detail row was sent with currentDetailIndex 0, so on success
            // selectedIndex becomes 0 and focusedCount goes up by one. A selected row is cleared
            // instead, with selectedIndex set to -1.
            if (!currentGameBean.isbSelected()) {
                currentGameBean.selectedIndex = currentDetailIndex;
                currentGameBean.setSelected(true);
                ToastUtil.showToast(R.string.me_game_txt_alattention);
                IggAgent.getInstance().onEvent("04000202");
                focusedCount += 1;
            }
            else {
                currentGameBean.setSelected(false);
                currentGameBean.selectedIndex = -1;
                ToastUtil.showToast(R.string.me_game_txt_canceltis);
                if (focusedCount > 0)
                    focusedCount -= 1;
            }
            gameAdapter.notifyDataSetChanged();
        } else {
            // On failure the row and counter stay unchanged and only an error toast appears.
            ErrorMessages.tryShowErrorToast(errorCode);
        }
    }
    @Override
    public final void onLoadFailed(int errorCode) {
        LogUtils.d(TAG, "onUpdateBigGameList_iRet:" + errorCode);
        // Code 0 is taken as a cue to reload; the games then arrive through onGamesLoaded.
        if (errorCode == 0) {
            ((GameDetailView) getPresenter()).loadGames();
        } else {
            loadingView.setVisibility(View.GONE);
            ErrorMessages.showErrorToast(errorCode);
        }
    }

    GameFocusAdapter.GameFocusListener itemClickListener = new GameFocusAdapter.GameFocusListener(){
        @Override
        public void onItemClick(SelectGameBean gameBean) {
            // Request code 1 matches the check in onActivityResult; the row's belong id, selected
            // flag, name and icon are passed along.
            GameProfileActivity.startForResult(getSafeActivity(), 1,
                    gameBean.mGameCategoryInfo.getIGameBelongId(), gameBean.isbSelected(),
                    gameBean.mGameCategoryInfo.getStrDefaultName(), gameBean.mGameCategoryInfo.getStrIconThumb());
        }

        @Override
        public void onFollowClick(SelectGameBean gameBean) {
            // Branches on detail count: none gives a toast, more than one goes to the dialog or
            // unfollow path, and exactly one toggles directly.
            if (gameBean.mGameDetails.size() == 0) {
                ToastUtil.showToast(R.string.err_txt_ticket_notexist);
            }
            else if (gameBean.mGameDetails.size() > 1) {
                // A multi-detail row counts as followed if it has a selectedIndex or its selected
                // flag is set; it is sent with true and a detail index of -1.
                if (gameBean.selectedIndex != -1 || gameBean.isbSelected()) {
                    currentGameBean = gameBean;
                    currentDetailIndex = -1;
                    if (checkLogin(true)) {
                        showWaitingRes(R.string.msg_waiting, true);
                        IggAgent.getInstance().onEvent("04000210");
                        // With a known detail, its pc game id is sent with belong id 0. Otherwise
                        // the first detail's belong id is sent both as a number and as a string.
                        if (gameBean.selectedIndex >= 0) {
                            SelectGameDetail gameDetail = gameBean.mGameDetails.get(gameBean.selectedIndex);
                            ((GameDetailView) getPresenter()).setGameName(0L, gameDetail.getPcGameId(), true);
                        } else {
                            long iGameBeloneId = gameBean.mGameDetails.get(0).getIGameBeloneId();
                            ((GameDetailView) getPresenter()).setGameName(iGameBeloneId, iGameBeloneId + "", true);
                        }
                    }
                } else {
                    // One dialog is created lazily and reused for later follow and download picks.
                    if (gameSelectDialog == null) {
                        gameSelectDialog = new SelectGameDialog();
                    }
                    gameSelectDialog.show(getSafeActivity(), gameBean, true, new SelectGameDialog.GameSelectListener() {
                        @Override
                        public void onGameSelected(SelectGameBean bean, int position) {
                            // The picked position becomes currentDetailIndex, so a successful
                            // follow records it as the row's selectedIndex.
                            SelectGameDetail gameDetail = bean.mGameDetails.get(position);
                            currentGameBean = bean;
                            currentDetailIndex = position;
                            if (checkLogin(true)) {
                                showWaitingRes(R.string.msg_waiting, true);
                                IggAgent.getInstance().onEvent("04010303");
                                ((GameDetailView) getPresenter()).setGameName(0L, gameDetail.getPcGameId(), false);
                            }
                        }
                    });
                }
            } else {
                // A selected single-detail row is sent with true and index -1; an unselected one
                // is sent with false and index 0.
                SelectGameDetail gameDetail = gameBean.mGameDetails.get(0);
                currentGameBean = gameBean;
                if (checkLogin(true)) {
                    showWaitingRes(R.string.msg_waiting, true);
                    if (gameBean.isbSelected()) {
                        currentDetailIndex = -1;
                        ((GameDetailView) getPresenter()).setGameName(0L, gameDetail.getPcGameId(), true);
                    } else {
                        currentDetailIndex = 0;
                        IggAgent.getInstance().onEvent("04010303");
                        ((GameDetailView) getPresenter()).setGameName(0L, gameDetail.getPcGameId(), false);
                    }
                }
            }
        }

        @Override
        public void onDownloadClick(SelectGameBean gameBean) {
            {
                {
                    // Rows with no details only show a toast; the analytics event is logged for
                    // every non-empty row.
                    if (gameBean.mGameDetails.size() == 0) {
                        ToastUtil.showToast(R.string.err_txt_ticket_notexist);
                    }
                    else {
                        IggAgent.getInstance().onEvent("04010304");
                        if (gameBean.mGameDetails.size() > 1) {
                            // The first detail with getIFocusGame() equal to 1 is opened, and the
                            // return skips the picker dialog.
                            Iterator<SelectGameDetail> iterator = gameBean.mGameDetails.iterator();
                            while (iterator.hasNext()) {
                                SelectGameDetail gameDetail = iterator.next();
                                if (gameDetail.getIFocusGame() == 1) {
                                    ((GameDetailView) getPresenter()).openGameDetail(getSafeActivity(), gameDetail);
                                    return;
                                }
                            }
                            // No followed detail: let the user pick one
                            if (gameSelectDialog == null) {
                                gameSelectDialog = new SelectGameDialog();
                            }
                            // The picker lists the bean returned by createExistDownUrl(), and
                            // position indexes into that bean's details, not the original row's.
                            gameSelectDialog.show(getSafeActivity(), gameBean.createExistDownUrl(), true, new SelectGameDialog.GameSelectListener() {
                                @Override
                                public void onGameSelected(SelectGameBean bean, int position) {
                                    SelectGameDetail gameDetail = bean.mGameDetails.get(position);
                                    ((GameDetailView) getPresenter()).openGameDetail(getSafeActivity(), gameDetail);
                                }
                            });
                        } else {
                            // A single detail is opened directly without a picker.
                            SelectGameDetail gameDetail = gameBean.mGameDetails.get(0);
                            ((GameDetailView) getPresenter()).openGameDetail(getSafeActivity(), gameDetail);
                        }
                    }
                }
            }
        }
    };

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for request code 1, the game profile screen, are handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (!isMyProfile && data != null) {
                // A missing belong id defaults to 0, and 0 means no row is updated.
                long iGameBeloneId = data.getLongExtra("result_game_belone_id", 0);
                String pcGameId = data.getStringExtra("result_game_select_gameid");
                if (iGameBeloneId != 0) {
                    // result_is_followed of 1 maps to index 0 and anything else to -1. The value
                    // also overwrites currentDetailIndex before it goes to updateGameFocus with
                    // the id and pc game id.
                    int iFocusGame = data.getIntExtra("result_is_followed", 0);
                    if (iFocusGame == 1) {
                        currentDetailIndex = 0;
                    } else {
                        currentDetailIndex = -1;
                    }
                    gameAdapter.updateGameFocus(iGameBeloneId, pcGameId, iFocusGame, currentDetailIndex);
                }
            }
        }
    }
}
