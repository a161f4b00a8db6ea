/*
 * Handles the confirm button of the password dialog used to apply to a group listed on the game
 * groups screen. It reads the typed password and checks the network. When offline it shows the
 * network error toast; when online it asks the fragment's join presenter to join the stored item,
 * then closes the dialog and shows the fragment's wait dialog.
 */
package app.union.member;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.union.GroupsByGameFragment;
import com.syvitia.android.im.core.model.SearchGroupsItem;

import app.error.ErrorMessages;
import app.ui.dialog.DialogFactory;
import app.chatroom.member.UnionJoinPresenter;
import app.util.DeviceUtils;

public class GroupsByGameApplyDialogListener implements DialogInterface.OnClickListener {
    public final GroupsByGameFragment fragment;
    public final SearchGroupsItem item;

    public GroupsByGameApplyDialogListener(final GroupsByGameFragment fragment,
            final SearchGroupsItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The text is read before the network check. An empty field is passed on as an empty
        // string, and nothing here checks it.
        final String passwd = DialogFactory.findPasswordField(dialog).getText().toString();
        if (!DeviceUtils.isNetworkConnected(fragment.getContext().getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
            dialog.dismiss();
        } else {
            ((UnionJoinPresenter) GroupsByGameFragment.getPresenterForApply(fragment)).joinGroup(item, passwd);
            dialog.dismiss();
            fragment.showWaitDialog(true);
        }
    }
}
