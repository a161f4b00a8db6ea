/*
 * Routes the member search presenter's callbacks onto the multi-choice picker activity. Search
 * start shows the searching state, loaded members update the activity, results replace the search
 * adapter's data, and completion hides the waiting dialog and finishes the activity.
 */
package app.union.member;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.fenbevo.ui.union.MutiChoiceUnionMemberActivity;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import app.ui.adapter.SearchResultAdapter;
import findfriend.contract.GroupMemberSearchView;

import java.util.ArrayList;
import java.util.List;

public class MutiChoiceUnionCallback implements GroupMemberSearchView.GroupSearchListener {
    public final MutiChoiceUnionMemberActivity activity;

    public MutiChoiceUnionCallback(MutiChoiceUnionMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchStart() {
        // Callbacks can arrive after the user has left, so UI updates are skipped once the
        // activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        MutiChoiceUnionMemberActivity.showSearching(activity);
    }

    @Override
    public void onMembersLoaded(ArrayList<UnionMemberInfo> members) {
        if (activity.isFinishing()) {
            return;
        }
        // List type 0 lists users rather than group members, so member updates are ignored there.
        if (MutiChoiceUnionMemberActivity.getListType(activity) == 0) {
            return;
        }
        MutiChoiceUnionMemberActivity.updateMembers(activity, members);
    }

    @Override
    public void onSearchDone() {
        activity.showWaitingDialog(false);
        activity.finish();
    }

    @Override
    public void onSearchResult(List<SearchBean> result) {
        if (activity.isFinishing()) {
            return;
        }
        SearchResultAdapter adapter = MutiChoiceUnionMemberActivity.getSearchAdapter(activity);
        adapter.setData(result);
    }
}
