/*
 * Declares what the friend and group request screen can be told to show: loading state, pending
 * group-join requests being added, updated or removed, incoming friend requests, and the new,
 * recommended, grouped and blocked friend lists. It also declares the outcomes of accepting,
 * blocking or sending a request. The nested ContactRequestCallback carries the matching results of
 * local and cloud loads, including numeric return codes for accept and reject.
 */
package com.syvitia.android.fenbevo.ui.contacts.list;

import com.syvitia.android.fenbevo.model.NewFriendBean;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.dao.model.UnionMemberRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述 好友申请页面view接口
 */
public interface ContactRequestView extends ActivityPresenter {
    void showLoading();
    void hideLoading();

    /** 初始化申请进入群组列表 **/
    void addUnionMember(UnionMemberRequest request);

    /** 更新进入群组列表 **/
    void updateUnionMembers(String[] sNickName, String[] sMemUserName, int[] iHeadImgWidth);

    /** 显示新的应用好友申请后 **/
    void showFriendRequests(List<RequestFriend> friendRequests);

    //显示新朋友
    void showNewFriends(List<NewFriendBean> newFriendBeans);
    //显示推荐好友
    void showRecommendFriends(List<NewFriendBean> recommendBeans);
    //显示群组好友
    void showGroupFriends(List<NewFriendBean> groupFriendBeans);
    //显示被屏蔽好友
    void showBlockedFriends(List<NewFriendBean> blockFriendBeans);

    /** 通过好友申请后回调 **/
    void onAcceptFriend(NewFriendBean newFriendBean);
    /** 屏蔽好友申请后回调 **/
    void onRejectFriend(NewFriendBean newFriendBean);

    // 被邀请者拒绝或接受进入白板后回调
    void removeUnionMember(UnionMemberRequest request);

    // 添加好友申请后回调
    void onFriendRequestSent(String userName, String nickName, int addFriendResultType);


    //========================= 回调=============================

    interface ContactRequestCallback{
        /** 返回本地用户名集合 **/
        void onUserNamesLoaded(List<String> userNames);

        /** 开始拉取云端数据 **/
        void onLoadStart();

        /** 结束拉取云端数据 **/
        void onLoadEnd();

        /** 结果添加/接收好友申请 **/
        void onNewFriendsLoaded(List<NewFriendBean> newFriendBeens);

        /**
         * Blocked friends arrive as their own list, apart from the grouped lists, which mirrors
         * the separate showBlockedFriends and showGroupFriends entries above.
         */
        void onFriendGroupsLoaded(ArrayList<NewFriendBean> blockedFriends, List<List<NewFriendBean>> groupLists, List<String> groupNames);

        /** 同意好友申请回调 **/
        void onRequestAccepted(int ret);

        /** 屏蔽好友申请回调 **/
        void onRequestRejected(int ret);
        /**
         * Unlike the accept and reject callbacks, which carry only a return code, an error reports
         * the command code and the user it concerned.
         */
        void onRequestError(int cmd, String userName);
    }

}
