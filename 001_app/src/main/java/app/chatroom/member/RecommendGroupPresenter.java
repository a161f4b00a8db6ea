/*
 * Loads recommended groups a page at a time, tells whether the current account is blacklisted, and
 * sends membership verification requests under the current account name. Results return through
 * RecommendGroupsCallback, VerifyMemberCallback or JoinRecommendGroupCallback.
 */
package app.chatroom.member;

import com.syvitia.android.im.core.model.RecommendGroupsItem;
import com.syvitia.im.core.dao.model.AccountInfo;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.union.member2.GroupByRecommendView;
import app.union.member2.GroupByRecommendView.GroupByRecommendCallback;

public class RecommendGroupPresenter extends ActivityDelegateImpl implements GroupByRecommendView {
    
    public GroupByRecommendCallback view;
    
    public RecommendGroupPresenter(GroupByRecommendCallback view) {
        this.view = view;
    }
    
    /**
     * type and limit are also handed to the callback along with the request.
     */
    public void loadGroups(int type, int start, int limit) {
        CoreProvider.getInstance().getUnionModule().getRecommendGroups(type, start, limit, new RecommendGroupsCallback(this, getRouter(), type, limit));
    }
    
    public boolean isBlackListed() {
        AccountInfo user = CoreProvider.getInstance().getAccountInfo();
        return user != null && user.isBlackListed();
    }
    
    public void sendJoinRequest(RecommendGroupsItem group, String desc) {
        CoreProvider.getInstance().getUnionModule().verifyChatRoomMember(group.iGroupId, getAccountName(), desc, new VerifyMemberCallback(this, getRouter()));
    }
    
    /**
     * The request goes out only when the union module has no cached info for the group; it carries
     * an empty description and passes the group to its callback.
     */
    public void joinGroupIfNotMember(RecommendGroupsItem group) {
        if (CoreProvider.getInstance().getUnionModule().getUnionInfo(group.iGroupId) == null) {
            CoreProvider.getInstance().getUnionModule().verifyChatRoomMember(group.iGroupId, getAccountName(), "", new JoinRecommendGroupCallback(this, getRouter(), group));
        }
    }
    
    public String getAccountName() {
        AccountInfo user = CoreProvider.getInstance().getAccountInfo();
        return user != null ? user.getUserName() : null;
    }
}
