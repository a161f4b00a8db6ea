package app.union.member;

import com.syvitia.android.fenbevo.ui.union.GroupsByGameMoreActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class GameGroupsLoadMoreListener implements d_2 {

    private final GroupsByGameMoreActivity activity;

    public GameGroupsLoadMoreListener(GroupsByGameMoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Load-more keeps the page start set by the previous result, so the request continues from
     * there.
     */
    @Override
    public void a(a_2 container) {
        boolean isNetConnected = activity.isNetworkAvailable(false);
        // When offline, the helper is told and no request is made.
        if (!isNetConnected) {
            GroupsByGameMoreActivity.getLoadMoreHelper(activity).Zw();
            return;
        }

        // Load more
        GroupsByGameMoreActivity.loadGroups(activity);
    }
}
