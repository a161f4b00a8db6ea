/*
 * Shows the detail page of one special: a 16:9 cover and a blurred copy of it behind a game list,
 * with the cover and blurred backdrop moved in step with list scrolling and pull-to-refresh.
 * onCreate builds the list (a spacer header, an info header, the games, a recommendation footer)
 * and wires the listeners, then calls loadData; the presenter's onGameListResult callback fills
 * the views. One PlayVideoView is shared by all rows: onPlayClick and the idle-scroll handler move
 * it into a row's fragment_video container, and the detach, stop and orientation handlers take it
 * out again. playPosition and lastPlayPosition record which row holds it, as game indexes that do
 * not count header rows, and mHandler hides its controls three seconds after they are shown.
 */
package com.syvitia.android.fenbevo.ui.special;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Task;

import com.syvitia.android.fenbevo.special.SpecialGameAdapter;
import com.syvitia.android.fenbevo.special.SpecialGameItem;
import com.syvitia.android.fenbevo.ui.news.NewsCommentActivity;
import com.syvitia.android.fenbevo.ui.special.presenter.SpecialListPresenter;
import com.syvitia.android.fenbevo.ui.special.presenter.impl.SpecialListPresenterImpl;
import com.syvitia.android.fenbevo.ui.view.PlayVideoView;
import com.syvitia.android.fenbevo.ui.view.FullScreenRunnable;
import com.syvitia.android.fenbevo.ui.view.MonkImageListener;
import com.syvitia.android.im.core.model.SpecialGameObj;
import com.syvitia.android.im.core.model.SpecialInfoObject;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PullRefreshHelper;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.MyLinearLayoutManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.PressedImageButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.OnSlideListener;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

import app.parse.util.BitmapBlur;

/**
 * 专辑 详情
 */
public class SpecialDetailActivity extends BaseActivity implements View.OnClickListener{
    final String TAG = SpecialDetailActivity.class.getSimpleName();
    /**
     * Serves both as the Intent extra key and as the saved-state key, so the id survives
     * recreation either way.
     */
    private final static String EXTRAS_ID = "extras_id";
    /**
     * Sent to the presenter in loadData and to the comment screen in onClick; read in onCreate
     * from saved state first, else from the launching Intent.
     */
    private String specialId;
    PtrClassicFrameLayout pullRefreshLayout;
    FrameLayout bgContentLayout;
    RelativeLayout coverLayout;
    View loadingView;
    ImageView coverImg;
    View errorView;
    ImageView commentRightImg;
    TextView commentCountTxt;
    FrameLayout bgImgLayout;
    AvatarImageView bgContentImg;
    AvatarImageView shadeContentImg;
    WrapRecyclerView recyclerView;
    SpecialGameAdapter adapter;
    SpecialChoiceLayout choiceLayout;
    TextView titleTxt;
    TextView contentTxt;
    private FrameLayout fullScreenLayout;
    PressedImageButton backVideoBtn;

    /**
     * Colour-placeholder options for the cover, built in onCreate before any result can arrive.
     */
    DisplayImageOptions coverDisplayOptions;
    MyLinearLayoutManager linearLayoutManager;
    /**
     * Game index of the row that currently holds the player, not counting the two header rows; -1
     * until the first play. Header-adjusted adapter positions are always playPosition plus
     * getHeadersCount().
     */
    int playPosition = -1;//视频播放的位置
    /**
     * Index of the previous play, compared with the new index so a player already showing the same
     * row is not stopped before being re-attached.
     */
    int lastPlayPosition = -1;//上次视频播放的位置
    /**
     * screenWidth, coverHeight and contentTopMargin are computed once in onCreate and reused by
     * the pull and scroll listeners as base values for the cover and backdrop positions.
     */
    int screenWidth;
    int coverHeight;
    int contentTopMargin;
    /**
     * URL of the current cover; the blur listener compares against it so a late load for an older
     * cover is ignored.
     */
    String coverUrl;
    /**
     * The single player view, moved between list rows and fullScreenLayout; a View can only have
     * one parent, hence the repeated removeAllViews before addView.
     */
    PlayVideoView playVideoView;

    /**
     * Launches the screen for the given special id, which onCreate reads back from EXTRAS_ID.
     */
    public static void start(Context context, String specialId) {
        Intent intent = new Intent(context, SpecialDetailActivity.class);
        intent.putExtra(EXTRAS_ID, specialId);
        context.startActivity(intent);
    }

    /**
     * The callback drives all view updates after a load: onListResult is ignored, onMoreResult
     * fills the footer, onGameListResult fills the page; each one checks destroyed first so
     * nothing touches views after the activity is gone.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new SpecialListPresenterImpl(new SpecialListPresenter.SpecialListCallback() {
            @Override
            public void onListResult(int totals, List<SpecialInfoObject> items, boolean hasMore){
            }

            @Override
            public void onMoreResult(boolean hasMore, List<SpecialInfoObject> items){
                // The recommendation footer is filled only when hasMore is true; otherwise it
                // keeps whatever it showed before.
                if(!destroyed && hasMore){
                    choiceLayout.setData(items);
                }
            }

            // Ends every load, successful or not, with refreshComplete so the pull-to-refresh
            // header always retracts.
            @Override
            public void onGameListResult(SpecialInfoObject specialInfo, List<SpecialGameItem> gameItems) {
                if(!destroyed) {
                    loadingView.setVisibility(View.GONE);
                    // A failed load shows the error text only if no content is on screen yet, so a
                    // failed pull-to-refresh leaves the previous page visible.
                    if(specialInfo == null){
                        if (!bgContentLayout.isShown()){
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }else {
                        errorView.setVisibility(View.GONE);
                        bgContentLayout.setVisibility(View.VISIBLE);
                        commentCountTxt.setVisibility(View.VISIBLE);
                        commentRightImg.setVisibility(View.VISIBLE);
                        commentCountTxt.setText(String.valueOf(specialInfo.iTotalCommentCount));
                        titleTxt.setText(specialInfo.pcTitle);
                        contentTxt.setText(specialInfo.pcBriefIntro);
                        // An empty or null game list clears the adapter instead of leaving games
                        // from a previous load.
                        if(gameItems != null && !gameItems.isEmpty()){
                            adapter.setItems(gameItems);
                        }else{
                            adapter.clear();
                        }
                        // Stored before starting the image loads so the blur listener below can
                        // match the loaded URL against it.
                        coverUrl = specialInfo.pcBigCoverUrl;
                        coverImg.setBackgroundResource(R.color.special_detail_cover_bg);
                        ImageLoader.getInstance().displayImage(coverUrl, coverImg, coverDisplayOptions);
                        // Registered before loadAvatarWithType so the load started below reports
                        // back to this listener.
                        bgContentImg.setOnAvatarListener(new AvatarImageView.OnAvatarListener() {
                            @Override
                            public void onAvatarLoaded(String url, View imageView, Bitmap loadedImage) {
                                if (!destroyed) {
                                    //模糊处理
                                    if (loadedImage != null && !TextUtils.isEmpty(coverUrl) && coverUrl.equals(url)) {
                                        // The blur runs through bolts Task.callInBackground so the
                                        // main thread is not blocked while a full cover bitmap is
                                        // processed.
                                        Task.callInBackground(new ResultTask<Bitmap, Bitmap>(loadedImage) {
                                            @Override
                                            protected Bitmap doInBackground(Bitmap param) {
                                                // Blurs the loaded cover with a fixed strength of
                                                // 90.
                                                return BitmapBlur.blurBitmap(param, 90);
                                            }

                                            @Override
                                            protected void onPostResult(Bitmap loadedBitmap) {
                                                // A failed blur (null) keeps the unblurred image;
                                                // the shade overlay is applied either way.
                                                if (loadedBitmap != null) {
                                                    bgContentImg.setImageBitmap(loadedBitmap);
                                                }
                                                shadeContentImg.setImageResource(R.drawable.bg_special_detail_shade);
                                            }
                                        });
                                    }
                                }
                            }
                        });
                        // Loads the cover into the background view with the shade drawable as the
                        // placeholder; the listener above then swaps in the blurred copy.
                        bgContentImg.loadAvatarWithType(coverUrl, R.drawable.bg_special_detail_shade);
                    }
                    pullRefreshLayout.refreshComplete();
                }
            }
        });
    }

    /**
     * Order matters here: views are looked up, headers and footer are added before setAdapter,
     * sizes are computed, listeners are attached, the player and adapter click listener are
     * created, and only then is loadData started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the Intent so a recreated activity keeps the id it stored in
        // onSaveInstanceState.
        if(savedInstanceState != null){
            specialId = savedInstanceState.getString(EXTRAS_ID);
        }else {
            specialId = getIntent().getStringExtra(EXTRAS_ID);
        }

        setContentView(R.layout.activity_special_detail);

        bgContentLayout = (FrameLayout) findViewById(R.id.bg_content_fl);
        coverLayout = (RelativeLayout) findViewById(R.id.cover_layout);
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_tv);
        coverImg = (ImageView) findViewById(R.id.cover_img);
        commentCountTxt = (TextView) findViewById(R.id.tv_comment_count);
        commentRightImg = (ImageView) findViewById(R.id.iv_comment_right);
        bgImgLayout = (FrameLayout) findViewById(R.id.bg_img_layout);
        bgContentImg = (AvatarImageView) findViewById(R.id.bg_content_img);
        shadeContentImg = (AvatarImageView) findViewById(R.id.shade_content_img);
        recyclerView = (WrapRecyclerView) findViewById(R.id.game_rv);
        fullScreenLayout = (FrameLayout) findViewById(R.id.full_screen);
        backVideoBtn = (PressedImageButton) findViewById(R.id.back_video_iv);

        // The footer holding recommended specials, styled here with a transparent background and
        // white title further below.
        choiceLayout = new SpecialChoiceLayout(this);
        choiceLayout.setBackground(R.color.transparent);
        choiceLayout.setLineViewColor(R.color.special_detail_line);
        choiceLayout.setLineViewMargin(getResources().getDimensionPixelSize(R.dimen.special_detail_margin));
        // First header: a spacer whose minimum height is set below to contentTopMargin, so the
        // first real rows start near the bottom of the cover; its back and comment views reuse
        // onClick.
        View headerView = getLayoutInflater().inflate(R.layout.layout_special_game_head, null);
        headerView.findViewById(R.id.back2_view).setOnClickListener(this);
        headerView.findViewById(R.id.tv_comment_count_2).setOnClickListener(this);
        // Second header with the special's title and intro, filled in onGameListResult.
        View infoView = getLayoutInflater().inflate(R.layout.layout_special_game_info, null);
        titleTxt = (TextView) infoView.findViewById(R.id.title_txt);
        contentTxt = (TextView) infoView.findViewById(R.id.content_txt);

        // Two headers are added, so every adapter position used for games is offset by
        // getHeadersCount(), as in the scroll, detach and play code below.
        recyclerView.addHeaderView(headerView);
        recyclerView.addHeaderView(infoView);
        recyclerView.addFooterView(choiceLayout);

        adapter = new SpecialGameAdapter(this);
        linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Cover height keeps 16:9 using integer math, e.g. a 1080-pixel-wide screen gives 1080 * 9
        // / 16 = 607.
        screenWidth = ScreenUtil.getScreenWidth();
        coverHeight = screenWidth * 9 / 16;
        coverLayout.getLayoutParams().height = coverHeight;
        // The content area starts a fixed dimension above the cover's bottom edge, e.g. 607 minus
        // that dimension, and the backdrop layout is pushed down by the same amount.
        contentTopMargin = coverHeight - getResources().getDimensionPixelSize(R.dimen.special_content_top_margin);
        headerView.setMinimumHeight(contentTopMargin);
        ((ViewGroup.MarginLayoutParams) bgImgLayout.getLayoutParams()).topMargin = contentTopMargin;

        pullRefreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        // Horizontal drags are not treated as pulls.
        pullRefreshLayout.disableWhenHorizontalMove(true);
        // Sets up the shared refresh header; its title text is then recoloured white.
        PullRefreshHelper.setupHeader(pullRefreshLayout, 0);
        ((TextView) (pullRefreshLayout.findViewById(R.id.tv_ptr_header_title))).setTextColor(Color.WHITE);
        // While pulling, grows the cover by the pull distance and scales its width to keep the
        // same ratio, and pushes the backdrop down by the same distance.
        pullRefreshLayout.getHeader().setOnSlideListener(new OnSlideListener() {
            @Override
            public void onPositionChanged(boolean isPulling, int currentPos, int lastPos) {
                ViewGroup.LayoutParams layoutParams = coverLayout.getLayoutParams();
                int h = coverHeight + currentPos;
                // Width follows the original ratio, e.g. width 1080, height 607 and a 100-pixel
                // pull give h = 707 and w = round(1080 / 607 * 707) = 1258.
                int w = Math.round((float) screenWidth / coverHeight * h);
                layoutParams.height = h;
                layoutParams.width = w;
                coverLayout.requestLayout();
                ((ViewGroup.MarginLayoutParams) bgImgLayout.getLayoutParams()).topMargin = contentTopMargin + currentPos;
                bgImgLayout.requestLayout();
            }

            @Override
            public void onComplete() {
            }
        });

        // A completed pull reloads through loadData, which also stops any playing video.
        pullRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });

        // Used to stop the inline video when its row scrolls off screen; the attach side only
        // logs.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Only logs, and only on a connected network with Wi-Fi enabled and at least one
                // game.
                if(DeviceUtil.isNetworkConnected(SpecialDetailActivity.this) && DeviceUtil.isWifiEnabled2(SpecialDetailActivity.this)) {
                    if (adapter.getItemCount() != 0) {
                        int headersCount = recyclerView.getHeadersCount();
                        final int itemPosition = recyclerView.getChildAdapterPosition(view) - headersCount;
                        LogUtils.debug(TAG, "AttachedToWindow:" + itemPosition + ",mPosition:" + playPosition);
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                int headersCount = recyclerView.getHeadersCount();
                // Header rows give negative values here, and so does an unbound view (NO_POSITION
                // minus the header count), so the check below ignores them.
                int itemPosition = recyclerView.getChildAdapterPosition(view) - headersCount;
                LogUtils.debug(TAG, "DetachedFromWindow:" + itemPosition + ",mPosition:" + playPosition);
                // Acts only when the detached row is the one holding the player.
                if(itemPosition >= 0 && playPosition != -1) {
                    if (itemPosition == playPosition) {
                        // Empties the row's video container, then stops a running player, hides
                        // its controller and shows the row's info layout again.
                        FrameLayout videoLayout = (FrameLayout) view.findViewById(R.id.fragment_video);
                        if (videoLayout != null) {
                            videoLayout.removeAllViews();
                            if (playVideoView != null && playVideoView.isPlaying) {
                                playVideoView.pauseAndStop();
                                playVideoView.setControllerVisible(false, false);
                                view.findViewById(R.id.video_info_layout).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });

        // Keeps the cover and backdrop in step with the list by rebuilding the list's scroll
        // offset on every scroll event.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                MyLinearLayoutManager layoutManager = (MyLinearLayoutManager) recyclerView.getLayoutManager();
                // Offset y is built as the top padding, plus the full height and margins of every
                // item above the first visible one, plus how far the first visible item has
                // scrolled past its top.
                int y = layoutManager.getPaddingTop();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                if(firstPosition >=0 && firstPosition < layoutManager.getItemCount()){
                    for(int i=0; i<firstPosition; i++) {
                        // Uses the layout manager's recycler field to get views for off-screen
                        // positions so their heights can be read.
                        View child = layoutManager.recycler.getViewForPosition(i);
                        if(child != null){
                            if (child.getMeasuredHeight() <= 0) {
                                // An unmeasured view is measured first, otherwise its decorated
                                // height would add nothing.
                                layoutManager.measureChildWithMargins(child, 0, 0);
                            }
                            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                            y += params.topMargin + layoutManager.getDecoratedMeasuredHeight(child);
                            y += params.bottomMargin;
                            // Hands the view back to the recycler once its height has been
                            // counted.
                            layoutManager.recycler.recycleView(child);
                        }
                    }
                    // Adds the part of the first visible item that has scrolled out, e.g. padding
                    // 0, items of 300 and 200 above it and a decorated top of -50 with no margin
                    // give y = 300 + 200 + 50 = 550.
                    View firstChild = layoutManager.findViewByPosition(firstPosition);
                    y += ((RecyclerView.LayoutParams) firstChild.getLayoutParams()).topMargin - layoutManager.getDecoratedTop(firstChild);
                }
                ((ViewGroup.MarginLayoutParams) coverLayout.getLayoutParams()).topMargin = -y;
                coverLayout.requestLayout();
                ((ViewGroup.MarginLayoutParams) bgImgLayout.getLayoutParams()).topMargin = contentTopMargin - y;
                bgImgLayout.requestLayout();
            }

            // Autoplay: when scrolling stops on a connected network with Wi-Fi enabled, plays the
            // last fully visible game if it has a video.
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int headersCount = recyclerView.getHeadersCount();
                // Converts list positions to game indexes by removing the header rows.
                firstVisibleItemPosition = firstVisibleItemPosition - headersCount;
                lastVisibleItemPosition = lastVisibleItemPosition - headersCount;
                int visibleItemCount = adapter.getItemCount();
                LogUtils.debug(TAG, "firstVisibleItemPosition:" + firstVisibleItemPosition + ",lastVisibleItemPosition:" + lastVisibleItemPosition + ",newState:" + newState);

                // Autoplay needs a connected network with Wi-Fi enabled and at least one game.
                if (DeviceUtil.isNetworkConnected(SpecialDetailActivity.this) && DeviceUtil.isWifiEnabled2(SpecialDetailActivity.this)) {
                    if (visibleItemCount != 0) {
                        // 判断是否停止了
                        if (lastVisibleItemPosition >= 0) {
                            // Only SCROLL_STATE_IDLE has a case, so dragging and settling change
                            // nothing.
                            switch (newState) {
                                // 停止了滚动
                                case RecyclerView.SCROLL_STATE_IDLE:
                                    LogUtils.debug(TAG, "recyclerview已经停止滚动");
                                    int itemposition = lastVisibleItemPosition;
                                    // An index equal to the game count is the footer row, so the
                                    // last game is chosen instead, e.g. 2 headers and 5 games with
                                    // list position 7 fully visible give 7 - 2 = 5, which becomes
                                    // 4.
                                    if (lastVisibleItemPosition == visibleItemCount) {
                                        itemposition = lastVisibleItemPosition - 1;
                                    }
                                    // Skips the work when the chosen row already holds a playing
                                    // player; a different row or a stopped player goes ahead.
                                    if (playPosition != itemposition || !playVideoView.isPlaying) {
                                        if(itemposition >= 0 && itemposition < adapter.getItemCount()) {
                                            SpecialGameObj game = adapter.getItems().get(itemposition).game;
                                            if (!TextUtils.isEmpty(game.pcVideoUrl)) {
                                                playPosition = itemposition;
                                                LogUtils.debug(TAG, "clickPlay:" + playPosition);

                                                //把之前全屏播放或非全屏播放停掉
                                                if (playVideoView.isPlaying && itemposition != lastPlayPosition) {
                                                    playVideoView.pauseAndStop();
                                                }
                                                // Takes the player out of the row that held it
                                                // before and shows that row's info layout again,
                                                // found through the container's parent.
                                                if (lastPlayPosition != -1) {//把上次播放过的视频取出来
                                                    ViewGroup viewGroupParent = (ViewGroup) playVideoView.getParent();
                                                    if (viewGroupParent != null) {
                                                        viewGroupParent.removeAllViews();
                                                        View lastView = (View) viewGroupParent.getParent();
                                                        if (lastView != null) {
                                                            lastView.findViewById(R.id.video_info_layout).setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                }

                                                // A View may have only one parent, so any remaining
                                                // parent is emptied before the player is added to
                                                // the new row.
                                                if (playVideoView.getParent() != null) {//从唯一的父视图中删除此View
                                                    ViewGroup viewGroupParent = (ViewGroup) playVideoView.getParent();
                                                    viewGroupParent.removeAllViews();
                                                }
                                                // The header count is added back to reach the list
                                                // position of the chosen game row.
                                                int mPosition = playPosition + recyclerView.getHeadersCount();
                                                View itemView = recyclerView.findViewHolderForAdapterPosition(mPosition).itemView;
                                                FrameLayout mFragmentVideo = (FrameLayout) itemView.findViewById(R.id.fragment_video);
                                                mFragmentVideo.removeAllViews();
                                                //把视频View加到对应的位置
                                                mFragmentVideo.addView(playVideoView);
                                                itemView.findViewById(R.id.video_info_layout).setVisibility(View.GONE);

                                                String bigCoverUrl = game.pcBigCoverUrl;
                                                String videoUrl = game.pcVideoUrl;
                                                // 同一个视频且播放器可用时直接从头播放
                                                if (!TextUtils.isEmpty(playVideoView.videoUrl) && playVideoView.videoUrl.equals(videoUrl)
                                                        && playVideoView.videoPlayer != null && playVideoView.videoPlayer.player != null
                                                        && !playVideoView.hasError) {
                                                    playVideoView.videoPlayer.player.seekTo(0L);
                                                    playVideoView.videoPlayer.player.setPlayWhenReady(true);
                                                } else {
                                                    // New video: sets the cover as the player's
                                                    // background (black if there is none), stops the old
                                                    // stream, points the player at the new URI and
                                                    // prepares it if needed.
                                                    playVideoView.videoUrl = videoUrl;
                                                    if (!TextUtils.isEmpty(bigCoverUrl)) {
                                                        LiveImageHelper.displayImage(bigCoverUrl, playVideoView.backgroundImage, ImageOptions.getDefaultOptions(), new MonkImageListener(playVideoView));
                                                    } else {
                                                        playVideoView.backgroundImage.setImageResource(R.color.black);
                                                    }
                                                    playVideoView.setViewStatue(1);
                                                    playVideoView.pauseAndStop();
                                                    playVideoView.videoPlayer.uri = Uri.parse(videoUrl);
                                                    playVideoView.videoPlayer.onStart();
                                                    playVideoView.videoPlayer.onResume();
                                                    playVideoView.videoPlayer.player.videoListener = playVideoView.videoSizeListener;
                                                    if (!playVideoView.videoPlayer.isPrepared()) {
                                                        playVideoView.videoPlayer.preparePlayer();
                                                    }
                                                    playVideoView.playerView.setControllerVisibilityListener(playVideoView.playbackListener);
                                                    // A timeout of 0 stops the player view from hiding
                                                    // its controller on its own; this screen hides it
                                                    // through mHandler instead.
                                                    playVideoView.playerView.setControllerShowTimeoutMs(0);
                                                }
                                                // Remembered so the next play can find and clean up
                                                // this row.
                                                lastPlayPosition = itemposition;
                                            }
                                        }
                                    }
                                    break;
                            }

                        }
                    }
                }
            }
        });

        // Created after the list listeners but before any play can start; its controller starts
        // hidden.
        playVideoView = new PlayVideoView(this);
        showVideoControls(false);
        // Player events: taps toggle the controller, playback end returns to portrait and takes
        // the player out of its row, and readiness changes set how the controller and back button
        // are shown.
        playVideoView.setOnVideoFragmentListener(new PlayVideoView.OnVideoFragmentListener() {
            @Override
            public void onPlayerClicked() {
                // Toggles the controller against its current visibility; showing it also schedules
                // the 3-second hide.
                boolean showController = !playVideoView.controllerLayout.isShown();
                showVideoControls(showController);
                // Cleared after a tap, so the next onPlaybackReady(true) shows the controls again.
                controlsVisible = false;
            }

            // Full screen is allowed only after the first frame has been drawn.
            @Override
            public void onFirstFrameRendered() {
                if (playVideoView != null) {
                    playVideoView.fullScreenButton.setEnabled(true);
                }
            }

            // Cancels any pending auto-hide, leaves landscape if needed, and puts the row's info
            // layout back in place of the player.
            @Override
            public void onPlaybackStopped() {
                mHandler.removeMessages(1);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                controlsVisible = true;
                detachVideoFromCell();
            }

            // Ready: shows the controls once if controlsVisible is false. Not ready: cancels the
            // auto-hide and keeps the controller shown, with the back button in landscape.
            @Override
            public void onPlaybackReady(boolean isReady) {
                if (isReady) {
                    if (!controlsVisible) {
                        showVideoControls(true);
                    }
                } else {
                    controlsVisible = false;
                    mHandler.removeMessages(1);
                    playVideoView.setControllerVisible(true, false);
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        backVideoBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        findViewById(R.id.back_img).setOnClickListener(this);
        ((TextView)findViewById(R.id.loading_txt)).setText(R.string.msg_waiting);
        commentCountTxt.setOnClickListener(this);
        backVideoBtn.setOnClickListener(this);
        // Placeholder colour for the cover matches the background colour set on it in
        // onGameListResult.
        coverDisplayOptions = ImageOptions.createColorOptions(true, R.color.special_detail_cover_bg);
        choiceLayout.moreTxt.setVisibility(View.GONE);
        choiceLayout.setTitle(getString(R.string.news_txt_subject_recom));
        choiceLayout.setTitleTextColor(R.color.white);
        // Manual play from a row's play button; follows the same steps as the idle-scroll
        // autoplay, with the tapped game index instead of the last fully visible row.
        adapter.playClickListener = new SpecialGameAdapter.OnPlayClickListener() {
            @Override
            public void onPlayClick(int position) {
                // Skips a tap on the row that is already playing; a stopped player is restarted.
                if (playPosition != position || !playVideoView.isPlaying) {
                    if(position >= 0 && position < adapter.getItemCount()) {
                        SpecialGameObj game = adapter.getItems().get(position).game;
                        if (!TextUtils.isEmpty(game.pcVideoUrl)) {
                            playPosition = position;
                            LogUtils.debug(TAG, "clickPlay:" + playPosition);

                            //把之前全屏播放或非全屏播放停掉
                            if (playVideoView.isPlaying && position != lastPlayPosition) {
                                playVideoView.pauseAndStop();
                            }
                            // Takes the player out of its previous row and shows that row's info
                            // layout again.
                            if (lastPlayPosition != -1) {//把上次播放过的视频取出来
                                ViewGroup viewGroupParent = (ViewGroup) playVideoView.getParent();
                                if (viewGroupParent != null) {
                                    viewGroupParent.removeAllViews();
                                    View lastView = (View) viewGroupParent.getParent();
                                    if (lastView != null) {
                                        lastView.findViewById(R.id.video_info_layout).setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // Clears any remaining parent so addView below gets a player with no
                            // parent.
                            if (playVideoView.getParent() != null) {//从唯一的父视图中删除此View
                                ViewGroup viewGroupParent = (ViewGroup) playVideoView.getParent();
                                viewGroupParent.removeAllViews();
                            }
                            // Game index plus header rows gives the list position of the tapped
                            // row.
                            int mPosition = playPosition + recyclerView.getHeadersCount();
                            View view = recyclerView.findViewHolderForAdapterPosition(mPosition).itemView;
                            FrameLayout mFragmentVideo = (FrameLayout) view.findViewById(R.id.fragment_video);
                            mFragmentVideo.removeAllViews();
                            //把视频View加到对应的位置
                            mFragmentVideo.addView(playVideoView);
                            view.findViewById(R.id.video_info_layout).setVisibility(View.GONE);

                            String bigCoverUrl = game.pcBigCoverUrl;
                            String videoUrl = game.pcVideoUrl;
                            // 同一个视频且播放器可用时直接从头播放
                            if (!TextUtils.isEmpty(playVideoView.videoUrl) && playVideoView.videoUrl.equals(videoUrl)
                                    && playVideoView.videoPlayer != null && playVideoView.videoPlayer.player != null
                                    && !playVideoView.hasError) {
                                playVideoView.videoPlayer.player.seekTo(0L);
                                playVideoView.videoPlayer.player.setPlayWhenReady(true);
                            } else {
                                playVideoView.videoUrl = videoUrl;
                                if (!TextUtils.isEmpty(bigCoverUrl)) {
                                    LiveImageHelper.displayImage(bigCoverUrl, playVideoView.backgroundImage, ImageOptions.getDefaultOptions(), new MonkImageListener(playVideoView));
                                } else {
                                    playVideoView.backgroundImage.setImageResource(R.color.black);
                                }
                                playVideoView.setViewStatue(1);
                                playVideoView.pauseAndStop();
                                playVideoView.videoPlayer.uri = Uri.parse(videoUrl);
                                playVideoView.videoPlayer.onStart();
                                playVideoView.videoPlayer.onResume();
                                playVideoView.videoPlayer.player.videoListener = playVideoView.videoSizeListener;
                                if (!playVideoView.videoPlayer.isPrepared()) {
                                    playVideoView.videoPlayer.preparePlayer();
                                }
                                playVideoView.playerView.setControllerVisibilityListener(playVideoView.playbackListener);
                                playVideoView.playerView.setControllerShowTimeoutMs(0);
                            }
                            // Recorded after the switch so the next play knows which row to clean
                            // up.
                            lastPlayPosition = position;
                        }
                    }
                }
            }
        };

        // Starting state: only the loading view shows until onGameListResult reveals the content
        // or the error text.
        bgContentLayout.setVisibility(View.GONE);
        commentCountTxt.setVisibility(View.GONE);
        commentRightImg.setVisibility(View.GONE);
        coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // With pull-to-refresh false the refresh starts on release rather than as soon as the pull
        // distance is reached.
        pullRefreshLayout.setPullToRefresh(false);
        // First load; later loads come only from pull-to-refresh.
        loadData();

    }

    /**
     * Stores the id under the same key onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRAS_ID, specialId);
    }

    /**
     * Returns a colour resource id, not a colour value.
     */
    @Override
    public final int getStatusBarColor() {
        return R.color.black;
    }

    /**
     * Set true when playback stops and false after a tap or a not-ready signal;
     * onPlaybackReady(true) shows the controls only while it is false.
     */
    boolean controlsVisible = true;

    /**
     * Shows or hides the controller, shows the back button only in landscape while controls are
     * shown, and on show restarts a single 3-second hide timer.
     */
    final void showVideoControls(boolean show) {
        if (playVideoView != null && backVideoBtn != null) {
            playVideoView.setControllerVisible(show, false);
            // In portrait, and whenever controls are hidden, the back button is hidden.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && show) {
                backVideoBtn.setVisibility(View.VISIBLE);
            } else {
                backVideoBtn.setVisibility(View.GONE);
            }
            if (show) {
                Message msg = mHandler.obtainMessage(1);
                // Removing pending messages first leaves exactly one hide timer, counted from the
                // latest show.
                mHandler.removeMessages(1);
                mHandler.sendMessageDelayed(msg, 3000);
            }
        }
    }

    /**
     * Stops playback and cancels the pending hide when the activity finishes, so the handler does
     * not act on a closing screen.
     */
    @Override
    protected final void onFinish() {
        super.onFinish();
        // Pauses and stops the underlying player before freeing the player view's drawing cache.
        if(this.playVideoView != null){
            mHandler.removeMessages(1);
            playVideoView.pauseAndStop();
            if (playVideoView.videoPlayer != null) {
                playVideoView.videoPlayer.onPause();
                playVideoView.videoPlayer.onStop();
            }
            if (playVideoView.playerView != null) {
                playVideoView.playerView.destroyDrawingCache();
            }
        }
    }

    /**
     * Pauses a playing video by clearing play-when-ready, which keeps the stream so onResume can
     * continue it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Only a player marked as playing is paused.
        if(this.playVideoView != null && this.playVideoView.isPlaying) {
            if (playVideoView.videoPlayer != null && playVideoView.videoPlayer.player != null) {
                playVideoView.videoPlayer.player.setPlayWhenReady(false);
            }
        }
    }

    /**
     * Restarts playback only for a player that was playing and is not flagged ready.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(this.playVideoView != null && this.playVideoView.isPlaying && !this.playVideoView.isReady) {
            if (playVideoView.videoPlayer != null && playVideoView.videoPlayer.player != null) {
                playVideoView.videoPlayer.player.setPlayWhenReady(true);
            }
        }
    }

    /**
     * Runs on the main looper because its message changes views; message 1 is the controller
     * auto-hide sent by showVideoControls.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Hides the controls only when the player is ready; otherwise they stay
                    // visible.
                    if (playVideoView != null && playVideoView.isReady) {
                        showVideoControls(false);
                    }
                    break;
            }
        }
    };

    /**
     * detach player from cell and show the info layout again
     */
    final void detachVideoFromCell() {
        // Finds the row by playPosition plus the header count, empties its video container and
        // shows its info layout again.
        int mPosition = playPosition + recyclerView.getHeadersCount();
        View view = recyclerView.findViewHolderForAdapterPosition(mPosition).itemView;
        FrameLayout videoLayout = (FrameLayout) view.findViewById(R.id.fragment_video);
        if (videoLayout != null) {
            videoLayout.removeAllViews();
            view.findViewById(R.id.video_info_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called on first load and on each pull-to-refresh; it stops playback and takes the player out
     * of its row, because the rows may be replaced by the new result.
     */
    final void loadData() {
        if(playVideoView != null && playVideoView.isPlaying) {
            playVideoView.pauseAndStop();
            playVideoView.setControllerVisible(false, false);
            detachVideoFromCell();
        }
        // Without a login nothing is requested; the loading view, error text and refresh indicator
        // are cleared so the page does not stay stuck in loading.
        if(checkLogin(true)) {
            ((SpecialListPresenter) getPresenter()).openProfile(this, specialId);
        }else{
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            pullRefreshLayout.refreshComplete();
        }
    }

    /**
     * Landscape means full screen: the player moves into fullScreenLayout and the list is hidden.
     * Portrait puts it back into its row when that row is on screen, and stops it otherwise.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(this.playVideoView != null) {
            // The flag read by onKeyDown to turn Back into a return to portrait.
            this.playVideoView.isFullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (playVideoView.playerView != null) {
                // The layout change for the new orientation is posted to the player's own handler.
                playVideoView.mHandler.post(new FullScreenRunnable(playVideoView));
            }
            // Portrait: empties the full-screen container and shows the list again before putting
            // the player back.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                fullScreenLayout.setVisibility(View.GONE);
                backVideoBtn.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                fullScreenLayout.removeAllViews();
                //把视频View加到对应的位置
                int mPosition = playPosition + recyclerView.getHeadersCount();
                // Compares the list position, headers included, with the visible range, so the row
                // lookup below only happens for a row that is on screen.
                if (mPosition <= linearLayoutManager
                        .findLastVisibleItemPosition() && mPosition >= linearLayoutManager.findFirstVisibleItemPosition()) {
                    View view = recyclerView.findViewHolderForAdapterPosition(mPosition).itemView;
                    FrameLayout mFragmentVideo = (FrameLayout) view.findViewById(R.id.fragment_video);
                    if (mFragmentVideo != null) {
                        mFragmentVideo.removeAllViews();
                        mFragmentVideo.addView(playVideoView);
                    }
                    playVideoView.setControllerVisible(true, false);
                } else {
                    // The row is off screen, so the player is stopped instead of re-attached.
                    playVideoView.setControllerVisible(false, false);
                    playVideoView.pauseAndStop();
                }
            } else {
                // Landscape: the player moves only if it currently has a parent, i.e. a row holds
                // it; otherwise nothing changes.
                ViewGroup viewGroupParent = (ViewGroup) playVideoView.getParent();
                if (viewGroupParent != null) {
                    viewGroupParent.removeAllViews();
                    fullScreenLayout.addView(playVideoView);
                    recyclerView.setVisibility(View.GONE);
                    fullScreenLayout.setVisibility(View.VISIBLE);
                    backVideoBtn.setVisibility(View.VISIBLE);
                }
            }
        }else {
            // Without a player, only the list is refreshed and the full-screen views are hidden.
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            fullScreenLayout.setVisibility(View.GONE);
            backVideoBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Both back views close the screen, both comment views open the comment list for this special,
     * and the video back button requests portrait.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back2_view:
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_comment_count_2:
            case R.id.tv_comment_count:
                // Opens the comments with type 1L and this special's id.
                NewsCommentActivity.start(this, 1L, specialId, null);
                break;
            case R.id.back_video_iv:
                // Requests portrait; when the change reaches onConfigurationChanged, its portrait
                // branch puts the player back into its row.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }

    /**
     * During full screen, Back returns to portrait instead of closing the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (playVideoView != null && playVideoView.isFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Returning false without calling super keeps the activity open after the rotation
                // request.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

}
