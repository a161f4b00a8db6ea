/*
 * Acts on the confirm action of JoinFenneVanDialog by having the contact screen's presenter join
 * the given room.
 */
package app.contacts;

import app.fennevan.join.JoinFenneVanDialog;

import com.syvitia.android.fenbevo.ui.contacts.ContactSubActivity;
import com.syvitia.im.core.dao.model.FenneVanInfo;

public class FenneVanQuitCallback implements JoinFenneVanDialog.JoinListener {
    public final ContactSubActivity activity;
    public final FenneVanInfo roomInfo;

    public FenneVanQuitCallback(ContactSubActivity activity, FenneVanInfo room) {
        this.activity = activity;
        this.roomInfo = room;
    }

    @Override // app.fennevan.join.JoinFenneVanDialog.JoinListener
    public void onJoinConfirmed() {
        // The loading indicator is turned on before the join request is issued; the room is
        // identified by its getPcTalkUserName value.
        this.activity.showLoading(true);
        this.activity.getPresenter().joinFenneVan(this.roomInfo.getPcTalkUserName());
    }
}
