/*
 * Shows a preview of a recorded video with its thumbnail, duration and file size, and lets the
 * user play it, accept it or discard it. onCreate reads a source path and duration from the
 * launching intent. When a source path is present, the video file path and thumbnail are derived
 * from it through VideoUtils; otherwise the file path comes straight from the intent. Done returns
 * every value to the caller with RESULT_OK. Cancel and the back key both go through
 * showExitDialog, which either finishes at once or asks before deleting the cached video and
 * thumbnail.
 */
package com.syvitia.android.fenbevo.ui.video;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.utils.EmailUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.util2.FileUtils;

import java.io.File;

public class FuVideoPreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The extra keys are copied from VideoPreviewActivity, so the request and the result intents
     * use the same keys as that screen. They are static but not final, so reassigning one changes
     * both sides.
     */
    public static String EXTRA_PATH = VideoPreviewActivity.clientKey;
    public static String EXTRA_FILE_PATH = VideoPreviewActivity.pathKey;
    public static String EXTRA_DURATION = VideoPreviewActivity.lengthKey;
    public static String EXTRA_TYPE = VideoPreviewActivity.typeKey;
    public static String EXTRA_SOURCE = VideoPreviewActivity.videoTypeKey;

    /**
     * Null or empty means the video was given as a plain file path. This also decides whether
     * cancelling asks for confirmation and deletes files.
     */
    String sourcePath;

    /**
     * Comes from VideoUtils.getVideoCachePath(sourcePath) when a source path exists, otherwise
     * from EXTRA_FILE_PATH.
     */
    String videoFilePath;

    /**
     * Defaults to 0 when the intent has no duration, and is passed back unchanged on done.
     */
    private int duration;

    private TextView infoView;

    private ImageView thumbView;

    private ImageView recordButton;

    @Override
    public final int getStatusBarColor() {
        return android.R.color.black;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_video_preview);
        infoView = (TextView) findViewById(R.id.chat_video_review_info);
        thumbView = (ImageView) findViewById(R.id.chat_video_review_thumb);
        recordButton = (ImageView) findViewById(R.id.chat_video_review_record);

        Intent intent = getIntent();
        sourcePath = intent.getStringExtra(EXTRA_PATH);
        // A missing duration shows as 0 seconds.
        duration = intent.getIntExtra(EXTRA_DURATION, 0);
        Bitmap bm;
        if (!TextUtils.isEmpty(sourcePath)) {
            videoFilePath = VideoUtils.getVideoCachePath(sourcePath);
            bm = VideoUtils.loadVideoThumbnail(this, sourcePath);
        } else {
            videoFilePath = intent.getStringExtra(EXTRA_FILE_PATH);
            bm = VideoUtils.getVideoThumbnail(videoFilePath, videoFilePath, false);
        }
        // The size is taken as a byte count and divided twice by 1024, so 5,242,880 bytes gives
        // 5.0 before formatDouble is applied.
        double size = FileUtils.getFileSizeByPath(videoFilePath) / 1024.0 / 1024.0;
        size = EmailUtils.formatDouble(size);
        // The plural form is always chosen for quantity 5, whatever the duration; duration is only
        // the format argument. For 12 seconds and 3.5 MB the text is the seconds string for 12,
        // two spaces, then "3.5MB".
        String info = getResources().getQuantityString(R.plurals.seconds, 5, duration) + "  " + size + "MB";
        infoView.setText(info);
        thumbView.setImageBitmap(ImgToolKit.scaleToScreen(bm));

        recordButton.setOnClickListener(this);
        findViewById(R.id.camera_video_done).setOnClickListener(this);
        findViewById(R.id.camera_video_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.chat_video_review_record:
                if (FloatWindowVoiceManager.isWindowShowing()) {
                    FloatWindowVoiceManager.removeWindow(this);
                }
                // Both paths are passed, so playback works whichever branch of onCreate set them.
                VideoUtils.playVideoFile(sourcePath, videoFilePath, this);
                break;

            case R.id.camera_video_done:
                // The result carries type 6 and the Fu source marker, plus the is_fucamera flag
                // copied from the launching intent (false when absent).
                intent = new Intent();
                intent.putExtra(EXTRA_PATH, sourcePath);
                intent.putExtra(EXTRA_FILE_PATH, videoFilePath);
                intent.putExtra(EXTRA_DURATION, duration);
                intent.putExtra(EXTRA_TYPE, 6);
                intent.putExtra(EXTRA_SOURCE, VideoPreviewActivity.videoTypeFu);
                intent.putExtra("is_fucamera", getIntent().getBooleanExtra("is_fucamera", false));
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.camera_video_cancel:
                this.showExitDialog(false);
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity does not finish until
        // showExitDialog decides. Other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.showExitDialog(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示退出提示框
     */
    private void showExitDialog(boolean forceExit) {
        // With no source path nothing is deleted and no result is set, so the caller sees
        // Android's default RESULT_CANCELED.
        if (TextUtils.isEmpty(sourcePath)) {
            finish();
        } else {
            final Dialog dialog;
            // Only the OK button gets a listener; the cancel button is given none.
            dialog = DialogUtils.createMessageResDialog(this,
                    R.string.video_preview_txt_dialog_msg, R.string.video_preview_txt_dialog_title,
                    R.string.btn_ok, R.string.btn_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The video file is deleted first, then the thumbnail at
                            // getOrCreateThumbnailPath(sourcePath). Each deletion is skipped when
                            // its file is already gone.
                            File file = new File(videoFilePath);
                            if (file.exists()) {
                                file.delete();
                            }
                            String thumb = VideoUtils.getOrCreateThumbnailPath(sourcePath);
                            file = new File(thumb);
                            if (file.exists()) {
                                file.delete();
                            }
                            dialog.dismiss();
                            // The result is set before finish so that it reaches the caller.
                            FuVideoPreviewActivity.this.setResult(RESULT_CANCELED);
                            FuVideoPreviewActivity.this.finish();
                        }
                    }, null);
            dialog.show();
        }
    }


}
