/*
 * Lists the groups tied to one game id, which is read from the fragment arguments, with
 * pull-to-refresh and load-more. Loading is lazy: lazyLoad marks the fragment loaded and then
 * calls onUserVisibilityChanged(true), which starts the refresh layout's auto refresh. loadGroups
 * sends the query to the presenter. updateEmptyState updates the load-more state and, in
 * game-profile mode, swaps the list with the empty view. Between onAttach and onDetach the
 * fragment is registered with EventBus. Chat-room events with action 1 or 2 run a ChatRoomCallable
 * through TaskChain and pass its result to ChatRoomResultListener on the UI executor. joinGroup
 * either joins at once or opens an application dialog.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import misc.TaskChain;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.im.core.eventbus.model.ChatRoomEvent;
import com.pelvobex.appres.base.LazyFragment;

import core.app.client.module.adapter.GroupAdapter;
import core.app.client.module.ui.union.presenter.impl.GroupsByGamePresenter;
import core.app.client.module.ui.union.ChatRoomResultListener;
import core.app.client.module.ui.union.RefreshListener;
import core.app.client.module.ui.union.GroupItemClickHandler;
import core.app.client.module.ui.union.GroupsByGameView;
import core.app.client.module.ui.union.ApplyDialogListener;
import core.app.client.module.ui.union.ChatRoomCallable;
import core.app.client.module.ui.union.GroupScrollListener;
import com.syvitia.common.widget.toast.error.ErrorToast;
import core.app.framework.base.mvp.view.host.HomeHostListener;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util.NetworkUtils;
import com.syvitia.util2.ScreenUtil;
import core.lib.theme.base.manager.ImageLoader2;
import app.kit.widget.view.refresh.LoadMoreHelper;
import com.syvitia.app.framework.util.DialogUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 根据游戏搜索的群列表界面
 */
public class GroupsByGameFragment extends LazyFragment<GroupsByGamePresenter> {

    public PtrClassicFrameLayout refreshLayout;
    public WrapRecyclerView groupList;
    public LinearLayout emptyLayout;
    /**
     * 加载更多帮助类
     */
    public LoadMoreHelper loadMoreHelper;
    /**
     * Stays null when the fragment has no arguments bundle. When a bundle is present but has no
     * "game_belong_id" key, getLong gives 0.
     */
    public Long mGameBelongId;
    public GroupAdapter groupAdapter;
    /**
     * Set only when the host context implements HomeHostListener; otherwise it stays null.
     */
    public HomeHostListener activityCallback;
    /**
     * 是否是游戏资料卡片
     */
    public boolean inGameProfile = false;
    /**
     * Built during field initialisation, before onAttach, and bound to this fragment for its whole
     * life.
     */
    public GroupAdapter.ItemListener itemClickListener = new GroupItemClickHandler(this);

    /**
     * 无数据布局
     */
    public View noDataLayout;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof HomeHostListener) {
            this.activityCallback = (HomeHostListener) activity;
        }
        // Registration here is paired with unregistration in onDetach, so each attach holds
        // exactly one EventBus subscription for the event handler below.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mGameBelongId = args.getLong("game_belong_id");
            inGameProfile = args.getBoolean("extrs_in_game_profile", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_group_by_game_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up from getView() here, after onCreateView has returned the inflated
        // layout.
        initViews(getView());
    }

    @Override
    public GroupsByGamePresenter createPresenter() {
        return new GroupsByGamePresenter(new GroupsByGameView(this));
    }


    public final void initViews(View view) {
        // The two modes use different empty layouts from the same inflated view. The game-profile
        // one starts hidden, and updateEmptyState later toggles it.
        if (inGameProfile) {
            emptyLayout = (LinearLayout) view.findViewById(R.id.ll_nor_empty);
            emptyLayout.setVisibility(View.GONE);
            ImageView iv = (ImageView) emptyLayout.findViewById(R.id.iv_empty_tip);
            TextView tvTip = (TextView) emptyLayout.findViewById(R.id.tv_empty_tip);
            TextView tvBtn = (TextView) emptyLayout.findViewById(R.id.tv_find);
            tvTip.setText(R.string.gameprofile_txt_nogroup);
            ImageLoader2.getInstance().loadDrawable(iv, R.drawable.svg_more_btn_create_alliance, R.color.c15);
            tvBtn.setText(R.string.group_msg_btn_creategroup);
            // The create-group button acts only when the host is GameProfileActivityNew; under any
            // other host a click does nothing.
            tvBtn.setOnClickListener(v -> {
                FragmentActivity activity = getActivity();
                if (activity instanceof GameProfileActivityNew) {
                    ((GameProfileActivityNew) activity).jA();
                }
            });
        } else {
            noDataLayout = view.findViewById(R.id.layout_no_data_in_detail);
            TextView tvTip = (TextView) noDataLayout.findViewById(R.id.tv_tip);
            tvTip.setText(R.string.gameprofile_txt_nogroup);
            ImageView iv = (ImageView) noDataLayout.findViewById(R.id.iv_action);
            ImageLoader2.getInstance().loadDrawable(iv, R.drawable.svg_more_btn_create_alliance, R.color.c15);
            TextView tvAction = (TextView) noDataLayout.findViewById(R.id.tv_action);
            tvAction.setText(R.string.group_msg_btn_creategroup);
            tvAction.setOnClickListener(v -> {
                FragmentActivity activity = getActivity();
                if (activity instanceof GameProfileActivityNew) {
                    ((GameProfileActivityNew) activity).jA();
                }
            });
        }

        groupList = (WrapRecyclerView) view.findViewById(R.id.lv_groupbygame);
        groupList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the same inGameProfile flag, so the list and the empty layouts
        // follow one mode.
        groupAdapter = new GroupAdapter(getContext(), inGameProfile);
        groupList.setAdapter(groupAdapter);
        groupAdapter.setListener(itemClickListener);
        groupList.a(new GroupScrollListener(this));

        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_fl);
        refreshLayout.setInterruptVertical(true);
        refreshLayout.Ve(true);
        loadMoreHelper = new LoadMoreHelper(refreshLayout);
        // The load-more helper drives the refresh layout, and its refresh callbacks reach this
        // fragment through RefreshListener.
        loadMoreHelper.setup(new RefreshListener(this), null, groupAdapter);
        loadMoreHelper.setLoadMoreEnabled(true);
        View footView = new View(getContext());
        // A 30dp blank footer is added after the last group; dip2px turns the dp value into
        // pixels.
        footView.setMinimumHeight(ScreenUtil.dip2px(30.0F));
        groupList.addFooterView(footView);
    }

    @Override
    public void lazyLoad() {
        // The fragment is marked loaded before the refresh starts.
        setLoaded(true);
        onUserVisibilityChanged(true);
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        // While refreshLayout.isRefreshing() is true, visibility changes are ignored.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            return;
        }
        // When the fragment becomes visible, the work goes through refreshLayout.autoRefresh(). Otherwise
        // loadGroups is called directly.
        if (isVisibleToUser) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        } else {
            loadGroups();
        }
    }

    /**
     * 请求游戏群列表
     */
    public final void loadGroups() {
        // Only the game id changes between calls; the other three arguments are the fixed values
        // 4, 0 and 0.
        getPresenter().queryGroups(mGameBelongId, 4, 0, 0);
    }

    public final void updateEmptyState(boolean addLoadMore) {
        // lazyListener is notified only when refreshLayout.isRefreshing() is false.
        if (!refreshLayout.isRefreshing() && lazyListener != null) {
            lazyListener.onLoad();
        }
        // Load-more state is updated in both modes, whatever the item count.
        loadMoreHelper.updateState(addLoadMore);
        if (inGameProfile) {// 只有在游戏资料卡片部分有
            // The list is shown when the adapter has at least one item; with zero items it is
            // hidden and emptyLayout is shown in its place.
            if (groupAdapter.getItemCount() > 0) {
                groupList.setVisibility(View.VISIBLE);
                if (inGameProfile) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
            } else {
                groupList.setVisibility(View.GONE);
                if (inGameProfile) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the register call in onAttach, so events stop reaching the fragment once it is
        // detached.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomEvent event) {
        // Events with any action other than 1 or 2 are ignored. For 1 and 2, the callable runs
        // through TaskChain.call and its result is handled on TaskChain.UI_EXECUTOR.
        if (event.action == 1
                || event.action == 2) {
            TaskChain.call(new ChatRoomCallable(this, event))
                    .continueWith(new ChatRoomResultListener(this), TaskChain.UI_EXECUTOR);
        }
    }

    /**
     * 加入群聊
     */
    public final void joinGroup(SearchGroupsItem item) {
        // Checks run in order: blocked user, then network, then the group's verification flag. An
        // iNeedVerify of 0 joins directly, and any other value opens the apply dialog.
        if (getPresenter().isBlocked()) {
            // 已被拉黑
            ToastUtil.showToast(R.string.blacklist_err_user);
        } else if (!NetworkUtils.isNetworkAvailable(getContext().getApplicationContext())) {
            ErrorToast.show();
        } else {
            if (item.iNeedVerify == 0) {
                // 不需要验证
                getPresenter().joinGroup(item);
            } else {
                // 需要验证申请框
                showApplyDialog(item);
            }
        }
    }

    public final void showApplyDialog(SearchGroupsItem item) {
        // The dialog's text field may be missing, so the hint is set only when an EditText comes
        // back. ApplyDialogListener is given both the fragment and the group item.
        EditText operAppMsg = DialogUtils.getDialogEditText(DialogUtils.createDialog(getSafeActivity(),
                0, R.string.common_btn_send, R.string.btn_cancel, false,
                40, new ApplyDialogListener(GroupsByGameFragment.this, item), null));
        if (operAppMsg != null) {
            operAppMsg.setHint(R.string.group_profile_txt_applicationtips);
        }
    }

    /**
     * Returns the instance's current field value, so a missing argument bundle gives null here.
     */
    public static Long getGameBelongId(GroupsByGameFragment o) {
        return o.mGameBelongId;
    }

    /**
     * Null until initViews has run on the given fragment.
     */
    public static GroupAdapter getAdapter(GroupsByGameFragment o) {
        return o.groupAdapter;
    }

    public static GroupAdapter.ItemListener getListener(GroupsByGameFragment o) {
        return o.itemClickListener;
    }
}
