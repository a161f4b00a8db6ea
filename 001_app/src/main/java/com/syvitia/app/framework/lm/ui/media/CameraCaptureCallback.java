/*
 * Handles the result of a permission request for taking a photo. When permission is granted, it
 * builds a timestamped JPEG path in the temp directory and stores it in the static
 * MediaPicker.pendingCapturePath, so the path can be read back after the camera returns. It then
 * launches the system camera with that file as its output. When permission is denied, it shows a
 * message dialog for storage or camera.
 */
package com.syvitia.app.framework.lm.ui.media;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;

import java.io.File;

/**
 * 调用手机相机拍照 权限回调
 */
public final class CameraCaptureCallback extends PermissionCallback {
  final Activity activity;
  final int requestCode;
  final MediaPicker picker;

  public CameraCaptureCallback(MediaPicker picker, Activity activity, int requestCode) {
    this.picker = picker;
    this.activity = activity;
    this.requestCode = requestCode;
  }

  @Override
  public final void onPermissionsGranted() {
    long now = System.currentTimeMillis();
    String timestamp = DateFormats.createFormat("yyyyMMdd_HHmmss").format(Long.valueOf(now));
    // The path is kept in a static field because the photo arrives later, through the activity's
    // result callback. Two captures within the same second get the same file name.
    MediaPicker.pendingCapturePath = FileStorage.getTempDir() + "/IMG_" + timestamp + ".jpg";
    File file = new File(MediaPicker.pendingCapturePath);
    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
    Uri uri;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      uri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".fileprovider", file);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else {
      uri = Uri.fromFile(file);
    }
    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
    intent.putExtra("android.intent.extra.videoQuality", 100);
    this.activity.startActivityForResult(intent, this.requestCode);
  }

  @Override
  public final void onPermissionDenied(String permission) {
    if (!TextUtils.isEmpty(permission)) {
      // The two checks are separate, so a denial reported for any other permission shows no
      // dialog.
      if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
        DialogUtils.createResMessageDialog(this.activity, R.string.chat_txt_accessright_sdcard, R.string.btn_ok, null).show();
      }
      if (Manifest.permission.CAMERA.equals(permission))
        DialogUtils.createResMessageDialog(this.activity, R.string.chat_txt_accessright_camera, R.string.btn_ok, null).show();
    }
  }
}
