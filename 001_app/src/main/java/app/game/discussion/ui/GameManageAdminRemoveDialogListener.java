/*
 * Carries out the admin removal once the notice dialog from GameManageAdminItemClickListener
 * answers. It shows the loading state and asks the presenter to remove parent.adminUser by user
 * name from the activity's community, with the fixed code 8. It then dismisses the dialog. which
 * is not read, so the removal runs for any button routed to this listener.
 */
package app.game.discussion.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.game.GameManageAdminActivity;

public class GameManageAdminRemoveDialogListener implements DialogInterface.OnClickListener {

    public final GameManageAdminItemClickListener parent;
    public GameManageAdminRemoveDialogListener(GameManageAdminItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.showLoading(true);
        parent.activity.getPresenter().removeAdmin(parent.adminUser.userName, GameManageAdminActivity.getCommunityId(parent.activity), 8);
        dialog.dismiss();
    }
}
