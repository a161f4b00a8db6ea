/*
 * Permission callback for the main screen. Only a denied external-storage write permission is
 * handled: it shows a single-button message dialog whose button closes every activity through
 * StoragePermissionDialogListener. Other denials and a full grant do nothing.
 */
package app.main.ui;

import android.Manifest;

import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.pelvobex.R;

import app.permission.PermissionCallback;
import app.ui.dialog.DialogFactory;

public class MainPermissionCallback extends PermissionCallback {
    public final MainActivity mainActivity;

    public MainPermissionCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPermissionDenied(String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            DialogFactory.createMessageResSingleButtonDialog(mainActivity,
                    R.string.chat_txt_accessright_sdcard, R.string.btn_ok,
                    new StoragePermissionDialogListener(this)).show();
        }
    }

    @Override
    public void onAllGranted() {

    }

}
