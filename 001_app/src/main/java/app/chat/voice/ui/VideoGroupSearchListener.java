/*
 * Receives group member search results for the create-video-group screen and hands them to the
 * activity's search adapter; the members-loaded, search-start and search-done callbacks do
 * nothing.
 */
package app.chat.voice.ui;

import com.syvitia.android.fenbevo.ui.chat.voice.CreateVideoGroupActivity;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import findfriend.contract.GroupMemberSearchView;

import java.util.ArrayList;
import java.util.List;

public class VideoGroupSearchListener implements GroupMemberSearchView.GroupSearchListener {
    private final CreateVideoGroupActivity activity;

    public VideoGroupSearchListener(CreateVideoGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMembersLoaded(ArrayList<UnionMemberInfo> members) {
    }

    @Override
    public void onSearchResult(List<SearchBean> results) {
        // Passes each result list straight to the adapter, with no filtering here.
        CreateVideoGroupActivity.getSearchAdapter(activity).setData(results);
    }

    @Override
    public void onSearchStart() {

    }

    @Override
    public void onSearchDone() {

    }
}
