package app.vip.birthday;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.VipUserBirthdayReminderActivity;

import pullrefresh.listener.PtrRefreshListener;
import pullrefresh.listener.RefreshEvent;

/**
 * Load-complete events from the pull-refresh view are received and ignored.
 */
public class NoopLoadListener implements PtrRefreshListener {

    public final VipUserBirthdayReminderActivity activity;

    public NoopLoadListener(VipUserBirthdayReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(RefreshEvent event) {
    }
}
