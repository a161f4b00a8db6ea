/*
 * Confirm handler for the notice dialog that UnionMemberDetailMenuListener opens for option 4; it
 * dismisses the dialog, shows a waiting indicator and calls inviteMember on the member view.
 */
package app.union.member;

import android.content.DialogInterface;

import com.syvitia.android.pelvobex.R;

import app.union.member2.UnionMemberView;

public class ExcludeConfirmListener implements DialogInterface.OnClickListener {
    public final UnionMemberDetailMenuListener menuListener;
    public final UnionMemberView detailModel;

    public ExcludeConfirmListener(UnionMemberDetailMenuListener menuListener, UnionMemberView detailModel) {
        this.menuListener = menuListener;
        this.detailModel = detailModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // This class has no activity field of its own, so it reaches the activity through the menu
        // listener that created it.
        menuListener.activity.showProgress2(menuListener.activity.getString(R.string.common_txt_waiting), true, true);
        detailModel.inviteMember();
    }
}
