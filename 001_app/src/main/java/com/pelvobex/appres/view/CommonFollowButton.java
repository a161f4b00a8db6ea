/*
 * Drives a Lottie follow button through numeric states, each mapped in setStatus to a static icon,
 * a delayed looping loading animation, a one-shot followed or gone animation, or hiding the view.
 * showType comes from XML or code and picks the animation file and the icon pair, and
 * applyShowType must run after any change to it. The display methods other than showLoading cancel
 * the pending loading post and detach the end listeners they don't need, so callbacks left from an
 * earlier state don't act on the new one. Static getters expose the current status and the two
 * listeners.
 */
package com.pelvobex.appres.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import com.airbnb.lottie.LottieComposition;
import core.res.app.DrawableRes;
import core.ui.res.StyleableRes;
import app.ui.listener2.FollowEndListener;
import app.ui.listener2.FollowStatusListener;

@SuppressLint("AppCompatCustomView")
public class CommonFollowButton extends LottieAnimationView {

    /**
     * A display method reached within this delay cancels the post, so a quick status change skips
     * the loading animation.
     */
    public final int loadingDelayMs = 1000;

    public String loadingAnimationFile, animationFile;
    public int loadingIcon, followedIcon, unfollowIcon;

    /**
     * Init draws nothing for the default status, so setStatus must be called before any icon
     * appears.
     */
    public int showType = 1;
    public int status = 1;

    /**
     * Created once and reused, because the handler can only remove a callback given the same
     * instance.
     */
    public Runnable loadingRunnable;
    public Animator.AnimatorListener goneListener, followedListener;

    /**
     * Bound to the main looper, so the delayed loading post runs on the UI thread where the view
     * may be changed.
     */
    public Handler handler;

    public CommonFollowButton(Context context) {
        super(context);
        init();
    }

    public CommonFollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    public CommonFollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }

    /**
     * The attribute constructors call readAttributes first, so applyShowType sees the XML show
     * type, while the Context-only constructor keeps the default of 1.
     */
    public final void init() {
        handler = new Handler(Looper.getMainLooper());
        // Lottie looks up the image assets that the JSON files reference in this assets folder.
        setImageAssetsFolder("images/");

        loadingAnimationFile = "n1.json";
        loadingIcon = DrawableRes.ic_png_big_follow3;
        applyShowType();
    }

    public final void applyShowType() {
        switch (showType) {
            case 1:
                animationFile = "b5_2.json";
                followedIcon = DrawableRes.ic_png_follow2;
                unfollowIcon = DrawableRes.ic_png_follow1;
                break;
            case 2:
                animationFile = "b5_1.json";
                followedIcon = DrawableRes.ic_png_big_follow2;
                unfollowIcon = DrawableRes.ic_png_big_follow1;
                break;
        }
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.CommonFollowButton);
        showType = typedArray.getInt(StyleableRes.CommonFollowButton_showType, 0);
        // The array goes back to the framework pool here and must not be read after this line.
        typedArray.recycle();
    }

    public void setShowType(int showType) {
        this.showType = showType;
        applyShowType();
    }

    public void setStatus(int status) {
        // The status is stored before the animation check, so it is kept even when the display
        // stays unchanged; for example, setStatus(4) during the followed animation only records 4
        // and draws nothing.
        this.status = status;

        if (isAnimating()) {
            return;
        }

        switch (status) {
            case 1:
                showUnfollowIcon();
                break;
            case 2:
                showLoading();
                break;
            case 4:
                showFollowedIcon();
                break;
            case 5:
                showGoneAnimation();
                break;
            case 7:
                showFollowedAnimation();
                break;
            case 6:
                showLoadingIcon();
                break;
            case 3:
                hideButton();
                break;
        }
    }

    private Runnable getLoadingRunnable() {
        // A method reference, so the delayed post plays the loading file on the handler's thread.
        return this::playLoadingAnimation;
    }

    private Animator.AnimatorListener getAnimatorGoneListener() {
        return new FollowEndListener(this);
    }

    private Animator.AnimatorListener getAnimatorFollowedListener() {
        return new FollowStatusListener(this);
    }

    public final void showLoading() {
        setVisibility(View.VISIBLE);
        removeListeners();
        if (loadingRunnable == null) {
            loadingRunnable = getLoadingRunnable();
        }
        // Until the delay runs out the button keeps its current image, and only then does the
        // looping loading animation start.
        handler.postDelayed(loadingRunnable, loadingDelayMs);
    }

    public final void showFollowedAnimation() {
        setVisibility(View.VISIBLE);
        cancelLoadingCallback();
        if (followedListener == null) {
            followedListener = getAnimatorFollowedListener();
        }

        // The gone listener is removed so that only the followed listener reacts when this
        // animation ends.
        if (goneListener != null) {
            removeAnimatorListener(goneListener);
        }

        // Stopping, rewinding and turning off looping ends a running loading loop, so the new
        // composition starts at its first frame and ends only once.
        cancelAnimation();
        setProgress(0f);
        loop(false);

        // The file is loaded synchronously from assets on the calling thread each time this runs.
        setComposition(
                LottieComposition.Factory.fromFileSync(getContext(), animationFile)
        );
        addAnimatorListener(followedListener);
        // Playback stops at a frame chosen for each show type instead of running the whole file,
        // and other show types play to the end.
        switch (showType) {
            case 1:
                setMaxFrame(16);
                break;
            case 2:
                setMaxFrame(17);
                break;
        }
        playAnimation();
    }

    public final void showGoneAnimation() {
        setVisibility(View.VISIBLE);
        cancelLoadingCallback();
        if (goneListener == null) {
            goneListener = getAnimatorGoneListener();
        }

        if (followedListener != null) {
            removeAnimatorListener(followedListener);
        }

        cancelAnimation();
        setProgress(0f);
        loop(false);

        setComposition(
                LottieComposition.Factory.fromFileSync(getContext(), animationFile)
        );
        // The gone listener is added after the composition is set and before playback, so it
        // receives this animation's end.
        addAnimatorListener(goneListener);
        playAnimation();
    }

    /**
     * The static-icon states share one pattern: cancel the loading post, detach both end listeners
     * and stop the animation, so nothing queued can replace the icon later.
     */
    public final void showLoadingIcon() {
        setVisibility(View.VISIBLE);
        cancelLoadingCallback();
        removeListeners();
        cancelAnimation();
        setImageResource(loadingIcon);
    }

    public final void showUnfollowIcon() {
        setVisibility(View.VISIBLE);
        cancelLoadingCallback();
        removeListeners();
        cancelAnimation();
        setImageResource(unfollowIcon);
    }

    public final void showFollowedIcon() {
        setVisibility(View.VISIBLE);
        cancelLoadingCallback();
        removeListeners();
        cancelAnimation();
        setImageResource(followedIcon);
    }

    public final void hideButton() {
        // GONE means the button takes no space in its parent.
        setVisibility(View.GONE);
        cancelLoadingCallback();
        removeListeners();
    }

    public final void removeListeners() {
        // The null checks cover listeners not built yet, since each is created only when its
        // animation first runs.
        if (goneListener != null) {
            removeAnimatorListener(goneListener);
        }
        if (followedListener != null) {
            removeAnimatorListener(followedListener);
        }
    }

    public final void cancelLoadingCallback() {
        if (loadingRunnable != null) {
            handler.removeCallbacks(loadingRunnable);
        }
    }

    /**
     * Runs from the handler post and loops until another display method cancels the animation.
     */
    public final void playLoadingAnimation() {
        cancelAnimation();
        setProgress(0f);
        setComposition(
                LottieComposition.Factory.fromFileSync(getContext(), loadingAnimationFile)
        );
        loop(true);
        playAnimation();
    }

    /** The listener that hides the button when the gone animation ends. */
    public static Animator.AnimatorListener getEndListener(CommonFollowButton button) {
        return button.goneListener;
    }

    /** The listener that applies the stored status when the followed animation ends. */
    public static Animator.AnimatorListener getStatusListener(CommonFollowButton button) {
        return button.followedListener;
    }

    /**
     * Returns the last value passed to setStatus, including one recorded while an animation
     * blocked the redraw.
     */
    public static int getStatus(CommonFollowButton button) {
        return button.status;
    }
}
