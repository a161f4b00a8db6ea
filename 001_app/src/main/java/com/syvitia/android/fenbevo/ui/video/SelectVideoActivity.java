/*
 * Shows local video files in a grid so the user can pick one to return to the caller, record a new
 * one, or preview, share and delete screen recordings. Launch options come from intent extras, or
 * from the saved bundle after recreation, and decide which directory is scanned, whether taps pick
 * or only select, and what limits apply. Once read permission is granted, loadVideos scans that
 * directory on a background task and, for sources other than the record ones, also walks the
 * MediaStore video table from the newest row to the oldest. The results replace videoList and the
 * adapter's data. Item taps start a recorder or a preview, and onActivityResult routes their
 * results by request code and pickPreviewPending. A picked video is returned either as its own
 * path, or after being copied to a cache path on a background thread whose result reaches mHandler
 * no sooner than 600 ms after the copy started.
 */
package com.syvitia.android.fenbevo.ui.video;

import app.analytics2.IGGAgent;
import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.syvitia.android.fenbevo.ui.screenrecord.RecordSelectVideoPreviewActivity;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordSettingActivity;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordShareActivity;
import com.syvitia.android.fenbevo.ui.widget.LoadingView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.im.core.thread.BackgroundTask;
import com.syvitia.im.core.util.VideoFormatUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.widget.PressedImageButton;

import bolts.Task;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The activity handles both the share and delete buttons and the grid taps itself, through onClick
 * and onItemClick.
 */
public class SelectVideoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private final String TAG = SelectVideoActivity.class.getSimpleName();
    /**
     * Passed to the recorder, returned to the caller as the client key, and used to derive the
     * cache path when saveFile is set. It stays null for the "extrs_source_record" source, which
     * never reads it.
     */
    String  videoClientId;
    /**
     * Request codes for the recorder and its preview. Other request codes, and every code while a
     * picked video is in preview, are treated as video indexes.
     */
    private final     int     requestRecordVideo  = 100;
    private final     int     requestPreviewVideo = 104;
    /**
     * Set true when a picked video's preview is launched and false only when the recorder is
     * launched. While it is true, request codes 100 and 104 fall through to the later branches of
     * onActivityResult.
     */
    private           boolean pickPreviewPending;
    /**
     * True means sendVideoPath copies the file to the cache path before returning. False means the
     * original path is returned.
     */
    private           boolean saveFile;
    private           GridView gridView;

    /**
     * Backs the index lookups in onItemClick and onActivityResult. loadVideos replaces it twice,
     * first with placeholder beans and then with the scanned list itself.
     */
    private List<VideoBean> videoList    = new ArrayList<VideoBean>();
    /**
     * In megabytes, and compared against bytes after multiplying by 1024 * 1024. For example, 50
     * gives 52,428,800 bytes. Integer.MAX_VALUE still fits in the long product.
     */
    private long            maxVideoSize = 50;
    /**
     * Above 1, taps select entries in the adapter instead of picking a video.
     */
    private int             maxSelectNumber = 1;
    /**
     * When true, a tapped video must pass VideoFormatUtil.isSupportedFormat before its preview
     * opens.
     */
    private boolean   astrictFormat;
    // launch source, e.g. extrs_source_record, extrs_source_select_record or extrs_source_chat
    private String  source;
    /**
     * When true, grid position 0 is the record tile and every video sits one position later.
     */
    private boolean showRecord;

    VideoGridAdapter    videoAdapter;
    private LoadingView loadingView;
    private View        emptyView;
    /**
     * Bottom bar with the share and delete buttons. It is visible only while at least one video is
     * selected.
     */
    View                groupTabInfo;

    /**
     * Sets the source to "extrs_source_record", so onCreate skips the pick options, and allows any
     * number of selections. The activity is started with request code 0.
     */
    public static void startRecordSelect(Activity activity, int requestId) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectVideoActivity.class);
        intent.putExtra("extrs_source_record", "extrs_source_record");
        intent.putExtra("extrs_max_selectnumber", Integer.MAX_VALUE);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Opens the single video picker; requestId, saveFile and maxVideoSize are not used.
     */
    public static void startVideoSelect(Activity activity, String videoClientId, int requestId, boolean saveFile, long maxVideoSize, String source) {
        // Uses fixed values instead: request code 2495, no copy, a size limit of Integer.MAX_VALUE
        // megabytes, no format check and no record tile.
        startVideoSelectWithOptions(activity, videoClientId, 2495, false, Integer.MAX_VALUE, false, source, false);
    }

    /**
     * startVideoSelect
     * @param showRecord whether the first grid item opens the video recorder
     */
    public static void startVideoSelectWithOptions(Activity activity, String videoClientId, int requestId,
                                                   boolean saveFile, long maxVideoSize, boolean astrictFormat, String source, boolean showRecord) {
        // Each argument is stored as an extra under the key that onCreate reads back. The
        // selection limit is always 1, so a tap picks a single video.
        Intent intent = new Intent();
        intent.setClass(activity, SelectVideoActivity.class);
        intent.putExtra("extrs_videoclientid", videoClientId);
        intent.putExtra("extrs_is_savefile", saveFile);
        intent.putExtra("extrs_max_video_size", maxVideoSize);
        intent.putExtra("extrs_is_astrictformat", astrictFormat);
        intent.putExtra("extrs_max_selectnumber", 1);
        intent.putExtra("extrs_source_record", source);
        intent.putExtra("extrs_is_show_record", showRecord);
        activity.startActivityForResult(intent, requestId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A first launch reads the intent. A recreated activity reads the bundle that
        // onSaveInstanceState wrote with the same keys.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            source = intent.getStringExtra("extrs_source_record");
            // For the "extrs_source_record" source, the pick options keep their field defaults:
            // videoClientId null, saveFile false, maxVideoSize 50 and astrictFormat false.
            if (source == null || !"extrs_source_record".equals(source)) {
                videoClientId = intent.getStringExtra("extrs_videoclientid");
                // If the extra is missing, saveFile defaults to true here. The options launcher
                // always writes it, though.
                saveFile = intent.getBooleanExtra("extrs_is_savefile", true);
                maxVideoSize = intent.getLongExtra("extrs_max_video_size", 50);
                // The fallback is the field's current value, which is false at this point.
                astrictFormat = intent.getBooleanExtra("extrs_is_astrictformat", astrictFormat);
            }
            maxSelectNumber = intent.getIntExtra("extrs_max_selectnumber", 1);
            showRecord = intent.getBooleanExtra("extrs_is_show_record", false);
        } else {
            source = savedInstanceState.getString("extrs_source_record");
            if (source == null || !"extrs_source_record".equals(source)) {
                videoClientId = savedInstanceState.getString("extrs_videoclientid");
                saveFile = savedInstanceState.getBoolean("extrs_is_savefile");
                maxVideoSize = savedInstanceState.getLong("extrs_max_video_size");
                astrictFormat = savedInstanceState.getBoolean("extrs_is_astrictformat");
            }
            maxSelectNumber = savedInstanceState.getInt("extrs_max_selectnumber");
            showRecord = savedInstanceState.getBoolean("extrs_is_show_record");
        }

        setContentView(R.layout.activity_videofile_list);

        gridView = (GridView) findViewById(R.id.video_gridview);
        gridView.setOnItemClickListener(this);
        // The adapter receives the selection limit. showCamera mirrors showRecord, so the
        // adapter's positions match the offset used in onItemClick.
        videoAdapter = new VideoGridAdapter(this, VideoThumbLoader.getInstance(), maxSelectNumber);
        videoAdapter.showCamera = showRecord;
        gridView.setAdapter(videoAdapter);

        setBackFinish();
        // Both recording sources get the recordings title and a settings button. Every other
        // source gets the local video title.
        if ("extrs_source_record".equals(source)
                || "extrs_source_select_record".equals(source)) {
            setTitle(R.string.screenrec_txt_files);
            setTitleRightImage(R.drawable.ic_select_video_setting_icon);
            setTitleRightImageBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScreenRecordSettingActivity.launch(SelectVideoActivity.this);
                }
            });
        } else {
            setTitle(R.string.chat_more_btn_localvideo);
        }
        emptyView = findViewById(R.id.empty_view);
        groupTabInfo = findViewById(R.id.layout_group_tab_info);
        groupTabInfo.setVisibility(View.GONE);

        loadingView = (LoadingView) findViewById(R.id.record_loading_view);
        loadingView.setVisibility(View.GONE);
        loadingView.setText(R.string.msg_operating);

        // The share button shows a disabled tint until exactly one video is selected.
        shareButton = (PressedImageButton) findViewById(R.id.img_record_share);
        shareButton.setTintDisabled(true);
        shareButton.setOnClickListener(this);
        findViewById(R.id.img_record_delete).setOnClickListener(this);

        // Keeps the bottom bar in step with the selection. With one video selected, share is
        // enabled. With two or more, share is disabled and delete still works. With none, the
        // whole bar is hidden.
        videoAdapter.selectListener = new VideoGridAdapter.OnSelectListener() {
            @Override
            public void onSelectChanged(int positon, boolean value) {
                List<VideoBean> videos = videoAdapter.getSelectedVideos();
                if (videos.size() > 0) {
                    groupTabInfo.setVisibility(View.VISIBLE);
                    if (videos.size() == 1) {
                        shareButton.setEnabled(true);
                    } else {
                        shareButton.setEnabled(false);
                    }
                } else {
                    groupTabInfo.setVisibility(View.GONE);
                }
            }
        };

        // Videos load only after read permission is granted. A denial closes the activity with no
        // result.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,};
        PermissionManager.getInstance().requestPermissions(this, permissions, new PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                Log.i(TAG, "onGranted: Read Storage");
                loadVideos();
            }

            @Override
            public void onPermissionDenied(String strPermission) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The record tile needs storage, then microphone and camera permission. Any open floating
        // voice window is removed before recording starts.
        if (showRecord && position == 0) {
            if (!DeviceUtil.isSDcardEnabel()) {
                ToastUtil.showResToastForDuration(R.string.send_voice_sdcard_error, Toast.LENGTH_LONG);
                return;
            } else {
                if (FloatWindowVoiceManager.isWindowShowing()) {
                    FloatWindowVoiceManager.removeWindow(this);
                }
            }
            String[] permissions = {Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA};
            PermissionManager.getInstance().requestPermissions(this, permissions, new PermissionCallback() {
                @Override
                public void onPermissionsGranted() {
                    // Clearing the flag makes the recorder's result on code 100 reach the
                    // recording branch of onActivityResult.
                    pickPreviewPending = false;
                    VideoRecordActivity.launch(requestRecordVideo, SelectVideoActivity.this, videoClientId);
                    CoreModuleHolder.getInstance().getDravavikManager().markDravavikRead(51000202L);
                    IGGAgent.getInstance().onEvent("01010021");
                }

                @Override
                public void onPermissionDenied(String strPermission) {
                    DialogUtils.createResMessageDialog(SelectVideoActivity.this,
                            R.string.chat_txt_accessright_camera, R.string.btn_ok, null).show();
                }
            });
            return;
        }

        // Maps the grid position to a videoList index. For example, with the record tile shown,
        // position 3 maps to videoList[2].
        int index = position;
        if (showRecord) {
            index = position - 1;
        }

        // Entries with a null or empty path are ignored.
        VideoBean bean = videoList.get(index);
        if (TextUtils.isEmpty(bean.path)) {
            return;
        }

        // In the recordings source, every tap opens the recording preview with the index, without
        // size or format checks.
        if (source != null && "extrs_source_record".equals(source)) {
            LogUtils.debug(TAG, "--RecordSelectVideoPreviewActivity arg2: " + index);
            pickPreviewPending = true;
            RecordSelectVideoPreviewActivity.start(this, index, bean.path, bean.length, bean.size, null);
            return;
        } else if (maxSelectNumber > 1) {  // ## 多选
            return;
        }

        // Example: with maxVideoSize 50, a 60 MB file exceeds 52,428,800 bytes, and the toast
        // shows "50". The chat source uses its own message text.
        if (bean.size > maxVideoSize * 1024 * 1024) {
            if (source != null && source.equals("extrs_source_chat")) {
                ToastUtil.showTextToast(getString(R.string.chat_video_txt_outstrip, String.valueOf(maxVideoSize)));
            } else {
                ToastUtil.showTextToast(getString(R.string.moments_selectvideo_overlimit_msg, String.valueOf(maxVideoSize)));
            }

            return;
        }

        if (astrictFormat && !VideoFormatUtil.isSupportedFormat(bean.path)) {
            ToastUtil.showResToast(R.string.moments_selectvideo_wrongformat_msg);
            return;
        }

        // 跳转到预览页
        pickPreviewPending = true;
        // The index is passed to the preview. When the preview finishes, the index branch of
        // onActivityResult picks up the result.
        SelectVideoPreviewActivity.launch(SelectVideoActivity.this,
                index, bean.path, bean.length, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results go on. Each branch below reads data without a null check.
        if (resultCode != RESULT_OK) {
            return;
        }
        LogUtils.debug(TAG, "--onActivityResult arg0: " + requestCode + " arg1: " + resultCode + " arg2: " + data);

        // Recordings whose reported time length is under 3 are rejected with a toast. Longer ones
        // go to VideoPreviewActivity under code 104.
        if (requestRecordVideo == requestCode && !pickPreviewPending) {
            String clientId = data.getStringExtra("key_video_client_id");
            boolean isFuCamera = data.getBooleanExtra("is_fucamera", false);
            int timeLength = data.getIntExtra("key_video_time_length", 0);

            if (timeLength < 3) {
                ToastUtil.showResToast(R.string.chat_msg_too_short);
            } else {
                VideoPreviewActivity.launch(SelectVideoActivity.this,
                        clientId, timeLength, isFuCamera, requestPreviewVideo);
            }

        } else if (requestPreviewVideo == requestCode && !pickPreviewPending) {
            // Passes the recorded video's client id, path, length and camera flag straight back to
            // the caller, with type 6.
            Intent intent = new Intent();
            intent.putExtra(VideoPreviewActivity.clientKey, data.getStringExtra(VideoPreviewActivity.clientKey));
            intent.putExtra(VideoPreviewActivity.pathKey, data.getStringExtra(VideoPreviewActivity.pathKey));
            intent.putExtra(VideoPreviewActivity.lengthKey, data.getIntExtra(VideoPreviewActivity.lengthKey, 0));
            intent.putExtra(VideoPreviewActivity.typeKey, 6);
            intent.putExtra("is_fucamera", data.getBooleanExtra("is_fucamera", false));
            setResult(RESULT_OK, intent);
            finish();
        } else if (source != null && source.equals("extrs_source_record")) {
            loadVideos();
        } else {
            // the request code is the index of the previewed video
            if (requestCode >= videoList.size()) {
                // A code at or past the current list size picks nothing.
                return;
            }
            final VideoBean bean = videoList.get(requestCode);
            DeviceUtil.NetInfo netInfo = DeviceUtil.getNetworkInfo(this);
            // On network types 1, 2 and 3, a file of 5 MB (5,242,880 bytes) or more shows a
            // notice. The send waits for the confirm button, and cancel sends nothing.
            if ((netInfo.nType == 2
                    || netInfo.nType == 3 || netInfo.nType == 1)
                    && bean.size >= 5 * 1024 * 1024) {
                DialogUtils.createNoticeResDialog(this, R.string.chat_video_network_txt_send, R.string.btn_ok, R.string.btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                sendVideoPath(bean.path, bean.length);
                            }
                        }, null).show();
                return;
            }
            // Below 5 MB, or on any other network type, the video is sent without asking.
            sendVideoPath(bean.path, bean.length);
        }
    }

    //发送视频
    @SuppressLint("NewApi")
    private void sendVideoPath(final String path, final int length) {
        // An empty path does nothing. Without saveFile, the original path, videoClientId and
        // length go back at once. With saveFile, the copy runs in the background and mHandler
        // finishes the activity.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (!saveFile) {
            Intent intent = new Intent();
            intent.putExtra(VideoPreviewActivity.clientKey, videoClientId);
            intent.putExtra(VideoPreviewActivity.pathKey, path);
            intent.putExtra(VideoPreviewActivity.lengthKey, length);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // The progress indicator stays up until mHandler handles the copy result.
            showProgress2(getString(R.string.friend_msg_send_wait), true, true);
            Task.callInBackground(new Callable<Object>() {

                @Override
                public Object call() throws Exception {
                    int sleepWaitTime = 600;
                    // The cache path depends only on videoClientId. If a file already exists
                    // there, the copy is skipped and counts as a success.
                    String newPath = VideoUtils.getVideoCachePath(videoClientId);
                    long startTime = System.currentTimeMillis();
                    boolean isSuc = true;
                    if (!FileUtils.existsByPath(newPath)) {
                        LogUtils.debug(TAG, "===moveVideo===");
                        isSuc = FileUtils.copyFileByPath(path, newPath);
                    }

                    long endTime = System.currentTimeMillis();
                    // what 1 marks a copy result, arg1 carries the length, and obj carries the
                    // success flag as a Boolean.
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = length;
                    message.obj = isSuc;
                    long time = endTime - startTime;
                    // Pads the wait to at least 600 ms after the copy started. For example, a 250
                    // ms copy is delivered 350 ms later, and a 900 ms copy is delivered at once.
                    if (time < sleepWaitTime) {
                        time = sleepWaitTime - time;
                    } else {
                        time = 0;
                    }
                    mHandler.sendMessageDelayed(message, time);

                    return null;
                }
            });
        }
    }

    /**
     * Bound to the main looper, so the result posted from the background copy is handled on the UI
     * thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                showProgress2(getString(R.string.friend_msg_send_wait), false, true);
                // A failed copy shows a toast and finishes without setting a result.
                if (!(Boolean) msg.obj) {
                    ToastUtil.showResToast(R.string.chat_video_txt_sd_fail);
                    finish();
                    return;
                }
                // The success result carries the client id, type 6 and the length, but no path.
                // The caller finds the file through the client id.
                Intent intent = new Intent();
                intent.putExtra(VideoPreviewActivity.typeKey, 6);
                intent.putExtra(VideoPreviewActivity.clientKey, videoClientId);
                intent.putExtra(VideoPreviewActivity.lengthKey, msg.arg1);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };
    /**
     * Enabled only while exactly one video is selected, as set by the selection listener and
     * onPostResult.
     */
    PressedImageButton shareButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_record_delete:
                // Deletion runs only after the user confirms in the dialog. Cancel does nothing.
                DialogUtils.createNoticeResDialog(this, R.string.friend_profile_msg_sure, R.string.btn_yes, R.string.btn_cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        List<VideoBean> videoBeans = videoAdapter.getSelectedVideos();
                                        // Files are deleted one by one. If a deletion throws,
                                        // the files deleted so far are dropped from the grid and
                                        // the progress is hidden.
                                        if (!videoBeans.isEmpty()) {
                                            showProgress2(getString(R.string.chat_set_msg_clearing), true, false);
                                            // i is declared outside the loop so that, after a
                                            // throw, it counts the files deleted before it. For
                                            // example, if 3 are selected and the second deletion
                                            // throws, i is 1 and only the first leaves the grid.
                                            int i = 0;
                                            try {
                                                for (; i < videoBeans.size(); i++) {
                                                    String fileName = videoBeans.get(i).path;
                                                    FileUtils.deleteFileOrDirByPath(fileName);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            showWaitingDialog(false);
                                            videoAdapter.list.removeAll(videoBeans.subList(0, i));
                                            videoAdapter.notifyDataSetChanged();
                                        }
                                    }
                                },
                                null).show();
                break;
            case R.id.img_record_share:
                List<VideoBean> videos = videoAdapter.getSelectedVideos();
                // Sharing takes exactly one selected video and passes its path and size.
                if (!videos.isEmpty() && videos.size() == 1) {
                    VideoBean videoBean = videos.get(0);
                    ScreenRecordShareActivity.launch(this,
                            5, videoBean.path, null, videoBean.size);
                }
                break;
            default:
        }
    }

    private void loadVideos() {
        // The loading view stays up until the first callback that updates the grid.
        loadingView.setVisibility(View.VISIBLE);
        Task.callInBackground(new BackgroundTask<Void, Integer, Integer>() {
            // Filled by loadVideoList and handed to the adapter in onPostResult. It is cleared at
            // the start of each scan, and each loadVideos call creates its own task and list.
            private final List<VideoBean> scanned = new ArrayList<VideoBean>();

            @Override
            public Integer doInBackground(Void arg) {

                return loadVideoList(arg);
            }

            @Override
            protected void onNext(Integer arg) {
                // Gets the MediaStore row count before the rows are read and shows that many blank
                // beans. For example, 40 rows give 40 blank tiles. The final list can be shorter,
                // because some rows are skipped.
                ArrayList<VideoBean> items = new ArrayList<>();
                for (int i = 0; i < arg; i++) {
                    items.add(new VideoBean());
                }
                videoList = items;
                videoAdapter.setData(items);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onPostResult(Integer result) {
                // videoList becomes the scanned list itself, so later index lookups see the final
                // entries rather than the placeholders.
                videoList = scanned;
                videoAdapter.setData(videoList);
                // The empty view and the re-check of the bottom bar apply only to the
                // "extrs_source_record" source.
                if ("extrs_source_record".equals(source)) {
                    if (videoAdapter.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                        groupTabInfo.setVisibility(View.GONE);
                    } else {
                        // Re-applies the selection listener's rule after the data changes: share
                        // is enabled only with one selection.
                        List<VideoBean> videos = videoAdapter.getSelectedVideos();
                        if (videos.size() > 0) {
                            groupTabInfo.setVisibility(View.VISIBLE);
                            if (videos.size() == 1) {
                                shareButton.setEnabled(true);
                            } else {
                                shareButton.setEnabled(false);
                            }
                        }
                    }
                }
                loadingView.setVisibility(View.GONE);
                return;
            }

            // Phase one scans a directory. Phase two, for non-record sources only, adds MediaStore
            // videos. The return value goes to onPostResult.
            private int loadVideoList(Void arg) {
                int count = 0;
                LogUtils.info(TAG, "loadUserSaveVideo_start");
                scanned.clear();

                boolean scanError = false;
                try {
                    String dirPath;
                    ExtensionFilter extensionFilter = null;
                    // Recording sources list every file in the record directory. Other sources
                    // list only ".3gp" files in the video directory.
                    if ("extrs_source_record".equalsIgnoreCase(source)
                            || "extrs_source_select_record".equalsIgnoreCase(source)) {
                        dirPath = FileStorage.getRecordVideoDir();
                    } else {
                        dirPath = FileStorage.getVideoDir();
                        extensionFilter = new ExtensionFilter(".3gp");    // 只处理视频根目录的视频
                    }

                    File dir = new File(dirPath);
                    // A missing directory adds nothing, and the MediaStore phase still runs for
                    // non-record sources.
                    if (dir.exists()) {
                        File[] files;
                        if (extensionFilter != null) {
                            files = dir.listFiles(extensionFilter);
                        } else {
                            files = dir.listFiles();
                        }

                        // After sorting, the newest file is first, so the grid lists the newest
                        // recordings first.
                        sortByModifiedTime(files);
                        for (File file : files) {
                            if (file.exists()) {
                                VideoBean videoBean = new VideoBean();
                                videoBean.name = file.getName();
                                videoBean.path = file.getPath();
                                videoBean.size = file.length();
                                // Duration in milliseconds, or 0 when the metadata can't be read.
                                long time = getVideoDuration(file.getPath());
                                // Example: 125,000 ms gives minute 2 and second 5, shown as
                                // "2:05". Minutes are not padded.
                                long minute = time / 1000 / 60;
                                long second = (time / 1000) % 60;
                                String duration = minute + ":" + (second >= 10 ? second : ("0" + second));
                                int length = (int) time / 1000;
                                // A non-empty file shorter than one second is shown as "00:01"
                                // with length 1. For example, 500 ms truncates to 0 and is raised
                                // to 1.
                                if (length == 0 && file.length() > 0) {
                                    length = 1;
                                    duration = "00:01";
                                }
                                videoBean.length = length;
                                videoBean.duration = duration;
                                scanned.add(videoBean);
                            }
                        }

                    }
                } catch (IOException e) {
                    // Drops every directory entry and sets scanError, so the MediaStore phase
                    // keeps rows from the video directory instead of skipping them.
                    LogUtils.error(TAG, e.getMessage());
                    scanError = true;
                    scanned.clear();
                }

                // Recording sources use only the directory scan and never query MediaStore.
                if ("extrs_source_record".equals(source)
                        || "extrs_source_select_record".equals(source)) {
                    count = scanned.size();
                    return count;
                }

                final ContentResolver resolver = SelectVideoActivity.this.getContentResolver();
                // Sorted by date added, oldest first. The walk below starts at the last row and
                // moves backward, so the newest videos come first.
                Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.DATE_ADDED);
                if (cursor != null) {
                    // The activity manages the cursor's lifecycle.
                    startManagingCursor(cursor);
                }
                // No cursor or no rows leaves only the directory results and returns 0.
                if (null == cursor || !cursor.moveToLast()) {
                    return count;
                }

                count = cursor.getCount();
                // Sends the row count to onNext, which shows the placeholders while the rows are
                // read.
                postNext(count);    // 通知进度
                do {
                    final int videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    final String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    final String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    final int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    final long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    String type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                    String description = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DESCRIPTION));

                    // A row without a data path is skipped, so the walk goes on.
                    if (filePath == null) {
                        continue;
                    }
                    // Rows for missing files are skipped. So is any file in the video directory
                    // unless scanError is set, which also drops non-".3gp" files there, since the
                    // directory scan filtered those out.
                    File file = new File(filePath);
                    // videos in the video directory were already added by the scan above
                    if (!file.exists() || (file.getParent().equals(FileStorage.getVideoDir()) && !scanError)) {
                        continue;
                    }
                    // The name is the text after the last '/'. For example, "/sdcard/DCIM/a.mp4"
                    // gives "a.mp4".
                    String videoName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    VideoBean videoBean = new VideoBean();
                    videoBean.id = videoId;
                    videoBean.name = videoName;
                    videoBean.title = title;
                    videoBean.path = filePath;
                    videoBean.size = size;
                    // MediaStore durations are already in milliseconds. Minutes are not rolled
                    // into hours, so 3,725,000 ms shows as "62:05".
                    long time = duration / 1000 / 60;
                    long second = (duration / 1000) % 60;
                    String durationTime = time + ":" + (second >= 10 ? second : ("0" + second));
                    int length = duration / 1000;

                    // Same one-second floor as in the directory scan.
                    if (length == 0 && size > 0) {
                        length = 1;
                        durationTime = "00:01";
                    }
                    videoBean.length = length;
                    videoBean.duration = durationTime;
                    videoBean.type = type;
                    videoBean.description = description;
                    scanned.add(videoBean);
                } while (cursor.moveToPrevious());  // 循环处理每一个视频数据。

                // The return value is not used. onPostResult reads the scanned list directly.
                count = 0;

                return count;
            }
        });
    }

    /**
     * Returns milliseconds. Any exception, including a missing duration value, is logged and
     * yields 0. The retriever is released in every case.
     */
    @TargetApi(10)
    private static long getVideoDuration(String path) throws IOException {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        long duration = 0;
        try {
            if (path != null) {
                retr.setDataSource(path);
            }
            duration = Long.parseLong(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception ex) {
            Log.e("TAG", "MediaMetadataRetriever exception " + ex);
        } finally {
            retr.release();
        }
        return duration;
    }

    /**
     * Accepts names ending in the given suffix. The match is case-sensitive, so "clip.3GP" is
     * rejected.
     */
    private final class ExtensionFilter implements FilenameFilter {
        private String type;

        public ExtensionFilter(String type) {
            this.type = type;
        }

        public boolean accept(File dir, String name) {
            return name.endsWith(type);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes every key that onCreate reads on recreation, including the pick options in
        // recordings mode.
        super.onSaveInstanceState(outState);
        outState.putString("extrs_videoclientid", videoClientId);
        outState.putBoolean("extrs_is_savefile", saveFile);
        outState.putLong("extrs_max_video_size", maxVideoSize);
        outState.putBoolean("extrs_is_astrictformat", astrictFormat);
        outState.putString("extrs_source_record", source);
        outState.putInt("extrs_max_selectnumber", maxSelectNumber);
        outState.putBoolean("extrs_is_show_record", showRecord);
    }

    /**
     * 文件修改時間倒序排列
     */
    private static void sortByModifiedTime(File[] files) {
        // An in-place bubble sort that swaps only on strictly newer times, so equal times keep
        // their order. For example, times [1, 3, 2] become [3, 2, 1]. The array must not be null.
        int count = files.length;
        for (int i = 0; i < count; i++) {
            for (int j = count - 1; j > i; j--) {
                if (files[j].lastModified() > files[j - 1].lastModified()) {
                    File temp = files[j];
                    files[j] = files[j - 1];
                    files[j - 1] = temp;
                }
            }
        }
    }
}
