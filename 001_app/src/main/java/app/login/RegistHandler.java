/*
 * Receives what 1 from RegistNameFocusListener and 2 from RegistPasswordFocusListener, posted when
 * those fields gain focus while the email-ok flag is false.
 */
package app.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvitia.android.fenbevo.ui.login.RegistActivity;
import com.syvitia.android.pelvobex.R;

import album.media.EmailValidator;
import app.analytics.event.SignStepEvent;

/**
 * Rejects focus on the name or password field while the entered email is invalid.
 */
public class RegistHandler extends Handler {

    private final RegistActivity activity;

    public RegistHandler(RegistActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String account = RegistActivity.getEmailEdit(activity).getText().toString();
        // The email is read again when the message is handled, so if it has become valid since the
        // message was posted, nothing happens.
        if (!EmailValidator.isValidEmail(account) || EmailValidator.countOf(account,"@")>2) {
            RegistActivity.getEmailEdit(activity).setError(activity.getString(R.string.regist_txt_error_email));
            SignStepEvent.report("wrongMail");
            // 1 takes focus from the name field and 2 from the password field; any other value
            // only gets the error text and the report.
            switch (msg.what) {
                case 1:
                    RegistActivity.getNameEdit(activity).setSelected(false);
                    RegistActivity.getNameEdit(activity).clearFocus();
                    RegistActivity.getNameEdit(activity).invalidate();
                    break;
                case 2:
                    RegistActivity.getPwdEdit(activity).setSelected(false);
                    RegistActivity.getPwdEdit(activity).clearFocus();
                    RegistActivity.getPwdEdit(activity).invalidate();
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
