/*
 * Sets the count from the count dialog as the activity's user limit, storing negatives as 0, and
 * shows either the number or a no-limit label.
 */
package app.activity.union.listener;

import com.syvitia.android.fenbevo.ui.activities.CreateUnionActiveActivity;
import com.syvitia.android.pelvobex.R;

import app.ui.callbacks.CountInputDialog;

public class UserLimitListener implements CountInputDialog.CountCallback {

    public final CreateUnionActiveActivity activity;

    public UserLimitListener(CreateUnionActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountConfirmed(int count) {
        CreateUnionActiveActivity.setUserLimit(activity, Math.max(0, count));
        // Zero or less means no limit: a count of 0 or -3 stores 0 and shows the no-limit text,
        // while 5 stores and shows 5.
        if (count > 0) {
            CreateUnionActiveActivity.getUserLimitText(activity).setText(String.valueOf(count));
        } else {
            CreateUnionActiveActivity.getUserLimitText(activity).setText(R.string.group_activity_txt_nouserlimit);
        }
    }

}
