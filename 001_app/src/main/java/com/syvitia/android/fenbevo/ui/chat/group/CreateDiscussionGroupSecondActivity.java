/*
 * Runs the second step of creating a discussion group: a grid of chosen members with add and
 * delete tiles, an editable group name, and a create button. Contacts arrive as extras. When an
 * account is present, the current user is appended after them, followed by two placeholder tiles
 * (contactType -1 to add, -2 to delete), so with that tail in place size - 3 counts the picked
 * contacts. New picks come back through onActivityResult, and removals come from delete mode or
 * friend sync; each change rebuilds the default name unless the user renamed the group. Create
 * sends the member names to the group module, and the CreateCallback methods hide the progress and
 * report the outcome.
 */
package com.syvitia.android.fenbevo.ui.chat.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.DiscussMemberAdapter;
import com.syvitia.android.fenbevo.model.PhoneFriendParcelable;
import com.syvitia.android.fenbevo.ui.chat.group.presenter.GroupManageView;
import com.syvitia.android.fenbevo.ui.chat.group.presenter.impl.GroupManagePresenter;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.widget.NoScrollGridView;
import com.syvitia.android.im.core.model.MemberResp;
import com.syvitia.android.im.core.response.CreateGroupResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.TitleBarView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

import java.util.ArrayList;
import java.util.List;

public class CreateDiscussionGroupSecondActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, GroupManageView.CreateCallback {

    private GridView mGrdMembers;
    private TextView create_btn;
    private DiscussMemberAdapter memberAdapter;
    TextView nameText;
    /**
     * Read from extras and also sent to createGroup. Values 1, 2 and 3 pick a templated name built
     * from the user's nickname; any other value builds the name from member nicknames.
     */
    int groupType;
    private final int defaultGroupType = 1;
    /**
     * Backs the grid. Picked contacts come first, and new picks are inserted before the trailing
     * self and tile entries.
     */
    List<PhoneFriendParcelable> selectedContacts = new ArrayList<>();
    /**
     * Set from the rename screen's result. Once true, updateGroupName leaves the label alone.
     */
    private boolean groupNameUpdated = false;
    /**
     * Name buffer shared by onCreate and updateGroupName, which each clear or extend it before
     * writing the label.
     */
    private StringBuffer groupNameBuilder = new StringBuffer();
    /**
     * Counts the nicknames appended during the most recent name build, so the trailing separator
     * is only trimmed when something was added.
     */
    private int len = 0;
    private com.syvitia.im.core.dao.model.AccountInfo accountInfo;

    public CreateDiscussionGroupSecondActivity() {
        // Captured at construction and used for the nickname in templated names and to stop the
        // user from deleting themself.
        accountInfo = CoreModuleHolder.getInstance().getCurrentAccount();
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // getPresenter() is cast to GroupManageView elsewhere to look up user info and the own
        // user name.
        return new GroupManagePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group_chat_second);

        // Without extras groupType stays 0, so the name falls through to the member-nickname
        // branch.
        Bundle b = getIntent().getExtras();

        if (b != null) {
            groupType = b.getInt("extrs_create_group_type");
            selectedContacts.clear();
            ArrayList<PhoneFriendParcelable> tmpSelectedContacts = b.getParcelableArrayList("extrs_selectedcontact_list");
            if (tmpSelectedContacts != null && tmpSelectedContacts.size() > 0) {
                selectedContacts.addAll(tmpSelectedContacts);
            }
        }

        if (groupType == 1) {
            groupNameBuilder.append(getString(R.string.groupchat_created_chatname_txt_family, accountInfo.getNickName()));

        } else if (groupType == 2) {
            groupNameBuilder.append(getString(R.string.groupchat_created_chatname_txt_colleague, accountInfo.getNickName()));
        } else if (groupType == 3) {
            groupNameBuilder.append(getString(R.string.groupchat_created_chatname_txt_classmate, accountInfo.getNickName()));
        } else {

            // Joins up to three nicknames. With A, B, C, D the loop appends "A, B, C, " and stops
            // once len reaches 3. Deleting the char at length - 2 removes the last comma, and the
            // trim below drops the trailing space, giving "A, B, C".
            if (selectedContacts != null && selectedContacts.size() > 0) {

                len = 0;
                for (PhoneFriendParcelable contact : selectedContacts) {
                    len++;

                    groupNameBuilder.append(contact.nickName).append(", ");
                    if (len > 2) {
                        break;
                    }
                }
                if (len > 0) {
                    groupNameBuilder.deleteCharAt(groupNameBuilder.length() - 2);
                }
            }
        }

        nameText = (TextView) findViewById(R.id.the_name);
        mGrdMembers = (NoScrollGridView) findViewById(R.id.grd_members);
        create_btn = (TextView) findViewById(R.id.create_btn);

        memberAdapter = new DiscussMemberAdapter(this);
        mGrdMembers.setOnItemClickListener(this);
        mGrdMembers.setAdapter(memberAdapter);

        // Self is added after the name is built, so it is not part of the default name. Together
        // with the two tiles it forms the tail that the size - 3 arithmetic depends on.
        com.syvitia.im.core.dao.model.AccountInfo info = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
        PhoneFriendParcelable pfp = new PhoneFriendParcelable();
        if (info != null) {
            pfp.userName = info.getUserName();
            pfp.nickName = info.getNickName();
            pfp.pcSmallImgUrl = info.getPcSmallHeadImgUrl();
            selectedContacts.add(pfp);
        }

        // The tiles differ only by contactType, which onItemClick uses to tell them from real
        // members.
        PhoneFriendParcelable addBtn = new PhoneFriendParcelable();
        PhoneFriendParcelable delBtn = new PhoneFriendParcelable();
        addBtn.contactType = -1;
        delBtn.contactType = -2;
        selectedContacts.add(addBtn);
        selectedContacts.add(delBtn);

        memberAdapter.clearItems();
        memberAdapter.replaceAll2(selectedContacts);
        memberAdapter.notifyDataSetChanged();
        nameText.setText(ContactLookup.normalizeName(groupNameBuilder.toString().trim()));
        setTitle(R.string.group_dialog_txt_type_chatroom);
        nameText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(CreateDiscussionGroupSecondActivity.this, ModifiGroupNameActivity.class);
                intent.putExtra("group_name", nameText.getText().toString());
                // Request code 1 brings the edited name back in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });

        TitleBarView titleBar = this.titleBar;
        titleBar.setTitleBackText(R.string.btn_cancel);
        // The title bar's back button goes to onClick, which asks for confirmation before closing.
        titleBar.setBackClickListener(this);

        create_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // size - 2 counts real entries, meaning picks plus self. Self alone gives size 3,
                // and 3 - 2 = 1 fails this check, so nothing happens.
                if (!(selectedContacts.size() - 2 > 1)) {
                    return;
                }
                // With exactly one pick (size 4), index 0 is that contact, because self sits
                // behind the picks. If the contact's user info is known, a one-to-one chat opens
                // instead of a new group.
                if (selectedContacts.size() - 2 == 2) {
                    String contactName = selectedContacts.get(0).userName;
                    com.syvitia.im.core.dao.model.UserInfo userInfo = ((GroupManageView) getPresenter()).getUserInfoByName(contactName);
                    if (userInfo != null) {
                        ChatLauncher.openChat(CreateDiscussionGroupSecondActivity.this, contactName);
                        finish();
                        return;
                    }
                }
                showProgress2(getString(R.string.group_create_msg_progress), true, true);
                // The array has size - 3 slots, so self and the two tiles are left out. Type-0
                // contacts send their userName; others send their nickName.
                String[] arr = new String[selectedContacts.size() - 3];

                for (int i = 0; i < selectedContacts.size() - 3; i++) {
                    PhoneFriendParcelable contact = selectedContacts.get(i);
                    if (contact.contactType == 0) {
                        arr[i] = contact.userName;
                    } else {
                        arr[i] = contact.nickName;
                    }
                }

                // If checkLogin fails, the progress just shown is hidden. Otherwise it stays up
                // until onGroupCreated or onCreateResult hides it.
                if (checkLogin(true)) {
                    CoreModuleHolder.getInstance().getGroupModule().createGroup(nameText.getText().toString(), groupType, arr);
                } else {
                    showWaitingDialog(false);
                }
            }
        });
    }

    /**
     * Rebuilds the default name after the member list changes, and does nothing once the user has
     * renamed the group. Types 1 to 3 reset to the templated name. Otherwise up to three nicknames
     * from the picked entries are joined as in onCreate, but each name is normalized separately.
     */
    private void updateGroupName() {

        if (!groupNameUpdated) {

            if (selectedContacts != null && selectedContacts.size() > 0) {

                len = 0;

                if (groupType == 1) {
                    groupNameBuilder.setLength(0);
                    groupNameBuilder.append(getString(R.string.groupchat_created_chatname_txt_family, accountInfo.getNickName()));

                } else if (groupType == 2) {
                    groupNameBuilder.setLength(0);
                    groupNameBuilder.append(getString(R.string.groupchat_created_chatname_txt_colleague, accountInfo.getNickName()));

                } else if (groupType == 3) {
                    groupNameBuilder.setLength(0);
                    groupNameBuilder.append(getString(R.string.groupchat_created_chatname_txt_classmate, accountInfo.getNickName()));

                } else {

                    groupNameBuilder.delete(0, groupNameBuilder.length());

                    for (int i = 0; i < selectedContacts.size() - 3; i++) {
                        PhoneFriendParcelable contact = selectedContacts.get(i);
                        len++;

                        groupNameBuilder.append(ContactLookup.normalizeName(contact.nickName)).append(", ");
                        // i == 2 stops after the third name, so five picks still give "A, B, C".
                        if (i == 2) {
                            break;
                        }
                    }

                    if (len > 0) {
                        groupNameBuilder.deleteCharAt(groupNameBuilder.length() - 2);
                    }
                }
            }

            // An empty buffer, for example when the member branch finds no picks, clears the
            // label.
            if (groupNameBuilder.length() > 0) {
                nameText.setText(groupNameBuilder.toString().trim());
            } else {
                nameText.setText("");
            }
        }
    }

    /**
     * A press anywhere outside the member grid's on-screen rectangle turns delete mode off before
     * normal dispatch. A press inside keeps delete mode, so tapping a member can still remove it.
     * Other actions go to the window first and fall back to onTouchEvent when nothing consumes
     * them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean ret = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ret = false;
            View v = mGrdMembers;

            int[] leftTop = new int[2];

            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getRawX() >= left && event.getRawX() <= right && event.getRawY() >= top
                    && event.getRawY() <= bottom) {
                // 点击在成员列表区域内
                ret = true;
            }
            if (!ret) {
                memberAdapter.deletable = false;
                memberAdapter.notifyDataSetChanged();
            }
            ret = super.dispatchTouchEvent(event);

        } else {
            if (!getWindow().superDispatchTouchEvent(event)) {
                ret = onTouchEvent(event);
            } else {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 7: {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        ArrayList<PhoneFriendParcelable> tmpSelectedContacts = bundle.getParcelableArrayList("result_selectcontact_list");
                        if (tmpSelectedContacts != null && tmpSelectedContacts.size() > 0) {

                            String slfUserName = ((GroupManageView) getPresenter()).getSelfUserName();
                            List<PhoneFriendParcelable> list = new ArrayList<>();
                            boolean needAdd;
                            int tmpSelectedContactsSize = tmpSelectedContacts.size();
                            int selectedContactsSize = selectedContacts.size();
                            for (int i = 0; i < tmpSelectedContactsSize; i++) {
                                needAdd = true;
                                PhoneFriendParcelable pfp = tmpSelectedContacts.get(i);
                                // A returned contact is skipped when an existing entry has the
                                // same userName, that userName is non-empty and it is not self's.
                                // Only additions happen here, so entries missing from the result
                                // stay in the list.
                                for (int j = 0; j < selectedContactsSize; j++) {
                                    PhoneFriendParcelable spfp = selectedContacts.get(j);
                                    if (!TextUtils.isEmpty(spfp.userName) && !spfp.userName.equals(slfUserName) && spfp.userName.equals(pfp.userName)) {
                                        needAdd = false;
                                    }
                                }
                                if (needAdd) {
                                    list.add(pfp);
                                }
                            }
                            // Inserting at size - 3 keeps self and the two tiles at the end of the
                            // list.
                            selectedContacts.addAll(selectedContacts.size() - 3, list);
                            memberAdapter.replaceAll2(selectedContacts);
                            memberAdapter.notifyDataSetChanged();
                        }
                        // Runs whenever the bundle exists, even if nothing was added.
                        updateGroupName();
                    }
                }
                break;

                case 1: {
                    String name = data.getStringExtra("group_name");
                    // A true flag freezes the label against later automatic name updates.
                    groupNameUpdated = data.getBooleanExtra("group_name_update", false);
                    nameText.setText(name);
                }
                break;
            }
        }
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tiles and members share the grid. The delete tile turns delete mode on, and the add tile
        // turns it off and opens the picker. A member tap either removes the member (in delete
        // mode) or opens their profile.
        PhoneFriendParcelable item = (PhoneFriendParcelable) parent.getItemAtPosition(position);
        if (item == null) {
            return;
        }
        if (item.contactType == -2) {
            // 成员删除
            memberAdapter.deletable = true;
            memberAdapter.notifyDataSetChanged();

        } else if (item.contactType == -1) {
            // 选成员
            memberAdapter.deletable = false;
            memberAdapter.notifyDataSetChanged();

            // Entries with an empty userName, and self, are left out of the list handed to the
            // picker.
            ArrayList<PhoneFriendParcelable> list = new ArrayList<>();
            if (selectedContacts != null && selectedContacts.size() > 0) {
                String slfUserName = ((GroupManageView) getPresenter()).getSelfUserName();
                int size = selectedContacts.size();
                for (int i = 0; i < size; i++) {
                    PhoneFriendParcelable pfp = selectedContacts.get(i);
                    if (!TextUtils.isEmpty(pfp.userName) && !slfUserName.equals(pfp.userName)) {
                        list.add(pfp);
                    }
                }
            }

            CreateDiscussionGroupActivity.startForEditMembers(this, list, true);
        } else {

            // The current user is never removed. Removal uses the list's equals with the item
            // taken from the adapter, then the name is rebuilt.
            if (memberAdapter.deletable && !accountInfo.getUserName().equals(item.userName)) {

                selectedContacts.remove(item);
                memberAdapter.replaceAll2(selectedContacts);
                memberAdapter.notifyDataSetChanged();
                updateGroupName();

            } else {

                // Type-0 contacts open their profile by userName. Other kinds need a
                // recommendUserName; without one, the tap does nothing.
                if (item.contactType == 0) {

                    ProfileRouter.openProfile(this, item.userName, 125, "");
                } else {

                    if (!TextUtils.isEmpty(item.recommendUserName)) {

                        ProfileRouter.openProfile(this, item.recommendUserName, 125, "");
                    }
                }
            }
        }
    }

    @Override
    public final void onFriendsSynced() {
        // Callbacks that arrive after the screen has started finishing are ignored.
        if (isFinishing()) {
            return;
        }
        // Drops type-0 members whose userName no longer resolves to user info. The grid and
        // default name refresh only when something was removed.
        List<PhoneFriendParcelable> list = new ArrayList<>();
        int size = selectedContacts.size();
        for (int i = 0; i < size; i++) {
            PhoneFriendParcelable pfp = selectedContacts.get(i);
            if (pfp != null && pfp.contactType == 0 && !TextUtils.isEmpty(pfp.userName) &&
                    ((GroupManageView) getPresenter()).getUserInfoByName(pfp.userName) == null) {
                list.add(pfp);
            }
        }
        if (list.size() > 0) {
            selectedContacts.removeAll(list);
            memberAdapter.replaceAll2(selectedContacts);
            memberAdapter.notifyDataSetChanged();
            updateGroupName();
        }
    }

    @Override
    public final void onGroupCreated(String groupId) {
        if (isFinishing()) {
            return;
        }
        showWaitingDialog(false);
        // Resets the rename screen's static isUpdate flag, as cancel also does, before switching
        // to the new group's chat.
        ModifiGroupNameActivity.isUpdate = false;
        ToastUtil.showMessage(R.string.msg_operated_succ);
        ChatLauncher.openChat(this, groupId);
        finish();
    }

    @Override
    public final void onCreateResult(int ret, CreateGroupResponse rsp) {
        if (isFinishing()) {
            return;
        }
        ArrayList<MemberResp> listMember = new ArrayList<>();
        ArrayList<MemberResp> listMemberThree = new ArrayList<>();
        int len;
        showWaitingDialog(false);
        // -42 shows the group's maximum member count from the response, and -108 shows the
        // invite-limit message. The screen stays open in every branch of this method.
        if (ret == -42) {
            //不能再添加群成员,群已达到群最大成员
            ToastUtil.showText(getString(R.string.groupchat_created_txt_limit, rsp.iMaxMemberCount));

        } else if (ret == -108) {
            ToastUtil.showMessage(R.string.groupchat_created_invite_txt_limit);

        } else {
            final MemberResp[] memberList = rsp.ptMemberList;
            // For 3, 4 and 7, members are split by iMemberStatus 4 and 3. Nicknames that resolve
            // through the presenter are comma-joined per group; unresolved members still count
            // toward the choice of message but add no name.
            if (ret == 4 || ret == 3 || ret == 7) {
                if (memberList != null && memberList.length > 0) {

                    for (MemberResp member : memberList) {
                        if (member.iMemberStatus == 3) {
                            listMemberThree.add(member);
                        } else if (member.iMemberStatus == 4) {
                            listMember.add(member);
                        }
                    }
                    String nick;
                    StringBuilder notFoundBuffer = new StringBuilder();
                    StringBuilder notFoundBufferTwo = new StringBuilder();
                    len = listMember.size();
                    if (len > 0) {
                        for (MemberResp member : listMember) {
                            com.syvitia.im.core.dao.model.UserInfo userInfo = ((GroupManageView) getPresenter()).getUserInfoByName(member.tMemberName.pcBuff);
                            if (userInfo != null) {
                                nick = ContactLookup.getUserNick(userInfo);
                                if (notFoundBuffer.length() > 0) {
                                    notFoundBuffer.append(",");
                                }
                                notFoundBuffer.append(nick);
                            }
                        }
                    }
                    len = listMemberThree.size();
                    if (len > 0) {
                        for (MemberResp member : listMemberThree) {
                            com.syvitia.im.core.dao.model.UserInfo userInfo = ((GroupManageView) getPresenter()).getUserInfoByName(member.tMemberName.pcBuff);
                            if (userInfo != null) {
                                nick = ContactLookup.getUserNick(userInfo);
                                if (notFoundBufferTwo.length() > 0) {
                                    notFoundBufferTwo.append(",");
                                }
                                notFoundBufferTwo.append(nick);
                            }
                        }
                    }

                    String strMsg = "";
                    // The message depends on the two counts: one or many status-4 members only,
                    // one or many status-3 only, or both together. When both lists are empty no
                    // branch matches, and strMsg keeps its initial value.
                    if (listMember.size() == 1 && listMemberThree.size() <= 0) {
                        strMsg = getString(R.string.groupchat_created_txt_fail1, notFoundBuffer.toString());
                    } else if (listMember.size() <= 0 && listMemberThree.size() == 1) {
                        strMsg = getString(R.string.groupchat_created_txt_fail3, notFoundBufferTwo.toString());
                    } else if (listMember.size() > 1 && listMemberThree.size() <= 0) {
                        strMsg = getString(R.string.groupchat_created_txt_fail2, notFoundBuffer.toString());
                    } else if (listMember.size() <= 0 && listMemberThree.size() > 1) {
                        strMsg = getString(R.string.groupchat_created_txt_fail4, notFoundBufferTwo.toString());
                    } else if (listMember.size() > 0 && listMemberThree.size() > 0) {
                        strMsg = getString(R.string.groupchat_created_txt_fail5, notFoundBuffer.toString(), notFoundBufferTwo.toString());
                    }
                    ToastUtil.showText(strMsg);
                }
            } else {
                // Any other code gets its text from ErrorMessages.
                String error = ErrorMessages.getErrorMessage(ret);
                ToastUtil.showText(error);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back button is handled.
        switch (v.getId()) {
            case R.id.rl_title_bar_back: {
                cancel();
            }
            break;
        }
    }

    private void cancel() {
        // Asks for confirmation. Only the positive button resets the rename flag and finishes; no
        // listener is passed for the negative button.
        DialogUtils.createNoticeResDialog(this, R.string.groupchat_confirm_txt_cancle, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ModifiGroupNameActivity.isUpdate = false;
                finish();
            }
        }, null).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Super is skipped for back, so the default handling does not close the screen and the
        // confirmation dialog decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            cancel();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
