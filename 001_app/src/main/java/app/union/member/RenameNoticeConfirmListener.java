/*
 * Confirm button for saving an edited notice. It asks the presenter to update the notice for the
 * screen's union, showing loading if the request was accepted and a service-error toast if it was
 * refused.
 */
package app.union.member;

import android.content.DialogInterface;

import app.parse.util.ToastUtil;
import com.syvitia.android.fenbevo.ui.union.UnionNoticeEditActivity;
import com.syvitia.android.pelvobex.R;

public class RenameNoticeConfirmListener implements DialogInterface.OnClickListener {
    public final UnionNoticeEditActivity activity;
    public final String noticeText;

    public RenameNoticeConfirmListener(UnionNoticeEditActivity activity, String noticeText) {
        this.activity = activity;
        this.noticeText = noticeText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.getPresenter().updateNotice(noticeText, UnionNoticeEditActivity.getUnionId(activity))) {
            activity.showLoading(true);
        } else {
            ToastUtil.showResShort(R.string.common_txt_serviceerror);
        }
        // The dialog is dismissed in both cases, so a refused update does not leave it open.
        dialog.dismiss();
    }
}
