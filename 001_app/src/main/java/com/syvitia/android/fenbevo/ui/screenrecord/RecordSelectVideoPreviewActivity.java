/*
 * Previews a recorded video file by its thumbnail and lets the user play, share or delete it. The
 * screen is launched for a result through start. On first launch it reads the path, length, size
 * and bottom-bar flag from the intent; after recreation it reads them from its saved state.
 * Deleting removes the file, returns RESULT_OK with a marker extra and closes the screen.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.main.prompt.UpdatePromptPresenter;
import com.syvitia.android.fenbevo.ui.video.SelectVideoActivity;
import com.syvitia.android.fenbevo.ui.video.VideoThumbLoader;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.agent.IggAgent;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.ScreenUtil;

public class RecordSelectVideoPreviewActivity extends BaseActivity<UpdatePromptPresenter>
        implements View.OnClickListener {
    private View bottomLayout;
    private ImageView previewImage;
    private int videoLength;
    private String videoPath;
    private long videoSize;
    private boolean hideBottom = false;

    /**
     * 开启录屏视频预览
     *
     * @param context         Context
     * @param request         requestCode
     * @param m_videoPath     m_videoPath
     * @param m_videoLenth    m_videoLenth
     * @param m_videoSize     m_videoSize
     * @param selectVideoText selectVideoText
     */
    public static void start(Activity context, int request, String m_videoPath, int m_videoLenth, long m_videoSize, String selectVideoText) {
        // These extra keys must match those read in onCreate and written in onSaveInstanceState.
        // start always passes false for extrs_is_hidebottom, so the bottom bar shows.
        Intent intent = new Intent(context, RecordSelectVideoPreviewActivity.class);
        intent.putExtra("extrs_videopath", m_videoPath);
        intent.putExtra("extrs_videolength", m_videoLenth);
        intent.putExtra("extrs_is_hidebottom", false);
        intent.putExtra("extrs_select_txt", (String) null);
        intent.putExtra("extrs_videosize", m_videoSize);
        // The caller gets the result under the given request code; only the delete path sets
        // RESULT_OK.
        context.startActivityForResult(intent, request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_videofile_preview);

        // After recreation the values come from the bundle that onSaveInstanceState wrote.
        // videoSize is not saved there, so both branches read it from the launching intent, which
        // getIntent() still returns after recreation.
        if (savedInstanceState == null) {
            videoLength = getIntent().getIntExtra("extrs_videolength", 0);
            videoPath = getIntent().getStringExtra("extrs_videopath");
            hideBottom = getIntent().getBooleanExtra("extrs_is_hidebottom", false);
            videoSize = getIntent().getLongExtra("extrs_videosize", 0l);
        } else {
            videoLength = savedInstanceState.getInt("extrs_videolength");
            videoPath = savedInstanceState.getString("extrs_videopath");
            hideBottom = savedInstanceState.getBoolean("extrs_is_hidebottom");
            videoSize = getIntent().getLongExtra("extrs_videosize", 0l);
        }
        // A showing floating voice window is removed here, and again before playback.
        if (FloatWindowVoiceManager.isWindowShowing()) {
            FloatWindowVoiceManager.removeWindow(this);
        }
        previewImage = (ImageView) findViewById(R.id.video_img);
        bottomLayout = findViewById(R.id.bottom_layout);
        setBackFinish();
        setTitle(R.string.chat_more_btn_localvideo);
        findViewById(R.id.play_img).setOnClickListener(this);
        findViewById(R.id.img_record_delete).setOnClickListener(this);
        findViewById(R.id.img_record_share).setOnClickListener(this);

        if (hideBottom) {
            bottomLayout.setVisibility(View.GONE);
        }

        // The thumbnail is requested at full screen width and height.
        VideoThumbLoader.getInstance().display(previewImage, videoPath, ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_record_delete:
                // Deletion waits for confirmation; no listener is passed for the cancel button.
                DialogUtils.createNoticeResDialog(this, R.string.friend_profile_msg_sure,
                        R.string.btn_yes,
                        R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The file is deleted before the result is set. The intent names
                                // SelectVideoActivity but is only handed to setResult as data, so
                                // nothing is started; it carries the extrs_source_record extra for
                                // the caller to read.
                                FileUtils.deleteFileOrDirByPath(videoPath);
                                dialog.dismiss();
                                Intent intent = new Intent(RecordSelectVideoPreviewActivity.this, SelectVideoActivity.class);
                                intent.putExtra("extrs_source_record", "extrs_source_record");
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }, null).show();

                break;
            case R.id.play_img:
                if (FloatWindowVoiceManager.isWindowShowing()) {
                    FloatWindowVoiceManager.removeWindow(this);
                }
                VideoUtils.playVideoFile(null, videoPath, this);
                // An event with a fixed id is sent through IggAgent on each play tap.
                IggAgent.getInstance().onEvent("01040011");
                break;
            case R.id.img_record_share:
                // Sharing passes the size along with the path.
                ScreenRecordShareActivity.launch(this, 5, videoPath, null, videoSize);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extrs_videopath", videoPath);
        outState.putInt("extrs_videolength", videoLength);
        outState.putBoolean("extrs_is_hidebottom", hideBottom);
    }
}
