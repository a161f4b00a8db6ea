/*
 * Works like the modify screen's listener, but stores the confirmed count as the send screen's
 * sign count and shows it in the send screen's sign text.
 */
package union.meldelor.ui.listeners;

import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorSendActivity;
import com.syvitia.android.pelvobex.R;

import app.ui.callbacks.CountInputDialog;

public class MeldeLorSendQualifyListener implements CountInputDialog.CountCallback {

    private final MeldeLorSendActivity activity;

    public MeldeLorSendQualifyListener(MeldeLorSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountConfirmed(int count) {
        MeldeLorSendActivity.setSignCount(activity, count);
        // Reading the count back after setSignCount means 0 gives the none string, while 4 shows
        // as "4".
        if (MeldeLorSendActivity.getSignCount(activity) == 0) {
            MeldeLorSendActivity.getSignTxt(activity).setText(R.string.group_txt_giftqualify_none);
        } else {
            MeldeLorSendActivity.getSignTxt(activity).setText(String.valueOf(MeldeLorSendActivity.getSignCount(activity)));
        }
    }
}
