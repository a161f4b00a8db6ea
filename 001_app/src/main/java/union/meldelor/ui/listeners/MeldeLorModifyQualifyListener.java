/*
 * Stores the count confirmed in the count input dialog as the modify screen's sign count and shows
 * it in the sign text.
 */
package union.meldelor.ui.listeners;

import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorModifyActivity;
import com.syvitia.android.pelvobex.R;

import app.ui.callbacks.CountInputDialog;

public class MeldeLorModifyQualifyListener implements CountInputDialog.CountCallback {

    private final MeldeLorModifyActivity activity;

    public MeldeLorModifyQualifyListener(MeldeLorModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountConfirmed(int count) {
        MeldeLorModifyActivity.setSignCount(activity, count);
        // The count is read back after it is stored, so 0 shows the none string and any other
        // value, such as 3, shows as "3".
        if (MeldeLorModifyActivity.getSignCount(activity) == 0) {
            MeldeLorModifyActivity.getSignTxt(activity).setText(R.string.group_txt_giftqualify_none);
        } else {
            MeldeLorModifyActivity.getSignTxt(activity).setText(String.valueOf(MeldeLorModifyActivity.getSignCount(activity)));
        }
    }

}
