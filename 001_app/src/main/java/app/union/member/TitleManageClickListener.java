/*
 * Dialog button handler on the member detail screen that closes the dialog and opens the union
 * group management screen for the member view's room id.
 */
package app.union.member;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.union.UnionGroupManageActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;

import app.union.member2.UnionMemberView;

public class TitleManageClickListener implements DialogInterface.OnClickListener {
    public final UnionMemberDetailActivity activity;
    public final UnionMemberView detailModel;

    public TitleManageClickListener(UnionMemberDetailActivity activity, UnionMemberView detailModel) {
        this.activity = activity;
        this.detailModel = detailModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The room id is read from the member view at click time, not when the listener is built.
        UnionGroupManageActivity.start(activity, detailModel.getRoomId());
    }
}
