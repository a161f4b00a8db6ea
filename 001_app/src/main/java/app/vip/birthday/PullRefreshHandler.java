/*
 * Pull-to-refresh handler. When the frame begins a refresh, it asks the reminder activity's
 * presenter to refresh the list, so every pull goes through that presenter.
 */
package app.vip.birthday;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.VipUserBirthdayReminderActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import pullrefresh.handler.DefaultRefreshHandler;

public class PullRefreshHandler extends DefaultRefreshHandler {

    public final VipUserBirthdayReminderActivity activity;

    public PullRefreshHandler(VipUserBirthdayReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.getPresenter().refreshList();
    }
}
