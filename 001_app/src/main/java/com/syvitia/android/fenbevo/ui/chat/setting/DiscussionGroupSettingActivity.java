/*
 * Shows and edits the settings of one discussion group: its member grid, name, pin, notification
 * and auto-translate switches, chat background, history clearing and leaving the group. The group
 * is found by a user-name string that arrives as the "groupId" extra or from saved state, then
 * looked up through the presenter. The presenter is cast to GroupManageView for every query and
 * command. Its asynchronous results come back through the MemberCallback methods and the
 * groupListener callback, which hide waiting dialogs, show errors and call refreshData.
 * refreshData rebuilds the grid adapter each time, so per-adapter state such as deleteMode must be
 * set again after each refresh.
 */
package com.syvitia.android.fenbevo.ui.chat.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.GroupMemberAdapter;
import com.syvitia.android.fenbevo.model.PhoneFriendParcelable;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.chat.group.CreateDiscussionGroupActivity;
import com.syvitia.android.fenbevo.ui.chat.group.DiscussionGroupMembersActivity;
import com.syvitia.android.fenbevo.ui.chat.group.presenter.GroupManageView;
import com.syvitia.android.fenbevo.ui.chat.group.presenter.impl.GroupManagePresenter;
import com.syvitia.android.fenbevo.ui.common.PopMenuListener;
import com.syvitia.android.fenbevo.ui.photo.PhotoCollectActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.search.LocalSearchActivity;
import com.syvitia.android.fenbevo.ui.search.LocalSearchType;
import com.syvitia.android.fenbevo.ui.widget.ChatSetItemView;
import com.syvitia.android.fenbevo.ui.widget.NoScrollGridView;
import com.syvitia.android.im.core.model.MemberResp;
import com.syvitia.android.im.core.response.AddGroupMemberResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscussionGroupSettingActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, GroupManageView.MemberCallback {
    /**
     * Request code this screen is launched with from start(). onActivityResult also treats an OK
     * result carrying this code as a contact selection whose user names are added to the group.
     */
    private static final int REQUEST_PHONE_NUMBER_FRIEND = 7;
    /**
     * Matches the request code passed when opening the chat background screen; an OK result with
     * this code closes this screen.
     */
    private final int requestCode = 100;
    private GridView membersGrid;
    private GroupMemberAdapter memberAdapter;
    private Button quitButton;
    /**
     * Group user name: the key for presenter lookups, saved state and chat settings. It is carried
     * under the extra and bundle key "groupId".
     */
    String groupUserName;
    /**
     * Numeric group id copied from groupInfo in refreshData and used to fetch the member list.
     */
    private Long groupId;
    GroupInfo groupInfo;
    /**
     * Number of real members, without the add and delete placeholder cells. onItemClick uses it to
     * tell those cells apart from members by grid position.
     */
    private int memberCount;
    private TextView memberListView;
    private TextView groupNameView;
    private TextView ownershipTransferView;
    /**
     * Replaced in onCreate by the current account; its user name is compared with the group owner
     * to decide owner-only controls.
     */
    private AccountInfo accountInfo = new AccountInfo();

    private ChatSetItemView pinItem;
    private ChatSetItemView noticeItem;
    private ChatSetItemView autoTranslateItem;
    private ChatSetItemView chatBgItem;

    /**
     * Runs the delayed refresh from onResume; onDestroy clears its queue so a pending refresh does
     * not run after the screen is gone.
     */
    private Handler mHandler = new Handler();

    @Override
    protected final ActivityPresenter createPresenter() {
        // Hands the presenter both this activity, for member results, and groupListener, for sync
        // and feature-check results.
        return new GroupManagePresenter(this, groupListener);
    }

    /**
     * Launches this screen for a result, so the caller can read the "chat_room_quit" and
     * "clear_chat_history" extras set on quit or clear.
     */
    public static void start(Activity context, String groupId) {
        Intent intent = new Intent();
        intent.setClass(context, DiscussionGroupSettingActivity.class);
        intent.putExtra("groupId", groupId);

        context.startActivityForResult(intent, REQUEST_PHONE_NUMBER_FRIEND);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion_group_setting);
        accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
        // A fresh launch reads the group name from the intent; a re-created activity reads it from
        // the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            groupUserName = getIntent().getStringExtra("groupId");
        } else {
            groupUserName = savedInstanceState.getString("groupId");
        }

        // May be null if the presenter has no such group; initViews does not touch groupInfo, and
        // the later refreshData finishes the activity in that case.
        groupInfo = ((GroupManageView) getPresenter()).getGroupByName(groupUserName);
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("groupId", groupUserName);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Shows or hides the chat background item's "new" tag depending on whether the
            // presenter reports the given feature id as supported.
            if (((GroupManageView) getPresenter()).isFunctionSupported(13000001L)) {
                chatBgItem.setNewTagVisibility(View.VISIBLE);
            } else {
                chatBgItem.setNewTagVisibility(View.GONE);
            }
            // Refreshes 100 ms after resuming rather than inline, so the data shown is read again
            // after returning from member, name or background screens.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshData();
                }
            }, 100);
            // Resets delete mode on the current adapter; refreshData then builds a new adapter
            // that starts without it. Any exception in this block is swallowed.
            memberAdapter.deleteMode = false;
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            mHandler.removeCallbacksAndMessages(null);
        }catch (Exception e){}
    }

    /**
     * Rebuilds the whole member grid and switch states from groupInfo. With no group it finishes
     * the screen. A null member list counts as zero members and becomes an empty list.
     */
    private void refreshData() {
        if (groupInfo == null) {
            finish();
            return;
        }

        this.groupId = groupInfo.getGroupId();
        GroupInfo group = groupInfo;
        List<GroupMemberInfo> members = ((GroupManageView) getPresenter()).getGroupMembers(groupId);
        memberCount = members == null ? 0 : members.size();
        if (members == null) {
            members = new ArrayList<>();
        }

        // Member-count header text, filled with the real member count before any placeholder cells
        // are added.
        String tv_txt = getResources().getString(R.string.discussion_group_setting_txt_member_list, String.valueOf(memberCount));
        memberListView.setText(tv_txt);
        setGroupName(group);
        /** 先塞入2个按钮 */
        GroupMemberInfo memberInfo_addButton = new GroupMemberInfo();
        GroupMemberInfo memberInfo_deleteButton = new GroupMemberInfo();

        /** 是否显示删除按钮 */
        if (members.size() > 0) {
            members.add(members.size(), memberInfo_addButton);
            if (accountInfo.getUserName().equals(group.getPcChatRoomOwner())) {
                members.add(members.size(), memberInfo_deleteButton);
                // The boolean passed to the adapter is true only for the owner, the same case in
                // which the delete cell is added.
                memberAdapter = new GroupMemberAdapter(this, group, true);
            } else {
                /** 不是群主的时候，隐藏转让群主按钮 */
                ownershipTransferView.setVisibility(View.GONE);
                memberAdapter = new GroupMemberAdapter(this, group, false);
            }
        } else {
            /** 没有成员时，隐藏转让群主按钮 */
            ownershipTransferView.setVisibility(View.GONE);
            memberAdapter = new GroupMemberAdapter(this, group, false);
        }

        membersGrid.setAdapter(memberAdapter);
        // The new adapter is cleared before filling, then fed the reordered list by replaceAll2.
        memberAdapter.clearItems();

        // Moves the owner's entry to the front of the grid. Breaking out right after changing the
        // list ends the for-each loop before its iterator is used again. Example: owner at index 2
        // of [a, b, owner] gives [owner, a, b].
        if (members != null) {
            int i = 0;
            for (GroupMemberInfo member : members) {
                if (groupInfo.getPcChatRoomOwner().equals(member.getUserName())) {
                    if (i != 0) {
                        GroupMemberInfo owner = members.get(i);
                        members.remove(i);
                        members.add(0, owner);
                    }
                    break;
                }
                i++;
            }
        }
        memberAdapter.replaceAll2(members);
        // The adapter gets the current account after the items, for its own per-user rendering.
        memberAdapter.currentUser = accountInfo;
        GroupInfo groupInfo = group;
        // Switches reflect stored state: pinned if the presenter reports it, auto-translate from
        // ChatSettings, and notify checked unless notifications are closed.
        pinItem.setChecked(((GroupManageView) getPresenter()).isChatRoomGroup(groupInfo));
        autoTranslateItem.setChecked(ChatSettings.isAutoTranslate(groupInfo.getGroupUserName()));
        noticeItem.setChecked(!((GroupManageView) getPresenter()).isGroupNotifyClosed(groupInfo));
    }

    /**
     * Binds views and listeners. It is called from onCreate and again from onGroupsLoaded; it does
     * not read groupInfo directly, only inside listeners.
     */
    private void initViews() {
        setTitle(R.string.discussion_group_setting_txt_title);
        membersGrid = (NoScrollGridView) findViewById(R.id.grd_members);
        groupNameView = (TextView) findViewById(R.id.tv_discussion_group_name);
        quitButton = (Button) findViewById(R.id.btn_group_setting_quit);
        memberListView = (TextView) findViewById(R.id.tv_discussion_group_member_list);
        ((TextView) findViewById(R.id.tv_discussion_group_myname)).setVisibility(View.GONE);
        ownershipTransferView = (TextView) findViewById(R.id.tv_ownershiptransfer);
        setBackFinish();
        membersGrid.setOnItemClickListener(this);
        // memberCount is still zero on first creation, so the header starts with 0 until
        // refreshData runs.
        String tv_txt = getResources().getString(R.string.discussion_group_setting_txt_member_list, String.valueOf(memberCount));
        memberListView.setText(tv_txt);
        pinItem = (ChatSetItemView) findViewById(R.id.item_pin);
        noticeItem = (ChatSetItemView) findViewById(R.id.item_notice);
        autoTranslateItem = (ChatSetItemView) findViewById(R.id.item_autotranslate);
        chatBgItem = (ChatSetItemView) findViewById(R.id.item_chat_bg);
        noticeItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                // isPressed limits the action to real taps, so the setChecked calls made by
                // refreshData and syncGroup do not start a notify request. A waiting dialog stays
                // up until the presenter reports back through groupListener.
                if (v.isPressed()) {
                    if (isChecked) {
                        IggAgent.getInstance().onEvent("01040108");
                    }
                    showWaitingDialog(true);
                    ((GroupManageView) getPresenter()).setGroupNotify(groupInfo.getGroupUserName(), isChecked);
                }
            }
        });
        pinItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Pin changes go straight to the presenter with no pressed check or waiting dialog.
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                ((GroupManageView) getPresenter()).setGroupTop(groupInfo, isChecked);
            }
        });
        autoTranslateItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                // Turning auto-translate on is not saved here. checkGroupFunction asks the
                // presenter first, and groupListener either saves it (onCheckPassed) or turns the
                // switch back off with a message (onCheckFailed). Turning it off is saved at once.
                if (v.isPressed()) {
                    if (isChecked) {
                        IggAgent.getInstance().onEvent("01060401");
                    } else {
                        IggAgent.getInstance().onEvent("01060402");
                    }
                    if (isChecked) {
                        ((GroupManageView) getPresenter()).checkGroupFunction();
                    } else {
                        ChatSettings.setAutoTranslate(groupUserName, isChecked);
                    }
                }
            }
        });
        quitButton.setOnClickListener(this);
        memberListView.setOnClickListener(this);
        findViewById(R.id.item_chat_bg).setOnClickListener(this);
        findViewById(R.id.item_clear_history).setOnClickListener(this);
        findViewById(R.id.item_photo_collect).setOnClickListener(this);
        findViewById(R.id.chatroom_group_name).setOnClickListener(this);
        findViewById(R.id.chatroom_group_myname).setOnClickListener(this);
        findViewById(R.id.tv_ownershiptransfer).setOnClickListener(this);
        findViewById(R.id.item_search_chat).setOnClickListener(this);
        findViewById(R.id.tv_autotranslate_desc).setOnClickListener(this);
    }

    /**
     * An empty nickname shows the generic "no name" string instead of a blank label.
     */
    private void setGroupName(GroupInfo group) {
        if (TextUtils.isEmpty(group.getGroupNickName())) {
            groupNameView.setText(getString(R.string.groupchat_txt_nonename));
        } else {
            groupNameView.setText(group.getGroupNickName());
        }
    }

    /**
     * Receives sync and feature-check results from the presenter. Each path first hides the
     * waiting dialog opened by the switch listeners.
     */
    GroupManageView.CheckCallback groupListener = new GroupManageView.CheckCallback() {
        @Override
        public void onNamesSynced(List<String> list) {
            showWaitingDialog(false);
            syncGroup(list);
        }

        @Override
        public void onSyncError(int errCode) {
            showWaitingDialog(false);
            // 显示错误信息
            ErrorMessages.tryShowErrorToast(errCode);
        }

        @Override
        public void onCheckFailed(String errMsg) {
            showWaitingDialog(false);
            autoTranslateItem.setChecked(false);
            DialogUtils.createMessageDialog(DiscussionGroupSettingActivity.this, errMsg, R.string.btn_ok, null).show();
        }

        @Override
        public void onCheckPassed() {
            showWaitingDialog(false);
            ChatSettings.setAutoTranslate(groupUserName, true);
        }
    };

    /**
     * Re-reads this group only when its name is among the synced names, then updates just the
     * notification switch. Other groups in the list are ignored.
     */
    private void syncGroup(List<String> list) {
        GroupInfo groupInfo = null;
        for (String userName : list) {
            if (groupUserName.equals(userName)) {
                groupInfo = ((GroupManageView) getPresenter()).getGroupByName(groupUserName);
                break;
            }
        }
        if (groupInfo != null) {
            boolean isChecked = !((GroupManageView) getPresenter()).isGroupNotifyClosed(groupInfo);
            noticeItem.setChecked(isChecked);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The add cell sits right after the members, at position memberCount, and the delete cell
        // at memberCount + 1. Any other position is a real member.
        if (memberCount == position) {// add,添加联系人到群列表
            // Blacklisted accounts can neither add nor delete members.
            if (CoreModuleHolder.getInstance().getCurrentAccount().isBlackListed()) {
                ToastUtil.showShortToast(R.string.blacklist_err_user);
            } else {
                boolean hasFriend = false;

                // Looks for at least one cached contact who is not offline and not already in the
                // group. If none is found, the add screen is not opened and a failure toast is
                // shown.
                List<UserInfo> userInfosListFromCache = CoreModuleHolder.getInstance().getContactModule().getAllCachedUserInfos();
                for (UserInfo user : userInfosListFromCache) {
                    boolean isFriendInGroup = false;
                    if (!ContactLookup.isOfflineUser(user)) {
                        for (GroupMemberInfo me : memberAdapter.getMembers()) {
                            if (me.getUserName() != null && me.getUserName().equals(user.getUserName())) {
                                isFriendInGroup = true;
                                break;
                            }
                        }

                        if (!isFriendInGroup) {
                            hasFriend = true;
                            break;
                        }
                    }
                }

                if (!hasFriend) {
                    ToastUtil.showShortToast(R.string.groupchat_add_txt_fail);
                } else {
                    // Passes the current members, as parcelables with contactType 0, to the member
                    // editor. Entries with an empty user name are left out.
                    ArrayList<PhoneFriendParcelable> friendParcelableList = new ArrayList<>();
                    ArrayList<GroupMemberInfo> members = memberAdapter.getMembers();
                    int size = members.size();
                    for (int i = 0; i < size; i++) {
                        GroupMemberInfo member = members.get(i);
                        if(!TextUtils.isEmpty(member.getUserName())) {
                            PhoneFriendParcelable friend = new PhoneFriendParcelable();
                            friend.contactType = 0;
                            friend.userName = member.getUserName();
                            friend.nickName = member.getNickName();
                            friend.sex = member.getSex();
                            friend.pcSmallImgUrl = member.getPcSmallImgUrl();
                            friendParcelableList.add(friend);
                        }
                    }
                    memberAdapter.getMembers();
                    CreateDiscussionGroupActivity.startForEditMembers(this, friendParcelableList,true);
                }
            }
        } else if (memberCount + 1 == position) {
            if (CoreModuleHolder.getInstance().getCurrentAccount().isBlackListed()) {
                ToastUtil.showShortToast(R.string.blacklist_err_user);
            } else {
                // delete,删除群联系人
                memberAdapter.deleteMode = true;
                memberAdapter.notifyDataSetChanged();
            }
        } else {
            // The member is read from the adapter attached to the grid, which is the one built by
            // the last refreshData.
            GroupMemberInfo m = ((GroupMemberAdapter) parent.getAdapter()).getItem(position);
            // In delete mode a tap removes the tapped member, unless it is the owner; the owner's
            // tap, or any tap outside delete mode, opens that user's profile instead. Removal is
            // sent as a one-name array and its result arrives in onDeleteMemberResult.
            if (memberAdapter.deleteMode && !groupInfo.getPcChatRoomOwner().equals(m.getUserName())) {
                //群主不可被移出群
                String[] members = {m.getUserName()};
                showProgress2(getString(R.string.group_members_txt_remove), true, true);
                ((GroupManageView)getPresenter()).removeGroupMembers(groupUserName, members);
            } else {
                ProfileRouter.openProfile(DiscussionGroupSettingActivity.this, m.getUserName(), 125, "");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens an in-app browser on a configured URL with the current or default language
            // appended.
            case R.id.tv_autotranslate_desc:
                BrowserWebActivity.start(this, getString(R.string.me_mypoints_btn_pointsandrankrule),
                        AppConfig.integralUserUrl + MingleConfig.getLanguageOrDefault(), true, false);
                break;
            case R.id.item_photo_collect:
                // Photo collection requires storage to be available; otherwise a toast is shown
                // and nothing opens.
                if (!DeviceUtil.isSDcardEnabel()) {
                    ToastUtil.showToast(R.string.send_voice_sdcard_error, 1);
                } else {
                    PhotoCollectActivity.startGroup(this, groupInfo.getGroupUserName(), 20);
                }
                break;
            // Skipped when groupInfo is null. The request code 100 sent here is the one
            // onActivityResult checks to close this screen.
            case R.id.item_chat_bg:
                if (groupInfo != null) {
                    String chatRoomName = ((GroupManageView) getPresenter()).getGroupDisplayName(groupInfo);
                    boolean isChatRoom = true;
                    ChatBackGroundSetActivity.startForResult(this, isChatRoom, groupUserName, chatRoomName, 100);
                }
                break;
            case R.id.item_clear_history:
                final Dialog clearChatDialog = DialogUtils.createNoticeResDialog(this, R.string.discussion_group_setting_txt_clear_verify,
                        R.string.chat_set_msg_clear, R.string.chat_set_msg_cancle,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears this group's chat history through the presenter, then
                                // hides the progress. It returns "clear_chat_history" = 2 as an OK
                                // result but keeps the screen open.
                                dialog.dismiss();
                                showProgress2(getString(R.string.chat_set_msg_clearing), true, false);
                                ((GroupManageView) getPresenter()).deleteGroup(groupInfo.getGroupUserName());
                                showProgress2(getString(R.string.chat_set_msg_clearing), false, true);
                                ToastUtil.showToast(R.string.chat_set_msg_clear_success, 1);
                                Intent data = new Intent();
                                data.putExtra("clear_chat_history", 2);
                                setResult(RESULT_OK, data);
                            }
                        }, null);
                clearChatDialog.setCancelable(true);
                clearChatDialog.show();
                break;
            case R.id.item_search_chat:
                // Searches this chat's messages; the group nickname is passed when known,
                // otherwise null.
                LocalSearchActivity.start(this, LocalSearchType.SEARCH_CHAT_LOG_FORSET, "", groupUserName, groupInfo != null ? groupInfo.getGroupNickName() : null, -1L);
                break;
            case R.id.chatroom_group_name:
                PopMenuListener.showInputDialog(this, groupInfo.getGroupNickName(), 0, new PopMenuListener.InputListener() {
                    @Override
                    public boolean onInputConfirmed(int item, String text) {
                        if (TextUtils.isEmpty(text)) {
                            ToastUtil.showToast(R.string.cha_set_msg_remark_warn, 1);
                            return false;
                        }
                        if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                            ToastUtil.showShortToast(R.string.announcement_network_txt);
                            return false;
                        }
                        if (!text.equals(groupInfo.getGroupNickName())) {
                            ((GroupManageView) getPresenter()).setGroupTopic(groupInfo.getGroupId(), text);
                            showProgressRes(R.string.discussion_group_setting_txt_modify_name_sending, true);
                        }
                        return true;
                    }
                });
                break;
            case R.id.tv_discussion_group_member_list:
                // The full member list opens only when there is at least one member.
                if (memberCount > 0) {
                    DiscussionGroupMembersActivity.start(this, groupInfo.getGroupId(), false, false);
                }
                break;
            case R.id.btn_group_setting_quit:
                // Leaving needs a logged-in account and a confirmation. The result arrives in
                // onQuitResult, which closes the screen on success.
                if (checkLogin(true)) {
                    DialogUtils.createNoticeResDialog(this, R.string.messages_leave_txt_confirm3,
                            R.string.messages_leave_txt_confirm1, R.string.btn_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    showWaitingDialog(true);
                                    ((GroupManageView) getPresenter()).quitGroup(groupInfo.getGroupUserName());
                                }
                            }, null)
                            .show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chat background screen returned OK, so this screen closes as well.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            finish();
        } else if (requestCode == REQUEST_PHONE_NUMBER_FRIEND && resultCode == Activity.RESULT_OK) {
            // Missing extras or an empty "result_selectcontact_list" end here without a request.
            // Otherwise the selected user names are sent to addGroupMembers, and onAddMemberResult
            // hides the waiting dialog.
            Bundle bun = data.getExtras();
            if (bun == null)
                return;
            ArrayList<PhoneFriendParcelable> parcelables = bun.getParcelableArrayList("result_selectcontact_list");
            if (parcelables == null || parcelables.size() <= 0)
                return;

            int count = parcelables.size();
            String[] members = new String[count];
            for (int i = 0; i < count; i++) {
                members[i] = parcelables.get(i).userName;
            }

            showWaitingDialog(true);
            ((GroupManageView)getPresenter()).addGroupMembers(groupUserName, members);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down the grid bounds are compared in screen coordinates with the raw
        // touch point. A touch outside the grid leaves delete mode and redraws, while touches
        // inside keep it so members can still be removed.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            boolean isClickGrid = false;
            int[] location = new int[2];
            membersGrid.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            if (ev.getRawX() >= left && ev.getRawX() <= (left + membersGrid.getWidth())
                    && ev.getRawY() >= top && ev.getRawY() <= (top + membersGrid.getHeight())) {
                isClickGrid = true;
            }

            if (!isClickGrid && memberAdapter != null && memberAdapter.deleteMode) {
                memberAdapter.deleteMode = false;
                memberAdapter.notifyDataSetChanged();
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // Events other than ACTION_DOWN go straight to the window and then to onTouchEvent, as
            // Activity's default dispatch does once the down-only hook is skipped.
            return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
    }

    @Override
    public final void onQuitResult(int scene, String userName) {
        showWaitingDialog(false);
        // Scene 0 means the group was left. The caller gets "chat_room_quit" = 1 as an OK result
        // and this screen closes. Any other value is shown as an error toast.
        if (scene == 0) {
            showWaitingDialog(false);
            ToastUtil.showToast(R.string.discussion_group_setting_msg_quit_ok, 1);
            Intent data = new Intent();
            data.putExtra("chat_room_quit", 1);
            setResult(RESULT_OK, data);
            finish();
        } else {
            ErrorMessages.tryShowErrorToast(scene);
        }
    }

    /**
     * 删除成员
     *
     * @param errCode 0 成功，非0 出错
     */
    @Override
    public final void onDeleteMemberResult(int errCode, String groupUsername) {
        showWaitingDialog(false);
        if (errCode == 0) {
            // Results for other groups are ignored. After a removal the grid is rebuilt and delete
            // mode is turned back on for the new adapter, so more members can be removed.
            if (groupUsername.equals(groupUserName)) {
                ToastUtil.showToast(R.string.msg_operated_succ, 0);
                refreshData();
                memberAdapter.deleteMode = true;
            }
        } else {
            ErrorMessages.tryShowErrorToast(errCode);
        }
    }

    /**
     * 添加群成员
     *
     * @param errCode 0 成功，非0 出错
     */
    @Override
    public final void onAddMemberResult(int errCode, AddGroupMemberResponse resp) {
        showWaitingDialog(false);
        // On success the grid is rebuilt and delete mode is off. Error -42 shows the maximum
        // member count taken from the response.
        if (errCode == 0) {
            refreshData();
            memberAdapter.deleteMode = false;
        } else if (errCode == -42) { // 群已达到最大人数
            ToastUtil.showTextToast(getString(R.string.groupchat_created_txt_limit, String.valueOf(resp.iMaxMemberCount)), 1);
        } else {
            List<MemberResp> member4List = new ArrayList<>();
            List<MemberResp> member3List = new ArrayList<>();
            String failMsg = "";
            // For errors 4, 3 and 7, members are split by status: 4 into the pending list and 3
            // into the refused list. Each list is turned into comma-separated nicknames for
            // entries with a non-empty member name, and the last comma is removed.
            if (errCode == 4 || errCode == 3 || errCode == 7) {
                if (resp.ptMemberList != null && resp.ptMemberList.length > 0) {
                    for (MemberResp memberResp : resp.ptMemberList) {
                        if (memberResp.iMemberStatus == 3) {
                            member3List.add(memberResp);
                        } else if (memberResp.iMemberStatus == 4) {
                            member4List.add(memberResp);
                        }
                    }
                    StringBuilder pendingNames = new StringBuilder(); //等待确认邀请加入
                    StringBuilder refusedNames = new StringBuilder(); // 对方拒绝加群
                    if (member4List.size() > 0) {
                        for (MemberResp memberResp : member4List) {
                            if (!TextUtils.isEmpty(memberResp.tMemberName.pcBuff)) {
                                pendingNames.append(memberResp.tNickName.pcBuff).append(",");
                            }
                        }
                        if (pendingNames.length() > 0) {
                            pendingNames.deleteCharAt(pendingNames.length() - 1);
                        }
                    }
                    if (member3List.size() > 0) {
                        for (MemberResp memberResp : member3List) {
                            if (!TextUtils.isEmpty(memberResp.tMemberName.pcBuff)) {
                                refusedNames.append(memberResp.tNickName.pcBuff).append(",");
                            }
                        }
                        if (refusedNames.length() > 0) {
                            refusedNames.deleteCharAt(refusedNames.length() - 1);
                        }
                    }

                    // The message depends on the counts. Example: two pending, none refused gives
                    // the "N friends pending" message with "A,B". When both lists are empty,
                    // failMsg stays empty and that empty text is what the toast gets.
                    if (member4List.size() == 1 && member3List.size() <= 0) { //1个好友等待确认参与群聊
                        failMsg = getString(R.string.groupchat_add_txt_fail1, pendingNames.toString());
                    } else if (member4List.size() <= 0 && member3List.size() == 1) { //对方拒绝加群
                        failMsg = getString(R.string.groupchat_created_txt_fail3, refusedNames.toString());
                    } else if (member4List.size() > 1 && member3List.size() <= 0) { //N个好友等待确认参与群聊
                        failMsg = getString(R.string.groupchat_add_txt_fail2, pendingNames.toString());
                    } else if (member4List.size() <= 0 && member3List.size() > 1) { //N个好友拒绝加群
                        failMsg = getString(R.string.groupchat_created_txt_fail4, refusedNames.toString());
                    } else if (member4List.size() > 0 && member3List.size() > 0) { //等待某些好友确认群邀请&无法添加某些好友
                        failMsg = getString(R.string.groupchat_add_txt_fail5, pendingNames.toString(), refusedNames.toString());
                    }
                    ToastUtil.showTextToast(failMsg, 1);
                }
            } else {
                // Other error codes show the generic message for that code.
                ToastUtil.showMessageToast(ErrorMessages.getErrorMessage(errCode));
            }
        }
    }

    /**
     * 数据同步完成
     *
     * @param groupUserNames groupUserNames
     */
    @Override
    public final void onMemberNamesSynced(List<String> groupUserNames) {
        showWaitingDialog(false);
        // Only a sync that includes this group reloads groupInfo and rebuilds the grid; the loop
        // stops at the first match.
        for (String userName : groupUserNames) {
            if (groupUserName.equals(userName)) {
                groupInfo = ((GroupManageView) getPresenter()).getGroupByName(groupUserName);
                refreshData();
                return;
            }
        }
    }

    /**
     * 群组数据同步失败
     */
    @Override
    public final void onSyncError(int errCode) {
        showWaitingDialog(false);
        // 显示错误信息
        ErrorMessages.tryShowErrorToast(errCode);
    }

    /**
     * 群列表加载完成
     *
     * @param listGroupInfo listGroupInfo
     */
    @Override
    public final void onGroupsLoaded(ArrayList<GroupInfo> listGroupInfo) {
        // A null list is ignored. When this group is in the loaded list, views and listeners are
        // bound again.
        if (listGroupInfo == null)
            return;
        for (GroupInfo groupInfo : listGroupInfo) {
            if (groupUserName.equals(groupInfo.getGroupUserName())) {
                initViews();
                return;
            }
        }
    }


    /**
     * 群信息变更
     *
     * @param errCode   0 成功，非0 出错
     * @param groupName 群名称
     */
    @Override
    public final void onRoomUpdated(int errCode, String groupName) {
        showWaitingDialog(false);
        // On success the new name is stored on the local groupInfo and shown at once, without
        // reloading the group.
        if (errCode == 0) {
            groupInfo.setGroupNickName(groupName);
            setGroupName(groupInfo);
        } else {
            ErrorMessages.tryShowErrorToast(errCode);
        }
    }

    /**
     * Static accessors give code outside this class the private switch views, groupInfo and group
     * name of a given instance.
     */
    public static ChatSetItemView getAutoTranslateItem(DiscussionGroupSettingActivity owner) {
        return owner.autoTranslateItem;
    }

    public static GroupInfo getGroupInfo(DiscussionGroupSettingActivity owner) {
        return owner.groupInfo;
    }

    public static String getGroupUserName(DiscussionGroupSettingActivity owner) {
        return owner.groupUserName;
    }

    public static ChatSetItemView getNoticeItem(DiscussionGroupSettingActivity owner) {
        return owner.noticeItem;
    }
}
