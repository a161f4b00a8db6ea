/*
 * Presents the gift center as a pull-to-refresh list of gifts. A header row of games sits above
 * it, and once appendGifts delivers gifts, a profile header fragment is placed above that row.
 * onCreateView asks the presenter for the games and the first gift page, and results return
 * through showGameList, showGifts and appendGifts. Pull-down, the load-more handler and a
 * GiftEvent with action 1 all go through loadGifts.
 */
package com.syvitia.android.fenbevo.ui.norberia;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.main.analytics.StatsAgent;
import com.syvitia.android.fenbevo.adapter.GiftGamesAdapter;
import com.syvitia.android.fenbevo.ui.norberia.contract.GameGiftView;
import com.syvitia.android.fenbevo.ui.norberia.presenter.NorbeRiaPresenter;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.im.core.model.GBCGamePkgInfo;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.CommonNoDataView;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.eventbus.model.GiftEvent;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.LogUtils;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼包中心列表
 */
public class NorbeRiaFragment extends BaseFragment implements AdapterView.OnItemClickListener, GameGiftView.GameGiftCallback {

    private ListView listView;

    private MeltaVikAdapter adapter;
    /**
     * Set only in showGifts alongside the adapter data, so onItemClick indexes the same list the
     * rows show.
     */
    private List<MeltaVikGiftInfo> giftList;
    private PtrClassicFrameLayout refreshLayout;
    private PtrListManager loadMoreHelper;
    private CommonNoDataView noDataView;

    /**
     * Created once, on the first non-empty refresh in appendGifts, then reused.
     */
    private NorbeRiaProfileFragment profileFragment;
    private View allGamesHeadView;
    private View headView;
    /**
     * True while headView is attached; reset in onCreateView because the new ListView carries only
     * allGamesHeadView.
     */
    private boolean headAdded;

    private RecyclerView gamesRecycler;
    private TextView moreButton;
    /**
     * Created lazily by the first successful showGameList.
     */
    GiftGamesAdapter gamesAdapter;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new NorbeRiaPresenter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StatsAgent.getInstance().onEvent("04020403");// 礼包中心→礼物列表页
        // Positions include header rows, so subtracting them maps a row to its giftList index;
        // header taps give a negative index and are ignored.
        int index = position - listView.getHeaderViewsCount();
        if (index >= 0 && !giftList.isEmpty()) {
            NorbeRiaDetailActivity.start(getActivity(), giftList.get(index));
        }
    }

    @Override
    public final void showLoadError() {
        // Inside MainActivity the host stays open; any other host is closed on a load error.
        if(!(getActivity() instanceof MainActivity)){
            getActivity().finish();
        }
    }

    @Override
    public final void showGifts(List<MeltaVikGiftInfo> gifts, boolean isRefresh, boolean isPushEnable) {
        showWaitingDialog(false);
        // A refresh rebuilds the adapter with the current push preference and last update time; a
        // later page only swaps data in the existing adapter, which an earlier refresh must have
        // created.
        if (isRefresh) {
            if (gifts != null && !gifts.isEmpty()) {
                if(gifts.size() > 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    MeltaVikGiftInfo lastGift = gifts.get(0);
                    // The shelve time of the first gift in the list is saved as the current gift
                    // update time.
                    SharedPreferencesUtils.saveGiftUpdateCurTime(getSafeActivity(), lastGift.getIShelveTime());
                } else {
                    refreshLayout.setVisibility(View.GONE);
                }
                noDataView.setVisibility(View.GONE);

                LogUtils.debug("NorbeRiaProfileActivity", "--onUpdateView: listLengyh: " + gifts.size());
                boolean pushPrefEnabled = CoreModuleHolder.getInstance().getMeltaVikManager().getBoolPref("gift_pref_new");
                long lastUpdateTime = SharedPreferencesUtils.getGiftUpdateLastTime(getSafeActivity());

                adapter = new MeltaVikAdapter(getActivity(), pushPrefEnabled, lastUpdateTime);
                adapter.replaceData(gifts);
                listView.setVisibility(View.VISIBLE);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);
                giftList = gifts;

            } else {
                // An empty or null refresh only shows the no-data view; the previous list and
                // adapter stay as they were.
                noDataView.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.replaceData(gifts);
            giftList = gifts;
        }
        // isPushEnable is passed on as the has-more flag, deciding whether another page is
        // offered.
        setRefreshComplete(isPushEnable);
    }

    @Override
    public final void appendGifts(List<MeltaVikGiftInfo> gameInfo, boolean isRefresh) {
        // Only non-null refresh results change the headers.
        if (isRefresh && gameInfo != null) {
            if (gameInfo.size() > 0) {
                if (!headAdded) {
                    // The all-games header is taken out and re-added after headView so the profile
                    // header sits above it; headView is inflated once and reused.
                    listView.removeHeaderView(allGamesHeadView);
                    if (headView == null)
                        headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_norberia_head_fragment, listView, false);
                    listView.addHeaderView(headView);
                    listView.addHeaderView(allGamesHeadView);
                    headAdded = true;
                }

                // The profile fragment is created once and placed in layout_norberia_head inside
                // headView. commitAllowingStateLoss lets the commit go through even after the
                // activity state has been saved.
                if (profileFragment == null) {
                    FragmentManager fm = getFragmentManager();
                    profileFragment = new NorbeRiaProfileFragment();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.layout_norberia_head, profileFragment, "giftcenterhead");
                    transaction.commitAllowingStateLoss();
                }

                final NorbeRiaProfileFragment profile = profileFragment;
                if (gameInfo != null && !gameInfo.isEmpty()) {
                    // The fragment keeps the latest list and redraws its header from it on its own
                    // handler.
                    profile.giftList = gameInfo;
                    // 在主线程刷新头部礼物
                    profile.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            profile.updateHeadView();
                        }
                    });
                }
            } else if (headAdded) {
                // An empty refresh removes the profile header, leaving only the all-games header.
                headAdded = false;
                listView.removeHeaderView(headView);
            }
        }
    }

    @Override
    public final void showGameList(int retCode, ArrayList<GBCSimpleGameInfo> gameInfo) {
        if (retCode == 0) {
            // The layout manager, adapter and click listener are set up once; later successes only
            // replace the items.
            if (gamesAdapter == null) {
                gamesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                gamesAdapter = new GiftGamesAdapter(getActivity());
                gamesAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        final GBCSimpleGameInfo gameInfo = (GBCSimpleGameInfo) gamesAdapter.getItems().get(position);
                        final ArrayList<String> pkgids = new ArrayList<>();
                        final ArrayList<String> pkgnames = new ArrayList<>();
                        // Ids and names go into parallel lists with matching indexes, empty when
                        // the game has no packages.
                        if (gameInfo.ptGamePkgList != null) {
                            for (GBCGamePkgInfo gpkinfo : gameInfo.ptGamePkgList) {
                                pkgids.add(gpkinfo.pcGamePkgId);
                                pkgnames.add(gpkinfo.pcGameName);
                            }
                        }
                        StatsAgent.getInstance().onEvent("04020421");// 礼包中心→游戏->游戏列表
                        NorbeRiaGameGiftListActivity.start(getActivity(), gameInfo.iGameId, pkgids, pkgnames, gameInfo.pcGameName);
                    }

                    @Override
                    public boolean onItemLongClick(int position) {
                        return false;
                    }
                });
                gamesRecycler.setAdapter(gamesAdapter);
            }
            gamesAdapter.setItems(gameInfo);
        } else {
            // On failure the games already shown stay in place.
            ErrorMessages.showErrorToast(retCode);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_norberia_profile, null);
        listView = (ListView) view.findViewById(R.id.list_gift);
        noDataView = (CommonNoDataView)view.findViewById(R.id.cndv_no_data);

        // 向ListView中添加 head view
        allGamesHeadView = View.inflate(getActivity(), R.layout.layout_norberia_profile_allgame, null);
        // At this point the all-games header is the only header; appendGifts later puts the
        // profile header in front of it.
        listView.addHeaderView(allGamesHeadView);
        gamesRecycler = (RecyclerView)allGamesHeadView.findViewById(R.id.rv_games);
        moreButton = (TextView)allGamesHeadView.findViewById(R.id.tv_more);
        // 所有游戏 more点击
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatsAgent.getInstance().onEvent("04020420");// 礼包中心->所有游戏
                NorbeRiaAllGamesActivity.start(getActivity());
            }
        });
        headAdded = false;

        // 初始化下拉刷新组件
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.load_more_list_view_ptr_frame);
        refreshLayout.disableWhenHorizontalMove(true);
        // 设置下拉更新的监听函数
        loadMoreHelper = new PtrListManager(refreshLayout);
        loadMoreHelper.setupWithDataAndOffset(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a login the refresh stops with no more pages and nothing is requested.
                if (!checkLogin(false)) {
                    setRefreshComplete(false);
                    return;
                }
                loadGifts(true);

            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                // Failing the first check ends loading with no more pages; failing the second ends
                // it while still allowing more. Only when both checks pass is the next page
                // requested.
                if (!checkLogin(false)) {
                    setRefreshComplete(false);
                    return;
                }
                if (!checkLogin(true)) {
                    setRefreshComplete(true);
                    return;
                }
                loadGifts(false);
            }
        }, adapter, R.string.contacs_btn_showmore);
        loadMoreHelper.setHeaderTitleWhite(-1);

        ((GameGiftView) getPresenter()).loadGameList();

        loadGifts(true);
        // Registration lasts until onDestroy, so this check prevents a second registration when
        // onCreateView runs again for the same fragment.
        if (!EventBus.getDefault().isRegistered(NorbeRiaFragment.this)) {
            EventBus.getDefault().register(NorbeRiaFragment.this);
        }
        return view;
    }

    final void loadGifts(boolean isRefresh) {
        // The waiting dialog shown for a refresh is hidden again in showGifts.
        if (checkLogin(true)) {
            if (isRefresh) {
                showWaitingDialog(true);
            }
            ((GameGiftView) getPresenter()).refreshGifts(isRefresh);
        }
    }

    final void setRefreshComplete(boolean hasMore) {
        // The helper is created in onCreateView; this check covers calls made before that.
        if (loadMoreHelper != null) {
            loadMoreHelper.finishLoadMore(hasMore);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftEvent event) {
        // Action 1 reloads from the start; any other action is ignored.
        switch (event.action) {
            case 1:
                loadGifts(true);
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(NorbeRiaFragment.this);
    }
}
