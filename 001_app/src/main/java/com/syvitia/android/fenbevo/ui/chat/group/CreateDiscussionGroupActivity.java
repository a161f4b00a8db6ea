/*
 * Lets the user pick contacts, either to start a discussion group or to edit a group's member
 * list, and shows the picks in a horizontal strip above a contact list. The activity holds no
 * selection of its own: it calls the GroupSelectPresenter built in createPresenter to add, remove
 * and read members, and to load lists, and the presenter answers through the SelectCallback
 * methods, which rebuild the list rows. The top level shows unions and users; tapping a union or
 * game room opens a sub-level of its members, and back leaves a sub-level before it closes the
 * screen. Each row's selected status is 1 for unpicked, 3 for picked, or 2 for an existing member
 * that cannot be toggled. The done button returns the picks as a result, opens a one-to-one chat,
 * or asks the presenter to create a group, whose outcome arrives in onGroupCreated or
 * onCreateResult.
 */
package com.syvitia.android.fenbevo.ui.chat.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.adapter.ContactSelectAdapter;
import com.syvitia.android.fenbevo.adapter.PhoneFriendAdapter;
import com.syvitia.android.fenbevo.model.PhoneFriendParcelable;
import com.syvitia.android.fenbevo.model.SelectUserBean;
import com.syvitia.android.fenbevo.ui.chat.group.presenter.GroupSelectView;
import com.syvitia.android.fenbevo.ui.chat.group.presenter.impl.GroupSelectPresenter;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.im.core.model.MemberResp;
import com.syvitia.android.im.core.response.CreateGroupResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CreateDiscussionGroupActivity extends BaseActivity implements View.OnClickListener, GroupSelectView.SelectCallback {
    /**
     * Group type read from the saved state or the intent (0 when absent) and passed unchanged to
     * createGroup when the user confirms.
     */
    private int createGroupType;

    /**
     * Set only when the launch bundle has no chat name and carries edit_member; it makes the done
     * button return the picks as a result instead of creating a group.
     */
    private boolean isEditMember = false;
    /**
     * Name of the user passed by startWithChatName; when non-empty, onCreate makes that user both
     * an existing member and a picked member.
     */
    private String chatSetName = "";

    /**
     * False while a union or game room member list is shown; goBack and the back key use it to
     * return to the top-level list before they close the screen.
     */
    private boolean isTopLevel = true;


    private RecyclerView selectedListView;
    /**
     * Passed to every loadContacts call, so the top-level list is requested the same way on first
     * load, after back and after the search text is cleared.
     */
    boolean isShowGroup = false;
    /**
     * Only read from the intent or saved state and written back in onSaveInstanceState here.
     */
    private boolean isAddFriend = false;
    private EditText searchInput;
    /**
     * True when the intent's action_mode is 1; refreshSelection then updates only the strip and
     * leaves the title, the done button and the visibility of the strip and search icon untouched.
     */
    public boolean isActionMode;

    /**
     * Adapter of the horizontal strip; refreshSelection replaces its phoneFriends list each time
     * instead of editing it.
     */
    PhoneFriendAdapter selectedAdapter;

    private ImageView searchIcon;
    private WrapRecyclerView contactListView;
    /**
     * Adapter of the main list; each load callback replaces its items, while the click listener
     * changes bean statuses in place and then redraws.
     */
    ContactSelectAdapter memberAdapter;

    private UserInfo targetUser;

    @Override
    protected final ActivityPresenter createPresenter() {
        // Every later getPresenter() call is cast to GroupSelectView, which only works because the
        // presenter built here is a GroupSelectPresenter.
        return new GroupSelectPresenter(this);
    }

    //Start the current Activity with CHAT Name
    public static void startWithChatName(Context ctx, String name) {
        // Only chat_set_name is set, so onCreate finds no group type (0) and no show-group flag
        // (false) in the intent.
        Intent intent = new Intent();
        intent.setClass(ctx, CreateDiscussionGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("chat_set_name", name);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    /**
     * Puts no bundle key for editing, so the done button later creates a group of this type;
     * isShowGroup is true for the contact load.
     */
    public static void startForCreate(Context context, int createGroupType) {
        Intent intent = new Intent();
        intent.putExtra("extrs_create_group_type", createGroupType);
        intent.putExtra("extrs_isshow_group", true);
        intent.setClass(context, CreateDiscussionGroupActivity.class);
        context.startActivity(intent);
    }


    /**
     * ctx must be an Activity because it is cast to start for a result; the result comes back with
     * request code 7 and the picks under result_selectcontact_list.
     */
    public static void startForEditMembers(Context ctx, ArrayList<PhoneFriendParcelable> selectedContacts, boolean isShowGroup) {
        Intent intent = new Intent();
        intent.setClass(ctx, CreateDiscussionGroupActivity.class);
        Bundle bundle = new Bundle();
        // The contact list is put only when it is non-empty; onCreate handles the missing key the
        // same way as an empty list.
        if (selectedContacts.size() > 0) {
            bundle.putParcelableArrayList("extrs_selectedcontact_list", selectedContacts);
        }
        bundle.putBoolean("edit_member", true);
        intent.putExtra("extrs_isshow_group", isShowGroup);
        intent.putExtras(bundle);
        ((Activity) ctx).startActivityForResult(intent, 7);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_discussion_group);
        // A restored instance takes these three values from the keys written in
        // onSaveInstanceState instead of from the intent.
        if (savedInstanceState != null) {
            createGroupType = savedInstanceState.getInt("extrs_create_group_type");
            isShowGroup = savedInstanceState.getBoolean("extrs_isshow_group");
            isAddFriend = savedInstanceState.getBoolean("extrs_add_friend");
        } else {
            Intent intent = getIntent();
            createGroupType = intent.getIntExtra("extrs_create_group_type", 0);
            isShowGroup = intent.getBooleanExtra("extrs_isshow_group", false);
            isAddFriend = intent.getBooleanExtra("extrs_add_friend", false);
        }

        // Unlike the values above, action mode is always read from the intent, also after a
        // restore.
        if (getIntent().getIntExtra("action_mode", 0) == 1) {
            isActionMode = true;
            setTitle(R.string.card_choose_title_txt);
        } else {
            setTitle(R.string.groupchat_create_member_title_choice);
        }

        selectedListView = (RecyclerView) findViewById(R.id.hlistview);
        searchInput = (EditText) findViewById(R.id.auto_textView);
        contactListView = (WrapRecyclerView) findViewById(R.id.lv_showlist);
        searchIcon = (ImageView) findViewById(R.id.id_search_img);
        // The icon starts visible; refreshSelection hides it and shows the strip as soon as at
        // least one member is picked.
        searchIcon.setVisibility(View.VISIBLE);

        contactListView.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new ContactSelectAdapter(this);
        contactListView.setAdapter(memberAdapter);
        memberAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                List<SelectUserBean> users = memberAdapter.getItems();
                // The index is checked against the current items, because the list may have been
                // replaced by a load callback since it was drawn.
                if (users != null && users.size() > pos) {
                    SelectUserBean userObj = users.get(pos);
                    if (userObj != null) {
                        // bean types: 0 game room, 1 union, 2 user, 3 union member, 4 game room member
                        if (userObj.getBeanType() == 0) {
                            GameRoomInfo gameroom = userObj.getGameRoomInfo();
                            if (gameroom != null) {
                                ((GroupSelectView) getPresenter()).loadGameRoomMembers(gameroom.getRoomId());
                            }
                        } else if (userObj.getBeanType() == 1) {
                            UnionInfo unionInfo = userObj.getUnionInfo();
                            if (unionInfo != null) {
                                ((GroupSelectView) getPresenter()).loadUnionMembers(unionInfo.getUnionId());
                            }
                        } else if (userObj.getBeanType() == 2) {
                            UserInfo userInfo = userObj.getUserInfo();
                            if (userInfo != null) {
                                // Existing members never toggle; their rows carry status 2, which
                                // neither branch below would handle either.
                                if (!((GroupSelectView) getPresenter()).isExistingMember(userInfo.getUserName())) {
                                    // selected status: 3 selected, 1 not selected
                                    int status = userObj.getSelectedStatus();
                                    // Toggle example: a row at 3 goes to 1 and is removed by user
                                    // name; a row at 1 goes to 3 and is added with a null image
                                    // URL. Any other status changes nothing.
                                    if (status == 3) {
                                        userObj.setSelectedStatus(1);
                                        ((GroupSelectView) getPresenter()).removeMember(userInfo.getUserName());
                                    } else if (status == 1) {
                                        userObj.setSelectedStatus(3);
                                        ((GroupSelectView) getPresenter()).addMember(userInfo, null);
                                    }
                                    // The strip and title are rebuilt from the presenter's
                                    // selection, not from the row that was tapped.
                                    refreshSelection();
                                }
                            }
                        } else if (userObj.getBeanType() == 4) {
                            GameRoomMemberInfo gameroomMember = userObj.getGameRoomMemberInfo();
                            if (gameroomMember != null) {
                                String userName = gameroomMember.getUserName();
                                if (!((GroupSelectView) getPresenter()).isExistingMember(userName)) {
                                    int status = userObj.getSelectedStatus();
                                    if (status == 3) {
                                        userObj.setSelectedStatus(1);
                                        ((GroupSelectView) getPresenter()).removeMember(gameroomMember.getUserName());
                                    } else if (status == 1) {
                                        userObj.setSelectedStatus(3);
                                        // Game room members are resolved to a UserInfo through the
                                        // presenter by user name, and the room's small head image
                                        // URL is passed along with it.
                                        UserInfo user = ((GroupSelectView) getPresenter()).getUserInfo(userName);
                                        ((GroupSelectView) getPresenter()).addMember(user, gameroomMember.getPcGroupSmallHeadImgUrl());
                                    }
                                    refreshSelection();
                                }
                            }
                        } else if (userObj.getBeanType() == 3) {
                            UnionMemberInfo unionMember = userObj.getUnionMemberInfo();
                            if (unionMember != null) {
                                String userName = unionMember.getUserName();
                                if (!((GroupSelectView) getPresenter()).isExistingMember(userName)) {
                                    int status = userObj.getSelectedStatus();
                                    if (status == 3) {
                                        userObj.setSelectedStatus(1);
                                        ((GroupSelectView) getPresenter()).removeMember(unionMember.getUserName());
                                    } else if (status == 1) {
                                        userObj.setSelectedStatus(3);
                                        // Union members are resolved the same way, with their own
                                        // small head image URL.
                                        UserInfo user = ((GroupSelectView) getPresenter()).getUserInfo(userName);
                                        ((GroupSelectView) getPresenter()).addMember(user, unionMember.getPcGroupSmallHeadImgUrl());
                                    }
                                    refreshSelection();
                                }
                            }
                        }
                    }
                }
                // Redraws after any click so in-place status changes show; game room and union
                // rows change nothing here, since their members arrive later through a callback.
                memberAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(int pos) {
                // Long presses are not handled.
                return false;
            }
        });

        // The back button and the right title button share onClick, which tells them apart by view
        // id.
        setBackClickListener(this);
        setTitleRightTextBtnClickListener(this);

        // Any launch through the start methods above carries extras, so this block runs for all of
        // them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            chatSetName = bundle.getString("chat_set_name");
            ArrayList<UserInfo> existingMembers = new ArrayList<>();
            // In the chat-name case the target user is both an existing member and picked, so it
            // appears in the strip but tapping it there does nothing.
            if (!TextUtils.isEmpty(chatSetName)) {
                targetUser = ((GroupSelectView) getPresenter()).getUserInfo(chatSetName);
                existingMembers.add(targetUser);
                ((GroupSelectView) getPresenter()).addMember(targetUser, null);
            } else {
                // The edit flag and the previous member list are only read when no chat name was
                // given.
                isEditMember = bundle.getBoolean("edit_member", false);
                // Previous members are only passed to setExistingMembers below; they are not added
                // through addMember here.
                ArrayList<PhoneFriendParcelable> selectedContacts = bundle.getParcelableArrayList("extrs_selectedcontact_list");
                if (selectedContacts != null && selectedContacts.size() > 0) {
                    int size = selectedContacts.size();
                    for (int i = 0; i < size; i++) {
                        PhoneFriendParcelable phoneFriend = selectedContacts.get(i);
                        if (phoneFriend != null) {
                            // Names that the presenter cannot resolve to a UserInfo are skipped.
                            UserInfo cc = ((GroupSelectView) getPresenter()).getUserInfo(phoneFriend.userName);
                            if (cc != null) {
                                existingMembers.add(cc);
                            }
                        }

                    }
                }
            }
            // The user's own account is always appended to the existing members, so it shows as a
            // locked row wherever it appears.
            String selfName = ((GroupSelectView) getPresenter()).getSelfUserName();
            existingMembers.add(((GroupSelectView) getPresenter()).getUserInfo(selfName));
            ((GroupSelectView) getPresenter()).setExistingMembers(existingMembers);
        }
        selectedListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The strip starts with no list; refreshSelection fills it once the first contacts have
        // loaded.
        selectedAdapter = new PhoneFriendAdapter(this, null);
        selectedListView.setAdapter(selectedAdapter);
        selectedAdapter.setOnItemClickListener(new PhoneFriendAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Guards against an index past the end of the strip's current list.
                PhoneFriendParcelable selectPhoneFriend = selectedAdapter.phoneFriends.size() > pos ? selectedAdapter.phoneFriends.get(pos) : null;
                if (selectPhoneFriend != null) {
                    // Existing members cannot be removed from the strip; such a tap returns before
                    // any row is redrawn.
                    if (!((GroupSelectView) getPresenter()).isExistingMember(selectPhoneFriend.userName)) {
                        ((GroupSelectView) getPresenter()).removeMember(selectPhoneFriend.userName);
                        refreshSelection();
                    } else {
                        return;
                    }
                } else {
                    return;
                }

                // After a removal every row of the main list is set again from the presenter's
                // selection, because the removed user may be shown there as picked.
                List<SelectUserBean> items = memberAdapter.getItems();
                ArrayList<UserInfo> selectedMembers = ((GroupSelectView) getPresenter()).getSelectedMembers();
                for (SelectUserBean item : items) {
                    if (item != null) {
                        String userName = null;
                        // Rows with no user name keep their status; only rows whose user name is
                        // non-empty are set to 3 or 1.
                        if (item.getBeanType() == 0 || item.getBeanType() == 1) {
                            // game rooms and unions carry no user name
                        } else if (item.getBeanType() == 2) {
                            UserInfo userInfo = item.getUserInfo();
                            if (userInfo != null) {
                                userName = userInfo.getUserName();
                            }
                        } else if (item.getBeanType() == 4) {
                            GameRoomMemberInfo gameroomMember = item.getGameRoomMemberInfo();
                            if (gameroomMember != null) {
                                userName = gameroomMember.getUserName();
                            }
                        } else if (item.getBeanType() == 3) {
                            UnionMemberInfo unionMember = item.getUnionMemberInfo();
                            if (unionMember != null) {
                                userName = unionMember.getUserName();
                            }
                        }
                        if (!TextUtils.isEmpty(userName)) {
                            if (containsUserName(userName, selectedMembers)) {
                                item.setSelectedStatus(3);
                            } else {
                                item.setSelectedStatus(1);
                            }
                        }
                    }
                }
                memberAdapter.notifyDataSetChanged();
            }
        });

        // Searching replaces the whole main list: an empty field reloads the top-level contacts
        // and any text is sent to searchMembers, whose rows arrive in onMembersLoaded.
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                if (TextUtils.isEmpty(et)) {
                    ((GroupSelectView) getPresenter()).loadContacts(isShowGroup);
                } else {
                    ((GroupSelectView) getPresenter()).searchMembers(et.toString());
                }
            }
        });


        // Sets the initial title from the presenter's selection, e.g. a count of 1 when the
        // chat-name target was added above; with nothing picked the button is disabled.
        if (((GroupSelectView) getPresenter()).getSelectedMembers().size() > 0) {
            findTitleText(getString(R.string.groupchat_create_member_btn_done,
                    String.valueOf(((GroupSelectView) getPresenter()).getSelectedMembers().size())));
            setTitleRightEnable(true);
        } else {
            findTitleTextById(R.string.btn_complete);
            setTitleRightEnable(false);
        }

        ((GroupSelectView) getPresenter()).loadContacts(isShowGroup);
    }

    /**
     * Rebuilds the strip from the presenter's selection; outside action mode, two picks give the
     * done title with "2", an enabled button, a visible strip and a hidden search icon, while zero
     * picks reverse all four.
     */
    final void refreshSelection() {
        ArrayList<PhoneFriendParcelable> phoneFriends = toParcelables(((GroupSelectView) getPresenter()).getSelectedMembers());
        selectedAdapter.phoneFriends = phoneFriends;
        selectedAdapter.notifyDataSetChanged();
        if (isActionMode) return;
        if (phoneFriends.size() > 0) {
            searchIcon.setVisibility(View.GONE);
            selectedListView.setVisibility(View.VISIBLE);
            findTitleText(getString(R.string.groupchat_create_member_btn_done,
                    String.valueOf(phoneFriends.size())));
            setTitleRightEnable(true);
        } else {
            selectedListView.setVisibility(View.GONE);
            searchIcon.setVisibility(View.VISIBLE);
            findTitleTextById(R.string.btn_complete);
            setTitleRightEnable(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_bar_right_txt_btn) {
            // The launching intent is reused as the result, so its original extras travel back
            // beside the picked list; the empty bundle adds no keys.
            if (isEditMember) {
                ArrayList<UserInfo> allMembers = ((GroupSelectView) getPresenter()).getSelectedMembers();
                ArrayList<PhoneFriendParcelable> resultContacts = toParcelables(allMembers);
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                intent.putParcelableArrayListExtra("result_selectcontact_list", resultContacts);
                intent.putExtras(bundle);
                this.setResult(RESULT_OK, intent);
                finish();
            } else {
                ArrayList<UserInfo> allMembers = ((GroupSelectView) getPresenter()).getSelectedMembers();
                // Exactly one pick opens a one-to-one chat with that user and closes the screen;
                // any other count asks the presenter to create a group of createGroupType.
                if (allMembers.size() == 1) {
                    // a single member opens a one-to-one chat
                    ChatLauncher.openChat(this, allMembers.get(0).getUserName());
                    finish();
                } else {
                    // The progress dialog stays up until onGroupCreated or onCreateResult calls
                    // showWaitingDialog(false).
                    showProgress2(getString(R.string.groupchat_txt_creating), true, true);
                    ((GroupSelectView) getPresenter()).createGroup(createGroupType);
                }
            }
        } else if (view.getId() == R.id.rl_title_bar_back) {
            goBack();
        }

    }

    /**
     * From a sub-level, back restores the top-level list and keeps the screen open; only from the
     * top level does it finish.
     */
    private void goBack() {
        if (isTopLevel) {
            finish();
        } else {
            isTopLevel = true;
            ((GroupSelectView) getPresenter()).loadContacts(isShowGroup);
        }
    }

    /**
     * Builds strip and result entries from UserInfo objects; null users are skipped and
     * contactType stays at its default when the user has no ContactType.
     */
    private ArrayList<PhoneFriendParcelable> toParcelables(ArrayList<UserInfo> allMembers) {
        ArrayList<PhoneFriendParcelable> resultContacts = new ArrayList<>();
        if (allMembers != null) {
            for (UserInfo u : allMembers) {
                if (u != null) {
                    PhoneFriendParcelable phoneFriend = new PhoneFriendParcelable();
                    phoneFriend.userName = u.getUserName();

                    ContactType contactType = u.getContactType();
                    if (contactType != null) {
                        phoneFriend.contactType = contactType.getContactType().intValue();
                    }

                    phoneFriend.nickName = u.getNickName();
                    String remarkName = ((GroupSelectView) getPresenter()).getRemark(phoneFriend.userName);
                    // When the presenter has a non-empty remark for the user, that remark is
                    // stored in pcSmallImgUrl in place of the head image URL.
                    if (TextUtils.isEmpty(remarkName)) {
                        phoneFriend.pcSmallImgUrl = u.getPcSmallHeadImgUrl();
                    } else {
                        phoneFriend.pcSmallImgUrl = remarkName;
                    }
                    phoneFriend.sex = u.getSex();

                    resultContacts.add(phoneFriend);
                }
            }
        }
        return resultContacts;
    }

    /**
     * Saves the same three keys onCreate reads from a restored bundle; isTopLevel, action mode and
     * the selection are not saved here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("extrs_create_group_type", createGroupType);
        outState.putBoolean("extrs_isshow_group", isShowGroup);
        outState.putBoolean("extrs_add_friend", isAddFriend);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keyBack = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBack();
        } else {
            keyBack = super.onKeyDown(keyCode, event);
        }
        return keyBack;
    }

    @Override
    public final void onSourcesLoaded(List<UnionInfo> unListVo, List<GameRoomInfo> list, ArrayList<UserInfo> noUnionList) {
        ArrayList<SelectUserBean> contRspsBeanList = new ArrayList<>();
        addUnionBeans(unListVo, contRspsBeanList);
        addUserBeans(noUnionList, contRspsBeanList);
        memberAdapter.searchKeyword = null;
        memberAdapter.setItems(contRspsBeanList);
        refreshSelection();
    }

    /**
     * Builds one type 2 row per user; firstIndex is true only for the first row added, so a
     * skipped first user passes the flag on to the next one.
     */
    private void addUserBeans(ArrayList<UserInfo> contUserList, ArrayList<SelectUserBean> contRspsBeanList) {
        ArrayList<UserInfo> selectedMembers = ((GroupSelectView) getPresenter()).getSelectedMembers();
        if (contUserList != null) {
            boolean firstIndex = true;
            for (UserInfo u : contUserList) {
                // The account named SERVPelvoBex is left out. Its name must match exactly.
                if (u != null && !u.getUserName().equals("SERVPelvoBex")) { // PelvoBex
                    SelectUserBean bean = new SelectUserBean();
                    bean.setFirstIndex(firstIndex);
                    bean.setBeanType(2);
                    bean.setUserInfo(u);

                    // Status 3 or 1 comes from the presenter's selection, matched by user name; an
                    // existing member is then set to 2, which wins over both.
                    if (containsUser(u, selectedMembers)) {
                        bean.setSelectedStatus(3);
                    } else {
                        bean.setSelectedStatus(1);
                    }

                    // existing members are shown but cannot be toggled
                    if (((GroupSelectView) getPresenter()).isExistingMember(u.getUserName())) {
                        bean.setSelectedStatus(2);
                    }
                    contRspsBeanList.add(bean);
                    firstIndex = false;
                }

            }
        }
    }


    /**
     * Only unions whose parent room id is 0 become rows, and firstIndex marks the first row
     * actually added, not the first entry of the list.
     */
    private static void addUnionBeans(List<UnionInfo> unlist, ArrayList<SelectUserBean> contRspsBeanList) {
        if (unlist != null) {
            boolean firstIndex = true;
            for (UnionInfo u : unlist) {
                if (u != null && u.getIParentRoomId() == 0) {
                    SelectUserBean bean = new SelectUserBean();
                    bean.setFirstIndex(firstIndex);
                    bean.setBeanType(1);
                    firstIndex = false;
                    bean.setUnionInfo(u);
                    contRspsBeanList.add(bean);
                }
            }
        }
    }

    @Override
    public final void onGroupCreated(String chatName) {
        if (!isFinishing()) {
            showWaitingDialog(false);
            ModifiGroupNameActivity.isUpdate = false;
            ToastUtil.showToastRes(R.string.msg_operated_succ);
            ChatLauncher.openChat(this, chatName);
            finish();
        }
    }

    @Override
    public final void onCreateResult(int errCode, CreateGroupResponse resp) {
        if (!isFinishing()) {
            ArrayList<MemberResp> failMembers = new ArrayList<>();
            ArrayList<MemberResp> invalidMembers = new ArrayList<>();
            StringBuilder failNickNames = new StringBuilder();
            StringBuilder invalidNiccNames = new StringBuilder();
            int failCount = 0, invalidCount = 0;
            showWaitingDialog(false);
            // For -42 the response is read for its maximum member count, so it must be non-null in
            // that case.
            if (errCode == -42) {
                // more than configured members, cannot create group
                ToastUtil.showToast(getString(R.string.groupchat_created_txt_limit, String.valueOf(resp.iMaxMemberCount)));
            } else if (errCode == -108) {
                ToastUtil.showToastRes(R.string.groupchat_created_invite_txt_limit);
            } else if (resp == null) {
                ErrorMessages.showErrorToast(errCode);
            } else {
                MemberResp[] members = resp.ptMemberList;
                // For codes 4, 3 and 7 members with status 3 count as invalid and those with
                // status 4 as failed; members with any other status are ignored.
                if (errCode == 4
                        || errCode == 3
                        || errCode == 7) {
                    // An empty or missing member list shows no toast at all for these codes.
                    if (members != null && members.length > 0) {
                        for (MemberResp m : members) {
                            if (m.iMemberStatus == 3L) {
                                invalidMembers.add(m);
                            } else if (m.iMemberStatus == 4L) {
                                failMembers.add(m);
                            }
                        }
                        // Names of the members that resolve are joined with commas, so "A,B"
                        // results for two failed members who both resolve.
                        failCount = failMembers.size();
                        if (failCount > 0) {
                            for (MemberResp m : failMembers) {
                                // A member whose name does not resolve is left out of the text but
                                // still counted, so two failed members with one resolvable name
                                // give the fail2 text with one name.
                                UserInfo contactVo = ((GroupSelectView) getPresenter()).getUserInfo(m.tMemberName.pcBuff);
                                if (contactVo != null) {
                                    if (failNickNames.length() > 0) {
                                        failNickNames.append(",");
                                    }
                                    failNickNames.append(ContactLookup.getUserNick(contactVo));
                                }
                            }
                        }
                        invalidCount = invalidMembers.size();
                        if (invalidCount > 0) {
                            for (MemberResp m : invalidMembers) {
                                UserInfo contactVo = ((GroupSelectView) getPresenter()).getUserInfo(m.tMemberName.pcBuff);
                                if (contactVo != null) {
                                    if (invalidNiccNames.length() > 0) {
                                        invalidNiccNames.append(",");
                                    }
                                    invalidNiccNames.append(ContactLookup.getUserNick(contactVo));
                                }
                            }
                        }
                        String errorInfo = "";
                        // Text choice by counts: 1 failed and 0 invalid gives fail1, 0 and 1 gives
                        // fail3, 3 and 0 gives fail2, 0 and 2 gives fail4, and any mix gives fail5
                        // with both name lists.
                        if (failCount == 1 && invalidCount <= 0) {
                            errorInfo = getString(R.string.groupchat_created_txt_fail1, failNickNames.toString());
                        } else if (failCount <= 0 && invalidCount == 1) {
                            errorInfo = getString(R.string.groupchat_created_txt_fail3, invalidNiccNames.toString());
                        } else if (failCount > 1 && invalidCount <= 0) {
                            errorInfo = getString(R.string.groupchat_created_txt_fail2, failNickNames.toString());
                        } else if (failCount <= 0 && invalidCount > 1) {
                            errorInfo = getString(R.string.groupchat_created_txt_fail4, invalidNiccNames.toString());
                        } else if (failCount > 0 && invalidCount > 0) {
                            errorInfo = getString(R.string.groupchat_created_txt_fail5, failNickNames.toString(), invalidNiccNames.toString());
                        }
                        // If no member had status 3 or 4, errorInfo is still the empty string when
                        // it is passed to the toast.
                        ToastUtil.showToast(errorInfo);
                    }
                } else {
                    // Other codes with a response are shown through the message mapped from the
                    // error code.
                    String errorInfo = ErrorMessages.getErrorMessage(errCode);
                    ToastUtil.showToast(errorInfo);
                }
            }
        }
    }

    @Override
    public final void onUnionMembersLoaded(String parentName, List<UnionMemberInfo> data) {
        isTopLevel = false; // Go to a sub level.
        List<SelectUserBean> contRspsBeanList = new ArrayList<>();
        if (data != null) {
            boolean firstIndex = true;
            for (UnionMemberInfo bean : data) {
                if (bean != null) {
                    SelectUserBean u = new SelectUserBean();
                    u.setFirstIndex(firstIndex);
                    u.setBeanType(3);
                    u.setStrTitle(parentName);
                    u.setUnionMemberInfo(bean);
                    if (containsUserName(bean.getUserName(), ((GroupSelectView) getPresenter()).getSelectedMembers())) {
                        u.setSelectedStatus(3);
                    } else {
                        u.setSelectedStatus(1);
                    }
                    if (((GroupSelectView) getPresenter()).isExistingMember(bean.getUserName())) {
                        u.setSelectedStatus(2);
                    }
                    contRspsBeanList.add(u);
                    firstIndex = false;
                }
            }
        }
        memberAdapter.searchKeyword = null;
        memberAdapter.setItems(contRspsBeanList);
    }

    @Override
    public final void onGameRoomMembersLoaded(String thyName, List<GameRoomMemberInfo> members) {
        isTopLevel = false; // Go to a sub level.
        ArrayList<SelectUserBean> contRspsBeanList = new ArrayList<>();
        if (members != null) {
            boolean firstIndex = true;
            for (GameRoomMemberInfo gameroomMember : members) {
                if (gameroomMember != null) {
                    SelectUserBean bean = new SelectUserBean();
                    bean.setFirstIndex(firstIndex);
                    bean.setBeanType(4);
                    bean.setStrTitle(thyName);
                    bean.setGameroomMemberInfo(gameroomMember);
                    if (containsUserName(gameroomMember.getUserName(), ((GroupSelectView) getPresenter()).getSelectedMembers())) {
                        bean.setSelectedStatus(3);
                    } else {
                        bean.setSelectedStatus(1);
                    }
                    if (((GroupSelectView) getPresenter()).isExistingMember(gameroomMember.getUserName())) {
                        bean.setSelectedStatus(2);
                    }
                    contRspsBeanList.add(bean);
                    firstIndex = false;
                }
            }
        }
        memberAdapter.searchKeyword = null;
        memberAdapter.setItems(contRspsBeanList);
    }

    /**
     * Linear scan that matches with equals; an empty or null name never matches.
     */
    private static boolean containsName(String username, HashSet<String> values) {
        if (!TextUtils.isEmpty(username)) {
            for (String str : values) {
                if (username.equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onMembersLoaded(String keyword, List<UserInfo> users, List<GameRoomMemberInfo> gameroomMembers, List<UnionMemberInfo> unionMembers) {
        List<SelectUserBean> contRspsBeanList = new ArrayList<>();
        ArrayList<UserInfo> selectedMembers = ((GroupSelectView) getPresenter()).getSelectedMembers();
        String selfName = ((GroupSelectView) getPresenter()).getSelfUserName();

        HashSet<String> contains = new HashSet<>();
        if (users != null) {
            boolean firstIndex = true;
            for (UserInfo u : users) {
                if (u == null) {
                    continue;
                }
                // The user's own account never appears in search results.
                if (selfName.equals(u.getUserName())) {
                    continue;
                }
                if (u != null && containsName(u.getUserName(), contains)) {
                    continue;
                }
                contains.add(u.getUserName());
                // Offline users are recorded as seen but get no row.
                if (ContactLookup.isOfflineUser(u)) {
                    contains.add(u.getUserName());
                    continue;
                }
                SelectUserBean bean = new SelectUserBean();
                bean.setFirstIndex(firstIndex);
                bean.setBeanType(2);
                bean.setUserInfo(u);

                // Picked and existing users get status 3 or 2 here, the same as in the top-level
                // list.
                if (containsUser(u, selectedMembers)) {
                    bean.setSelectedStatus(3);
                } else {
                    bean.setSelectedStatus(1);
                }

                if (((GroupSelectView) getPresenter()).isExistingMember(u.getUserName())) {
                    bean.setSelectedStatus(2);
                }

                contRspsBeanList.add(bean);
                firstIndex = false;
            }
        }

        if (unionMembers != null) {
            // Collects the ids of unions without a parent room; being a HashSet, its groups come
            // out in no fixed order.
            HashSet<Long> parents = new HashSet<>();
            for (UnionMemberInfo member : unionMembers) {
                if (member != null && !((GroupSelectView) getPresenter()).hasParentRoom(member.getUnionId())) {
                    // An own-account entry is recorded as seen and does not add its union id, so
                    // it is never shown even if its union is listed through another member.
                    if (selfName.equals(member.getUserName())) { // remove self
                        contains.add(member.getUserName());
                        continue;
                    }
                    parents.add(member.getUnionId());
                }
            }
            for (Long unionId : parents) {
                // Each group is headed by the presenter's chat room name for that union id, and
                // its first row added carries firstIndex.
                String parentName = ((GroupSelectView) getPresenter()).getChatRoomName(unionId);
                boolean firstIndex = true;
                for (UnionMemberInfo member : unionMembers) {
                    if (member != null && member.getUnionId().longValue() == unionId) {
                        // A user already shown above, or in an earlier union group, is skipped, so
                        // each name appears at most once in the results.
                        if (containsName(member.getUserName(), contains)) {
                            continue;
                        }
                        contains.add(member.getUserName());
                        SelectUserBean bean = new SelectUserBean();
                        bean.setFirstIndex(firstIndex);
                        bean.setBeanType(3);
                        bean.setUnionMemberInfo(member);
                        bean.setStrTitle(parentName);
                        if (containsUserName(member.getUserName(), selectedMembers)) {
                            bean.setSelectedStatus(3);
                        } else {
                            bean.setSelectedStatus(1);
                        }
                        if (((GroupSelectView) getPresenter()).isExistingMember(member.getUserName())) {
                            bean.setSelectedStatus(2);
                        }
                        contRspsBeanList.add(bean);
                        firstIndex = false;
                    }
                }
            }
        }

        // Unlike the other list callbacks, this one keeps the search keyword on the adapter.
        memberAdapter.searchKeyword = keyword;
        memberAdapter.setItems(contRspsBeanList);
    }


    /**
     * Matches by user name; c's name must be non-null because equals is called on it.
     */
    private static boolean containsUser(UserInfo c, ArrayList<UserInfo> selectedMembers) {
        if (c != null && selectedMembers != null) {
            for (UserInfo u : selectedMembers) {
                if (c.getUserName().equals(u.getUserName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same match as containsUser but by name alone; an empty name or a null list gives false.
     */
    private static boolean containsUserName(String userName, ArrayList<UserInfo> selectedMembers) {
        if (!TextUtils.isEmpty(userName) && selectedMembers != null) {
            for (UserInfo u : selectedMembers) {
                if (userName.equals(u.getUserName())) {
                    return true;
                }
            }
        }
        return false;
    }

}
