/*
 * After the first delete prompt is accepted, closes it and builds a second dialog that asks for
 * the account password. Its send button goes to PasswordInputListener and its forgot-password
 * label to ForgotPasswordClickListener. Both receive this listener so they can reach the activity.
 */
package app.union.profile.listener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;
import com.syvitia.android.pelvobex.R;

import app.ui.dialog.DialogFactory;

public class DeleteUnionDialogListener implements DialogInterface.OnClickListener {
    public final MyUnionProfileActivity activity;

    public DeleteUnionDialogListener(MyUnionProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        Dialog disbandDialog = DialogFactory.createCheckedNoticeDialog(
                activity, 0, R.string.common_btn_send, R.string.btn_cancel,
                true, 20, new PasswordInputListener(DeleteUnionDialogListener.this), null);
        // The layout's forgot-password label is given its text, made visible and wired to open
        // password recovery and close this dialog.
        TextView tvForgotPwd = (TextView)disbandDialog.findViewById(R.id.tv_forget);
        tvForgotPwd.setText(R.string.login_btn_forget_pass);
        tvForgotPwd.setVisibility(View.VISIBLE);
        tvForgotPwd.setOnClickListener(new ForgotPasswordClickListener(DeleteUnionDialogListener.this, disbandDialog));
        // The hint is set only when the helper finds a password field; a null result leaves the
        // dialog as built.
        EditText etPwd = DialogFactory.findPasswordField(disbandDialog);
        if (etPwd != null) {
            etPwd.setHint(R.string.group_profile_delete_edit_hint);
        }
    }
}
