/*
 * Back handler for the notice editor: with unchanged content it finishes the activity at once, and
 * with changes it first asks whether to give up the edit.
 */
package app.union.member;

import android.view.View;

import com.syvitia.android.fenbevo.ui.union.UnionDialogNoticeEditActivity;
import com.syvitia.android.pelvobex.R;

import app.ui.dialog.DialogFactory;

public class NoticeEditBackListener implements View.OnClickListener {

    public final UnionDialogNoticeEditActivity activity;

    public NoticeEditBackListener(UnionDialogNoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UnionDialogNoticeEditActivity.isContentChanged(activity)) {
            // Only the OK button gets a handler, a DiscardConfirmListener that reaches the
            // activity through this listener; cancel gets null.
            DialogFactory.createMessageResDialog(activity, R.string.common_edit_msg_giveupedit
                    , R.string.dlg_title_notice, R.string.btn_ok, R.string.btn_cancel
                    , new DiscardConfirmListener(this), null).show();
        } else {
            activity.finish();
        }
    }
}
