package app.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.syvitia.android.fenbevo.ui.qrcode.CaptureActivity;
import com.syvitia.android.pelvobex.R;

import app.permission.PermissionCallback;
import app.ui.dialog.DialogFactory;

/**
 * Permission callback for opening the QR capture screen. Once every requested permission is
 * granted, it starts CaptureActivity with the entry source in the enter_source extra. When
 * finishAfterLaunch is set, it also finishes the calling activity.
 */
public final class FinishingScanLauncher extends PermissionCallback {

    public final Activity activity;
    public final int enterSource;  // 扫描界面的进入源
    public final boolean finishAfterLaunch;  // 启动后，结束调用

    public FinishingScanLauncher(Activity activity, int enterSource, boolean finishAfterLaunch) {
        this.activity = activity;
        this.enterSource = enterSource;
        this.finishAfterLaunch = finishAfterLaunch;
    }

    @Override
    public void onAllGranted() {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("enter_source", enterSource );
        activity.startActivity(intent);
        if (finishAfterLaunch) {
            activity.finish();
        }
    }

    @Override
    public void onPermissionDenied(String permission) {
        // On denial, a notice is shown; if the activity finishes right away, the notice is a toast instead of a dialog.
        if (finishAfterLaunch) {
            // The application context keeps the toast independent of the activity that finishes on
            // the next line.
            Toast.makeText(activity.getApplicationContext(), R.string.chat_txt_accessright_camera, Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            DialogFactory.createMessageResSingleButtonDialog(activity, R.string.chat_txt_accessright_camera, R.string.btn_ok, null).show();
        }
    }
}
