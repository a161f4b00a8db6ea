/*
 * Declares the group member search delegate that GroupMemberSearchPresenter implements. One
 * listener covers loaded members, search results and search progress, and the other covers invite
 * outcomes, given as an error code with a response or as an error text.
 */
package findfriend.contract;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.im.core.response.CreateGroupResponse;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.ArrayList;
import java.util.List;

public interface GroupMemberSearchView extends ActivityDelegate {

    interface GroupSearchListener {
        void onMembersLoaded(ArrayList<UnionMemberInfo> groupMembers);
        void onSearchResult(List<SearchBean> beans);
        void onSearchStart();
        void onSearchDone();
    }

    interface GroupInviteListener {
        void onInviteResult(int errCode, CreateGroupResponse createGroupResponse);
        void onInviteError(String text);
    }
}
