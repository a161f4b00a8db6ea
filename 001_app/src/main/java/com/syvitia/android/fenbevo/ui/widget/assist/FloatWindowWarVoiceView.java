/*
 * A draggable floating bubble placed through WindowManager, whose icon and extra views depend on
 * an integer type. ACTION_DOWN and ACTION_MOVE work out the window position from raw touch
 * coordinates less the status bar height. ACTION_UP snaps the window to the nearer screen edge,
 * and a near-stationary tap then runs the type's action through FloatWindowManager, mostly by
 * removing this window and creating another. setParams must be called before any touch, because
 * every size and position update writes into those layout params. After each move or snap the
 * position is copied into FloatWindowManager's static smallWindowX/Y.
 */
package com.syvitia.android.fenbevo.ui.widget.assist;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Task;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.model.FloatListBean;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordHelpActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

public final class FloatWindowWarVoiceView extends RelativeLayout {
    /**
     * Shared by all instances. A value of 0 means not yet read, so a failed lookup is tried again
     * on the next call.
     */
    private static int cachedStatusBarHeight;
    private Context mContext;
    private View rootView;
    private TextView timeText;
    private WindowManager windowManager;
    private View smallBgView;
    private View warBgView;
    private View timeView;
    private ImageView warAnimImage;
    private ImageView warIconImage;
    private ImageView voiceImage;
    private ImageView voiceDisableImage;
    private AnimationDrawable voiceAnimation;
    private WindowManager.LayoutParams layoutParams;
    /**
     * All four sizes come from the same measure call in the constructor, so the expanded and
     * collapsed sizes start out equal.
     */
    private int expandedWidth, expandedHeight;
    public int collapsedWidth, collapsedHeight;
    private boolean dragging;
    /**
     * touchOffset is the finger position inside the view at ACTION_DOWN. windowX/Y track the
     * finger on screen with the status bar height removed, and the window origin is their
     * difference.
     */
    private float touchOffsetX, touchOffsetY, windowX, windowY;
    /**
     * Finger position at ACTION_DOWN, with Y shifted by the status bar height in the same way. It
     * tells a tap from a drag and is the origin passed to the big window.
     */
    private float downRawX, downRawY;
    public FloatListBean floatListBean;
    /**
     * Set only by setSamllViewIcon; the touch handler reads it to choose the tap action.
     */
    int mType;

    /**
     * UNSPECIFIED specs let the background view measure at its natural content size.
     */
    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    public FloatWindowWarVoiceView(Context context, int type) {
        super(context);
        mContext = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.layout_assist_small_float_window, this);
        rootView = this;
        smallBgView = findViewById(R.id.rl_assist_small_float_bg);
        warBgView = findViewById(R.id.rl_assist_small_war_bg);
        timeView = findViewById(R.id.rl_assist_small_time);
        smallBgView.measure(widthMeasureSpec, heightMeasureSpec);
        warAnimImage = (ImageView) findViewById(R.id.img_war_float_anim);
        warIconImage = (ImageView) findViewById(R.id.img_war_float_icon);
        voiceImage = (ImageView) findViewById(R.id.iv_voice);
        voiceDisableImage = (ImageView) findViewById(R.id.iv_voice_disable);
        timeText = (TextView) findViewById(R.id.tv_small_time);
        // measure(0, 0) passes UNSPECIFIED specs of size 0, so the measured size is the layout's
        // wrap size.
        rootView.measure(0, 0);
        expandedWidth = rootView.getMeasuredWidth();
        expandedHeight = rootView.getMeasuredHeight();
        collapsedWidth = rootView.getMeasuredWidth();
        collapsedHeight = rootView.getMeasuredHeight();
        // setSamllViewIcon stores the type, so the check below sees the constructor argument.
        setSamllViewIcon(type);
        // For type 5 the window acts at once. If the stored screen-record flag is already set, a
        // toast is shown; otherwise an analytics event is sent and the screen record helper is
        // launched with mode 3.
        if (mType == 5) {
            MingleConfig mMingleConfig = MingleConfig.getInstance();
            if (mMingleConfig.getBoolean("screen_record_start", false)) {
                ToastUtil.showToast(mContext.getString(R.string.screenrec_txt_cant));
            } else {
                IggAgent.getInstance().onEvent("01040008");
                ScreenRecordHelpActivity.launchHelper(mContext, 3, 0, 0, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                // Raw Y is shifted by the status bar height; for example, rawY 300 with a 72 px
                // bar gives 228.
                int statusBarHeight = getStatusBarHeight();
                downRawY = event.getRawY() - statusBarHeight;
                windowX = event.getRawX();
                windowY = event.getRawY() - statusBarHeight;
                // On down, dragging is true, so this resizes only when the root is hidden; the
                // layout position is not changed.
                updateViewStatus();
                break;
            case MotionEvent.ACTION_UP:
                Log.d("FloatWindowWarVoiceView", "ACTION_UP:");
                dragging = false;
                // On a 1080 px wide screen, a release at rawX 700 is past 540, so windowX becomes
                // 1080. With touchOffsetX 30, layoutParams.x then becomes 1050.
                int screenWidth = ScreenUtil.getScreenWidth();
                if (event.getRawX() > screenWidth / 2) {
                    windowX = screenWidth;
                } else {
                    windowX = 0;
                }
                updateViewStatus();
                updateLayoutPosition();
                Log.d("FloatWindowWarVoiceView", "ACTION_UP1:" + downRawX + " " + windowX);
                // X compares the down point with the release point. Y compares it with windowY,
                // which ACTION_UP does not update, so it holds the last value set by ACTION_DOWN
                // or ACTION_MOVE.
                float offsetX = Math.abs(downRawX - event.getRawX());
                float offsetY = Math.abs(downRawY - windowY);
                // A tap (barely moved) triggers the action of the current window type
                if (offsetX < 5 && offsetY < 5) {
                    if (mType == 4) {
                        stopRecordingIfNeeded();
                        setSamllViewIcon(0);
                        ToastUtil.showToastRes(R.string.wg_susball_screencast_txt_savedtips);
                    } else if (mType == 1) {
                        // The down point is compared with the snapped window origin. If either
                        // distance exceeds the background view's measured width or height, the
                        // speaking branch runs; otherwise this window is replaced by change window
                        // 14 with the current bean.
                        int measuredWidth = smallBgView.getMeasuredWidth();
                        int measuredHeight = smallBgView.getMeasuredHeight();
                        float left = Math.abs(Math.abs(layoutParams.x) - downRawX);
                        float top = Math.abs(Math.abs(layoutParams.y) - downRawY);
                        if (left > measuredWidth || top > measuredHeight) {
                            LogUtils.debug("FloatWindowWarVoiceView", "FloatWindowWarVoiceView TYPE_SMALL_WAR:setAdmin");
                            // While speaking, the window is swapped for change window 15 and the
                            // handler returns early. Otherwise the microphone is granted to the
                            // current account's user name and the bubble stays.
                            if (WarChannelPresenter.getInstance().speaking) {
                                FloatWindowManager.removeSmallWindow();
                                FloatWindowManager.createOneChangeWindow(15, floatListBean);
                                return true;
                            } else {
                                WarChannelPresenter.getInstance().grantMicrophone(CoreModuleHolder.getInstance().getAccountInfo().getUserName());
                            }
                        } else {
                            LogUtils.debug("FloatWindowWarVoiceView", "FloatWindowWarVoiceView TYPE_SMALL_WAR:quit:" + floatListBean);
                            FloatWindowManager.removeSmallWindow();
                            FloatWindowManager.createOneChangeWindow(14, floatListBean);
                            return true;
                        }
                    } else if (mType == 3) {
                        // Type 3 swaps to change window 13 without a bean. Any other type,
                        // including 0, opens the big window at the down point.
                        FloatWindowManager.removeSmallWindow();
                        FloatWindowManager.createOneChangeWindow(13, null);
                    } else {
                        FloatWindowManager.removeSmallWindow();
                        FloatWindowManager.createBigWindow((int) downRawX, (int) downRawY);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("FloatWindowWarVoiceView", "ACTION_MOVE:");
                windowX = event.getRawX();
                // Each move places the window so the touch offset inside the view stays under the
                // finger.
                windowY = event.getRawY() - getStatusBarHeight();
                updateViewStatus();
                updateLayoutPosition();
                break;
            default:
                break;
        }
        return true;
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    private void updateLayoutPosition() {
        // The origin is the finger position minus the touch offset; for example, windowX 500 and
        // touchOffsetX 30 give x 470. layoutParams must already be set through setParams.
        layoutParams.x = (int) (windowX - touchOffsetX);
        layoutParams.y = (int) (windowY - touchOffsetY);
        FloatWindowManager.smallWindowX = layoutParams.x;
        FloatWindowManager.smallWindowY = layoutParams.y;
        windowManager.updateViewLayout(this, layoutParams);
    }

    private void updateViewStatus() {

        // While dragging, the expanded size is applied only if the root view is hidden. When not
        // dragging, the collapsed size is applied every time.
        if (dragging && rootView.getVisibility() != View.VISIBLE) {
            Log.d("FloatWindowWarVoiceView", "updateViewStatus");
            layoutParams.width = expandedWidth;
            layoutParams.height = expandedHeight;
            windowManager.updateViewLayout(this, layoutParams);
            rootView.setVisibility(View.VISIBLE);
        } else if (!dragging) {
            layoutParams.width = collapsedWidth;
            layoutParams.height = collapsedHeight;
            windowManager.updateViewLayout(this, layoutParams);
            rootView.setVisibility(View.VISIBLE);
        }
    }

    public void setFloatListBean(FloatListBean bean) {
        floatListBean = bean;
    }

    // Reads the status bar height from the internal Android dimension resource and caches it
    private int getStatusBarHeight() {
        // On any reflection or resource failure, the stack trace is printed and 0 is returned.
        // Touch Y values are then left unshifted until a later lookup succeeds.
        if (cachedStatusBarHeight == 0) {
            try {
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimenInstance = dimenClass.newInstance();
                Field field = dimenClass.getField("status_bar_height");
                int resId = (Integer) field.get(dimenInstance);
                cachedStatusBarHeight = getResources().getDimensionPixelSize(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedStatusBarHeight;
    }

    public int getType() {
        return mType;
    }

    /**
     * Stores the type and toggles the war background, the time area and the animation. Types 3 and
     * 4 show the time area and keep the current time text, while types 0, 1 and the fallback clear
     * it. The fallback branch, used for every type other than 0, 1, 3 and 4, leaves the icon image
     * unchanged.
     */
    public void setSamllViewIcon(int type) {
        this.mType = type;
        if (mType == 0) {
            warBgView.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
            warAnimImage.clearAnimation();
            warAnimImage.setVisibility(View.GONE);
            warIconImage.setImageResource(R.drawable.ic_float_common_icon);
            timeText.setText("");
        } else if (mType == 1) {
            LogUtils.debug("FloatWindowWarVoiceView", "FloatWindowWarVoiceView setSamllViewIcon:" + WarChannelPresenter.getInstance().speaking);
            warBgView.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.GONE);
            warAnimImage.setVisibility(View.VISIBLE);
            // The animation is reloaded on every call with type 1, and the voice icon is synced
            // with the presenter's speaking flag.
            Animation am = AnimationUtils.loadAnimation(getContext(), R.anim.anim_war_voice_float_bg);
            warAnimImage.setAnimation(am);
            warIconImage.setImageResource(R.drawable.ic_float_war_icon);
            setWarIcon(WarChannelPresenter.getInstance().speaking);
            timeText.setText("");
        } else if (mType == 4) {
            warBgView.setVisibility(View.GONE);
            timeView.setVisibility(View.VISIBLE);
            warAnimImage.clearAnimation();
            warAnimImage.setVisibility(View.GONE);
            warIconImage.setImageResource(R.drawable.ic_float_record_icon);
        } else if (mType == 3) {
            warBgView.setVisibility(View.GONE);
            timeView.setVisibility(View.VISIBLE);
            warAnimImage.clearAnimation();
            warAnimImage.setVisibility(View.GONE);
            warIconImage.setImageResource(R.drawable.ic_float_live_icon);
        } else {
            warBgView.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
            warAnimImage.clearAnimation();
            warAnimImage.setVisibility(View.GONE);
            timeText.setText("");
        }
    }

    /**
     * Does nothing while warBgView is null. The animation is the voice image's background.
     * Stopping uses the reference stored by the last speaking call, so if none has run, the stop
     * step is skipped.
     */
    public void setWarIcon(boolean isSpeaking) {
        if (warBgView != null) {
            LogUtils.debug("FloatWindowWarVoiceView", "FloatWindowWarVoiceView setWarIcon:" + isSpeaking);
            if (isSpeaking) {
                voiceImage.clearAnimation();
                voiceAnimation = (AnimationDrawable) voiceImage.getBackground();
                if (voiceAnimation != null && !voiceAnimation.isRunning()) {
                    voiceAnimation.start();
                }
                voiceDisableImage.setVisibility(View.GONE);
            } else {
                voiceDisableImage.setVisibility(View.VISIBLE);
                voiceImage.clearAnimation();
                if (voiceAnimation != null && voiceAnimation.isRunning()) {
                    voiceAnimation.stop();
                }
            }
        }
    }

    public void setSmallTime(final String time) {
        // Null or empty text is ignored. The text is set on the UI thread through the bolts UI
        // executor, so callers may use any thread.
        if (!TextUtils.isEmpty(time)) {
            Task.call(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    timeText.setText(time);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Only when the stored flag is set does this clear it, launch the helper with mode 5 and log
     * an event. apply runs in both cases.
     */
    public void stopRecordingIfNeeded() {
        MingleConfig mMingleConfig = MingleConfig.getInstance();
        if (mMingleConfig.getBoolean("screen_record_start", false)) {
            mMingleConfig.putBoolean2("screen_record_start", false);
            ScreenRecordHelpActivity.launchHelper(mContext, 5, 0, 0, null);
            IggAgent.getInstance().onEvent("01040007");
        }
        mMingleConfig.apply();
    }
}
