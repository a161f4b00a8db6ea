/*
 * Load-more handler for GroupsByGameMoreActivity. When the activity reports a network, it loads
 * the next page from the page start kept in the activity. Otherwise it calls Zw on the activity's
 * load-more helper and returns without loading.
 */
package app.union.member;

import com.syvitia.android.fenbevo.ui.union.GroupsByGameMoreActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class GameGroupsLoadMoreListener implements LoadMoreHandler {

    private final GroupsByGameMoreActivity activity;

    public GameGroupsLoadMoreListener(GroupsByGameMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer container) {
        // false is passed to the availability check here, while the room-join dialogs pass true.
        boolean isNetConnected = activity.isNetworkAvailable(false);
        if (!isNetConnected) {
            GroupsByGameMoreActivity.getLoadMoreHelper(activity).Zw();
            return;
        }

        // Load more
        GroupsByGameMoreActivity.loadGroups(activity);
    }
}
