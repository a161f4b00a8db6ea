/*
 * Launches the system camera to take a photo once the permission flow reports that storage and
 * camera access are granted, and explains a denial with a dialog. MediaPicker.requestCapture
 * creates this callback with the fragment and request code. onAllGranted picks a timestamped JPEG
 * path in the chat temp directory and stores it in the static MediaPicker.capturePath. It then
 * starts the capture activity through the fragment, so the result comes back to that fragment
 * under requestCode.
 */
package app.media.picker;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import android.Manifest;

import app.parse.util.ChatStorageUtil;
import app.permission.PermissionCallback;
import app.res.strings.StringIds;
import app.ui.dialog.DialogFactory;
import app.ui.util.DateFormatUtils;

import java.io.File;

/**
 * Starts the camera capture for MediaPicker once the requested permissions are granted.
 */
public class CameraCaptureCallback extends PermissionCallback {
    public final MediaPicker picker;
    public final Fragment fragment;
    public final int requestCode;

    public CameraCaptureCallback(MediaPicker picker, Fragment fragment, int requestCode) {
        this.picker = picker;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onAllGranted() {
        // The pattern gives a name such as IMG_yyyyMMdd_HHmmss.jpg, so two captures in the same
        // second get the same path.
        String formattedDate = DateFormatUtils.formatMillisRaw(System.currentTimeMillis(), "yyyyMMdd_HHmmss");
        MediaPicker.capturePath = ChatStorageUtil.getTempDir() + "/IMG_" + formattedDate + ".jpg";
        try {
            File file = new File(MediaPicker.capturePath);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri mediaUri = FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mediaUri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 100);
            fragment.startActivityForResult(intent, this.requestCode);
        } catch (Exception e) {
            // Any failure, such as a path outside the provider's configured roots or no camera
            // app, is only logged, and no activity starts.
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionDenied(String permission) {
        // Each denied permission gets its own call; an empty name shows nothing.
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        // Dialogs need an attached activity, so a detached fragment shows nothing.
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) && fragment.getActivity() != null) {
            DialogFactory.createMessageResSingleButtonDialog(fragment.getActivity(), StringIds.chat_txt_accessright_sdcard, StringIds.btn_ok, null).show();
        }
        if (Manifest.permission.CAMERA.equals(permission) && fragment.getActivity() != null) {
            DialogFactory.createMessageResSingleButtonDialog(fragment.getActivity(), StringIds.chat_txt_accessright_camera, StringIds.btn_ok, null).show();
        }
    }
}
