/*
 * Shows a video's thumbnail, its length in seconds and its size in MB, and lets the user play,
 * accept or discard it. With a client id, the path and thumbnail come from the video cache for
 * that id; otherwise they come from the path extra. Done returns RESULT_OK with the client id,
 * path, length, type 6 and the normal video type. Cancel and Back both go through confirmDiscard,
 * which finishes at once when there is no client id and otherwise asks before deleting the file.
 * launch picks FuVideoPreviewActivity on Lollipop and later.
 */
package com.syvitia.android.fenbevo.ui.video;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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

/**
 * 视频预览
 */
public class VideoPreviewActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The same keys carry the launch extras and the values returned from Done.
	 */
	public static String clientKey = "data_client";
	public static String pathKey = "data_path";
	public static String lengthKey = "data_length";
	public static String typeKey = "data_type";
	public static String videoTypeKey = "video_type";
	/**
	 * Done always returns videoTypeNormal; no code in this class writes videoTypeFu.
	 */
	public static int videoTypeNormal = 1;
	public static int videoTypeFu = 2;

	private String clientId;
	private int videoLength;

	private Button recordButton;
	private TextView infoText;
	private ImageView thumbView;

	String videoPath;
	private boolean isInterestphoto;

    @Override
    public final int getStatusBarColor() {
        return android.R.color.black;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_video_review_activity);
		infoText = (TextView)findViewById(R.id.chat_video_review_info);
		thumbView = (ImageView)findViewById(R.id.chat_video_review_thumb);
		recordButton = (Button)findViewById(R.id.chat_video_review_record);
		Intent intent = getIntent();
		clientId = intent.getStringExtra(clientKey);
		videoLength = intent.getIntExtra(lengthKey, 0);
		// This flag uses a literal key rather than a constant, and it is returned unchanged by
		// Done.
		isInterestphoto = intent.getBooleanExtra("is_fucamera", false);
		Bitmap bitmap = null;
		// The client id picks the source: a non-empty id derives both path and thumbnail from it,
		// and the path extra is ignored.
		if (!TextUtils.isEmpty(clientId)) {
			videoPath = VideoUtils.getVideoCachePath(clientId);
			bitmap = VideoUtils.loadVideoThumbnail(this, clientId);
		} else {
			videoPath = intent.getStringExtra(pathKey);
			bitmap = VideoUtils.getVideoThumbnail(videoPath, videoPath, false);
		}
		// Bytes to megabytes, e.g. 5,242,880 / 1024 / 1024 = 5.0, then passed through
		// EmailUtils.formatDouble.
		double size = EmailUtils.formatDouble(1.0*FileUtils.getFileSizeByPath(videoPath)/1024/1024);
		// The plural form is picked for videoLength, which also fills the number.
		String text = getResources().getQuantityString(R.plurals.seconds, videoLength, videoLength) + "  " + size + "MB";
		infoText.setText(text);
		// The thumbnail is scaled to the screen before display.
		thumbView.setImageBitmap(ImgToolKit.scaleToScreen(bitmap));
		recordButton.setOnClickListener(this);
		findViewById(R.id.camera_video_done).setOnClickListener(this);
		findViewById(R.id.camera_video_cancel).setOnClickListener(this);
	}

	/**
	 * Puts only the client id, length and flag; the path-based branch in onCreate needs a caller
	 * that puts pathKey itself.
	 */
	public static void launch(Activity activity, String clientId, int videolength, boolean isFuCamera, int requestCode) {
		Intent intent = new Intent();
		intent.putExtra(clientKey, clientId);
		intent.putExtra(lengthKey, videolength);
		intent.putExtra("is_fucamera", isFuCamera);
		// Android 5.0 (API 21) and later get FuVideoPreviewActivity; older devices get this class.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			intent.setClass(activity, FuVideoPreviewActivity.class);
		} else {
			intent.setClass(activity, VideoPreviewActivity.class);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_video_review_record:
			if (FloatWindowVoiceManager.isWindowShowing()) {
				FloatWindowVoiceManager.removeWindow(this);
			}

			// Any showing voice float window was removed first, so it does not stay over playback.
			VideoUtils.playVideoFile(clientId, videoPath, this);

			break;
		case R.id.camera_video_done:
			Intent intent = new Intent();
			intent.putExtra(clientKey, clientId);
			intent.putExtra(pathKey, videoPath);
			intent.putExtra(lengthKey, videoLength);
			// The type is fixed at 6 for every result from this screen.
			intent.putExtra(typeKey, 6);
			intent.putExtra(videoTypeKey, videoTypeNormal);
			intent.putExtra("is_fucamera", isInterestphoto);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.camera_video_cancel:
			confirmDiscard(false);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, returning true, so the default finish does not run and the discard
		// rules below apply.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			confirmDiscard(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void confirmDiscard(boolean isAuto) {
		// Without a client id there is no cached recording to remove, so the screen closes and the
		// caller's file is kept.
		if (TextUtils.isEmpty(clientId)) {
			finish();
		} else {
			DialogUtils.createMessageResDialog(this, R.string.video_preview_txt_dialog_msg,
                    R.string.video_preview_txt_dialog_title, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The file is deleted only when OK is pressed; the negative button has no
					// listener of its own, and the screen then stays open.
					File file = new File(videoPath);
					if (file.exists()) {
						file.delete();
					}
					dialog.dismiss();
					setResult(Activity.RESULT_CANCELED);
					finish();
				}
			}, null).show();
		}
	}

}
