/*
 * Confirm-button handler for the apply-to-join dialog in GroupsByGameMoreActivity. It reads the
 * text typed in the dialog's input field. When connected, it sends that text with the stored
 * search item to the presenter's applyJoinGroup; when offline, it toasts and dismisses.
 */
package app.union.member;

import android.content.DialogInterface;

import app.error.ErrorMessages;
import app.ui.dialog.DialogFactory;
import app.util.DeviceUtils;
import com.syvitia.android.fenbevo.ui.union.GroupsByGameMoreActivity;
import com.syvitia.android.im.core.model.SearchGroupsItem;

public class GroupJoinConfirmListener implements DialogInterface.OnClickListener {

    private final GroupsByGameMoreActivity activity;
    private final SearchGroupsItem searchItem;

    public GroupJoinConfirmListener(GroupsByGameMoreActivity activity, SearchGroupsItem searchItem) {
        this.activity = activity;
        this.searchItem = searchItem;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        // The text is read before the network check, and empty text is passed on unchanged.
        String message = DialogFactory.findPasswordField(dlg).getText().toString();

        boolean isNetConnected = DeviceUtils.isNetworkConnected(activity.getApplicationContext());
        if (!isNetConnected) {
            ErrorMessages.toastNetErrorIfStale();
            dlg.dismiss();
            return;
        }

        activity.getPresenter().applyJoinGroup(searchItem, message);
        dlg.dismiss();
        // The waiting dialog opens only after the request call returns and the input dialog is
        // gone; GameGroupsListener's callbacks call showWaitingDialog(false) on this activity
        // type.
        activity.showWaitingDialog(true);
    }
}
