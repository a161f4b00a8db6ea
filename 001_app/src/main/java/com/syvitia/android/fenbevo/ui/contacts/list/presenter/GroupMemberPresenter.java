/*
 * Presenter for a member screen: it forwards contact and union module events to the attached
 * callback, reads friend and sorted union member lists, sends member invitations and filters
 * members by keyword. Every handler reaches the view only through the public view field and checks
 * it for null first. The two invite paths differ only in the message passed: a string resource
 * when isGroup is true, otherwise chat room XML built from the locally stored union. Search
 * results are wrapped in SearchBeans, with only the first flagged as the first index.
 */
package com.syvitia.android.fenbevo.ui.contacts.list.presenter;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.contacts.list.ContactUnionView;
import com.syvitia.android.im.core.response.CreateGroupResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.group.GroupCallbackAdapter;
import com.syvitia.im.core.callback.group.GroupInfoCallbackAdapter;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.chat.helper.ChatXmlUtil;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public final class GroupMemberPresenter extends PresenterDelegate implements ContactUnionView {
    public ContactUnionView.ContactUnionCallback view;

    public GroupMemberPresenter(ContactUnionView.ContactUnionCallback callback) {
        this.view = callback;
    }

    @Override
    public final void onActivityReady() {
        // Three listeners are registered with the delegate; the group module's created and deleted
        // handlers are empty, so only friend and union member changes reach the view.
        super.registerModule(CoreModuleHolder.getInstance().getContactModule(), new GroupCallbackAdapter() {
            @Override
            public final void onFriendsChanged() {
                if (GroupMemberPresenter.this.view != null) {
                    GroupMemberPresenter.this.view.onDataChanged();
                }
            }
        }, 0);
        super.registerModule(CoreModuleHolder.getInstance().getUnionModule(), new UnionCallbackAdapter() {
            @Override
            public final void onUnionMembersChanged(ArrayList<UnionMemberInfo> members) {
                if (GroupMemberPresenter.this.view != null) {
                    GroupMemberPresenter.this.view.onUnionMembersLoaded(members);
                }
            }
        }, 0);
        super.registerModule(CoreModuleHolder.getInstance().getGroupModule(), new GroupInfoCallbackAdapter() {
            @Override
            public final void onGroupCreated(int errCode, CreateGroupResponse createGroupResponse) {
            }

            @Override
            public final void onGroupDeleted(String userName) {
            }
        }, 0);
    }

    /**
     * Static and stateless: the list comes straight from the contact module on each call.
     */
    public static ArrayList<UserInfo> getFriendList() {
        return CoreModuleHolder.getInstance().getContactModule().getAllFriends();
    }

    /**
     * Sorting is done by the union module; this only passes the union id through.
     */
    public static List<UnionMemberInfo> getUnionMembers(long unionId) {
        return CoreModuleHolder.getInstance().getUnionModule().getSortedMembers(unionId);
    }

    /**
     * iChatRoomId is used as the union id on both paths; the result callback shows a toast and
     * ends the refresh on the view.
     */
    public final void inviteMembers(long iChatRoomId, ArrayList<String> memberList, boolean isGroup) {
        // The member names are copied into a new list, so the caller's list object is not the one
        // handed to the union module.
        ArrayList dataList = new ArrayList(memberList);
        if (isGroup) {
            // Group path: the logged-in user's name is sent as the inviter and the add-member
            // button text as the message.
            CoreModuleHolder.getInstance().getUnionModule().inviteMembers(iChatRoomId, CoreModuleHolder.getInstance().getLoginUser().getUserName(), getAppContext().getString(R.string.group_profile_member_btn_addmember), dataList, new ResultCallback(getApiRecycler()) {
                @Override
                public final void onResult(int resultCode, Object response) {
                    String string;
                    // Code 0 shows the success tip; any other code is turned into text by
                    // ErrorMessages, and a toast appears only if that text is non-empty.
                    if (resultCode == 0) {
                        string = GroupMemberPresenter.this.getAppContext().getString(R.string.group_profile_txt_invitesuccesstips);
                    } else {
                        string = ErrorMessages.getErrorMessage(resultCode);
                    }
                    if (!TextUtils.isEmpty(string)) {
                        ToastUtil.show(string);
                    }
                    if (GroupMemberPresenter.this.view != null) {
                        GroupMemberPresenter.this.view.onRefreshComplete();
                    }
                }
            });
            return;
        }
        // The union must be known locally, because its name and small head image are read below
        // without a null check.
        UnionInfo unionById = CoreModuleHolder.getInstance().getUnionModule().getUnionById(iChatRoomId);
        // Non-group path: the message is chat room XML built from the union id, name and small
        // head image; the callback behaves like the group one.
        CoreModuleHolder.getInstance().getUnionModule().inviteMembers(iChatRoomId, CoreModuleHolder.getInstance().getLoginUser().getUserName(), ChatXmlUtil.buildChatRoomXml(iChatRoomId, unionById.getPcChatRoomName(), "", unionById.getPcSmallHeadImgUrl(), 0, true), dataList, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int resultCode, Object response) {
                String string;
                if (resultCode == 0) {
                    string = GroupMemberPresenter.this.getAppContext().getString(R.string.group_profile_txt_invitesuccesstips);
                } else {
                    string = ErrorMessages.getErrorMessage(resultCode);
                }
                if (!TextUtils.isEmpty(string)) {
                    ToastUtil.show(string);
                }
                if (GroupMemberPresenter.this.view != null) {
                    GroupMemberPresenter.this.view.onRefreshComplete();
                }
            }
        });
    }

    /**
     * An empty keyword keeps the list as given; otherwise a member matches, case-insensitively, on
     * nickname, display name, or remark with fallbacks. For example, keyword "An" matches nickname
     * "anna" because both sides are lowercased.
     */
    public final void searchMembers(String keyword, List<GroupMemberInfo> list) {
        if (!TextUtils.isEmpty(keyword)) {
            List<GroupMemberInfo> groupMemberInfoArrayList = new ArrayList();
            for (GroupMemberInfo groupMemberInfo : list) {
                // getNickName is lowercased directly, so each member must have a non-null
                // nickname.
                if (TextUtils.isEmpty(keyword) || groupMemberInfo.getNickName().toLowerCase().contains(keyword.toLowerCase()) || ChatSettings.getDisplayName(groupMemberInfo).toLowerCase().contains(keyword.toLowerCase())) {
                    groupMemberInfoArrayList.add(groupMemberInfo);
                } else {
                    String userName = groupMemberInfo.getUserName();
                    UserInfo userInfo = CoreModuleHolder.getInstance().getUserModule().getUserInfo(userName);
                    CoreModuleHolder.getInstance().getContactModule();
                    String remark = ContactModule.getRemark(userName);
                    // With no remark, the user module's nickname is used, or the member's own
                    // nickname if the user module has no info for that user.
                    if (TextUtils.isEmpty(remark)) {
                        remark = userInfo != null ? userInfo.getNickName() : groupMemberInfo.getNickName();
                    }
                    if (remark.toLowerCase().contains(keyword.toLowerCase())) {
                        groupMemberInfoArrayList.add(groupMemberInfo);
                    }
                }
            }
            // From here on the filtered list replaces the caller's list only inside this method.
            list = groupMemberInfoArrayList;
        }
        List<SearchBean> results = new ArrayList();
        int i = 0;
        // Each member becomes a SearchBean; for three results the first gets setFirstIndex(true)
        // and the other two false.
        while (i < list.size()) {
            GroupMemberInfo memberInfo = list.get(i);
            boolean isFirst = i == 0;
            SearchBean searchBean = new SearchBean(memberInfo);
            searchBean.setFirstIndex(isFirst);
            results.add(searchBean);
            i++;
        }
        // Results are dropped when no view is attached.
        if (this.view != null) {
            this.view.onSearchResult(results);
        }
    }

    /**
     * Returns the same field the handlers use, so it can be null.
     */
    public final ContactUnionView.ContactUnionCallback getCallback() {
        return this.view;
    }

    /**
     * Answer to a member flag update: the screen ends its refresh whatever the result code.
     */
    public static final class MemberFlagCallback extends ResultCallback<Integer> {
        /**
         * Captured at construction, so later changes to the presenter's view field do not affect
         * which callback is told to end its refresh.
         */
        final ContactUnionView.ContactUnionCallback callback;

        public MemberFlagCallback(GroupMemberPresenter presenter, ContactUnionView.ContactUnionCallback callback) {
            // Bound to the presenter's api recycler.
            super(presenter.getApiRecycler());
            this.callback = callback;
        }

        @Override
        public void onResult(int errCode, Integer result) {
            if (callback != null) {
                callback.onRefreshComplete();
            }
        }
    }
}
