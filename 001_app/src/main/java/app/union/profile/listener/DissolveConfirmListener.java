/*
 * Closes the dialog, then opens the union share screen with the id, chat room name and user name
 * from the presenter's cached union info, plus the presenter's head URL.
 */
package app.union.profile.listener;

import android.annotation.TargetApi;
import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;
import com.syvitia.android.fenbevo.ui.union.profile.UnionProfileShareActivity;
import com.syvitia.im.core.dao.model.UnionInfo;

import union.profile.view.UnionProfileView;

public class DissolveConfirmListener implements DialogInterface.OnClickListener {
    public final MyUnionProfileActivity activity;

    public DissolveConfirmListener(MyUnionProfileActivity activity) {
        this.activity = activity;
    }

    @TargetApi(11)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissal comes first, so the dialog closes even when no screen is opened.
        dialog.dismiss();
        final UnionProfileView presenter = activity.getPresenter();
        final UnionInfo unionInfo = presenter.getCachedUnionInfo();
        // With no cached info, no share screen starts.
        if (unionInfo != null) {
            UnionProfileShareActivity.start(activity, unionInfo.getUnionId(), unionInfo.getPcChatRoomName(),
                    unionInfo.getUserName(), presenter.getHeadUrl());
        }
    }
}
