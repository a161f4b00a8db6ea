/*
 * Checks a nickname typed into the dialog. If it passes, the code shows progress and asks the
 * presenter to update it for this union.
 */
package app.union.profile.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.contact.helper.ContactHelper;
import app.ui.dialog.DialogFactory;

public class NicknameInputListener implements DialogInterface.OnClickListener {
    public final MyUnionProfileActivity activity;

    public NicknameInputListener(MyUnionProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String value = DialogFactory.findPasswordField(dialog).getText().toString();
        // The dialog closes before validation, so rejected input is not kept for another try.
        dialog.dismiss();
        if (ContactHelper.isUnsupported(value.trim())) {
            ToastUtil.showResShort(R.string.regist_txt_nickname_limit);
            return;
        }
        // The length counts leading and trailing spaces of the untrimmed text, while the trimmed
        // text is what gets sent. For example " a" passes with length 2, and "a" is submitted.
        if (value.toLowerCase().length() < 2) {
            ToastUtil.showResShort(R.string.nickname_edit_txt_limit2);
            return;
        }
        activity.showProgress2(activity.getString(R.string.common_txt_waiting), true, true);
        activity.getPresenter().updateUnionName(MyUnionProfileActivity.getUnionId2(activity), value.trim());
    }
}
