/*
 * Permission callback for recording from SelectVideoFragment. Once all requested permissions are
 * granted, it opens VideoRecordActivity with request code 100 and the cached video client id, then
 * reports and tracks the click. A denial shows a single-button camera-access dialog instead.
 */
package ui.photo.select;

import com.syvitia.android.fenbevo.ui.photo.fragment.SelectVideoFragment;
import com.syvitia.android.fenbevo.ui.photo.model.SelectPhotoBuilder;
import com.syvitia.android.fenbevo.ui.video.VideoRecordActivity;
import com.syvitia.android.pelvobex.R;

import app.permission.PermissionCallback;
import app.resources.strings.CoreProvider;
import app.ui.dialog.DialogFactory;

public class CameraPermissionCallback extends PermissionCallback {

    public final SelectVideoFragment fragment;

    public CameraPermissionCallback(SelectVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAllGranted() {
        VideoRecordActivity.start(100, fragment, SelectPhotoBuilder.getCacheInstance().videoClientId);
        CoreProvider core = CoreProvider.getInstance();
        // Reports a fixed event id through the core reporter, then tracks the shooting click
        // separately.
        core.getReporter().reportEvent(51000202L);

        SelectVideoFragment.trackClick("01010021");// （拍摄）
    }

    @Override
    public void onPermissionDenied(String permission) {
        DialogFactory.createMessageResSingleButtonDialog(fragment.getContext(),
                R.string.chat_txt_accessright_camera, R.string.btn_ok, null).show();
    }
}
