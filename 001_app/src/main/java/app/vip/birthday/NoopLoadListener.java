/*
 * Load-more handler whose onLoadMore takes no action, so a load-more event from the container
 * starts no further loading for the reminder activity.
 */
package app.vip.birthday;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.VipUserBirthdayReminderActivity;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreContainer;

public class NoopLoadListener implements LoadMoreHandler {

    public final VipUserBirthdayReminderActivity activity;

    public NoopLoadListener(VipUserBirthdayReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
    }
}
