/*
 * Confirm-button handler for the title-name dialog in UnionGroupManageActivity. Non-empty input
 * dismisses the dialog, shows the waiting dialog and then passes the name to the presenter's
 * setTitleName.
 */
package app.union.member;

import android.content.DialogInterface;

import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;
import com.syvitia.android.fenbevo.ui.union.UnionGroupManageActivity;
import com.syvitia.android.pelvobex.R;

public class UnionTitleEditListener2 implements DialogInterface.OnClickListener {
    private final UnionGroupManageActivity activity;

    public UnionTitleEditListener2(UnionGroupManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        String faName = DialogFactory.findPasswordField(dlg).getText().toString();
        // Empty input only shows a toast and does not dismiss the dialog here. The text is not
        // trimmed, so input of spaces alone passes this check.
        if (faName != null && !faName.equals("")) {
            dlg.dismiss();
            activity.showWaitingDialog(true);
            activity.getPresenter().setTitleName(faName);
        } else {
            ToastUtil.showResShort(R.string.group_profile_title_txt_nonetitletips);
        }
    }
}
