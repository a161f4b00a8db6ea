/*
 * Requests the next page of invites when the list reaches its end; loadInvites takes true here and
 * false in the pull-to-refresh handler.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.MyInviteActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class MyInviteLoadListener implements LoadMoreHandler {
    public final MyInviteActivity activity;

    public MyInviteLoadListener(MyInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        activity.getPresenter().loadInvites(true);
    }
}
