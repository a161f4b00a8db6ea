/*
 * Shows a just-captured camera image full screen and lets the user either confirm or discard it.
 * The launching intent carries the image's file path under cameraImagePathKey and an int extra
 * "come_path" that picks the mode. With mode 4 the confirm button copies the image into the
 * gallery in the background and closes when that finishes. Any other mode returns RESULT_OK to the
 * caller at once. Back deletes the captured file before closing.
 */
package com.syvitia.android.fenbevo.ui.camera;

import app.analytics2.IGGAgent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import bolts.Task;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class FUCameraPreviewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the absolute file path of the captured image; the value is read once in
     * onCreate into thumb.
     */
    public static String cameraImagePathKey = "camera_image_path";

    private ImageView ivThumb, ivSend, ivBack;
    private String thumb;
    private int comeFrom = 0; // 4: save the picture to the gallery instead of sending it


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fu_camera_preview);
        ivThumb = (ImageView) findViewById(R.id.iv_thumb);
        ivSend = (ImageView) findViewById(R.id.iv_send);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivSend.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        thumb = getIntent().getStringExtra(cameraImagePathKey);
        comeFrom = getIntent().getIntExtra("come_path", 0);

        if (!TextUtils.isEmpty(thumb)) {
            String pathUrl = "file://" + thumb;
            ImageLoader.getInstance().displayImage(pathUrl, ivThumb, ImageOptions.getDisplayOptions());
        }
        // In save mode only the icon of the send button changes; its click handling is chosen in
        // onClick by the same comeFrom check.
        if (comeFrom == 4) {
            ivSend.setImageDrawable(getResources().getDrawable(R.drawable.btn_camera_save));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_send:
                if (comeFrom == 4) {

                    IGGAgent.getInstance().onEvent("05130202");

                    // If the path is empty or the file is gone, nothing is saved and control falls
                    // through to the plain finish below without setting a result.
                    final String originalPath = thumb;
                    if (!TextUtils.isEmpty(originalPath)) {
                        File cacheFile = new File(originalPath);
                        if (cacheFile.exists()) {
                            // The waiting dialog stays up until onPostResult hides it; the break
                            // below skips the immediate finish, so the activity closes only after
                            // the save completes.
                            showWaitingDialog(true);
                            Task.callInBackground(new ResultTask(originalPath) {

                                @Override
                                public Object doInBackground(Object param) {
                                    String pp = (String) param;
                                    //保存到本地
                                    String path = FileStorage.saveImageToGallery(FUCameraPreviewActivity.this, pp ,
                                            ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
                                    MediaPicker mediaPicker = MediaPicker.getInstance();

                                    // If the gallery copy exists under a different path, the
                                    // original capture is deleted and the copy is registered under
                                    // "Camera". Otherwise the original is registered under
                                    // "PelvoBex" (the result of the replace).
                                    if (path != null && new File(path).exists() && !path.equals(pp)) {
                                        FileUtils.deleteFileOrDirByPath(pp);

                                        mediaPicker.addImageWithQuality(FUCameraPreviewActivity.this,  path, "Camera", true, 0);

                                    } else {
                                        // The folder name is the result of the replace, so the
                                        // slash is dropped before it is passed.
                                        mediaPicker.addImageWithQuality(FUCameraPreviewActivity.this, pp,
                                                "/PelvoBex".replace("/", ""), true, 0);
                                    }
                                    // Capture state is cleared on both branches, after the image
                                    // has been registered.
                                    mediaPicker.clearCaptureState();


                                    return false;
                                }

                                @Override
                                public void onPostResult(Object result) {
                                    showWaitingDialog(false);
                                    // The success toast and finish run whichever branch was taken,
                                    // and the boolean returned above is not inspected.
                                    ToastUtil.showMessage(R.string.more_txt_QRcode_save);
                                    finish();
                                }
                            });
                            break;
                        }
                    }
                } else {
                    // Outside save mode the caller gets RESULT_OK with an empty Intent and must
                    // already know the path it passed in.
                    setResult(RESULT_OK, new Intent());
                }
                finish();
                break;
            case R.id.iv_back:
                // Discarding deletes the captured file; a failed delete is ignored and the
                // activity still closes.
                if (!TextUtils.isEmpty(thumb)) {
                    File file = new File(thumb);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                finish();
                break;
            default:
                break;
        }
    }
}
