/*
 * Pull-to-refresh handler for GroupsByGameMoreActivity. When online, it restarts paging from the
 * first page.
 */
package app.union.member;

import app.parse.util.ToastUtil;
import com.syvitia.android.fenbevo.ui.union.GroupsByGameMoreActivity;
import com.syvitia.android.pelvobex.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GameGroupsRefreshHandler extends PtrDefaultHandler {

    private final GroupsByGameMoreActivity activity;

    public GameGroupsRefreshHandler(GroupsByGameMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptr) {
        boolean isNetConnected = activity.isNetworkAvailable(false);
        if (!isNetConnected) {
            // Offline with items already listed, it only clears the refreshing flag and keeps the
            // list. Offline with an empty list, it ends the pull animation and toasts the network
            // message.
            if (GroupsByGameMoreActivity.getAdapter(activity).getCount() > 0) {
                GroupsByGameMoreActivity.setRefreshing(activity, false);
            } else {
                GroupsByGameMoreActivity.getPtrLayout(activity).refreshComplete();
                ToastUtil.showShort(activity.getString(R.string.announcement_network_txt));
            }
            return;
        }

        // Load data
        GroupsByGameMoreActivity.setPageStart(activity, 0);
        // This runs after the page start is reset to 0 just above, so the first page is requested
        // and onGroupsLoaded passes false to updateList.
        GroupsByGameMoreActivity.loadGroups(activity);
    }
}
