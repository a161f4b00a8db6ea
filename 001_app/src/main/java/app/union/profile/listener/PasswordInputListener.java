/*
 * Checks the password from the disband dialog before passing it to the presenter.
 */
package app.union.profile.listener;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;

public class PasswordInputListener implements DialogInterface.OnClickListener {
    public final DeleteUnionDialogListener listener;

    public PasswordInputListener(DeleteUnionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String password = DialogFactory.findPasswordField(dialog).getText().toString();
        // Accepts 6 to 20 characters inclusive. A 5-character entry gets the password-error toast,
        // and this listener does not dismiss the dialog.
        if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 20) {
            ToastUtil.showShort(listener.activity.getString(R.string.err_txt_password));

        } else {
            // Only a true result from the presenter shows the waiting dialog and closes this one.
            if (listener.activity.getPresenter().isGroupNameValid(password)) {
                listener.activity.showWaitingDialog(true);
                dialog.dismiss();
            }
        }
    }
}
