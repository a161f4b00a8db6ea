/*
 * Drives the union member invite screen. loadData registers listeners with the user, union and
 * group modules through BasePresenter.addTask; user events refresh the callback view and loaded
 * union members are passed to it. searchMembers filters group members by keyword, wraps them as
 * SearchBean items and sends them to the view. inviteMembers sends the invitation through the
 * union module and reports the outcome as a toast and a view callback. Each callback first checks
 * the shared view field for null, so results are dropped when no view is attached.
 */
package com.syvitia.android.fenbevo.ui.contacts.groupinvite;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.global.ErrorMessages;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.base.BasePresenter;
import com.syvitia.android.fenbevo.ui.contacts.view.UnionMemberView;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.im.core.response.CreateGroupResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.listener.ResultListener;
import com.syvitia.im.core.listener.group.GroupListener;
import com.syvitia.im.core.listener.group.GroupMemberListener;
import com.syvitia.im.core.listener.union.UnionListenerAdapter;
import com.syvitia.im.core.module.chat.xml.ChatSettingHelper;
import com.syvitia.im.core.module.chat.xml.ChatXmlUtil;

import java.util.ArrayList;
import java.util.List;

public final class GroupMemberInvitePresenter extends BasePresenter implements UnionMemberView {
    /**
     * Public so InviteFailureListener can reach the same callback; may be null, and every use
     * checks it first.
     */
    public UnionMemberView.UnionMemberCallback        view;

    public GroupMemberInvitePresenter(UnionMemberView.UnionMemberCallback view) {
        this.view = view;
    }

    @Override
    public final void loadData() {
        // When the user module signals onStart, the view is only told its data changed; it has to
        // re-read whatever it shows.
        super.addTask(ImCore.getInstance().getUserModule(), new GroupMemberListener() {
            @Override
            public final void onStart() {
                if (view != null) {
                    view.onDataChanged();
                }
            }
        }, 0);
        // The union module's member list goes to the view as received, with no filtering or
        // copying here.
        super.addTask(ImCore.getInstance().getUnionModule(), new UnionListenerAdapter() {
            @Override
            public final void onUnionMembersLoaded(ArrayList<UnionMemberInfo> unionMemberInfoList) {
                if (view != null) {
                    view.onUnionMembers(unionMemberInfoList);
                }
            }
        }, 0);
        super.addTask(ImCore.getInstance().getGroupModule(), new GroupListener() {
            @Override
            public final void onGroupCreated(int result, CreateGroupResponse groupInfo) {

            }

            @Override
            public final void onGroupNameChanged(String groupname) {

            }

            @Override
            public final void onGroupDeleted(int result) {

            }

            @Override
            public final void onGroupsReceived(ArrayList<GroupInfo> groups) {

            }
        }, 0);
    }

    /**
     * A null or empty keyword skips filtering, so every given member becomes a SearchBean.
     * Otherwise matching is a case-insensitive substring test: keyword "AN" keeps a member whose
     * nickname is "Anna".
     */
    public final void searchMembers(String keyword, List<GroupMemberInfo> members) {
        if (!TextUtils.isEmpty(keyword)) {
            List<GroupMemberInfo> membersToSearch = new ArrayList<>();

            for (GroupMemberInfo groupMemberInfo : members) {

                // 群备注和用户名
                if (TextUtils.isEmpty(keyword)) {
                    membersToSearch.add(groupMemberInfo);
                } else {
                    // Checks the group nickname first, then the display name from
                    // ChatSettingHelper; either hit adds the member without further lookups.
                    if (groupMemberInfo.getNickName().toLowerCase().contains(keyword.toLowerCase())
                            || ChatSettingHelper.getGroupMemberDisplayName(groupMemberInfo).toLowerCase().contains(keyword.toLowerCase())) {
                        membersToSearch.add(groupMemberInfo);
                    } else {
                        // 非群备注和用户名 再加群内其他
                        String tAccountId = groupMemberInfo.getUserName();
                        // Fallback name order is the contact remark, then the user module's
                        // nickname, then the group nickname. With no remark and no cached
                        // UserInfo, "Anna" from the group entry is what gets tested.
                        UserInfo userInfo = ImCore.getInstance().getUserModule().getUserInfo(tAccountId);
                        String remark = ImCore.getInstance().getContactModule().getRemark(tAccountId);
                        if (TextUtils.isEmpty(remark)) {
                            if (userInfo != null) {
                                remark = userInfo.getNickName();
                            } else {
                                remark = groupMemberInfo.getNickName();
                            }
                        }
                        if (remark.toLowerCase().contains(keyword.toLowerCase())) {
                            membersToSearch.add(groupMemberInfo);
                        }
                    }
                }
            }
            // Only the local reference is replaced; the caller's list is left as it was.
            members = membersToSearch;
        }

        List<SearchBean> beans = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            GroupMemberInfo member = members.get(i);
            SearchBean searchBean = new SearchBean(member);
            // Only the bean at index 0 is flagged as first, so an empty result yields an empty
            // list with no flag set.
            searchBean.setIsFirstIndex(i == 0);
            beans.add(searchBean);
        }

        if (view != null) {
            view.onSearchResults(beans);
        }
    }

    /**
     * Returns the user module's list directly, with no filtering.
     */
    public static ArrayList<UserInfo> listAllUsers() {
        return ImCore.getInstance().getUserModule().getUserList();
    }

    public static List<UnionMemberInfo> listUnionMembers(long unionId) {
        return ImCore.getInstance().getUnionModule().getUnionMemberList(unionId);
    }

    /**
     * Invites the given user names into the union as the current account. canInviteFriend picks
     * the message: true sends a localized add-member string, false sends a chat room share XML
     * built from the union's info.
     */
    public final void inviteMembers(long unionId, ArrayList<String> contacts, boolean canInviteFriend) {
        ArrayList<String> userNames = new ArrayList<>();
        // Copies each name into a new list, so the list handed to the union module is a separate
        // object from the caller's.
        for (String value : contacts) {
            userNames.add(value);
        }
        if (canInviteFriend) {
            ImCore.getInstance().getUnionModule().inviteUnionMembers(unionId, ImCore.getInstance().getAccountInfo().getUserName(), getContext().getString(R.string.group_profile_member_btn_addmember), userNames, new ResultListener(getModule()) {
                @Override
                public void onData(int errCode, Object data) {
                    String hintText;
                    // Error code 0 shows the invite-success string. Any other code is mapped
                    // through ErrorMessages, and the toast is skipped when that text is empty.
                    if (errCode == 0) {
                        hintText = GroupMemberInvitePresenter.this.getContext().getString(R.string.group_profile_txt_invitesuccesstips);
                    } else {
                        hintText = ErrorMessages.getErrorText(errCode);
                    }
                    if (!TextUtils.isEmpty(hintText)) {
                        ToastUtil.showShortText(hintText);
                    }
                    // Both success and error end with onLoadFailed on the view.
                    if (view != null)
                    view.onLoadFailed();
                }
            });
        } else {
            // invite with a chat room share message
            UnionInfo info = ImCore.getInstance().getUnionModule().getUnionInfo(unionId);
            // The share XML is built from the union's chat room name and small head image URL,
            // looked up by unionId in the union module.
            String xmlContent = ChatXmlUtil.buildChatRoomShareXml(unionId, info.getPcChatRoomName(), "", info.getPcSmallHeadImgUrl(), 0, true);
            ImCore.getInstance().getUnionModule().inviteUnionMembers(unionId, ImCore.getInstance().getAccountInfo().getUserName(), xmlContent, userNames, new ResultListener(getModule()){
                @Override
                public void onData(int errCode, Object data) {
                    String hintText;
                    // The result is handled the same way as in the friend-invite branch: toast
                    // text chosen by error code, then the view callback.
                    if (errCode == 0) {
                        hintText = GroupMemberInvitePresenter.this.getContext().getString(R.string.group_profile_txt_invitesuccesstips);
                    } else {
                        hintText = ErrorMessages.getErrorText(errCode);
                    }
                    if (!TextUtils.isEmpty(hintText)) {
                        ToastUtil.showShortText(hintText);
                    }
                    if (view != null)
                    view.onLoadFailed();
                }
            });
        }
    }
}
