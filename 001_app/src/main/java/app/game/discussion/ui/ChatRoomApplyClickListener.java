/*
 * Dialog button handler that submits a chat-room join request. It reads the password typed into
 * the dialog and checks connectivity. It then either reports a network error or asks the
 * fragment's presenter to open the group with that password.
 */
package app.game.discussion.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.game.GameChatRoomFragment;
import com.syvitia.android.im.core.model.SearchGroupsItem;

import app.community.game.moment.GroupSearchView;
import app.error.ErrorMessages;
import app.ui.dialog.DialogFactory;
import app.util.DeviceUtils;

public class ChatRoomApplyClickListener implements DialogInterface.OnClickListener {

    public final GameChatRoomFragment fragment;
    public final SearchGroupsItem searchItem;

    public ChatRoomApplyClickListener(GameChatRoomFragment fragment, SearchGroupsItem searchItem) {
        this.fragment = fragment;
        this.searchItem = searchItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stops once the fragment has no activity, because the connectivity check below needs that
        // activity's application context.
        if (fragment.getSafeActivity() == null) {
            return;
        }

        // Read before either dismiss call below, while the dialog's field is still reachable.
        String password = DialogFactory.findPasswordField(dialog).getText().toString();
        if (!DeviceUtils.isNetworkConnected(fragment.getSafeActivity().getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
            dialog.dismiss();
        } else {
            fragment.getPresenter().showGroup(searchItem, password);
            dialog.dismiss();
            // The wait dialog stays up after the request is sent; ChatRoomCallback calls
            // showWaitDialog(false) on verify, group-created and load-failed results.
            fragment.showWaitDialog(true);
        }
    }
}
