/*
 * MeldeLorDetailsCallback.onReceiveInfo posts this with a delay; it turns loading off and makes
 * the details screen's main layout visible, reaching the activity through the callback's
 * package-level field.
 */
package union.meldelor.ui.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorDetailsActivity;

public class GiftDetailRefreshRunnable implements Runnable {

    private final MeldeLorDetailsCallback callback;

    public GiftDetailRefreshRunnable(MeldeLorDetailsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showLoading(false);
        MeldeLorDetailsActivity.getMainLayout(callback.activity).setVisibility(View.VISIBLE);
    }

}
