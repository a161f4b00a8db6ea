/*
 * Click listener that AdminInfoBinder sets on a filled admin row's status button. It passes the
 * captured position and CommunityAdminInfo to onRemoveClick on the list view's apply listener, and
 * does nothing if that listener is null.
 */
package community.admin.list;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.view.CommunityAdminInfoListView;
import com.syvitia.android.im.core.model.CommunityAdminInfo;

public class AdminRemoveClickListener implements View.OnClickListener {
    public final CommunityAdminInfo info;
    public final int position;
    public final AdminInfoBinder binder;

    public AdminRemoveClickListener(AdminInfoBinder binder, int position, CommunityAdminInfo info) {
        this.binder = binder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (CommunityAdminInfoListView.getCommunityApplyListener(binder.listView) != null) {
            CommunityAdminInfoListView.getCommunityApplyListener(binder.listView).onRemoveClick(position, info);
        }
    }
}
