package app.login;

import com.syvitia.android.fenbevo.ui.login.RegistActivity;

import app.permission.PermissionCallback;

/**
 * Calls RegistActivity.fillFromAccount once every requested permission is granted; a denial is
 * ignored and its message dropped.
 */
public class RegistTaskCallback extends PermissionCallback {

    private final RegistActivity activity;

    public RegistTaskCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        RegistActivity.fillFromAccount(activity);
    }

    @Override
    public void onPermissionDenied(String message) {
    }

}
