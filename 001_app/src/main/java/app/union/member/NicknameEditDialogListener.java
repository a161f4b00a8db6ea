/*
 * Handles the nickname edit dialog's confirm button. It reads the typed text and closes the
 * dialog, then rejects names that ContactHelper marks unsupported or that are shorter than two
 * characters after trimming. Otherwise it shows a waiting indicator and sends the trimmed name to
 * the member view as a remark.
 */
package app.union.member;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.contact.helper.ContactHelper;
import app.ui.dialog.DialogFactory;

public class NicknameEditDialogListener implements DialogInterface.OnClickListener {
    public final UnionMemberDetailActivity activity;

    public NicknameEditDialogListener(UnionMemberDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = DialogFactory.findPasswordField(dialog).getText().toString();
        dialog.dismiss();
        if (ContactHelper.isUnsupported(name.trim())) {
            ToastUtil.showResShort(R.string.regist_txt_nickname_limit);
            return;
        }
        // Length is counted after trimming, so " a " fails with the length message while "ab"
        // passes.
        if (name.trim().length() < 2) {
            ToastUtil.showResShort(R.string.nickname_edit_txt_limit2);
            return;
        }
        activity.showProgress2(activity.getString(R.string.common_txt_waiting), true, true);
        activity.getMemberView().setRemark(name.trim());
    }
}
