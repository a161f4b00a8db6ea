/*
 * Completes an accepted application after its confirmation dialog. It keeps the applicant chosen
 * in GameManageApplyListener.onApplyAccept and shows loading. It then sends handleApply with code
 * 2 for that user name and the activity's community id, and dismisses the dialog. which is not
 * read, so any button routed here accepts.
 */
package app.game.discussion.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.game.GameManageApplyActivity;
import com.syvitia.android.im.core.model.CommunityAdminApply;

public class GameManageApplyRemoveDialogListener implements DialogInterface.OnClickListener {

    public final GameManageApplyListener parent;
    public final CommunityAdminApply apply;
    public GameManageApplyRemoveDialogListener(GameManageApplyListener parent, CommunityAdminApply apply) {
        this.parent = parent;
        this.apply = apply;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.showLoading(true);
        parent.activity.getPresenter().handleApply(apply.pcUserName, GameManageApplyActivity.getCommunityId(parent.activity), 2);
        dialog.dismiss();
    }
}
