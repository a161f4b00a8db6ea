/*
 * Handles the confirm button of a group join dialog that has a password field. It reads the
 * entered password and checks the network. With no network it shows an error; otherwise it asks
 * the fragment's group presenter to join the recommended group and turns on the fragment's loading
 * view.
 */
package app.sns.home;

import android.content.Context;
import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.home.SnsRecommendFragment;
import com.syvitia.android.im.core.model.RecommendGroupsItem;

import app.moment.view.MomentRecommendView;
import app.error.ErrorMessages;
import app.util.DeviceUtils;
import app.ui.dialog.DialogFactory;

class SnsRecommendGroupJoinDialogListener implements DialogInterface.OnClickListener {

    final SnsRecommendFragment   fragment;
    final Context                       context;
    final RecommendGroupsItem    group;

    SnsRecommendGroupJoinDialogListener(SnsRecommendFragment fragment, Context context, RecommendGroupsItem recommendGroupsItem) {
        this.fragment = fragment;
        this.context = context;
        this.group = recommendGroupsItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The password is read before the dialog is dismissed, while its field can still be looked
        // up from the dialog.
        String password = DialogFactory.findPasswordField(dialog).getText().toString();
        // With no network the dialog still closes, but no join is attempted and no loading is
        // shown.
        if (!DeviceUtils.isNetworkConnected(context.getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
            dialog.dismiss();
        } else {
            ((MomentRecommendView) SnsRecommendFragment.getGroupPresenter(this.fragment)).joinRecommendGroup(group, password);
            dialog.dismiss();
            this.fragment.showLoading(true);
        }
    }
}
