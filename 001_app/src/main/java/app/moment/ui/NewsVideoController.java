/*
 * Drives an embedded video player on a moment detail screen: it attaches the video fragment, shows
 * and auto-hides the title bar with the playback controls, and switches between the portrait
 * layout and full-screen landscape. The constructor stores the views and calls setupVideo, which
 * builds the fragment from the moment's video or its live-history share and stops early if neither
 * exists. VideoFragmentListener feeds player events back into showControls, hideControls and
 * onFullScreenToggled. Most other methods dereference the fragment, the animations or the
 * orientation manager, so they rely on setupVideo having found a video source.
 */
package app.moment.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.syvitia.android.fenbevo.ui.news.NewsVideoFragment;
import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.video.GravityEffectView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import app.ui.util.OrientationManager;
import app.util.DisplayUtils;
import com.syvitia.util2.LogUtils;

public class NewsVideoController implements View.OnClickListener {

    /**
     * VideoFragmentListener.onPlayEnded removes this message by the literal 1, so keep both in step.
     */
    private static final int MSG_HIDE_CONTROLS = 1;
    /**
     * Toggled by the lock icon; it sets the orientation manager's landscape lock and is read by
     * VideoOrientationListener when it redraws the icon.
     */
    public boolean locked;
    /**
     * Both fades last 500 ms and are created in setupVideo; each show or hide cancels both first,
     * so one fade never runs over the other.
     */
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    public FrameLayout videoContainer;
    public NewsVideoFragment videoFragment;
    public BaseActivity activity;
    public Moment mMoment;
    public GravityEffectView gravityView;
    public View lockIconView;
    public OrientationManager orientationHelper;
    public MomentCommentBottomFragment commentFragment;
    public View bottomView;
    public View secondaryView;
    public TitleBarView titleBar;
    /**
     * Bound to the main looper, so the delayed message that showControls posts is delivered on the
     * UI thread.
     */
    public Handler mHandler = new RefreshMessageHandler(NewsVideoController.this, Looper.getMainLooper());
    /**
     * This one listener instance is registered with the fragment in setupVideo.
     */
    public NewsVideoFragment.VideoActionListener videoListener = new VideoFragmentListener(NewsVideoController.this);
    /**
     * Sent to the fragment as "position" only when it is created; bindMoment does not pass it
     * again.
     */
    public long startPosition;

    public NewsVideoController(BaseActivity activity, Moment moment, GravityEffectView gravityFrame, FrameLayout videoView, TitleBarView titleBar, MomentCommentBottomFragment commentFragment, View secondaryView, View bottomView, long startPosition) {
        this.activity = activity;
        this.mMoment = moment;
        this.gravityView = gravityFrame;
        this.videoContainer = videoView;
        this.titleBar = titleBar;
        this.commentFragment = commentFragment;
        this.bottomView = bottomView;
        this.secondaryView = secondaryView;
        this.startPosition = startPosition;

        setupVideo();
    }

    /**
     * These static accessors give the listener classes in this package access to the controller's
     * fields.
     */
    public static NewsVideoFragment getVideoFragment(NewsVideoController controller) {
        return controller.videoFragment;
    }

    public static TitleBarView getTitleBar(NewsVideoController controller) {
        return controller.titleBar;
    }

    /**
     * Runs enableOrientationSensor, which also shows the controls immediately.
     */
    public static void revealAndEnableSensor(NewsVideoController controller) {
        controller.enableOrientationSensor();
    }

    public static BaseActivity getActivity(NewsVideoController controller) {
        return controller.activity;
    }

    public static Handler getHandler(NewsVideoController controller) {
        return controller.mHandler;
    }

    public static boolean isLocked(NewsVideoController controller) {
        return controller.locked;
    }

    public static GravityEffectView getGravityView(NewsVideoController controller) {
        return controller.gravityView;
    }

    /**
     * An immediate hide runs whenever the fragment's controls are enabled. An animated hide is
     * skipped when the bar is already GONE. The pending hide message is left queued.
     */
    public void hideControls(boolean immediately) {
        LogUtils.errorLink("hide" + videoFragment.toString());
        if (!videoFragment.isControlsEnabled()) {
            return;
        }
        if ((!immediately && titleBar.getVisibility() == View.GONE)) {
            return;
        }
        // Cancelling both fades and clearing the bar's animation stops a running fade-in from
        // undoing this hide.
        fadeInAnimation.cancel();
        fadeOutAnimation.cancel();
        titleBar.clearAnimation();
        if (!immediately) {
            titleBar.startAnimation(fadeOutAnimation);
        }
        titleBar.setVisibility(View.GONE);
        NewsVideoFragment fragment = videoFragment;
        if (fragment != null) {
            fragment.setControllerVisible(false, immediately);
        }
    }

    /**
     * An immediate show always runs. An animated show on an already visible bar runs only once the
     * player is ready, and then it just restarts the hide timer.
     */
    public void showControls(boolean immediately) {
        LogUtils.errorLink("show" + videoFragment.toString());
        if (!immediately && titleBar.getVisibility() == View.VISIBLE) {
            NewsVideoFragment fragment = videoFragment;
            if (fragment == null || !fragment.isPlayerReady()) {
                return;
            }
        }
        // Removing queued copies before sending means only the newest timer survives; taps at 0 s
        // and 3 s leave one message, due at 8 s.
        Message message = mHandler.obtainMessage(MSG_HIDE_CONTROLS);
        mHandler.removeMessages(MSG_HIDE_CONTROLS);
        mHandler.sendMessageDelayed(message, 5000);
        fadeInAnimation.cancel();
        fadeOutAnimation.cancel();
        titleBar.clearAnimation();
        if (!immediately) {
            titleBar.startAnimation(fadeInAnimation);
        }
        titleBar.setVisibility(View.VISIBLE);
        NewsVideoFragment fragment = videoFragment;
        if (fragment != null) {
            fragment.setControllerVisible(true, immediately);
        }
    }

    /**
     * The manager starts disabled and stays off until enableOrientationSensor runs after the first
     * rendered frame.
     */
    public final void initOrientationHelper() {
        orientationHelper = new OrientationManager(activity);
        orientationHelper.setCallback(new VideoOrientationListener(NewsVideoController.this));
        orientationHelper.disable();
    }

    /**
     * The manager may lock only once the player is ready; the full-screen button is enabled at the
     * same moment.
     */
    public final void enableOrientationSensor() {
        showControls(true);
        orientationHelper.setEnableLocked(videoFragment.isPlayerReady());
        orientationHelper.enable();
        videoFragment.enableFullScreenButton();
    }

    /**
     * Only ORIENTATION_LANDSCAPE counts as full screen; portrait or undefined both restore the
     * normal layout.
     */
    public void onScreenModeChanged(int screenMode) {
        if (videoFragment != null) {
            videoFragment.showControls();
        }
        if (videoFragment != null) {
            videoFragment.setFullscreen(screenMode == Configuration.ORIENTATION_LANDSCAPE);
        }
        applyFullScreen(screenMode == Configuration.ORIENTATION_LANDSCAPE);
    }


    /**
     * Used when full screen is toggled before the player is ready: the target is recorded in the
     * manager, then forced on the activity.
     */
    public void requestLandscape() {
        orientationHelper.setLandscapeOrientation(true);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void requestPortrait() {
        orientationHelper.setPortraitOrientation(true);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * The moment's own video is preferred; the live-history share is used only when it has a video
     * URL, and then no "time" is passed.
     */
    public final void setupVideo() {
        MomentVideo momentVideo = mMoment.momentVideo;
        LiveHistoryShareBean liveHistoryShareBean = mMoment.liveHistoryShareBean;
        Bundle bundle = new Bundle();
        if (momentVideo != null) {
            bundle.putString("thumb", momentVideo.getThumburl());
            // The fragment reads "time" as an int (seconds).
            bundle.putInt("time", momentVideo.getPlaylength().intValue());
            bundle.putString("url", momentVideo.getTranscodeUrl());
            bundle.putLong("position", startPosition);
        } else if (liveHistoryShareBean != null && liveHistoryShareBean.videourl != null) {
            bundle.putString("thumb", liveHistoryShareBean.videocover);
            bundle.putString("url", liveHistoryShareBean.videourl);
            bundle.putLong("position", startPosition);
        } else {
            // With no source, the animations, fragment and orientation manager are never created.
            return;
        }
        activity.setTitle("");
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(500);
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(500);
        // Setup starts in portrait, which matches the 16:9 container height set below.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        lockIconView = gravityView.findViewById(R.id.ll_lock_icon);
        lockIconView.setOnClickListener(this);

        FragmentManager fm = activity.getSupportFragmentManager();
        // Drops any hide message left over before the new fragment exists.
        mHandler.removeMessages(MSG_HIDE_CONTROLS);
        FragmentTransaction ft = fm.beginTransaction();
        videoFragment = new NewsVideoFragment();
        videoFragment.setArguments(bundle);
        videoFragment.setVideoControlListener(videoListener);
        videoContainer.setVisibility(View.VISIBLE);
        // Sized before the fragment is added, so the first layout uses the portrait height.
        setVideoHeight(false);
        ft.add(R.id.fragment_video, videoFragment, "newsvideo");
        // commitAllowingStateLoss lets the add go through even after the activity's state was
        // saved, at the cost of not restoring it.
        ft.commitAllowingStateLoss();
        titleBar.setVisibility(View.VISIBLE);
        initOrientationHelper();
    }

    /**
     * False while no fragment exists.
     */
    public boolean isFullScreen() {
        return videoFragment != null && videoFragment.isFullScreen();
    }

    @Override
    public void onClick(View view) {
        // Each tap flips locked and pushes the new value to both the manager's landscape lock and
        // the gravity view's state icon.
        if (view.getId() == R.id.ll_lock_icon) {
            if (locked) {
                orientationHelper.setLandscape(false);
                locked = false;
                gravityView.showState(false);
            } else {
                orientationHelper.setLandscape(true);
                locked = true;
                gravityView.showState(true);
            }
        }
    }

    /**
     * Swaps the source on the existing fragment instead of rebuilding it; the live-history path
     * passes 0 as the play length. If the new moment has neither source, only the stored moment
     * and the title bar's visibility change.
     */
    public void bindMoment(Moment moment) {
        mMoment = moment;
        MomentVideo momentVideo = mMoment.momentVideo;
        LiveHistoryShareBean liveHistoryShareBean = mMoment.liveHistoryShareBean;
        titleBar.setVisibility(View.VISIBLE);
        if (momentVideo != null) {
            videoFragment.setVideoSource(momentVideo.getThumburl(), momentVideo.getPlaylength(), momentVideo.getTranscodeUrl());
        } else if (liveHistoryShareBean != null && liveHistoryShareBean.videourl != null) {
            videoFragment.setVideoSource(liveHistoryShareBean.videocover, 0, liveHistoryShareBean.videourl);
        }
    }

    /**
     * When the player is ready, the layout changes in place: container height, the fragment's
     * full-screen state and the window flags. Otherwise the method only requests landscape or
     * portrait from the activity.
     */
    public void onFullScreenToggled(boolean fullscreen) {
        if (videoFragment.isPlayerReady()) {
            if (fullscreen) {
                setVideoHeight(true);
            } else {
                setVideoHeight(false);
            }
            videoFragment.setFullscreen(fullscreen);
            applyFullScreen(fullscreen);
        } else {
            if (fullscreen) {
                requestLandscape();
            } else {
                requestPortrait();
            }
        }
    }

    /**
     * setFlags with mask FLAG_FULLSCREEN sets or clears only that bit. Leaving full screen shows
     * the bottom and secondary views again but does not re-show the comment fragment hidden on
     * entry; secondaryView may be null.
     */
    public final void applyFullScreen(boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            commentFragment.hide();
            bottomView.setVisibility(View.GONE);
            if (secondaryView != null) {
                secondaryView.setVisibility(View.GONE);
            }
        } else {
            activity.getWindow().setFlags(
                    0,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            bottomView.setVisibility(View.VISIBLE);
            if (secondaryView != null) {
                secondaryView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Full screen uses the height of the rl_root view and falls back to the screen height when
     * that view is missing or not laid out yet (height 0).
     */
    public void setVideoHeight(boolean isFull) {
        ViewGroup.LayoutParams layoutParams = videoContainer.getLayoutParams();
        if (isFull) {
            int albumDetailContainerHeight = 0;
            View rootView = activity.findViewById(R.id.rl_root);
            if (rootView != null) {
                albumDetailContainerHeight = rootView.getHeight();
            }

            layoutParams.height = albumDetailContainerHeight == 0 ? DisplayUtils.getScreenHeight() : albumDetailContainerHeight;
        } else {
            // Integer 16:9 height from the width: a 1080 px wide screen gives 1080 * 9 / 16 = 607
            // px.
            layoutParams.height = DisplayUtils.getScreenWidth() * 9 / 16;
        }
        videoContainer.setLayoutParams(layoutParams);
    }

    /**
     * Needs the fragment created by setupVideo.
     */
    public void setVideoListener(NewsVideoFragment.ShareListener shareListener) {
        videoFragment.setShareListener(shareListener);
    }
}
