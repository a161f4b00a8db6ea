/*
 * Sends each click on a view it is attached to into ActivitiesCenterShareActivity.handleClick with
 * that activity and the clicked view, so the activity decides what each view does.
 */
package share.social;

import android.view.View;

import com.syvitia.android.fenbevo.ui.share.ActivitiesCenterShareActivity;

public class ActivitiesCenterShareClickListener implements View.OnClickListener {

    public final ActivitiesCenterShareActivity activity;

    public ActivitiesCenterShareClickListener(ActivitiesCenterShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivitiesCenterShareActivity.handleClick(activity,v);
    }
}
