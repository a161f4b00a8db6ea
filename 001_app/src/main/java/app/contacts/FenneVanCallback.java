/*
 * Runs when the user confirms joining a room in the JoinFenneVanDialog that
 * ContactFragmentListener.onFenneVanClick opened.
 */
package app.contacts;

import com.syvitia.android.fenbevo.ui.contacts.ContactFragment;
import com.syvitia.im.core.dao.model.FenneVanInfo;

import findfriend.contract.ContactSearchView;
import app.fennevan.join.JoinFenneVanDialog;

public class FenneVanCallback implements JoinFenneVanDialog.JoinListener {
    public final ContactFragmentListener listener;
    public final FenneVanInfo fenneVanInfo;

    public FenneVanCallback(ContactFragmentListener listener, FenneVanInfo fenneVanInfo) {
        this.listener = listener;
        this.fenneVanInfo = fenneVanInfo;
    }

    @Override
    public void onJoinConfirmed() {
        // The fragment's wait dialog is shown first, and then the room's talk user name goes to
        // the search view's showEmptyTip.
        listener.fragment.showWaitDialog(true);
        ((ContactSearchView) ContactFragment.l(listener.fragment)).showEmptyTip(fenneVanInfo.getPcTalkUserName());
    }
}
