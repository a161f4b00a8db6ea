/*
 * Lets the user crop an image at a fixed aspect ratio and returns the saved JPEG's path along with
 * the source path. Each of four static start methods sets the shared static coverMode and
 * portraitMode flags before launching. onCreate reads the source path, load size and register flag
 * from the intent or from saved state, picks the ratio from the flags, and decodes the image on a
 * background thread before showing it. Rotate turns the crop by 90 degrees; save runs cropToFile
 * in the background and finishes with RESULT_OK.
 */
package com.syvitia.android.fenbevo.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import bolts.Task;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.event.SignStepReport;
import com.syvitia.im.core.thread.ResultTask;
import com.edmodo.cropper.CropImageView;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.ScreenUtil;

public class CropImageActivity extends BaseActivity implements View.OnClickListener {
    private final String avatarTempName = "crop_temp_file_avatar";
    /**
     * Fixed names, so each save replaces the previous temp file of its kind; portrait crops use
     * the avatar name too, since only coverMode selects the cover name.
     */
    private final String coverTempName = "crop_temp_file_cover";
    private final int rotateDegrees = 90;

    /**
     * Mode flags are static, set by the start methods and kept in saved state. The most recent
     * start call decides the ratio.
     */
    static boolean coverMode;
    private static boolean portraitMode;
    CropImageView cropView;

    String sourcePath;
    /**
     * Side bound for decoding and, outside cover mode, for scaling the crop; 0 falls back to 800
     * in both places.
     */
    int loadSize;
    /**
     * Replaced in onCreate by the screen's shorter side minus 10, for example 1070 when that side
     * is 1080.
     */
    int targetSize = 1000;
    /**
     * Read from key_isreg. When true, a failed decode returns the source file as is, saving
     * reports a sign step, and low SD space moves the output to internal storage.
     */
    boolean fromRegister;

    /** 封面裁剪 **/
    public static void startCoverCrop(Activity activity, int requestCode, String path, boolean generate) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("key_src_path", path);
        coverMode = true;
        portraitMode = false;
        // No aspect extras are set here, so onCreate falls back to 8:5.
        activity.startActivityForResult(intent, requestCode);
    }

    /** Cover crop at the given fixed aspect ratio (8:5 is the cover default). */
    public static void startCrop(Activity activity, int requestCode, String path, int aspectX, int aspectY) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("key_src_path", path);
        intent.putExtra("key_aspect_x", aspectX);
        intent.putExtra("key_aspect_y", aspectY);
        coverMode = true;
        portraitMode = false;
        activity.startActivityForResult(intent, requestCode);
    }

    /** 竖版格式裁剪 **/
    public static void startPortraitCrop(Activity activity, int requestCode, String path, int rotate, boolean generate) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("key_src_path", path);
        coverMode = false;
        // Portrait crops decode at up to 1080 px, and the result comes back under the caller's request code.
        intent.putExtra("key_load_size", 1080);
        portraitMode = true;
        activity.startActivityForResult(intent, requestCode);
    }

    /** 头像裁剪 **/
    public static void startAvatarCrop(Activity activity, int requestCode, String path, int rotate) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("key_src_path", path);
        // Avatar crops use 800, the same value that a missing load size falls back to.
        intent.putExtra("key_load_size", 800);
        coverMode = false;
        portraitMode = false;
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        // Static fields do not survive process recreation, so the mode flags are restored from the
        // bundle along with the per-instance values.
        if (savedInstanceState != null) {
            sourcePath = savedInstanceState.getString("key_src_path");
            loadSize = savedInstanceState.getInt("key_load_size");
            fromRegister = savedInstanceState.getBoolean("key_isreg");
            coverMode = savedInstanceState.getBoolean("key_cover_mode");
            portraitMode = savedInstanceState.getBoolean("key_portrait_mode");
        } else {
            sourcePath = getIntent().getStringExtra("key_src_path");
            loadSize = getIntent().getIntExtra("key_load_size", 0);
            fromRegister = getIntent().getBooleanExtra("key_isreg", false);
        }
        cropView = (CropImageView) findViewById(R.id.crop_img_view);
        if (coverMode) {
            // Cover uses 8:5 (or the ratio startCrop passes), portrait 6:9 and avatar 1:1. The ratio is fixed below, so the user
            // cannot change it.
            cropView.setAspectRatio(getIntent().getIntExtra("key_aspect_x", 8), getIntent().getIntExtra("key_aspect_y", 5));
        } else if (portraitMode) {
            cropView.setAspectRatio(6, 9);
        } else {
            cropView.setAspectRatio(1, 1);
        }
        cropView.setFixedAspectRatio(true);
        cropView.setGuidelines(1);
        // Hidden until a bitmap has been decoded; the wait dialog covers the gap and is dismissed
        // in onPostResult.
        cropView.setVisibility(View.GONE);
        targetSize = ScreenUtil.getMinScreenSide() - 10;

        showWaitingDialog(true);
        Task.callInBackground(new ResultTask() {
            @Override
            protected Object doInBackground(Object param) {
                // Runs off the UI thread, and the EXIF rotation read from the file is handed to
                // the decode. A loadSize of 1080 gives bounds of 1080 by 1080, and 0 gives 800 by
                // 800.
                int rotate = ImgToolKit.readExifRotation(sourcePath);
                return loadSize > 0 ? ImgToolKit.decodeSampled(sourcePath, loadSize, loadSize, rotate) : ImgToolKit.decodeSampled(sourcePath, 800, 800, rotate);
            }

            @Override
            protected void onPostResult(Object result) {
                Bitmap bitmap = (Bitmap) result;
                showWaitingDialog(false);
                // A null bitmap means decoding failed. Coming from registration, an existing
                // source file is returned as both paths; otherwise a toast is shown and the screen
                // closes without setting a result.
                if (null == bitmap) {
                    if (fromRegister && FileUtils.existsByPath(sourcePath)) {
                        Intent intent = new Intent();
                        intent.putExtra("key_ret_bmp_path", sourcePath);
                        intent.putExtra("key_ret_org_path", sourcePath);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtil.showWithDuration(R.string.chose_image_txt_fail, Toast.LENGTH_LONG);
                        finish();
                    }
                } else {
                    // If either side is below targetSize, the bitmap is rescaled against it: with
                    // targetSize 1070, an 800 by 600 image is rescaled, while a 1200 by 1100 one
                    // is kept.
                    if (bitmap.getWidth() < targetSize || bitmap.getHeight() < targetSize) {
                        bitmap = ImgToolKit.scaleToMaxSide(bitmap, targetSize);
                    }
                    cropView.setVisibility(View.VISIBLE);
                    cropView.setImageBitmap(bitmap);

                    // The buttons are wired only after a successful decode, so rotate and save
                    // never act on an empty crop view.
                    findViewById(R.id.btn_rotate).setOnClickListener(CropImageActivity.this);
                    findViewById(R.id.btn_save).setOnClickListener(CropImageActivity.this);
                }
            }
        });
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Written so that onCreate's restore branch can rebuild both the instance values and the
        // static mode flags.
        outState.putString("key_src_path", sourcePath);
        outState.putInt("key_load_size", loadSize);
        outState.putBoolean("key_isreg", fromRegister);
        outState.putBoolean("key_cover_mode", coverMode);
        outState.putBoolean("key_portrait_mode", portraitMode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_rotate:
                cropView.rotateImage(rotateDegrees);
                break;
            case R.id.btn_save:
                if (fromRegister) {
                    SignStepReport.report("imgSave");
                }

                showWaitingDialog(true);
                Task.callInBackground(new ResultTask<Void, String>() {
                    @Override
                    protected void onPostResult(String result) {
                        showWaitingDialog(false);
                        // An empty path still ends with RESULT_OK after the toast, so callers need
                        // to check key_ret_bmp_path for emptiness.
                        if (TextUtils.isEmpty(result)) {
                            ToastUtil.show(R.string.photo_msg_save_fail);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("key_ret_bmp_path", result);
                        intent.putExtra("key_ret_org_path", sourcePath);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    protected String doInBackground(Void param) {
                        return cropToFile();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the save task's background thread and returns the absolute path of the written JPEG,
     * or an empty string when the write fails or anything is thrown.
     */
    private String cropToFile() {
        String filePath = "";
        try {
            Bitmap bitmap = cropView.getCroppedImage();
            String fileName;
            // Cover crops are saved at their cropped size; other modes are rescaled against
            // loadSize, and the cropped bitmap is recycled once replaced.
            if (coverMode) {
                fileName = coverTempName;

            } else {
                if (loadSize <= 0) loadSize = 800;
                Bitmap bitmapTarget = ImgToolKit.scaleToMaxSide(bitmap, loadSize);
                if (null != bitmap && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                bitmap = bitmapTarget;
                fileName = avatarTempName;
            }
            // Internal files storage is used only during registration when the SD card check with
            // 100 fails; every other case writes to the shared temp directory.
            String storageDir = fromRegister && !DeviceUtil.isSdCardSpaceEnough(100L) ? getFilesDir().getAbsolutePath() : FileStorage.getTempDir();
            File tempFile = new File(storageDir, fileName);
            filePath = tempFile.getAbsolutePath();
            boolean saved = ImgToolKit.saveJpeg(bitmap, filePath);
            if (!saved) filePath = "";
        } catch (Throwable t) {
        }
        return filePath;
    }
}
