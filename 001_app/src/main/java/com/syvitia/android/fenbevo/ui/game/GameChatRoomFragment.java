/*
 * Shows one game's chat rooms in a four-column grid with pull-to-refresh and load-more, and lets
 * the user join a room or apply to join it. The game id is read from the arguments in onCreate,
 * and the views are built in onActivityCreated; onUserVisibilityChanged and updateEmptyState both
 * use pullLayout, so they need initViews to have run first. The presenter does the loading and
 * joining, and updateEmptyState switches between the list and the empty view. The fragment
 * receives EventBus events between onAttach and onDetach.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Task;

import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.eventbus.model.ChatRoomEvent;
import com.pelvobex.appres.base.LazyFragment;

import app.community.game.moment.GroupSearchView;
import app.game.adapter.GameProfileChatRoomAdapter;
import app.game.discussion.ui.ChatRoomActionListener;
import app.game.discussion.ui.ChatRoomApplyClickListener;
import app.game.discussion.ui.ChatRoomCallback;
import app.game.discussion.ui.ChatRoomRefreshHandler;
import app.game.discussion.ui.ChatRoomSpanSizeLookup;
import app.game.discussion.ui.GameChatRoomTask;
import app.game.profile.GameChatRoomPresenter;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import com.syvitia.util.NetworkUtils;
import core.lib.theme.base.manager.ImageLoader2;
import com.syvitia.app.framework.util.DialogUtils;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameChatRoomFragment extends LazyFragment<GroupSearchView> {

    public RecyclerView recyclerView;
    public GameProfileChatRoomAdapter adapter;

    public PtrClassicFrameLayout pullLayout;
    public LoadMoreHelper loadMoreHelper;

    public View emptyView2;

    public Long mGameBelongId;//聊天室所属游戏对象

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here is paired with the unregister in onDetach, so events only arrive while
        // the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getLong gives 0 when the key is missing; with no arguments at all the field stays
            // null, which getGroupId turns into 0.
            mGameBelongId = bundle.getLong("extra_game_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_game_profile_chat_room, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomEvent event) {
        if (event.action == 1 || event.action == 2) {
            // The rows read the rooms' join state when they bind, so a refresh on the UI thread
            // shows the change.
            Task.forResult((Void) null).continueWith(new GameChatRoomTask(GameChatRoomFragment.this), Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public GroupSearchView createPresenter() {
        // The callback is given this fragment, so presenter results can reach the views built in
        // initViews.
        return new GameChatRoomPresenter(new ChatRoomCallback(this));
    }

    /**********************
     * lazy load
     **********************/
    @Override
    public void lazyLoad() {
        setLoaded(true);
        // Marks the data as loaded, then goes down the visible path, which starts the animated
        // auto-refresh.
        onUserVisibilityChanged(true);
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        // Nothing is loaded or triggered while pullLayout.isRefreshing() returns true.
        if (!pullLayout.isRefreshing()) {
            // A visible page shows the pull header through autoRefresh; a hidden page calls the
            // presenter directly, with no header animation.
            if (isVisibleToUser) {
                pullLayout.autoRefresh();
            } else {
                loadData();
            }
        }
    }

    /**********************
     * END
     **********************/

    public final void loadData() {
        // Passes the boxed id as it is, so it may be null when the fragment had no arguments.
        getPresenter().loadChatRooms(mGameBelongId);
    }

    public final void initViews(View view) {
        emptyView2 = view.findViewById(R.id.layout_no_data_in_detail);
        ((TextView) emptyView2.findViewById(R.id.tv_tip)).setText(R.string.gameprofile_txt_nogroup);
        ImageView ivAction = (ImageView) emptyView2.findViewById(R.id.iv_action);
        ImageLoader2.getInstance().loadTintedSvg(ivAction, R.drawable.svg_more_btn_create_alliance, R.color.c15);
        TextView tvAction = (TextView) emptyView2.findViewById(R.id.tv_action);
        tvAction.setText(R.string.group_msg_btn_creategroup);
        tvAction.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            // Only GameProfileActivityNew can open room creation; in any other host the button
            // does nothing.
            if (activity instanceof GameProfileActivityNew) {
                ((GameProfileActivityNew) activity).openCreateUnion();
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        // Four spans per row, and ChatRoomSpanSizeLookup sets each position's width; for example,
        // a span size of 4 fills a whole row and 1 fills a quarter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setSpanSizeLookup(new ChatRoomSpanSizeLookup(GameChatRoomFragment.this));
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new GameProfileChatRoomAdapter(getContext());
        adapter.setListener(itemClickListener);
        recyclerView.setAdapter(adapter);

        pullLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_fl);
        // Keeps a horizontal drag from being taken as a pull-to-refresh.
        pullLayout.disableWhenHorizontalMove(true);
        loadMoreHelper = new LoadMoreHelper(pullLayout);
        // The refresh handler gets this fragment, so pulling and loading more both come back to
        // its methods.
        loadMoreHelper.setup(new ChatRoomRefreshHandler(GameChatRoomFragment.this), null, adapter);
        loadMoreHelper.setLoadMoreEnabled(true);
    }

    /**
     * The field initializer runs when the fragment is constructed, so the listener already exists
     * when initViews passes it to the adapter.
     */
    public GameProfileChatRoomAdapter.ChatRoomListener itemClickListener = new ChatRoomActionListener(this);


    public final void joinGroup(SearchGroupsItem bean) {
        // The blacklist check comes before the activity and network checks, so a blacklisted user
        // gets that message even when offline.
        if (getPresenter().isInBlacklist()) {
            ToastUtil.show(R.string.blacklist_err_user);
            return;
        }

        if (getSafeActivity() == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getSafeActivity().getApplicationContext())) {
            ErrorToast.showNetworkError();
            return;
        }
        // An iNeedVerify of 0 means a direct join; any other value opens the application dialog.
        if (bean.iNeedVerify == 0) {
            getPresenter().joinGroup(bean);
        } else {
            showApplyDialog(bean);
        }
    }

    public final void showApplyDialog(SearchGroupsItem bean) {
        if (getSafeActivity() == null) {
            return;
        }
        // The click listener holds the room item, so Send knows which room the request is for.
        EditText etInput = DialogUtils.getInputEditText(DialogUtils.showInputDialog(getSafeActivity(), 0, R.string.common_btn_send, R.string.btn_cancel, false, 40, new ChatRoomApplyClickListener(this, bean), null));

        // The hint is set only when DialogUtils returns an input field.
        if (etInput != null) {
            etInput.setHint(R.string.group_profile_txt_applicationtips);
        }
    }

    public final void updateEmptyState(boolean hasData) {
        // lazyListener is told only when no pull refresh is running.
        if (!pullLayout.isRefreshing() && lazyListener != null) {
            lazyListener.onLoad();
        }
        // The load-more state is finished before visibility is decided.
        loadMoreHelper.finishLoad(hasData);
        // Visibility follows the adapter's row count, not hasData; for example, a load-more that
        // returns nothing while 10 rows are shown keeps the list visible.
        if (adapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView2.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView2.setVisibility(View.VISIBLE);
        }
    }

    // Read by the helper objects built with this fragment (row listener, callbacks, handlers).

    public static GameProfileChatRoomAdapter getAdapter(GameChatRoomFragment fragment) {
        return fragment.adapter;
    }

    public static void setLoading(GameChatRoomFragment fragment, boolean hasData) {
        fragment.updateEmptyState(hasData);
    }

    public static void refreshChatRooms(GameChatRoomFragment fragment) {
        fragment.loadData();
    }

    public static long getGroupId(GameChatRoomFragment fragment) {
        // A missing id is reported as 0 rather than null, because the return type is a primitive
        // long.
        return fragment.mGameBelongId == null ? 0L : fragment.mGameBelongId;
    }

    public static void showAddGroupDialog(GameChatRoomFragment fragment, SearchGroupsItem item) {
        fragment.showApplyDialog(item);
    }

    public static void startApply(GameChatRoomFragment fragment, SearchGroupsItem item) {
        fragment.joinGroup(item);
    }

}
