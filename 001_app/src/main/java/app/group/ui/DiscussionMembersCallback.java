package app.group.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.group.DiscussionGroupMembersActivity;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import findfriend.contract.GroupMemberSearchView;

import java.util.ArrayList;
import java.util.List;

/** Handles group member search results in the discussion members screen. */
public class DiscussionMembersCallback implements GroupMemberSearchView.GroupSearchListener {

    public final DiscussionGroupMembersActivity activity;

    public DiscussionMembersCallback(DiscussionGroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchStart() {
    }

    @Override
    public void onMembersLoaded(ArrayList<UnionMemberInfo> loadedMembers) {
    }

    @Override
    public void onSearchResult(List<SearchBean> searchResults) {
        // The empty view is shown for zero results and hidden otherwise. MemberSearchWatcher also
        // hides it when the search text is cleared.
        if(searchResults.size() == 0){
            DiscussionGroupMembersActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
        } else {
            DiscussionGroupMembersActivity.getEmptyView(activity).setVisibility(View.GONE);
        }
        // The adapter is set even for zero results, which clears the previous matches.
        DiscussionGroupMembersActivity.getSearchAdapter(activity).setData(searchResults);
    }

    @Override
    public void onSearchDone() {
    }
}
