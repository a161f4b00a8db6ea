/*
 * Shows a pull-to-refresh list of top gamers. The list is filled by GameMastPresenter, which calls
 * back through the GameMastView methods. The "simp_mast" extra picks the mode, and it defaults to
 * true when absent. In simple mode a horizontal header strip shows up to three top gamers, and its
 * "more" link reopens this activity in full mode. In full mode the top gamers fill the main list.
 * Tapping a tag on an item enters a filter mode that the back actions leave before exiting.
 * Refreshes are spaced at least two seconds after the last finished load.
 */
package com.syvitia.android.fenbevo.ui.setting;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.android.fenbevo.adapter.NewMastAdapter;
import com.syvitia.android.fenbevo.adapter.TopGamerAdapter;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileHelper;
import com.syvitia.android.fenbevo.ui.setting.presenter.impl.GameMastPresenter;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.model.TopGamerTag;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PullRefreshHelper;
import com.syvitia.android.fenbevo.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.app.framework.util.DialogUtil;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.CoreManager;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.util.DeviceUtil;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles title-bar and apply-button clicks as the View.OnClickListener, and receives the
 * presenter's load, follow and error results as its GameMastView.
 */
@Deprecated
public class GameMastActivity2 extends BaseActivity implements View.OnClickListener,
        GameMastPresenter.GameMastView {
    private RecyclerView gameListView;
    private PtrClassicFrameLayout pullRefreshLayout;
    private View                  noDataView;
    private TextView              applyButton;

    private PullRefreshHelper   pullRefreshHelper;
    TopGamerAdapter   gameAdapter;
    /**
     * Time of the last finished refresh, set in onLoadFinished and read by refresh(); it starts at
     * 0, so the first refresh runs without delay.
     */
    private long                  lastRefreshMillis;

    /**
     * Wraps gameAdapter so the simple-mode header can sit above the items; data changes are
     * notified through this wrapper, not the inner adapter.
     */
    private RecyclerAdapterWithHF  wrapperAdapter;

    /* mast list */
    private RecyclerView newMastListView;
    /**
     * This adapter and the two views below are only created in simple mode and stay null in full
     * mode, so code using them checks simpleMast first.
     */
    private NewMastAdapter   newMastAdapter;
    private View newMastView;
    private View moreView;

    /**
     * Tag picked from a list item; a refresh sends its iGameId to the presenter, and null means
     * game id 0.
     */
    TopGamerTag selectedTag;
    /**
     * True while the list is filtered by selectedTag; shouldExit() reads and clears it.
     */
    boolean tagFilterActive;
    boolean simpleMast;


    /**
     * Always puts false for "simp_mast", so screens opened through this method run in full mode.
     */
    public static void start(Context context, boolean important) {
        Intent intent = new Intent(context, GameMastActivity2.class);
        intent.putExtra("simp_mast", false);
        context.startActivity(intent);
    }

    @Override
    protected final PresenterDelegate createPresenter() {
        return new GameMastPresenter(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extra means simple mode, because the default here is true.
        simpleMast = getIntent().getBooleanExtra("simp_mast", true);

        setContentView(R.layout.activity_game_mast2);

        if (simpleMast) {
            setTitle(R.string.discover_txt_celebrity);
        } else {
            setTitle(R.string.celebrity_new_txt_title);
        }
        setBackClickListener(this);

        applyButton = (TextView) findViewById(R.id.tv_apply_gamemaster);
        applyButton.setOnClickListener(this);
        ViewUtil.setupTextView(applyButton);


        // 判断是否需要申请资格入口
        getPresenter();
        String curLoginUsername = CoreManager.getInstance().getAccountModule().getUserName();
        UserInfo curUserInfo = CoreManager.getInstance().getUserModule().getUserInfo(curLoginUsername);
        // Bit 0 of the identity flag marks a game master: a flag of 5 gives 5 & 1 = 1 and hides
        // the button, while 4 gives 0 and shows it; null user info also shows it.
        boolean isGameMaster = (curUserInfo != null && (curUserInfo.getIIdentityFlag() & 1L) != 0);
        applyButton.setVisibility(isGameMaster ? View.GONE : View.VISIBLE);

        // 没有数据提示
        noDataView = findViewById(R.id.ll_no_data);
        noDataView.setVisibility(View.GONE);



        pullRefreshLayout = (PtrClassicFrameLayout) findViewById(R.id.detail_pull_fl);
        gameListView = (RecyclerView)  findViewById(R.id.lv_game_list);
        gameListView.setLayoutManager(new LinearLayoutManager(this));

        gameAdapter = new TopGamerAdapter(this, false);
        gameAdapter.setOnItemClickListener(itemClickListener);
        wrapperAdapter = new RecyclerAdapterWithHF(gameAdapter);
        gameListView.setAdapter(wrapperAdapter);

        pullRefreshLayout = (PtrClassicFrameLayout) findViewById(R.id.detail_pull_fl);
        pullRefreshLayout.ilU = true;
        pullRefreshHelper = new PullRefreshHelper(pullRefreshLayout);
        pullRefreshHelper.setup(
                new PtrDefaultHandler() {
                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        // With no network the refresh ends at once with no more pages. Otherwise
                        // top gamers are always reloaded, and simple mode also reloads the gamer
                        // list for the selected tag's game.
                        if (checkNetworkAvailable(true)) {
                            long gameId = 0L;
                            if (selectedTag != null) {
                                gameId = selectedTag.iGameId;
                            }
                            if (simpleMast) {
                                ((GameMastPresenter) getPresenter()).loadGamers(gameId, 0L);
                            }
                            ((GameMastPresenter) getPresenter()).loadTopGamers(simpleMast);
                        } else {
                            onLoadFinished(false);
                        }
                    }
                },
                new LoadMoreHandler() {
                    @Override
                    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                        // Load-more is only asked of the presenter when items exist; an empty list
                        // ends the load immediately with hasMore false.
                        List<TopGamer> list = gameAdapter.getItems();
                        if (list != null && !list.isEmpty()) {
                            ((GameMastPresenter) getPresenter()).loadMoreGamers();
                        } else {
                            onLoadFinished(false);
                        }
                    }
                },
                gameAdapter);
        pullRefreshLayout.ilU = true;
        pullRefreshHelper.setLoadMoreEnabled(true);
        pullRefreshHelper.setupAlphaWithSlide(noDataView);
        pullRefreshLayout.hv(true);


        // Simple mode builds the header strip and requests top gamers right away; full mode
        // instead hides the apply button whatever the identity check above decided.
        if (simpleMast) {
            newMastView = View.inflate(this, R.layout.item_game_new_mast_layout, null);
            newMastListView = (RecyclerView) newMastView.findViewById(R.id.lv_new_mast_list);
            moreView = (View) newMastView.findViewById(R.id.ll_more);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records an analytics event, then opens this screen again in full mode.
                    IGGAgent.getInstance().onEvent("03010045");
                    GameMastActivity2.start(GameMastActivity2.this, false);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            newMastListView.setLayoutManager(linearLayoutManager);
            newMastAdapter = new NewMastAdapter(this);

            // 新发现-圈内大V
            int mastViewWidth = (DeviceUtil.getScreenWidth()) - DeviceUtil.dpToPx(326.0F);
            int iMagin = mastViewWidth / 2;
            SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(iMagin);
            newMastListView.a(spaceItemDecoration);

            newMastAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public boolean onItemLongClick(int position) {
                    return false;
                }
                @Override
                public void onItemClick(View view, int position) {
                    GameMastActivity2.start(GameMastActivity2.this, false);
                }
            });

            newMastListView.setAdapter(newMastAdapter);
            // Stays hidden until onTopGamersReceived gets a non-empty list.
            newMastView.setVisibility(View.GONE);

            wrapperAdapter.bN(newMastView);

            ((GameMastPresenter) getPresenter()).loadTopGamers(simpleMast);
        } else {
            applyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Puts spacing only on the left of every item after the first, so three items get offsets of
     * 0, spacing and spacing, and the row has two gaps.
     */
    public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpaceItemDecoration(int spacing) {
            super();
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = RecyclerView.bm(view);
            if (itemPosition == 0) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                outRect.left = spacing;
                outRect.right = 0;
            }
        }
    }

    /**
     * Shared end point of a refresh: records the time, shows or hides the empty view, then tells
     * the helper whether more pages exist.
     */
    final void onLoadFinished(boolean hasMore) {
        lastRefreshMillis = System.currentTimeMillis();
        updateEmptyView();
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishRefresh(hasMore);
        }
    }

    private void updateEmptyView() {
        // Counts the inner adapter, so the simple-mode header never hides the empty view.
        if (gameAdapter.getItemCount() != 0) {
            noDataView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends any load-more with no more items, passing errorMessage to the helper.
     */
    private void finishLoading(boolean refresh, String errorMessage) {
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadMore(false, errorMessage);
        }
    }

    final void refresh() {
        final long curMillis = System.currentTimeMillis();
        // Waits out the rest of a two-second window: a load finished 500 ms ago gives a 1500 ms
        // delay, and one finished 3000 ms ago gives 0.
        long delay = curMillis - lastRefreshMillis;
        if (delay < 2000) {
            delay = 2000 - delay;
        } else {
            delay = 0;
        }
        // The continuation runs on the UI thread executor because it touches the pull layout.
        Task.delay((int) delay).a(new Continuation<Void, Object>() {
            @Override
            public Object then(Task<Void> task) throws Exception {
                pullRefreshLayout.hv(true);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public void onBackPressed() {
        // A back press while filtered only leaves filter mode; the activity closes on the next
        // press.
        if (shouldExit()) {
            super.onBackPressed();
        }
    }

    /**
     * 如果在过滤模式，返回列表模式并刷新。
     *
     * @return 如果不在过滤模式，返回true，让父类执行退出。
     */
    private boolean shouldExit() {
        // Not side-effect free: in filter mode it restores the mode's title, drops the tag and
        // schedules a refresh, then returns false so the caller stays.
        if (!tagFilterActive) {
            return true;
        } else {
            tagFilterActive = false;
            setTitle(simpleMast ? R.string.discover_txt_celebrity : R.string.celebrity_new_txt_title);
            selectedTag = null;

            // With selectedTag now null, the refresh loads with game id 0.
            refresh();

            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches open the same explain page; they differ only in the title string and the
        // last flag passed to BrowserWebActivity.
        if (v.getId() == R.id.title_bar_right_btn) {
            IGGAgent.getInstance().onEvent("03010012");
            BrowserWebActivity.start(this, getString(R.string.discover_celebrity_txt_title), getExplainUrl(), true, false);
        }else if(v.getId() == R.id.tv_apply_gamemaster){
            IGGAgent.getInstance().onEvent("03010012");
            BrowserWebActivity.start(this, getString(R.string.discover_txt_celebrity), getExplainUrl(), true, true);
        }else if (v.getId() == R.id.rl_title_bar_back) {
            // Same rule as onBackPressed, but closes with finish().
            if (shouldExit()) {
                finish();
            }
        }
    }

    private static String getExplainUrl() {
        return AppConfig.WEB_BASE_URL + "/explain.php";
    }

    /**
     * Dispatches on the id of the tapped child view; position indexes the items of gameAdapter.
     */
    BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            final TopGamer topGamer = gameAdapter.getItems().get(position);
            // iFollowed of 0 means not followed, so a tap follows at once, while any other value
            // asks for confirmation before unfollowing.
            boolean isAttention = (topGamer.iFollowed == 0);

            switch (v.getId()) {
                case R.id.ll_game_mast_item:
                    IGGAgent.getInstance().onEvent("03010011");
                    ProfileHelper.openProfile(GameMastActivity2.this, topGamer.pcUserName, 125, "");
                    break;
                case R.id.tv_attention:
                    if (isAttention) {
                        IGGAgent.getInstance().onEvent("03010010");
                        ((GameMastPresenter) getPresenter()).setFollow(topGamer.pcUserName, true);
                    } else {
                        // The cancel button gets no listener; only OK triggers the unfollow.
                        DialogUtil.createDialog(GameMastActivity2.this, R.string.profile_follow_txt_unfollow, R.string.profile_follow_pop_unfollow, R.string.btn_ok, R.string.btn_cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        ((GameMastPresenter) getPresenter()).setFollow(topGamer.pcUserName, false);
                                    }
                                }, null
                        ).show();
                    }
                    break;
                case R.id.ll_tag_1:
                case R.id.ll_tag_2:
                    //点击tag  -- 将tag悬浮到标题栏 --
                    if (v.getTag() != null && v.getTag() instanceof TopGamerTag) {
                        tagFilterActive = true;
                        selectedTag = (TopGamerTag) v.getTag();
                        setTitle("#" + selectedTag.pcGameName + "#");
                        // 清除之前的items
                        gameAdapter.clear();
                        finishLoading(false, null);
                        IGGAgent.getInstance().onEvent("03010025");
                        refresh();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public boolean onItemLongClick(int position) {
            return false;
        }
    };

    @Override
    public final void showGamers(List<TopGamer> users) {
        // Notifying the wrapper keeps header and item positions in step.
        gameAdapter.setItems(users);
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public final void appendGamers(List<TopGamer> users) {
        gameAdapter.addItems(users);
        wrapperAdapter.notifyDataSetChanged();
    }


    @Override
    public final void onRefreshFinished(boolean noHasMore) {
        onLoadFinished(!noHasMore);
    }

    @Override
    public final void onLoadFailed(int error) {
        updateEmptyView();
        if (pullRefreshHelper != null) {
            pullRefreshHelper.showError(error);
        }
    }

    @Override
    public final void updateFollowState(String userName, long iFollowed) {
        setLoadingVisible(false);

        List<TopGamer> list = gameAdapter.getItems();
        for (final TopGamer gamer : list) {
            if (TextUtils.isEmpty(gamer.pcUserName) || !gamer.pcUserName.equals(userName)) {
                continue;
            }

            gamer.iFollowed = iFollowed;
            if (iFollowed == 1) {
                gamer.iFollowingCount++;
            } else {
                gamer.iFollowingCount--;
            }
            break;
        }

        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onRequestError(int errCode) {
        setLoadingVisible(false);

        ToastUtil.show(R.string.common_txt_serviceerror);
    }

    @Override
    public final void showLoading(boolean isAttention) {
        setLoadingVisible(true);
    }

    @Override
    public final void onTopGamersReceived(List<TopGamer> users) {
        if (simpleMast) {
            if (users.size() > 0) {
                newMastView.setVisibility(View.VISIBLE);
            } else {
                newMastView.setVisibility(View.GONE);
            }

            int count = users.size();
            if (count > 3) {
                count = 3;
            }
            //显示三个  更多
            if (users.size() > 3) {
                List<TopGamer> list = new ArrayList<TopGamer>();
                for (int i = 0; i < count; i++) {
                    list.add(users.get(i));
                }
                newMastAdapter.setItems(list);
            } else{
                newMastAdapter.setItems(users);
            }
        } else {
            gameAdapter.setItems(users);
            onLoadFinished(false);
            finishLoading(false, "");
        }
    }
}
