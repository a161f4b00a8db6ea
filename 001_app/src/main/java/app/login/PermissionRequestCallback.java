/*
 * Reacts to runtime permission results on the pre-login screen. Granting does nothing. A denied
 * external-storage write permission shows a one-button dialog whose button finishes the activity;
 * other denials are ignored.
 */
package app.login;

import android.Manifest;

import com.syvitia.android.fenbevo.ui.login.PreLoginActivity;
import com.syvitia.android.pelvobex.R;

import app.permission.PermissionCallback;
import app.ui.dialog.DialogFactory;

public class PermissionRequestCallback extends PermissionCallback {
    /**
     * Public so FinishOnClickListener can reach the activity through this callback.
     */
    public final PreLoginActivity activity;

    public PermissionRequestCallback(PreLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {

    }

    @Override
    public void onPermissionDenied(String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            DialogFactory.createMessageResSingleButtonDialog(activity, R.string.chat_txt_accessright_sdcard, R.string.btn_ok,
                    new FinishOnClickListener(this)).show();
        }
    }
}
