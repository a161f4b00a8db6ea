/*
 * Lists game videos grouped in an expandable list, with pull-to-refresh, load-more and a button
 * that opens a bottom dialog for adding a video. The first load runs only after
 * READ_EXTERNAL_STORAGE is granted; a denial closes the screen. Later loads come from refresh or
 * load-more when checkLogin passes. loadVideos queries in the background and continues on the UI
 * thread with the VideoLoader presenter, whose listener from createPresenter refills the adapter.
 * Choosing a local file or a recording opens SelectVideoActivity with request code 2495, and an OK
 * result forwards the chosen path to ReleaseGameVideoActivity.
 */
package com.syvitia.android.fenbevo.ui.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.video.adapter.VideoCatalogAdapter;
import com.syvitia.android.fenbevo.ui.video.presenter.VideoLoader;
import com.syvitia.android.fenbevo.ui.video.presenter.VideoLoadedContinuation;
import com.syvitia.android.fenbevo.ui.video.presenter.VideoQueryCallable;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.PressedImageButton;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 游戏视频页
 */
public class GameVideoActivity extends BaseActivity implements View.OnClickListener, ActionDialog.OnActionListener {

    /**
     * After each load every group is expanded and group clicks are consumed, so groups cannot be
     * collapsed.
     */
    ExpandableListView videoListView;
    /**
     * mList holds one ArrayList of VideoBean per group.
     */
    VideoCatalogAdapter videoAdapter;

    private PressedImageButton addVideoButton;

    /**
     * Created lazily on the first tap and reused. Its content view and click listeners are set
     * again on every show.
     */
    private ActionDialog addVideoDialog;

    private PtrClassicFrameLayout refreshLayout;
    /**
     * Null until onCreate runs, which is why setLoading checks it.
     */
    private PtrListManager loadMoreHelper;

    @Override
    protected final ActivityPresenter createPresenter() {
        // The listener clears mList before adding the new data, so every load, refresh or
        // load-more alike, replaces the whole list rather than appending to it.
        return new VideoLoader(this, new VideoLoader.OnVideosLoadedListener() {
            @Override
            public void onVideosLoaded(ArrayList<ArrayList<VideoBean>> data) {

                videoAdapter.mList.clear();
                videoAdapter.mList.addAll(data);
                videoAdapter.notifyDataSetChanged();

                // The groups are expanded after notifyDataSetChanged so that getGroupCount already
                // reflects the new data.
                for (int i = 0; i < videoAdapter.getGroupCount(); i++) {
                    videoListView.expandGroup(i);
                }
                // Returning true consumes the click, which keeps the expanded groups open. The
                // listener is set again on every load.
                videoListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v,
                                                int groupPosition, long id) {
                        return true;
                    }
                });
            }
        });
    }

    public static void start(Activity mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, GameVideoActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_video);
        setBackFinish();
        setTitleRightImage(R.drawable.skin_ic_titlebar_search);
        setTitleRightImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        setTitle(R.string.discover_txt_gamevideo);

        videoListView = (ExpandableListView) findViewById(R.id.lv_videolist);
        videoAdapter = new VideoCatalogAdapter(this, new VideoCatalogAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(VideoBean bean) {
                // The video path is passed as the URL with id 0. startDetail always uses type 0,
                // so the detail page plays it with VideoPlayerFragment.
                GameVideoDetailActivity.startDetail(GameVideoActivity.this, bean.path, 0);
            }
        });
        videoListView.setAdapter(videoAdapter);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        refreshLayout.disableWhenHorizontalMove(true);
        loadMoreHelper = new PtrListManager(refreshLayout);
        loadMoreHelper.setupWithDataAndOffset(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When the login check fails, the refresh ends with setLoading(false) instead of
                // loading.
                if (!checkLogin(false)) {
                    setLoading(false);
                } else {
                    loadVideos(true);
                }
            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Failing checkLogin(false) ends with setLoading(false). Passing it but failing
                // checkLogin(true) ends with setLoading(true). Only passing both checks loads.
                if (!checkLogin(false)) {
                    setLoading(false);
                } else {
                    if (!checkLogin(true)) {
                        setLoading(true);
                    } else {
                        loadVideos(false);
                    }
                }
            }
        }, videoAdapter, R.string.contacs_btn_showmore);
        loadMoreHelper.resetLoadMore(true);

        addVideoButton = (PressedImageButton) findViewById(R.id.iv_add_video);
        addVideoButton.setOnClickListener(this);

        // The first load waits for this grant.
        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                loadVideos(true);
            }

            @Override
            public void onPermissionDenied(String permission) {
                finish();
            }
        });
    }


    /**
     * Casts the presenter, so createPresenter must keep returning a VideoLoader. VideoQueryCallable
     * runs first and VideoLoadedContinuation continues on Task.UI_THREAD_EXECUTOR.
     */
    final void loadVideos(boolean isRefresh) {
        VideoLoader loader = (VideoLoader) getPresenter();
        // continueWith runs the continuation whether the background query succeeds or fails. The
        // cancellation token is null.
        Task.callInBackground(new VideoQueryCallable(loader)).continueWith(new VideoLoadedContinuation(loader), Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * Forwards the flag to finishLoadMore, and does nothing before onCreate has created the
     * helper.
     */
    public final void setLoading(boolean isLoadMore) {
        if (loadMoreHelper != null) {
            loadMoreHelper.finishLoadMore(isLoadMore);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_video:
                showAddVideoDialog();
                break;
        }
    }

    private void showAddVideoDialog() {
        if (addVideoDialog == null) {
            addVideoDialog = new ActionDialog(this, this);
        }
        ActionDialog dialog = addVideoDialog;
        dialog.setContentView(R.layout.dialog_video_add_operate);
        // The dialog itself handles clicks on all four options. It was built with this activity as
        // its action listener, and the choice comes back through onActionSelected.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(dialog);
        dialog.findViewById(R.id.tv_localfile).setOnClickListener(dialog);
        dialog.findViewById(R.id.tv_link).setOnClickListener(dialog);
        dialog.findViewById(R.id.tv_myrecord).setOnClickListener(dialog);
        // The dialog is placed at x 0 with y equal to the full display height (for example 1920 on
        // a display 1920 pixels tall). Its width is the full screen width, and it slides in with
        // the AnimBottom style.
        int offsetY = ScreenUtil.getDisplayHeight();
        dialog.window = dialog.getWindow();
        dialog.window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams attributes = dialog.window.getAttributes();
        attributes.x = 0;
        attributes.y = offsetY;
        attributes.width = ScreenUtil.getScreenWidth();
        // The changed attributes go both to the dialog's onWindowAttributesChanged and to the
        // window itself.
        dialog.onWindowAttributesChanged(attributes);
        dialog.window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public final void onActionSelected(int resId) {
        String source = null;
        switch (resId) {
            case R.id.tv_localfile:
                source = "extrs_source_sns";
                getPresenter();
                SelectVideoActivity.startVideoSelect(this, VideoLoader.getCacheKey(), 2495, false, 2147483647L, source);
                break;
            case R.id.tv_myrecord:
                source = "extrs_source_select_record";
                getPresenter();
                SelectVideoActivity.startVideoSelect(this, VideoLoader.getCacheKey(), 2495, false, 2147483647L, source);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 2495 with data is handled. The selected path under
        // VideoPreviewActivity.pathKey goes to ReleaseGameVideoActivity with 0.
        if (resultCode == RESULT_OK && requestCode == 2495 && data != null) {
            ReleaseGameVideoActivity.start(this, data.getStringExtra(VideoPreviewActivity.pathKey), 0);
        }
    }
}
