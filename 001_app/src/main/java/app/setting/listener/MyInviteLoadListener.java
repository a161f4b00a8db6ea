package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.MyInviteActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class MyInviteLoadListener implements d_2 {
    public final MyInviteActivity activity;

    public MyInviteLoadListener(MyInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 event) {
        // Passes true, while MyInviteRefreshHandler passes false.
        activity.getPresenter().loadInvites(true);
    }
}
