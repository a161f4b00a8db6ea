/*
 * Positive-button handler for the join-password dialog: it reads the entered text and, when the
 * network is up, sends a join request for the held group with that text.
 */
package app.union.member;

import android.content.DialogInterface;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.union.GroupsByRecommendMoreActivity;
import com.syvitia.android.im.core.model.RecommendGroupsItem;

import app.error.ErrorMessages;
import app.ui.dialog.DialogFactory;
import app.util.DeviceUtils;

public class RecommendGroupJoinListener implements DialogInterface.OnClickListener {

    public final GroupsByRecommendMoreActivity activity;
    public final RecommendGroupsItem item;

    public RecommendGroupJoinListener(GroupsByRecommendMoreActivity activity, RecommendGroupsItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final EditText et = DialogFactory.findPasswordField(dialog);
        final String text = et.getText().toString();

        // When offline, the dialog is closed after the network error toast and no request is made.
        if (!DeviceUtils.isNetworkConnected(activity.getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
            dialog.dismiss();
        } else {
            activity.getPresenter().requestJoinGroup(item, text);
            dialog.dismiss();
            // The waiting dialog is shown only after a request has been sent.
            activity.showWaitingDialog(true);
        }
    }
}
