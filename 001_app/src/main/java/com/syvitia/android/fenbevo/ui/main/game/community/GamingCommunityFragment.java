/*
 * Shows a pull-to-refresh, paged community feed of gamers, rooms and moments, and routes taps on
 * them to follow, profile, room, moment-detail and paid-view flows. Views are built in
 * onCreateView through initViews, which wraps a CommunityAdapter in a HeaderFooterAdapter, gives
 * refresh and load-more handlers to a LoadMoreHelper and asks the CommunityPresenter for the first
 * data. Results are applied through updateList, applyList, updateItemState and showActionError,
 * which replace or append items, report outcomes to the LoadMoreHelper and choose a toast or
 * rewards dialog for error codes. Two inner subscriber objects, created in onCreate, handle
 * game-profile and follow events on the main thread. An optional Callback hears when loading
 * finishes and when a refresh starts.
 */
package com.syvitia.android.fenbevo.ui.main.game.community;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.game.GameProfileEvent;
import com.syvitia.android.im.core.model.BigRoomItem;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.app.framework.lm.skin.BaseSkinFragment;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.eventbus.model.FollowEvent;
import com.syvitia.livecore.R;

import app.core.data.manager.DataManager;
import com.syvitia.im.core.util.ValueUtils;
import app.core.framework.base.dialog.DialogUtil;
import app.core.framework.base.logic.error.ErrorToastUtil;
import app.core.framework.base.logic.helper.login.LoginChecker;
import app.kit.widget.view.refresh.LoadMoreHelper;
import app.core.framework.common.toast.SkinHelper;
import app.core.network.NetworkUtil;
import app.core.stat.Analytics;
import app.core.ui.talk.page.main.game.community.BuyMomentCallback;
import app.core.ui.talk.page.main.game.community.CommunityAdapter;
import app.core.ui.talk.page.main.game.community.CommunityPresenter;
import app.core.ui.talk.page.main.game.community.CommunityPresenterCallback;
import app.core.ui.talk.page.main.game.community.EarnRewardsClickListener;
import app.core.ui.talk.page.main.game.community.LaterClickListener;
import app.core.ui.talk.page.main.game.community.LoadMoreHandler;
import app.core.ui.talk.page.main.game.community.RefreshHandler;
import app.core.ui.talk.page.main.game.community.UnfollowConfirmListener;
import app.core.ui.talk.page.main.game.community.model.CommunityItem;
import app.core.ui.talk.page.main.game.community.view.CommunityFooterView;
import app.core.ui.talk.page.main.game.community.view.TalentHeaderView;
import app.core.ui.talk.page.moment.detail.MomentDetailLauncher;
import app.core.ui.talk.page.pay.dialog.BuyMomentDialog;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.core.ui.talk.page.room.RoomLauncher;
import app.widget.recycler.wrap.adapter.HeaderFooterAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class GamingCommunityFragment extends BaseSkinFragment<CommunityPresenter> implements CommunityAdapter.OnItemActionListener {


    public boolean loading;
    public boolean followPending;
    /**
     * When false, error codes 344 and 345 return from showActionError before any dialog is shown
     * and before adapter.refreshMoment runs. It starts true and changes only through
     * setCanShowRewards.
     */
    public boolean canShowRewards = true;
    /**
     * Set true just before the OPEN_GAME_PROFILE handler calls Xja, and reset to false in
     * updateItemState.
     */
    public boolean gameProfileOpen;

    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public LoadMoreHelper ptrHelper;

    public CommunityAdapter adapter;
    /**
     * Keeps the rewards dialog built in showActionError, so later 344 or 345 errors reuse it
     * instead of stacking new ones. onResume dismisses it and clears it.
     */
    public Dialog dialog;

    public GameProfileEventSubscriber gameProfileSubscriber;
    public FollowEventSubscriber followSubscriber;

    /**
     * Optional listener. Every use checks it for null, so the fragment works without one.
     */
    public GamingCommunityFragment.Callback callback;

    public GamingCommunityFragment() {
        loading = false;
        followPending = false;
        canShowRewards = true;

        gameProfileOpen = false;
    }

    public void setCanShowRewards(boolean canShowRewards) {
        this.canShowRewards = canShowRewards;
    }

    /**
     * Order matters here. The adapter gets this fragment as its listener before it is wrapped, and
     * the footer is added after the LoadMoreHelper setup. loadInitialData comes last, once
     * adapter, layoutManager, refreshLayout and ptrHelper are assigned, because updateList and
     * applyList use them without null checks.
     */
    public final void initViews(View view) {
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(com.syvitia.android.pelvobex.R.id.pull_fl);
        recyclerView = (RecyclerView) view.findViewById(com.syvitia.android.pelvobex.R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommunityAdapter(getActivity());
        adapter.setListener(this);
        HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(adapter);
        recyclerView.setAdapter(headerFooterAdapter);
        ptrHelper = new LoadMoreHelper(refreshLayout);
        // Both handlers receive this fragment, whose onRefresh and loadNextPage forward to the
        // presenter.
        ptrHelper.setup(
                new RefreshHandler(this),
                new LoadMoreHandler(this),
                adapter
        );
        // initViews runs on every onCreateView, so a recreated view gets a new adapter, a new
        // LoadMoreHelper and another initial load request.
        headerFooterAdapter.addFooterView(new CommunityFooterView(getContext()));
        getPresenter().loadInitialData();
    }

    @Override
    public void onLoadFinished() {
        if (callback != null) {
            callback.onLoadFinished();
        }

    }

    public final void onRefresh() {
        if (callback != null) {
            callback.onRefreshStart();
        }
        getPresenter().requestRefresh();
    }

    public final void loadNextPage() {
        getPresenter().requestNextPage();
    }

    @Override
    public CommunityPresenter createPresenter() {
        // The presenter is given a CommunityPresenterCallback built around this fragment rather
        // than the fragment itself.
        return new CommunityPresenter(new CommunityPresenterCallback(this));
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both subscribers are created once per fragment instance. onDestroy passes each one to oc
        // only when lc returns true for it.
        gameProfileSubscriber = new GameProfileEventSubscriber();
        followSubscriber = new FollowEventSubscriber();
        m.d.a.e_2.getDefault().nc(gameProfileSubscriber);
        m.d.a.e_2.getDefault().nc(followSubscriber);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(com.syvitia.android.pelvobex.R.layout.fragment_gameing_community, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        if (m.d.a.e_2.getDefault().lc(gameProfileSubscriber)) {
            m.d.a.e_2.getDefault().oc(gameProfileSubscriber);
        }
        if (m.d.a.e_2.getDefault().lc(followSubscriber)) {
            m.d.a.e_2.getDefault().oc(followSubscriber);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing dialog makes the next 344 or 345 error build a new dialog instead of showing
        // this one again.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Auto refresh runs only while the fragment reports itself visible to the user.
        if (isVisibleToUser()) {
            checkAutoRefresh();
        }

    }


    @Override
    public void onFollowClick(int position, int type, TopGamer gamer) {
        if (LoginChecker.getInstance().interceptIfGuest(getContext())) {
            return;
        }
        // An iFollowed of 0 means the gamer is not yet followed, so the tap follows. Any other
        // value, e.g. 1, leads to the unfollow confirmation instead.
        boolean follow = (gamer.iFollowed == 0L);
        if (follow) {
            BaseFragment.trackEvent("03090002");

            // When Nl(position) is non-null and its Ysb is a TalentHeaderView, the talent list
            // marks the gamer by pcUserName right away, before the presenter's follow request.
            if (recyclerView.Nl(position) != null && ((RecyclerView.u) recyclerView.Nl(position)).Ysb instanceof TalentHeaderView) {
                TalentHeaderView headerVH = (TalentHeaderView) ((RecyclerView.u) recyclerView.Nl(position)).Ysb;
                headerVH.getvTalentList().markFollowed(gamer.pcUserName);
            }

            getPresenter().followGamer(position, type, gamer);
        } else {
            // The unfollow itself is left to UnfollowConfirmListener, which gets position, gamer
            // and type. The cancel button has no listener.
            Dialog dialog = DialogUtil.createTitledDialog(getContext(), R.string.profile_follow_txt_unfollow, R.string.profile_follow_pop_unfollow, R.string.btn_ok, R.string.btn_cancel,
                    new UnfollowConfirmListener(this, position, gamer, type), null);
            dialog.show();
        }


    }



    @Override
    public void onGamerClick(int position, int type, TopGamer gamer) {
        BaseFragment.trackEvent("03090001");
        ProfileRouter.openProfile(getAttachedActivity(), gamer.pcUserName, 125, "");
    }

    @Override
    public void onRoomClick(final BigRoomItem item) {
        // A detached fragment or a null item returns before tracking, so no 03400002 event is
        // logged.
        if (getAttachedActivity() == null || item == null) {
            return;
        }
        BaseFragment.trackEvent("03400002");
        RoomLauncher.start(getAttachedActivity(), item.iGroupId, item.pcRoomName);
    }


    @Override
    public void onMomentClick(Moment moment) {
        if (moment != null) {

            // Flag 128 is tested first, so a moment carrying both flags, e.g. an ext flag of 192,
            // logs only 03211004.
            if (ValueUtils.hasFlag(moment.getIExtFlag(), 128L)) {
                Analytics.getInstance().onEvent("03211004");
            } else if (ValueUtils.hasFlag(moment.getIExtFlag(), 64L)) {
                Analytics.getInstance().onEvent("03211005");
            }


            // When isCanViewFlag is true, the user is sent into the purchase flow; when it is
            // false, the moment detail opens directly.
            if (moment.isCanViewFlag()) {
                buyMoment(moment);
            } else {
                MomentDetailLauncher.start(getContext(), moment.getMomentId(), 0);
            }
        }

    }

    public final void buyMoment(final Moment moment) {

        // When offline, the method returns before analytics, so no 03010027 event is sent and no
        // dialog appears. The price shown is the moment's view price converted with intValue.
        if (!NetworkUtil.isAvailable(getActivity())) {
            SkinHelper.showToast(R.string.announcement_network_txt);
            return;
        }

        Analytics.getInstance().onEvent("03010027");

        final BuyMomentDialog buyMomentDialog = new BuyMomentDialog();
        buyMomentDialog.show(getActivity(), moment.getIViewPrice().intValue(), new BuyMomentCallback(this, moment));

    }




    /**
     * Replaces the whole list rather than appending, then calls Xja on refreshLayout.
     */
    public final void applyList(List<CommunityItem> list) {
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        refreshLayout.Xja();
    }

    /**
     * Returns early before views exist or while eka reports true. Otherwise it clears the
     * community module's need-refresh flag, then calls mk(0) on the layout manager and Xja on
     * refreshLayout.
     */
    public void checkAutoRefresh() {
        if (refreshLayout == null) {
            return;
        }
        if (refreshLayout.eka()) {
            return;
        }
        DataManager.getInstance().getCommunityModule().setNeedRefresh(false);
        layoutManager.mk(0);
        refreshLayout.Xja();
    }


    /**
     * Synchronized with updateItemState on this fragment. On failure nothing changes and ptrHelper
     * is not told. When addHeader is true the list is replaced; when false a page is appended. The
     * presenter then gets the adapter's merged items, e.g. 20 shown items plus a 10-item page
     * gives 30.
     */
    public final synchronized void updateList(boolean success, List<CommunityItem> list, boolean addHeader, boolean hasNextPage) {
        if (success) {
            if (addHeader) {
                adapter.setData(list);
            } else {
                adapter.addData(list);
            }
            getPresenter().setCurrentItems(adapter.getItems());
            adapter.notifyDataSetChanged();

            ptrHelper.loadCompleteEmpty(hasNextPage, "");
        }
    }


    public final synchronized void updateItemState(CommunityItem item, boolean success) {
        // Only type 2 items touch the adapter. Missing game data removes the game item; otherwise
        // the item is updated in place.
        if (item.getType() == 2) {
            if (item.getGameData() == null) {
                adapter.removeGameItem();
            } else {
                adapter.updateGameItem(item);
            }
            adapter.notifyDataSetChanged();
        }
        // Reached for every item type, so gameProfileOpen is reset and ptrHelper gets the result
        // even when the adapter is untouched.
        gameProfileOpen = false;



        ptrHelper.onRefreshResult(success);
    }

    /**
     * Picks feedback for a failed moment action from iRet and type, then refreshes moment d in the
     * adapter. The type checks differ per code: with type 3, -102 shows the like-too-large toast
     * and 205 shows the comment-failure toast.
     */
    public final void showActionError(int iRet, Moment d, int type) {

        if (iRet == -102) {
            if (type == 2) {
                SkinHelper.showToast( R.string.err_txt_sns_comment_too_large);
            } else {
                SkinHelper.showToast( R.string.err_txt_sns_like_too_large);
            }
        } else if (iRet == 205) {
            if (type == 1) {
                SkinHelper.showToast( R.string.dynamic_like_failure);
            } else {
                SkinHelper.showToast( R.string.dynamic_comment_failure);
            }
        } else if (iRet == 344
                || iRet == 345) {
            // the rewards dialog is suppressed while this flag is cleared
            if (!canShowRewards) {
                return;
            }
            // There are three cases. If the dialog is already showing, nothing is done. If a kept
            // dialog is not showing, it is shown again as built, so its text stays from the code
            // that created it. If there is no dialog, a new one is built with 345's or 344's text.
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            if (dialog != null && !dialog.isShowing()) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                int content = R.string.wenet_rewards_txt_points;
                if (iRet == 345) {
                    content = R.string.wenet_rewards_txt_four;
                }

                dialog = DialogUtil.createDialog(getActivity(), content, R.string.wenet_rewards_btn_earn, R.string.rateapp_btn_later,
                        new EarnRewardsClickListener(this), new LaterClickListener(this));
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

            }
        } else if (iRet == 211) {
            SkinHelper.showToast(R.string.moment_not_exist);
        } else {
            ErrorToastUtil.showError(iRet);
        }

        // Reached by every branch except the early returns in the 344 and 345 case.
        adapter.refreshMoment(d);


    }


    class GameProfileEventSubscriber {

        public GameProfileEventSubscriber() {

        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(GameProfileEvent event) {
            // Only OPEN_GAME_PROFILE is handled; other values do nothing.
            switch (event) {
                case OPEN_GAME_PROFILE: {
                    // Skipped before views exist or while eka reports true, leaving
                    // gameProfileOpen unchanged.
                    if (refreshLayout ==null){
                        return;
                    }
                    if (refreshLayout.eka()){
                        return;
                    }
                    gameProfileOpen = true;
                    refreshLayout.Xja();

                }
                break;
            }
        }
    }


    class FollowEventSubscriber {

        public FollowEventSubscriber() {

        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(FollowEvent event) {
            // Guards against events that arrive before initViews has assigned layoutManager.
            if (layoutManager == null) {
                return;
            }
            // Only action 3346 is handled; other actions are ignored.
            if (event.action == 3346) {
                // update the follow state of every visible talent header
                for (int index = layoutManager.DZ(); index <= layoutManager.FZ(); ++index) {
                    if (recyclerView.Nl(index) != null && ((RecyclerView.u) recyclerView.Nl(index)).Ysb instanceof TalentHeaderView) {
                        TalentHeaderView headerVH = (TalentHeaderView) ((RecyclerView.u) recyclerView.Nl(index)).Ysb;
                        headerVH.updateFollowState(event.userName, event.isFollow);

                    }
                }


            }
        }
    }

    /**
     * Replaces any earlier callback; passing null stops the notifications.
     */
    public void setCallback(GamingCommunityFragment.Callback callback) {
        this.callback = callback;
    }

    /**
     * onLoadFinished fires from the fragment's own onLoadFinished. onRefreshStart fires from
     * onRefresh before the presenter's refresh request.
     */
    public interface Callback {
        void onLoadFinished();

        void onRefreshStart();
    }
}
