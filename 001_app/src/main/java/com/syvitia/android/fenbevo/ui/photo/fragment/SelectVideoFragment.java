/*
 * Lists videos in a four-column grid from VideoDataCache. A chosen video goes through trimming, or
 * a new one is recorded and previewed, before its path, duration and size go to the
 * SelectPresenter. Item clicks arrive through VideoItemListener at onVideoItemClick. Recording
 * goes through a one-time tip dialog, then a permission request handled by PermissionCallback. In
 * onActivityResult, code 100 opens a preview of a recorded video, code 104 loads video info for
 * the previewed file, and code 106 takes the trimmer's output to onVideoReady, after a confirm
 * dialog for large files on some network types.
 */
package com.syvitia.android.fenbevo.ui.photo.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.syvitia.android.fenbevo.model.SelectAlbumBean;
import com.syvitia.android.fenbevo.ui.photo.model.SelectPhotoBuilder;
import com.syvitia.android.fenbevo.ui.video.VideoBean;
import com.syvitia.android.fenbevo.ui.video.VideoPreviewActivity;
import com.syvitia.android.fenbevo.video.trimmer.VideoTrimmerActivity;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseFragment;

import lib.core.app.module.ui.video.VideoDataCache;
import lib.core.app.module.ui.photo.SelectPresenter;
import lib.core.app.module.ui.photo.adapter.VideoListAdapter;
import lib.core.app.module.ui.photo.callback.VideoItemListener;
import lib.core.app.module.ui.photo.callback.PermissionCallback;
import lib.core.app.module.ui.photo.callback.VideoInfoCallback;
import com.syvitia.app.framework.util.ToastUtil;
import lib.core.base.view.helper.permission.PermissionRequester;
import com.syvitia.im.core.module.settings.GameReadTracker;
import com.syvitia.im.core.module.settings.GameSettingsStore;
import com.syvitia.im.core.util.VideoFormatUtil;
import com.syvitia.util.NetworkUtils;
import lib.core.video.VideoInfoLoader;
import com.syvitia.app.framework.util.DialogUtils;
import lib.media.picker.core.select.PhotoSelectManager;

import java.io.File;

/**
 * 选择视频
 */

public class SelectVideoFragment extends BaseFragment{
    public VideoListAdapter adapter;
    public SelectPresenter presenter4;
    public RecyclerView recyclerView;
    /**
     * Record results are matched against 100 here. The trimmer uses a literal 106 that has no
     * field.
     */
    public final int REQUEST_RECORD_VIDEO = 100;
    public final int REQUEST_PREVIEW_VIDEO = 104;


    /**
     * Must run before refreshVideoList, which returns early while the view fields are null.
     */
    public final void initViews(View view){
        recyclerView = view.findViewById(R.id.video_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new VideoListAdapter(getContext(), VideoDataCache.getInstance());
        recyclerView.setAdapter(adapter);
        adapter.setListener(new VideoItemListener(this));

        setEmptyText(R.string.empty_emptytxt);
        setEmptyTextColor(Color.parseColor("#4dffffff"));
    }

    /**
     * Video can send
     *
     * @param videoPath video path
     * @param duration  video duration
     */
    public void onVideoReady(String videoPath, int duration, long saveSize) {
        // Without a presenter, the ready video is dropped.
        if (presenter4!=null){
            presenter4.onVideoSelected(videoPath, duration, saveSize);
        }
    }

    /**
     * Returns early before initViews, after detach, or without a presenter. A null album leaves
     * the adapter's earlier data and only updates the empty view.
     */
    public void refreshVideoList() {
        if(recyclerView == null
                || adapter==null
                || isDetached()){
            return;
        }

        if (presenter4==null)
            return;

        SelectAlbumBean selectAlbumBean = presenter4.getSelectAlbum();
        if(selectAlbumBean != null) {
            adapter.setData(selectAlbumBean.videoList);
        }
        setEmptyVisible(adapter.getItemCount() == 0);
    }

    public void onVideoItemClick(int position){

        // A video cannot be chosen while any photo is selected: the toast shows and nothing opens.
        if (PhotoSelectManager.getInstance().getSelectedPhotos() != null
                && !PhotoSelectManager.getInstance().getSelectedPhotos().isEmpty()) {
            ToastUtil.show(R.string.post_pic_txt_failed);
            return;
        }

        // When recording is offered, position 0 starts recording instead of looking up a video.
        if (SelectPhotoBuilder.getCacheInstance().isShowRecord && position == 0) {
            startRecord();
            return;
        }
        VideoBean videoBean = adapter.getItem(position);
        // An item with an empty path is ignored without a message.
        if (TextUtils.isEmpty(videoBean.getPath())) {
            return;
        }
        // The format check applies only when the builder restricts video formats.
        if(SelectPhotoBuilder.getCacheInstance().isAstrictVideoFormat && !VideoFormatUtil.isSupportedFormat(videoBean.getPath())) {
            ToastUtil.show(R.string.moments_selectvideo_wrongformat_msg);
            return;
        }

        // The trimmer's result returns as request code 106.
        VideoTrimmerActivity.start(this, videoBean.getPath(), 106);
    }

    /**
     * 显示录制提示对话框
     */
    public final boolean showRecordTipDialog() {
        // Returns true only when the tip is shown. The flag defaults to true and is saved as false
        // before the dialog opens, so later calls skip the tip. The dialog button calls
        // startRecord again, which then goes straight to the permission request.
        GameSettingsStore settings = GameReadTracker.getInstance();
        if (settings.getBoolean("is_show_record_tip", true)) {
            //show dialog
            settings.putBoolean("is_show_record_tip", false);
            settings.save();

            DialogUtils.createTipDialog(getSafeActivity(),
                    R.string.chat_txt_toast, R.string.login_txt_account_locked_i_know,
                    (dialog, which) -> {
                        dialog.dismiss();
                        startRecord();
                    }).show();
            return true;
        }
        return false;
    }

    /**
     * 录制视频
     */
    public void startRecord() {
        // Storage is checked first. If the tip dialog opens, recording waits for its button.
        if (!NetworkUtils.isSDcardEnabel()) {
            ToastUtil.showWithDuration(R.string.send_voice_sdcard_error, Toast.LENGTH_LONG);
            return;
        }
        // 显示录制提示弹框
        if (showRecordTipDialog()){
            return;
        }

        // Audio and camera permissions are requested together, and PermissionCallback handles the
        // outcome.
        PermissionRequester.getInstance().request(this, new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA},
                new PermissionCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The recorder's path and duration extras open the preview, whose result returns as 104.
        if (REQUEST_RECORD_VIDEO == requestCode) {
            String videoPath = data.getStringExtra("key_video_client_id");
            int videoDuration = data.getIntExtra("key_video_time_length", 0);

            VideoPreviewActivity.start(this, videoPath, videoDuration, false, REQUEST_PREVIEW_VIDEO);

        } else if (REQUEST_PREVIEW_VIDEO == requestCode) {
            String filePath = data.getStringExtra(VideoPreviewActivity.EXTRA_FILE_PATH);
            VideoInfoLoader videoInfoLoader = VideoInfoLoader.create(getSafeActivity());
            // VideoInfoCallback gets the loader, the path and the original intent to finish the
            // work once the info is loaded.
            videoInfoLoader.load(filePath, new VideoInfoCallback(this, videoInfoLoader, filePath, data));
        } else if(requestCode == 106) {
            String uri = data.getStringExtra("EXTRA_TRIMMER_VIDEO_PATH");
            // Milliseconds become whole seconds plus one: 4500 ms gives 4 + 1 = 5, 4000 ms also
            // gives 5, and a missing extra gives 1.
            int duration = (int) (data.getLongExtra("EXTRA_TRIMMER_VIDEO_DURATION", 0) / 1000 + 1);

            // Size stays 0 if the path is empty or the file does not exist.
            long size = 0;
            if(!TextUtils.isEmpty(uri)) {
                File csvFile = new File(uri);
                if(csvFile.exists()) {
                    size = csvFile.length();
                }
            }
            // size is reassigned above, so this copy is needed for the dialog lambda to capture
            // it.
            long fileSize = size;

            // Network types 1, 2 and 3 with a file of 5 × 1024 × 1024 = 5,242,880 bytes or more
            // ask for confirmation, and cancel drops the video. Other types or smaller files are
            // sent at once.
            int state = NetworkUtils.getNetworkInfo(getContext()).networkType;
            if ((state == 2
                    || state == 3
                    || state == 1) && fileSize >= 5 * 1024 * 1024) {

                DialogUtils.createConfirmDialog(getContext(), R.string.chat_video_network_txt_send, R.string.btn_ok,
                        R.string.btn_cancel, (dialog, which) -> {
                    dialog.dismiss();
                    onVideoReady(uri, duration, fileSize);
                }, null).show();
            } else {
                onVideoReady(uri, duration, fileSize);
            }
        }
    }

    public void setPresenter(SelectPresenter presenter) {
        // Must be set before onViewCreated for the list to fill, and before a video is ready for
        // it to be delivered.
        this.presenter4 = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_select_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views first, then the list, which reads the presenter's album.
        initViews(view);
        refreshVideoList();
    }
}
