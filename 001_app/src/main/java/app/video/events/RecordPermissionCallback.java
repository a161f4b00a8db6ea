/*
 * Reacts to the permission request made before recording. When every permission is granted, it
 * starts the recording screen for request code 100 with the activity's client id. When one is
 * denied, it shows a single-button dialog with the camera access message.
 */
package app.video.events;

import com.syvitia.android.fenbevo.ui.video.SelectVideoActivity;
import com.syvitia.android.fenbevo.ui.video.VideoRecordActivity;
import com.syvitia.android.pelvobex.R;

import app.permission.PermissionCallback;
import app.resources.strings.CoreProvider;
import app.ui.dialog.DialogFactory;

public class RecordPermissionCallback extends PermissionCallback {
    public final SelectVideoActivity activity;

    public RecordPermissionCallback(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        VideoRecordActivity.start(100, activity, SelectVideoActivity.getVideoClientId(activity));
        // VideoGridAdapter shows the camera cell's tv_fun label only while this flag is set, so
        // clearing it hides that label on later binds.
        CoreProvider.getInstance().getFlagManager().clearFlag(51000202L);
        SelectVideoActivity.showWarning("01010021");
    }

    @Override
    public void onPermissionDenied(String permission) {
        DialogFactory.createMessageResSingleButtonDialog(activity, R.string.chat_txt_accessright_camera,
                R.string.btn_ok, null).show();
    }
}
