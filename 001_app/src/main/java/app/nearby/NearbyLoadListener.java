package app.nearby;

import com.syvitia.android.fenbevo.ui.nearby.NearbyActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class NearbyLoadListener implements d_2 {

    public final NearbyActivity activity;

    public NearbyLoadListener(NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 event) {
        // Load-more mirrors the refresh handler: logged-out users only get refreshList, logged-in
        // users a request with true.
        if (!activity.isUserLoggedIn(false)) NearbyActivity.refreshList(activity);
        else NearbyActivity.setLoadingAndRequest(activity, true);
    }
}
