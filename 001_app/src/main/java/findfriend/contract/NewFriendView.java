/*
 * Declares the delegate for a new friends screen. It shows new, requested, pending and recommended
 * friends, reports accepted and rejected requests, union request outcomes and contact sync, and
 * toggles loading. The nested NewFriendListener carries loaded data, errors with a code and
 * message, paging, counts, appended items, names, and refresh start and end.
 */
package findfriend.contract;

import com.syvitia.android.fenbevo.model.NewFriendBean;
import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.dao.model.UnionMemberRequest;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.ArrayList;
import java.util.List;

public interface NewFriendView extends ActivityDelegate {

    void showNewFriends(List<NewFriendBean> beans);
    void showRequestFriends(List<RequestFriend> requestFriends);
    void showFriendsUpdate(List<NewFriendBean> addList);

    void onFriendAccepted(NewFriendBean bean);
    void onUnionRequestSent(UnionMemberRequest unionMemberRequest);

    void onContactsSynced(String[] allUserNames, String[] phoneUserNames, int[] window);
    void onFriendRejected(NewFriendBean bean);
    void onUnionRequestFailed(UnionMemberRequest unionMemberRequest);

    void onRequestResult(String userName, String headImgUrl, int flag);

    void showLoading();

    void hideLoading();

    /**
     * 好友加载完毕回调
     */
    void showPendingList(List<NewFriendBean> beans);

    /**
     * 推荐好友加载完毕回调
     */
    void showRecommendList(List<NewFriendBean> beans);

    interface NewFriendListener {
        /**
         * Pending requests, game groups as a list of lists and recent chat user names arrive
         * together in one call.
         */
        void onDataLoaded(ArrayList<NewFriendBean> pendingList, List<List<NewFriendBean>> gameGroups, List<String> recentChats);
        void onError(int requestCode, String requestMsg);
        void onPageChanged(int pageSize);
        void onCountChanged(int total);
        void onItemsAppended(List<NewFriendBean> addList);
        void onNamesLoaded(List<String> userNames);
        void onRefreshStart();
        void onRefreshEnd();
    }
}
