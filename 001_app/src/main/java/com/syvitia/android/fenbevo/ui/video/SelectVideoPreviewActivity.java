/*
 * Shows a thumbnail of a chosen video file with select, cancel and play controls. Select returns
 * RESULT_OK with an empty Intent and finishes. launch passes the path, length, a hide-bottom flag
 * and an optional button label. onCreate reads these from the Intent on first creation, or from
 * the bundle after recreation, and onSaveInstanceState writes the same four keys back. Play
 * removes any showing voice float window before opening the file.
 */
package com.syvitia.android.fenbevo.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.main.prompt.UpdatePromptPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.ScreenUtil;

public class SelectVideoPreviewActivity extends BaseActivity<UpdatePromptPresenter> implements
        View.OnClickListener {
    /**
     * These keys name both the launch extras and the saved-state entries, so one constant governs
     * both places.
     */
    public static final String EXTRS_VIDEOLENGTH = "extrs_videolength";
    public static final String EXTRS_VIDEOPATH = "extrs_videopath";
    public static final String EXTRS_IS_HIDEBOTTOM = "extrs_is_hidebottom";
    public static final String EXTRS_SELECT_TXT = "extrs_select_txt";

    private ImageView previewImage;
    private RelativeLayout bottomLayout;
    private TextView selectTxt;
    private int videoLength;
    private String videoPath;
    private boolean isHideBottom = false;
    private String selectText;

    /**
     * The flag is always false here, so the bottom bar stays visible when started through this
     * method; the caller gets requestCode back in onActivityResult.
     */
    public static void launch(Activity context, int requestCode, String videoPath,
            int videolength, String selectTxt) {
        Intent intent = new Intent(context, SelectVideoPreviewActivity.class);
        intent.putExtra(EXTRS_VIDEOPATH, videoPath);
        intent.putExtra(EXTRS_VIDEOLENGTH, videolength);
        intent.putExtra(EXTRS_IS_HIDEBOTTOM, false);
        intent.putExtra(EXTRS_SELECT_TXT, selectTxt);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videofile_preview);
        // After recreation the Intent is ignored and every value comes from the bundle written in
        // onSaveInstanceState; a missing length extra reads as 0.
        if (savedInstanceState == null) {
            videoLength = getIntent().getIntExtra(EXTRS_VIDEOLENGTH, 0);
            videoPath = getIntent().getStringExtra(EXTRS_VIDEOPATH);
            isHideBottom = getIntent().getBooleanExtra(EXTRS_IS_HIDEBOTTOM, false);
            selectText = getIntent().getStringExtra(EXTRS_SELECT_TXT);
        } else {
            videoLength = savedInstanceState.getInt(EXTRS_VIDEOLENGTH);
            videoPath = savedInstanceState.getString(EXTRS_VIDEOPATH);
            isHideBottom = savedInstanceState.getBoolean(EXTRS_IS_HIDEBOTTOM);
            selectText = savedInstanceState.getString(EXTRS_SELECT_TXT);
        }

        previewImage = (ImageView) findViewById(R.id.video_img);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        selectTxt = (TextView) findViewById(R.id.select_txt);

        setBackFinish();
        setTitle(R.string.chat_more_btn_localvideo);

        selectTxt.setOnClickListener(this);
        findViewById(R.id.cancel_txt).setOnClickListener(this);
        findViewById(R.id.play_img).setOnClickListener(this);

        if (isHideBottom) {
            bottomLayout.setVisibility(View.GONE);
        }
        // A null or empty label keeps the text set by the layout.
        if (!TextUtils.isEmpty(selectText)) {
            selectTxt.setText(selectText);
        }
        // The thumbnail is requested at the full screen width and height.
        VideoThumbLoader.getInstance().display(previewImage, videoPath, ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_txt:
                if (!DeviceUtil.isSDcardEnabel() || !DeviceUtil.isSdCardSpaceEnough(10L)) {
                    // warn when the SD card is unavailable or short of free space
                    ToastUtil.showResToast(R.string.moments_selectvideo_offcapacity_msg);
                }
                // The check above does not block this path: the result is set and the activity
                // finishes either way, and the result carries no extras, so the caller must
                // already hold the path it passed in.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.cancel_txt:
                finish();
                break;
            case R.id.play_img:
                // The voice float window is removed before playback starts.
                if (FloatWindowVoiceManager.isWindowShowing()) {
                    FloatWindowVoiceManager.removeWindow(this);
                }
                // Null goes in the argument where VideoPreviewActivity passes its client id.
                VideoUtils.playVideoFile(null, videoPath, this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the same four values that onCreate reads back after recreation.
        super.onSaveInstanceState(outState);
        outState.putString(EXTRS_VIDEOPATH, videoPath);
        outState.putInt(EXTRS_VIDEOLENGTH, videoLength);
        outState.putBoolean(EXTRS_IS_HIDEBOTTOM, isHideBottom);
        outState.putString(EXTRS_SELECT_TXT, selectText);
    }
}
