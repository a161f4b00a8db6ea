/*
 * Forwards every click to InviteShareActivity.handleClick with the owning activity and the clicked
 * view, leaving per-view handling to the activity.
 */
package share.social;

import android.view.View;

import com.syvitia.android.fenbevo.ui.share.InviteShareActivity;

public class InviteShareClickListener implements View.OnClickListener {

    public final InviteShareActivity activity;

    public InviteShareClickListener(InviteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InviteShareActivity.handleClick(activity,v);
    }
}
