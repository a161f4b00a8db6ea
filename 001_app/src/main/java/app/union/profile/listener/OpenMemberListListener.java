/*
 * Dialog click handler that closes the dialog and then opens the member list for the activity's
 * union. It does this whichever button was pressed and passes the fixed value 2 to
 * UnionMemberActivity.
 */
package app.union.profile.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.union.UnionMemberActivity;
import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;

public class OpenMemberListListener implements DialogInterface.OnClickListener {
    public final MyUnionProfileActivity activity;

    public OpenMemberListListener(MyUnionProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UnionMemberActivity.openMemberList(this.activity, MyUnionProfileActivity.getUnionId2(this.activity), 2);
    }
}
