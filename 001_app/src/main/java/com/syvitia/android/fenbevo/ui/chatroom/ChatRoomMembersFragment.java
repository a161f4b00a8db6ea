/*
 * Shows a paged, searchable list of one chat room's members and lets a manager act on a member
 * through a menu and confirm dialogs. The arguments give the room id and the viewer's flag.
 * initViews wraps a ChatRoomMemberAdapter2 in a HeaderWrapperAdapter and hands pullLayout to a
 * LoadMoreHelper with refresh and load-more handlers built from this fragment. While the fragment
 * is attached, EventBus member events for this room make the presenter produce a new member list
 * that replaces the adapter's rows. search keeps the keyword, clears the rows and starts a pull
 * refresh, and finishLoad closes each load with an empty view, a no-more state or a toast.
 * showActionMenu fills one reused list dialog from buildActionMenu, and each chosen item opens a
 * confirm dialog for that member.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.chatroom.model.ChatRoomMemberBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.eventbus.model.ChatRoomMemberEvent;
import com.pelvobex.appres.base.BaseSkinFragment;

import app.chatroom.adapter2.ChatRoomMemberAdapter2;
import app.chatroom.roommanage.ChatRoomMemberPresenter;
import app.chatroom.listener2.MembersDataCallback;
import app.chatroom.listener2.MemberItemActionCallback;
import app.chatroom.listener2.MembersRefreshHandler;
import app.chatroom.listener2.MembersLoadMoreHandler;
import app.chatroom.listener2.MemberBanDialogListener;
import app.chatroom.listener2.MemberKickDialogListener;
import app.chatroom.listener2.MemberMuteDialogListener;
import com.syvitia.im.core.util.ValueUtils;
import app.ui.dialog2.ItemListAdapter;
import com.syvitia.app.framework.util.DialogUtils;
import app.kit.widget.view.refresh.LoadMoreHelper;
import com.syvitia.app.framework.util.ToastUtil;
import app.ui.recycler.HeaderWrapperAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群成员列表Fragment
 *
 */
public class ChatRoomMembersFragment extends BaseSkinFragment<ChatRoomMemberPresenter> implements View.OnClickListener {
    /**
     * Argument keys; they are package-visible, so ChatRoomSearchMembersActivity uses the same
     * strings as its intent extra keys.
     */
    static final String EXTRAL_ROOM_ID = "EXTRAL_ROOM_ID";
    static final String EXTRAL_MEMBER_FLAG = "EXTRAL_MEMBER_FLAG";

    public PtrClassicFrameLayout pullLayout;
    public RecyclerView recyclerView;
    public LoadMoreHelper refreshHelper;
    public HeaderWrapperAdapter wrapperAdapter;
    public ChatRoomMemberAdapter2 memberAdapter;
    /**
     * Both stay 0 when the fragment has no arguments; iFlag is the viewer's own flag that
     * buildActionMenu checks, not a member's.
     */
    public long roomId;
    public long iFlag;
    public String keyWord;
    /**
     * The menu dialog, menuAdapter and itemClickListener are created together on the first
     * showActionMenu call and reused afterwards.
     */
    public Dialog dialog;
    public ItemListAdapter menuAdapter;
    public MemberItemClickListener itemClickListener;
    /**
     * Written only through setLastRefreshTime; search compares it with the clock for its 3-second
     * window.
     */
    public long lastSearchTime;

    @Override
    public ChatRoomMemberPresenter createPresenter() {
        return new ChatRoomMemberPresenter(new MembersDataCallback(this));
    }

    /**
     * Needs pullLayout and memberAdapter already assigned because both are passed to the helper,
     * which is why initViews calls this last.
     */
    public final void initRefreshHelper() {
        refreshHelper = new LoadMoreHelper(pullLayout);
        refreshHelper.setupAlphaWithSlide(getEmptyView());
        refreshHelper.setup(new MembersRefreshHandler(this),
                new MembersLoadMoreHandler(this), memberAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach, so member events are delivered only while the
        // fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_chat_room_all_members, container, false);

        // roomId must be read before initViews, because the member adapter is built with it.
        Bundle args = getArguments();
        if (args != null) {
            roomId = args.getLong(EXTRAL_ROOM_ID);
            iFlag = args.getLong(EXTRAL_MEMBER_FLAG);
        }

        initViews(view);
        return view;
    }

    public final void initViews(View view) {
        pullLayout = view.findViewById(R.id.pull_fl);
        recyclerView = view.findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        memberAdapter = new ChatRoomMemberAdapter2(roomId, new MemberItemActionCallback(this));
        wrapperAdapter = new HeaderWrapperAdapter(memberAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        initRefreshHelper();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomMemberEvent event) {
        // Only events with roomType 1 and a groupId equal to this room pass. Action codes 1, 2 and
        // 3 call getMemberOnAdd, getMemberOnManage and getMemberOnRemove with the user name, and
        // any other code is ignored.
        if(event.roomType == 1 && event.groupId == roomId){
            switch (event.memberAction){
                case 1:
                    getPresenter().getMemberOnAdd(event.userName).continueWith(response -> {
                        // A null response or null result leaves the current rows as they are;
                        // otherwise the whole list is replaced.
                        if(response != null && response.getResult() != null){
                            memberAdapter.setMembers(response.getResult());
                        }
                        return null;
                    }, Task.UI_THREAD_EXECUTOR);
                    break;
                case 2:
                    getPresenter().getMemberOnManage(event.userName).continueWith(response -> {
                        if(response != null && response.getResult() != null){
                            memberAdapter.setMembers(response.getResult());
                        }
                        return null;
                    }, Task.UI_THREAD_EXECUTOR);
                    break;
                case 3:
                    getPresenter().getMemberOnRemove(event.userName).continueWith(response -> {
                        if(response != null && response.getResult() != null){
                            memberAdapter.setMembers(response.getResult());
                        }
                        return null;
                    }, Task.UI_THREAD_EXECUTOR);
                    break;
            }
        }
    }

    /**
     * refreshComplete is called first in every case to stop the pull header. With no rows, the
     * empty view tells no data from a network error and the helper is told the list is empty. With
     * rows, they stay on screen and a failure only shows a toast; for example, isSuc false with 20
     * rows loaded keeps the 20 rows and toasts.
     */
    public final void finishLoad(boolean isSuc, boolean hasMore) {
        pullLayout.refreshComplete();
        if (memberAdapter.getItemCount() == 0) {
            if (isSuc) {
                showEmptyNoData();
            } else {
                showEmptyNetworkError();
            }
            if (refreshHelper != null) {
                refreshHelper.loadCompleteEmpty(hasMore, "");
            }
        } else {
            if (refreshHelper != null) {
                refreshHelper.finishLoad(hasMore);
            }

            if (!isSuc) {
                ToastUtil.show(R.string.groupchat_dice_txt_errormsg);
            }
        }
    }

    /**
     * keyWord is stored before the early returns, so a skipped search still keeps the latest text.
     * Nothing is searched while hidden, before views exist, or while pullLayout.isRefreshing() returns
     * true.
     */
    public void search(String keyWord) {
        this.keyWord = keyWord;
        if (isHidden() || pullLayout == null || pullLayout.isRefreshing()) {
            return;
        }
        // 3秒内不能重复搜索
        if (System.currentTimeMillis() - lastSearchTime < 3000) {
            return;
        }
        // Old rows are cleared and the keyword is handed to the adapter before pullLayout.autoRefresh(),
        // so the next load starts from an empty list.
        if (memberAdapter != null) {
            memberAdapter.clearMembers();
            memberAdapter.setKeyWord(this.keyWord);
        }
        pullLayout.autoRefresh();

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Room id and flag go into the arguments bundle, which Android keeps when it recreates the
     * fragment, and onCreateView reads them back.
     */
    public static ChatRoomMembersFragment newInstance(long roomId, long iFlag) {
        ChatRoomMembersFragment fragment = new ChatRoomMembersFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRAL_ROOM_ID, roomId);
        bundle.putLong(EXTRAL_MEMBER_FLAG, iFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Matches the row id, cast to int, against the ACTION_ITEM values rather than the row
     * position. member is set by showActionMenu before each show, and a click with no member does
     * nothing.
     */
    class MemberItemClickListener implements AdapterView.OnItemClickListener{

        public ChatRoomMemberBean member;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if(member == null) return;
            switch ((int) id){
                case ACTION_ITEM_0:
                    showSetManagerDialog(member);
                    break;
                case ACTION_ITEM_1:
                    showRemoveManagerDialog(member);
                    break;
                case ACTION_ITEM_2:
                    showBlockDialog(member);
                    break;
            }
        }
    }

    /**
     * Ids placed in ActionMenu.actionIds: 0 opens the set-manager confirm, 1 the remove-manager
     * confirm and 2 the block confirm.
     */
    public final int ACTION_ITEM_0 = 0;
    public final int ACTION_ITEM_1 = 1;
    public final int ACTION_ITEM_2 = 2;

    public final void showActionMenu(ChatRoomMemberBean memberBean) {
        // Returns without a dialog when the member has no room item, the activity is gone, or
        // buildActionMenu gives nothing, for example when the viewer is not a manager.
        if(memberBean == null || memberBean.getBigRoomMemberItem() == null) return;
        if(getSafeActivity() == null) return;

        ActionMenu actionMenu = buildActionMenu(memberBean);
        if(actionMenu == null || actionMenu.isEmpty()) return;

        // Only the first call builds the dialog; later calls swap the labels and ids inside the
        // existing menuAdapter.
        if(dialog == null){
            menuAdapter = new ItemListAdapter(getContext(), actionMenu.actionLabels, actionMenu.actionIds);
            itemClickListener = new MemberItemClickListener();
            dialog = DialogUtils.createListDialog(getSafeActivity(), "", menuAdapter, itemClickListener);
        }else{
            menuAdapter.updateData(actionMenu.actionLabels, actionMenu.actionIds);
        }

        // Set on every call so the shared listener acts on the member whose menu is showing.
        itemClickListener.member = memberBean;
        dialog.show();
    }

    /**
     * Assumes getBigRoomMemberItem() is non-null, which showActionMenu checked. The nickname fills
     * the message, OK goes to a MemberBanDialogListener holding this fragment and the member, and
     * cancel has no listener.
     */
    public final void showSetManagerDialog(ChatRoomMemberBean memberBean){
        if(getSafeActivity() == null) return;

        DialogUtils.createConfirm(getSafeActivity(), getString(R.string.chatroom_txt_setmanaertips,
                memberBean.getBigRoomMemberItem().tNickName.pcBuff), R.string.btn_ok,
                R.string.btn_cancel, new MemberBanDialogListener(this, memberBean), null)
                .show();
    }

    /**
     * Same shape as showSetManagerDialog, with the remove-manager message and a
     * MemberKickDialogListener on OK.
     */
    public final void showRemoveManagerDialog(ChatRoomMemberBean memberBean){
        if(getSafeActivity() == null) return;

        DialogUtils.createConfirm(getSafeActivity(), getString(R.string.chatroom_txt_removemanaertips,
                memberBean.getBigRoomMemberItem().tNickName.pcBuff), R.string.btn_ok,
                R.string.btn_cancel, new MemberKickDialogListener(this, memberBean), null)
                .show();
    }

    /**
     * Same shape again, with the block message and a MemberMuteDialogListener on OK.
     */
    public final void showBlockDialog(ChatRoomMemberBean memberBean){
        if(getSafeActivity() == null) return;

        DialogUtils.createConfirm(getSafeActivity(), getString(R.string.chatroom_txt_setblock,
                memberBean.getBigRoomMemberItem().tNickName.pcBuff), R.string.btn_ok,
                R.string.btn_cancel, new MemberMuteDialogListener(this, memberBean), null)
                .show();
    }

    /**
     * Returns null unless presenter.isManager(iFlag) is true and the member has a room item. When
     * ValueUtils.hasFlag(iFlag, 2L) holds, the menu has two entries: remove manager if the target
     * is a manager, otherwise set manager, then block; a non-manager target gives ids [0, 2].
     * Without that flag, only a non-manager target gets the single block entry.
     */
    public final ActionMenu buildActionMenu(ChatRoomMemberBean memberBean) {
        if(!getPresenter().isManager(iFlag) || memberBean == null || memberBean.getBigRoomMemberItem() == null) return null;

        ActionMenu actionMenu = new ActionMenu();
        if(ValueUtils.hasFlag(iFlag, 2L)){
            actionMenu.actionIds = new int[2];
            actionMenu.actionLabels = new String[2];
            if(getPresenter().isManager(memberBean.getBigRoomMemberItem().iFlag)){
                actionMenu.actionIds[0] = ACTION_ITEM_1;
                actionMenu.actionLabels[0] = getString(R.string.group_profile_gcard_btn_cancelmanaer);
            }else{
                actionMenu.actionIds[0] = ACTION_ITEM_0;
                actionMenu.actionLabels[0] = getString(R.string.group_profile_gcard_btn_setmanaer);
            }
            actionMenu.actionIds[1] = ACTION_ITEM_2;
            actionMenu.actionLabels[1] = getString(R.string.chatroom_Black);
        }else{
            // For a manager target no arrays are set, so isEmpty() is true and showActionMenu
            // returns without a dialog.
            if(!getPresenter().isManager(memberBean.getBigRoomMemberItem().iFlag)){ // 只能拉黑非管理员成员
                actionMenu.actionIds = new int[1];
                actionMenu.actionLabels = new String[1];
                actionMenu.actionIds[0] = ACTION_ITEM_2;
                actionMenu.actionLabels[0] = getString(R.string.chatroom_Black);
            }
        }

        return actionMenu;
    }

    /**
     * isEmpty is true for null, zero-length or unequal-length arrays, so a menu never shows labels
     * without matching ids.
     */
    class ActionMenu{
        public int[] actionIds;
        public String[] actionLabels;

        public boolean isEmpty(){
            return actionIds == null || actionLabels == null || actionIds.length == 0 || actionLabels.length == 0
                    || actionIds.length != actionLabels.length;
        }
    }

    /**
     * These static helpers take the fragment as a parameter to read its fields, set lastSearchTime
     * or call finishLoad and showActionMenu.
     */
    public static String getKeyword(ChatRoomMembersFragment o) {
        return o.keyWord;
    }

    public static long getRoomId(ChatRoomMembersFragment o) {
        return o.roomId;
    }

    public static ChatRoomMemberAdapter2 getAdapter(ChatRoomMembersFragment o) {
        return o.memberAdapter;
    }

    public static long getJoinFlag(ChatRoomMembersFragment o) {
        return o.iFlag;
    }

    public static void setLastRefreshTime(ChatRoomMembersFragment o, long time) {
        o.lastSearchTime = time;
    }

    public static void finishLoading(ChatRoomMembersFragment o, boolean isSuc, boolean hasMore) {
        o.finishLoad(isSuc, hasMore);
    }

    public static void showMemberActions(ChatRoomMembersFragment o, ChatRoomMemberBean memberBean) {
        o.showActionMenu(memberBean);
    }

    /**
     * Calls getView(), so it works only while the fragment's view exists.
     */
    public static View getProgressView(ChatRoomMembersFragment o) {
        return o.getView().findViewById(R.id.loading_progress);
    }
}
