/*
 * Drives a grid of recommended game circles with pull-to-refresh and load-more, filled and updated
 * by a RecommendPresenter through the RecommendView callbacks. The view is built in order:
 * initViews creates the adapter, then initRefresh wraps it for the RecyclerView and wires the
 * refresh helper to it. A follow action marks the item in the adapter and, once the presenter
 * reports success or failure, unmarks it. When a circle has several games, the user picks one in a
 * reused SelectGameDialog before any follow request is sent.
 */
package com.syvitia.android.fenbevo.ui.main.game.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.pelvobex.appres.base.BaseFragment;
import com.pelvobex.appres.base.BaseSkinFragment;
import com.pelvobex.appres.view.CommonFollowButton;
import com.pelvobex.appres.view.CommonGame1;

import app.ui.recycler.HeaderWrapperAdapter;
import common.core.client.app.list.ItemFinder;
import common.core.client.app.ui.main.game.recommend.GameSelectCallback;
import common.core.client.app.ui.main.game.recommend.LoadMoreListener;
import common.core.client.app.ui.main.game.recommend.PullRefreshListener;
import common.core.client.app.ui.main.game.recommend.RecommendAdapter;
import common.core.client.app.ui.main.game.recommend.RecommendEventListener;
import common.core.client.app.ui.main.game.recommend.RecommendItemListener;
import common.core.client.app.ui.main.game.recommend.RecommendPresenter;
import common.core.client.app.ui.main.game.recommend.RecommendWrapperAdapter;
import common.core.client.app.ui.main.game.recommend.model.RecommendItem;
import common.core.client.app.ui.dialog.SelectGameDialog;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import common.core.event.bus.subscriber.EventSubscriber;
import common.core.event.bus.dispatch.ImageLoader2;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

// 推荐关注页，已废弃。
@Deprecated
public class RecommendAttentionFragment extends BaseSkinFragment<RecommendPresenter> implements RecommendPresenter.RecommendView,
        View.OnClickListener {
    public final String TAG = RecommendAttentionFragment.class.getSimpleName();
    public final int BASE_GAME_LIST_REQUEST_CODE = 1;
    /**
     * Column count of the GridLayoutManager, so four items share each row.
     */
    public final int spanCount = 4;

    public PtrClassicFrameLayout refreshLayout;
    public LoadMoreHelper refreshHelper;

    public RecyclerView gameRecyclerView;

    public LinearLayout noGameLayout;
    public TextView noDataText;

    public RecommendAdapter adapter;
    public SelectGameDialog gameSelectDialog;

    /**
     * Created at construction, so the same instance is passed to register in onCreate and to
     * unregister in onDestroy.
     */
    public EventSubscriber eventListener = new RecommendEventListener(this);
    public RecommendAdapter.RecommendItemClickListener itemListener = new RecommendItemListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageLoader2.getInstance().register(eventListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_community_recommend_attention, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageLoader2.getInstance().unregister(eventListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Base-class flag; scrollToTop does nothing until onViewCreated has set refreshLayout, so
        // an early resume is harmless.
        if (isRefreshPending()) {
            scrollToTop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        scrollToTop();
    }

    @Override
    public RecommendPresenter createPresenter() {
        return new RecommendPresenter(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onTypeLoaded(int errCode, boolean more) {
        // Always passes true to finishLoad here, whatever the more argument says.
        setRefreshComplete(true);
        // An empty adapter shows the placeholder with no toast; a failed load over existing items
        // keeps them on screen and only shows the error toast.
        if (adapter.getItems().isEmpty()) {
            setNoGameVisible(true);
        } else {
            setNoGameVisible(false);
            ErrorToast.showLoadError(errCode);
        }
    }

    @Override
    public void onDataLoaded(List<RecommendItem> dataList, boolean more) {
        // Results can arrive after the fragment has left its activity, when the views must not be
        // touched.
        if (getActivity() == null || isDetached()) return;
        setRefreshComplete(more);
        adapter.setItems(dataList);
        if (dataList.isEmpty()) {
            setNoGameVisible(true);
        } else {
            setNoGameVisible(false);
        }
    }

    @Override
    public void onFollowResult(long gameBelongId, boolean isFollowed) {
        if (isFollowed) {
            ToastUtil.show(R.string.me_game_txt_alattention);
            BaseFragment.trackEvent("04000202"); // 通知统计事件
        } else {
            ToastUtil.show(R.string.me_game_txt_canceltis);
        }
        // Clears the mark that onSelectGamesLoaded set before the follow request, then stores the
        // new state as 1 or 0.
        adapter.unmarkItem(String.valueOf(gameBelongId));
        adapter.updateFollowState(gameBelongId, isFollowed ? 1 : 0);
    }

    @Override
    public void onFollowFailed(int errCode, long gameBelongId) {
        adapter.unmarkItem(String.valueOf(gameBelongId));
        ErrorToast.showFollowError(errCode);
    }

    @Override
    public void onSelectGamesLoaded(long gameBelongId, int position, ArrayList<SelectGameDetail> gameDetails) {
        // Three cases: no details sends the follow with an empty game id and 1L; exactly one
        // detail sends it with that game's pcGameId and 0L; two or more open the picker instead.
        if (gameDetails != null && !gameDetails.isEmpty()) {
            if (gameDetails.size() == 1) {
                // The mark and the button status are set before the request, so onFollowResult and
                // onFollowFailed must both unmark it.
                adapter.markItem(String.valueOf(gameBelongId));
                setGameFollowButtons(gameBelongId);
                getPresenter().followGame(gameBelongId, gameDetails.get(0).getPcGameId(), 0L, false);
            } else {
                // 多个游戏时让用户先选择
                SelectGameBean bean = new SelectGameBean();
                // Copies the details into a fresh list, so the bean does not share the presenter's
                // list.
                bean.mGameDetails = new ArrayList<>();
                bean.mGameDetails.addAll(gameDetails);
                if (gameSelectDialog == null) {
                    // Created once, then reused for every later multi-game choice.
                    gameSelectDialog = new SelectGameDialog();
                }
                // No request is in flight while the picker is open; GameSelectCallback keeps the
                // position and id so the choice can be followed up.
                adapter.unmarkItem(String.valueOf(gameBelongId));
                gameSelectDialog.show(getActivity(), bean, true, new GameSelectCallback(this, position, gameBelongId));
            }
        } else {
            adapter.markItem(String.valueOf(gameBelongId));
            setGameFollowButtons(gameBelongId);
            getPresenter().followGame(gameBelongId, "", 1L, false);
        }
    }

    public final void initViews(View view) {
        noGameLayout = (LinearLayout) view.findViewById(R.id.ll_no_game);
        noDataText = (TextView) view.findViewById(R.id.tv_no_data);
        noDataText.setText(R.string.me_game_titlet_nomorengame);

        gameRecyclerView = (RecyclerView) view.findViewById(R.id.lv_showlist);
        gameRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        // set adapter
        adapter = new RecommendAdapter(getSafeActivity());
        adapter.setItemClickListener(itemListener);

        // Runs last because it needs both gameRecyclerView and adapter set.
        initRefresh(view);
    }

    /**
     * 是否显示无推荐圈子提示
     */
    public final void setNoGameVisible(boolean visible) {
        if (visible) {
            noGameLayout.setVisibility(View.VISIBLE);
        } else {
            noGameLayout.setVisibility(View.GONE);
        }
    }

    // 登录后刷新推荐列表，否则结束刷新状态
    public final void refreshData() {
        // When ensureLogin(true) fails, the spinner is still stopped with finishLoad(false) so it
        // does not hang.
        if (ensureLogin(true)) {
            getPresenter().loadRecommendList(true);
        } else {
            setRefreshComplete(false);
        }
    }

    /*-------------------------------------
     *      上下拉刷新相关
     * -----------------------------------*/
    public final void initRefresh(View view) {
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_fl);
        refreshLayout.Ve(true);
        // set adapter
        HeaderWrapperAdapter warpAdapter = new RecommendWrapperAdapter(this, adapter);
        warpAdapter.setHeaderAdapterListener(new HeaderWrapperAdapter.HeaderAdapterListener(warpAdapter));
        gameRecyclerView.setAdapter(warpAdapter);
        refreshHelper = new LoadMoreHelper(refreshLayout);
        refreshHelper.setup(new PullRefreshListener(this), new LoadMoreListener(this), adapter);
        refreshHelper.setLoadMoreEnabled(true);
    }

    public final void setRefreshComplete(boolean isLoadMore) {
        // Null until initRefresh runs, so calls made before the view exists are ignored.
        if (refreshHelper != null) {
            refreshHelper.finishLoad(isLoadMore);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for request code 1 are handled; anything else falls through.
        if (resultCode == FragmentActivity.RESULT_OK) {
            long gameBelongId;
            int isFollowed;
            switch (requestCode) {
                // 选择圈子返回后更新关注状态
                case BASE_GAME_LIST_REQUEST_CODE:
                    if (data != null) {
                        gameBelongId = data.getLongExtra("result_game_belone_id", 0);
                        // getLongExtra falls back to 0, so a result with no id extra changes
                        // nothing; a missing follow flag reads as 0.
                        if (gameBelongId != 0) {
                            isFollowed = data.getIntExtra("result_is_followed", 0);
                            adapter.applyFollowResult(gameBelongId, isFollowed);
                        }
                    }
                    break;
            }
        }
    }

    public final void setGameFollowButtons(long gameId) {
        // Looks up the view holder of the row whose game id matches; a row that is scrolled off
        // screen yields null and is skipped.
        RecommendAdapter.RecommendViewHolder holder =
                (RecommendAdapter.RecommendViewHolder) adapter.findViewHolder(gameRecyclerView, String.valueOf(gameId), createGameIdMatcher(gameId));
        if (holder == null) return;
        CommonFollowButton followButton = holder.followButton;
        if (followButton != null) {
            // Both the row's own button and the button inside its CommonGame1 view get status 5,
            // so they stay in step.
            followButton.setStatus(5);
        }
        CommonGame1 gameView = holder.gameView;
        if (gameView != null) {
            followButton = gameView.followButton;
            if (followButton != null) {
                followButton.setStatus(5);
            }
        }
    }

    public final ItemFinder.ItemMatcher<String, RecommendItem> createGameIdMatcher(long gameId) {
        // The string key s is ignored; only the item's iGameBelongId is compared, and items with
        // no game never match.
        return (s, item) -> item.getGame() != null && item.getGame().iGameBelongId == gameId;
    }

    public void scrollToTop() {
        if (refreshLayout == null) {
            return;
        }
        if (gameRecyclerView != null) {
            gameRecyclerView.scrollToPosition(0);
        }
        // Calls dfa on the refresh layout even when the RecyclerView is not yet set.
        refreshLayout.dfa();
    }

    /* ============================================
     *  为了统计数据
     * ==========================================*/
    public final void reportTabClick(int type) {
        // The base event is sent for every type; types 1, 2 and 3 add one more event each, and
        // other values send only the base one.
        trackEvent("03041101");
        switch (type) {
            case 1:
                trackEvent("03041103");
                break;
            case 2:
                trackEvent("03041104");
                break;
            case 3:
                trackEvent("03041102");
                break;
        }
    }
}
