/*
 * Confirms joining the activity's temporary group. It shows a waiting message and logs an
 * analytics event. It then asks the presenter to join, using the detail screen's activity id and
 * chat room id. Finally it relabels the option button with the join string and dismisses the
 * dialog.
 */
package app.activity.union.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.activities.UnionAcitiviesDetailActivity;
import com.syvitia.android.pelvobex.R;

public class JoinTempGroupClickListener implements DialogInterface.OnClickListener {
    public final UnionAcitiviesDetailActivity activity;

    public JoinTempGroupClickListener(UnionAcitiviesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showWaitingMessage(true, false);
        UnionAcitiviesDetailActivity.logEvent("04020261");
        activity.getPresenter().joinTempGroup(UnionAcitiviesDetailActivity.getActivityId(activity), UnionAcitiviesDetailActivity.getChatRoomId(activity));

        UnionAcitiviesDetailActivity.getOption4View(activity).setText(R.string.group_activity_btn_join_tempgroup);
        dialog.dismiss();
    }

}
