/*
 * Password prompt for joining a chat room. The view inflates its input layout and wraps itself in
 * a dialog that is built once in the constructor. Callers set a JoinListener and then call show.
 * The OK button reports a valid password, and closing the dialog reports onFinish.
 */
package chatroom.password;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvitia.android.pelvobex.R;

import appcore.talk.base.common.util.InputChecker;
import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;
import com.syvitia.util2.KeyboardUtil;

public class ChatRoomPasswordView extends LinearLayout {

    public Dialog dialog;

    public JoinListener joinListener;

    public ChatRoomPasswordView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Runs from the constructor, so the dialog exists before show, dismiss or isShowing can be
     * called.
     */
    public final void initViews() {
        this.setOrientation(VERTICAL);
        inflate(getContext(), R.layout.chatroom_join_inputpassword, this);
        final EditText eg = (EditText) findViewById(R.id.et_input_password);

        // The view itself is the dialog's content, and the cancel button has no handler of its
        // own.
        dialog = DialogFactory.createResTitleViewDialog(getContext(), 0, this, R.string.btn_ok,
                R.string.btn_cancel, (dia, which) -> {
                    String password = eg.getText().toString();
                    // Only exactly four letters or digits are accepted, the rule a room's password
                    // is set with (ChatRoomCreateActivity). Anything else shows an error toast and
                    // nothing is reported.
                    if (password.length() == 4 && InputChecker.isValid(password)) {
                        // With no listener set, a valid password does nothing and the keyboard
                        // stays open.
                        if (joinListener != null) {
                            KeyboardUtil.hideSoftInput(eg);
                            joinListener.onPasswordEntered(password);
                        }
                    } else {
                        ToastUtil.showResShort(R.string.chatroom_enterpassword_error);
                    }
                }, null);

        // Android also runs the dismiss listener when a dialog is cancelled, so a cancel reaches
        // onFinish through both listeners.
        dialog.setOnDismissListener(dialogInterface -> {
            if (joinListener != null) {
                joinListener.onFinish();
            }
        });
        dialog.setOnCancelListener(dialogInterface -> {
            if (joinListener != null) {
                joinListener.onFinish();
            }
        });
    }

    public void setJoinListener(JoinListener joinListener) {
        this.joinListener = joinListener;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Calling show while the dialog is already showing does nothing.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * onPasswordEntered only receives a password that passed the length and InputChecker checks.
     * onFinish follows dismissal or cancellation.
     */
    public interface JoinListener {
        void onPasswordEntered(String password);

        void onFinish();
    }
}
