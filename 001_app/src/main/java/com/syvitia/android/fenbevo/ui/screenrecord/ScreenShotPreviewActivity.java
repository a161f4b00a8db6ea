/*
 * Shows one screenshot file full screen and offers delete, share and edit actions for it. The
 * path, index and thumbnail list come from intent extras on first creation and from the saved
 * bundle after recreation; onSaveInstanceState writes them back under the same keys. Delete
 * removes the file after confirmation and closes the screen. Share opens ScreenRecordShareActivity
 * as a photo share, and edit opens the folder photo picker on the record image directory.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.photo.FolderSelectPhotoActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.util2.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/**
 * 录屏照片预览
 */

public class ScreenShotPreviewActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "ScreenShotPreviewActivity";
    private PhotoView photoView;//预览截屏
    /**
     * Holds a single file path despite the plural name; it is used for display, delete, share and
     * edit.
     */
    private String photoUrls;
    /**
     * thumbUrls and photoIndex are only carried between the intent and saved state; nothing here
     * reads them otherwise.
     */
    private String[] thumbUrls;
    private LinearLayout deleteLayout;
    private LinearLayout shareLayout;
    private LinearLayout editLayout;
    private int photoIndex;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which is called further down.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//显示在全屏

        Intent intent = getIntent();
        // A saved bundle takes priority over the intent, so the values survive recreation without
        // depending on the launching extras.
        if (savedInstanceState == null) {

            photoIndex = intent.getIntExtra("extra_photo_index", 0);
            photoUrls = intent.getStringExtra("extra_photo_urls");
            thumbUrls = intent.getStringArrayExtra("extra_photo_minurls");

        }else {
            photoIndex = savedInstanceState.getInt("extra_photo_index");
            photoUrls = savedInstanceState.getString("extra_photo_urls");
            thumbUrls = savedInstanceState.getStringArray("extra_photo_minurls");
        }
        this.setContentView(R.layout.activity_record_photofile_preview);
        titleBar.setBackClickFinish(this);
        titleBar.setTitleBarResId(R.color.select_photo_bottom_bg);
        setTitle(R.string.screenrec_txt_files_screenshots);

        photoView = (PhotoView)findViewById(R.id.photo_shot);
        deleteLayout = (LinearLayout) findViewById(R.id.lay_tab_delete_video);
        shareLayout = (LinearLayout) findViewById(R.id.lay_tab_share_video);
        editLayout = (LinearLayout) findViewById(R.id.lay_tab_edit_video);
        deleteLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);

        //加载预览图
        String url = photoUrls;
        ViewUtil.setHardwareLayer(photoView, false);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage("file://"+url, photoView, ImageOptions.getDisplayOptions());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("extra_photo_index", photoIndex);
        outState.putString("extra_photo_urls", photoUrls);
        outState.putStringArray("extra_photo_minurls", thumbUrls);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.lay_tab_delete_video:
                //删除录屏截屏图
                DialogUtils.createNoticeResDialog(ScreenShotPreviewActivity.this, R.string.screenrec_txt_delete_screenshots,
                        R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The file is deleted only after the positive button; the screen
                                // then closes so the deleted image is not left on display.
                                FileUtils.deleteFileOrDirByPath(photoUrls);
                                finish();
                                dialog.dismiss();
                            }
                        }, null).show();
                break;
            case R.id.lay_tab_share_video:
                //分享到
                ScreenRecordShareActivity.launch(this, 3, photoUrls, null, 0);
                break;
            case R.id.lay_tab_edit_video:
                //编辑录屏图
                String title = getString(R.string.screenrec_txt_files_screenshots);
                // Opens the picker in mode 1 on the record image directory, with a trailing
                // separator, the AppConfig.maxRetryCount limit and the current path; the analytics
                // event is logged afterwards.
                FolderSelectPhotoActivity.startWithUrl(this, 1,
                        FileStorage.getRecordImageDir() + File.separator,
                        title, AppConfig.maxRetryCount, photoUrls);
                IggAgent.getInstance().onEvent("01010208");
                break;
            default:
                break;
        }
    }
}
