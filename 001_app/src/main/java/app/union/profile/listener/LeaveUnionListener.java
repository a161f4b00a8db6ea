/*
 * Dialog click handler. When the presenter reports that the union can be disbanded, it sets the
 * activity's dissolving state and dismisses the dialog; otherwise the dialog stays open and
 * nothing changes.
 */
package app.union.profile.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;

public class LeaveUnionListener implements DialogInterface.OnClickListener {
    public final MyUnionProfileActivity activity;

    public LeaveUnionListener(MyUnionProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.activity.getPresenter().canDisband()) {
            this.activity.setDissolving(true);
            dialog.dismiss();
        }
    }
}
