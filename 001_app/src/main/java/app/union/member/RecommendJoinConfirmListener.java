/*
 * Confirm-button handler for the join dialog in GroupsByRecommendActivity, following the same
 * steps as GroupJoinConfirmListener but for a RecommendGroupsItem. It reads the dialog's input
 * text. When offline, it shows a network toast and dismisses. When online, it hands the text and
 * item to the presenter's applyJoinGroup.
 */
package app.union.member;

import android.content.DialogInterface;

import app.error.ErrorMessages;
import app.ui.dialog.DialogFactory;
import app.util.DeviceUtils;
import com.syvitia.android.fenbevo.ui.union.GroupsByRecommendActivity;
import com.syvitia.android.im.core.model.RecommendGroupsItem;

public class RecommendJoinConfirmListener implements DialogInterface.OnClickListener {

    private final GroupsByRecommendActivity activity;
    private final RecommendGroupsItem recommendItem;

    public RecommendJoinConfirmListener(GroupsByRecommendActivity activity, RecommendGroupsItem recommendItem) {
        this.activity = activity;
        this.recommendItem = recommendItem;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        String message = DialogFactory.findPasswordField(dlg).getText().toString();

        boolean isNetConnected = DeviceUtils.isNetworkConnected(activity.getApplicationContext());
        if (!isNetConnected) {
            ErrorMessages.toastNetErrorIfStale();
            dlg.dismiss();
            return;
        }

        // The request is sent first, then the input dialog is dismissed and the waiting dialog
        // shown, so the offline path never opens a waiting dialog.
        activity.getPresenter().applyJoinGroup(recommendItem, message);
        dlg.dismiss();
        activity.showWaitingDialog(true);
    }
}
