/*
 * Shows the black-listed members of one chat room, either as a plain list or as search results.
 * The room id and search mode come from the fragment arguments. In plain mode the first load
 * starts when the view is created, while in search mode nothing loads until search supplies a
 * keyword. Every page request passes roomId and the current keyword to the presenter, and results
 * come back through ChatRoomBlackListCallback, which reaches the fragment through the static
 * forwarding methods. Unblocking goes from a one-item menu, or straight from showUnblockDialog, to
 * a confirm dialog.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.syvitia.android.im.core.model.BigRoomMemberItem;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinFragment;

import com.syvitia.common.widget.toast.error.ErrorToast;
import app.chatroom.adapter2.ChatRoomBlackListAdapter;
import app.chatroom.listener2.ChatRoomBlackListCallback;
import app.chatroom.listener2.ChatRoomBlackListMemberListener;
import app.chatroom.listener2.ChatRoomBlackListRefreshHandler;
import app.chatroom.listener2.ChatRoomBlackListRemoveClickListener;
import app.chatroom.roommanage.BlackListPresenter;
import app.ui.recycler.HeaderWrapperAdapter;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog2.ItemListAdapter;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * @ClassName ChatRoomBlackListFragment
 */
public class ChatRoomBlackListFragment extends BaseSkinFragment<BlackListPresenter> implements View.OnClickListener {

    public long roomId;
    public boolean isSearch;

    public PtrClassicFrameLayout refreshLayout;
    public LoadMoreHelper ptrHandler;
    public RecyclerView recyclerView;
    public HeaderWrapperAdapter wrapperAdapter;

    public ChatRoomBlackListAdapter memberAdapter;

    public Dialog actionDialog;
    public ChatRoomBlackListFragment.MemberItemClickListener itemClickListener;

    /**
     * This is written only through setLastRefreshTime, and search uses it to drop calls made
     * within 3 seconds of it.
     */
    public long lastRefreshTime;
    public String keyword;

    public static ChatRoomBlackListAdapter getMemberAdapter(ChatRoomBlackListFragment fragment) {
        return fragment.memberAdapter;
    }

    public static String getKeyword(ChatRoomBlackListFragment fragment) {
        return fragment.keyword;
    }

    public static PtrClassicFrameLayout getRefreshLayout(ChatRoomBlackListFragment fragment) {
        return fragment.refreshLayout;
    }

    public static long getRoomId(ChatRoomBlackListFragment fragment) {
        return fragment.roomId;
    }

    public static BlackListPresenter presenterOf(ChatRoomBlackListFragment fragment) {
        return fragment.getPresenter();
    }

    public static boolean isSearching(ChatRoomBlackListFragment fragment) {
        return fragment.isSearch;
    }

    public static BlackListPresenter currentPresenterOf(ChatRoomBlackListFragment fragment) {
        return fragment.getPresenter();
    }

    public static void openUnblockDialog(ChatRoomBlackListFragment fragment, BigRoomMemberItem memberItem) {
        fragment.showUnblockDialog(memberItem);
    }

    public static void openMenu(ChatRoomBlackListFragment fragment, BigRoomMemberItem memberItem) {
        fragment.showMenu(memberItem);
    }

    /**
     * Returns the time it stores, so a caller can set and use the value in one expression.
     */
    public static long setLastRefreshTime(ChatRoomBlackListFragment fragment, long time) {
        fragment.lastRefreshTime = time;
        return time;
    }

    public static void deliverMemberListResult(ChatRoomBlackListFragment fragment, boolean isRefresh, int error, boolean isHasMoreData) {
        fragment.onMemberListResult(isRefresh, error, isHasMoreData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_chat_room_black_list, container, false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The arguments are read here, before onViewCreated calls initViews, which depends on
            // isSearch.
            roomId = bundle.getLong("EXTRAL_ROOM_ID");
            isSearch = bundle.getBoolean("EXTRAL_ISSEARCH");
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public final void initViews(View view) {
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_fl);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        memberAdapter = new ChatRoomBlackListAdapter();
        memberAdapter.setListener(new ChatRoomBlackListMemberListener(this));
        wrapperAdapter = new HeaderWrapperAdapter(memberAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        initPtr(view);

        // In search mode the list stays empty until search triggers a refresh.
        if (!isSearch) {
            refreshLayout.autoRefresh();
        }
    }

    public final void initPtr(View view) {
        ptrHandler = new LoadMoreHelper(refreshLayout);
        ptrHandler.setup(
                new ChatRoomBlackListRefreshHandler(this),
                v -> getPresenter().loadMemberList(false, roomId, keyword),
                memberAdapter);
        ptrHandler.setupAlphaWithSlide(initEmptyView(view));
        ptrHandler.setLoadMoreEnabled(true);
    }

    /**
     * The keyword and search mode are always stored. A new load starts only when the fragment is
     * shown, its view exists, and refreshLayout.isRefreshing() is false. Example: lastRefreshTime 10,000
     * and now 12,500 give 2,500 < 3,000, so the call is dropped. The new keyword is still used by
     * the next load-more.
     */
    public void search(String keyword) {
        isSearch = true;
        this.keyword = keyword;
        // Example: with lastRefreshTime at 10,000 and a search at 14,000, the gap is 4,000, which
        // is not below 3,000, so the load goes ahead.
        if (!isHidden() && refreshLayout != null && !refreshLayout.isRefreshing()) {
            if (System.currentTimeMillis() - lastRefreshTime < 3 * 1000) {
                return;
            }
            if (memberAdapter != null) {
                // Old results are cleared and the adapter gets the new keyword before autoRefresh.
                // This keeps results for two keywords from mixing.
                memberAdapter.clearAll();
                memberAdapter.setKeyWord(this.keyword);
            }
            refreshLayout.autoRefresh();
        }
    }

    public static ChatRoomBlackListFragment newInstance(long roomId, boolean isSearch) {
        Bundle bundle = new Bundle();
        bundle.putLong("EXTRAL_ROOM_ID", roomId);
        bundle.putBoolean("EXTRAL_ISSEARCH", isSearch);
        ChatRoomBlackListFragment fragment = new ChatRoomBlackListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BlackListPresenter createPresenter() {
        return new BlackListPresenter(new ChatRoomBlackListCallback(this));
    }

    public final void showMenu(BigRoomMemberItem bigRoomMemberItem) {
        if (bigRoomMemberItem == null) {
            return;
        }
        // The dialog and its listener are built once and reused. Each call only swaps in the
        // member the single menu entry acts on.
        if (actionDialog == null) {
            ItemListAdapter adapter = new ItemListAdapter(getContext(), new String[]{getString(R.string.me_profile_btn_unblacklist)});
            itemClickListener = new ChatRoomBlackListFragment.MemberItemClickListener();
            actionDialog = DialogUtils.createListDialog(getContext(), "", adapter, itemClickListener);
        }
        itemClickListener.bigRoomMemberItem = bigRoomMemberItem;
        actionDialog.show();
    }

    public final void showUnblockDialog(BigRoomMemberItem memberItem) {
        // The confirm message names the member's nickname. The OK button is handled by
        // ChatRoomBlackListRemoveClickListener with the same member item.
        DialogUtils.createConfirm(getContext(), getString(R.string.chatroom_txt_unblock, memberItem.tNickName.pcBuff),
                R.string.btn_ok, R.string.btn_cancel,
                new ChatRoomBlackListRemoveClickListener(this, memberItem), null).show();
    }

    /**
     * An inner, non-static class, so it can call showUnblockDialog on the enclosing fragment for
     * the member set by showMenu.
     */
    class MemberItemClickListener implements AdapterView.OnItemClickListener {

        public BigRoomMemberItem bigRoomMemberItem;

        public MemberItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (bigRoomMemberItem == null) {
                return;
            }
            showUnblockDialog(bigRoomMemberItem);
        }
    }

    @Override
    public void onClick(View v) {

    }

    public final void onMemberListResult(boolean isRefresh, int error, boolean isHasMoreData) {
        refreshLayout.refreshComplete();
        // An empty adapter shows the empty or network-error view and tells the load helper the
        // list is empty. Otherwise the loaded items stay. A toast appears only for a load-more, so
        // a failed page after items exist shows the error, while a refresh does not.
        if (memberAdapter.getItemCount() == 0) {
            showEmptyNetworkError();
            if (ptrHandler != null) {
                ptrHandler.loadCompleteEmpty(isHasMoreData, "");
            }
        } else {
            if (ptrHandler != null) {
                ptrHandler.finishLoad(isHasMoreData);
            }
            if (!isRefresh) {
                ErrorToast.showError(error);
            }
        }
    }

    public static String getKeyWord(ChatRoomBlackListFragment o) {
        return o.keyword;
    }

    public static View getLoadingView(ChatRoomBlackListFragment o) {
        // The loading view is looked up in the fragment's own view each time this is called.
        return o.getView().findViewById(R.id.loading_progress);
    }
}
