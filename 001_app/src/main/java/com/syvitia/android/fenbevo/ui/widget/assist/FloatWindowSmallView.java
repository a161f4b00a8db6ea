/*
 * A draggable small overlay for a call, created by FloatWindowManager2. Touch events move the
 * window by rewriting the shared LayoutParams and calling updateViewLayout; a release within 5 px
 * of the press opens VoiceActivity. updateView picks the background and the time label from
 * CallTimerManager's elapsed seconds. setParams has to be called before the first touch, because
 * every touch path reads and changes layoutParams.
 */
package com.syvitia.android.fenbevo.ui.widget.assist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.voice.CallTimerManager;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.TimeUtil;

import java.lang.reflect.Field;

/**小悬浮窗口*/
public final class FloatWindowSmallView extends FrameLayout{

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    /** 可以点击拖动的浮窗 */
    private View floatView;

    /** 状态栏高度 */
    private static int statusBarHeight;

    private float touchOffsetX;     // 手指按下屏幕时案件view小店位置x坐标与浮窗view在屏幕实际位置x坐标差值
    private float touchOffsetY;     //手指按下屏幕时案件view小点位置y坐标与浮窗view在屏幕实际位置y坐标差值
    private float rawX; //手指触摸屏幕后的x,y坐标
    private float rawY;
    private float downRawX; //手指按下屏幕时的x,y坐标
    private float downRawY;
    private boolean isDragging; //手指是否按下屏幕

    private TextView timeTextView;

    private View backgroundView;

    public FloatWindowSmallView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.layout_chat_video_float_window, this);
        floatView =  findViewById(R.id.rl_chat_video_float);
        timeTextView = findViewById(R.id.tv_chat_video_float_time);
        backgroundView = findViewById(R.id.rl_chat_video_float_bg);

        ((AnimationDrawable)floatView.getBackground()).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // getAction is not masked, so secondary-pointer actions carry index bits and end up in the
        // default branch.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                isDragging = true;
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                // The status bar height is taken off the raw y so that rawY - touchOffsetY lands
                // in the same frame as layoutParams.y.
                downRawY = event.getRawY() - getStatusBarHeight();
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                updateViewStatus();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("FloatWindowSmallView","ACTION_MOVE:");
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                updateViewStatus();
                updateWindowPosition();
                break;
            case MotionEvent.ACTION_UP:
                Log.d("FloatWindowSmallView","ACTION_UP:");
                isDragging = false;
                updateViewStatus();
                updateWindowPosition();
                Log.d("FloatWindowSmallView","ACTION_UP1:"+downRawX+" "+rawX);
                // Counts as a tap when both axes moved less than 5 px. Example: pressing at (300,
                // 500) and releasing at (303, 498) opens the activity; releasing at (310, 500)
                // does not.
                if( Math.abs(downRawX - event.getRawX()) < 5 && Math.abs(downRawY - rawY)<5){
                    Intent intent = new Intent(getContext(),VoiceActivity.class);
                    // NEW_TASK is needed because the view is built with the app context rather
                    // than an Activity. CLEAR_TOP brings an existing VoiceActivity back to the
                    // front.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getContext().startActivity(intent);
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so MOVE and UP keep arriving after DOWN.
        return true;
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    /** 更新悬浮球在屏幕中的位置 */
    private void updateWindowPosition() {
        // Keeps the finger at the same spot inside the view. Example: raw (500, 860), status bar
        // 60 and touch offset (40, 30) give x 460 and y 770.
        layoutParams.x = (int) (rawX - touchOffsetX);
        layoutParams.y = (int) (rawY - touchOffsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**更新 小悬浮窗口 状态*/
    public void updateView(boolean isVideo){
        // With zero elapsed seconds, the "start" drawables are used and the label is blank;
        // otherwise the running drawables are used and the label shows the formatted time.
        int time = CallTimerManager.getInstance().elapsedSeconds;
        if(CallTimerManager.getInstance().elapsedSeconds == 0) {
            if(isVideo){
                backgroundView.setBackgroundResource(R.drawable.chat_video_min_start);
            }else {
                backgroundView.setBackgroundResource(R.drawable.chat_voice_min_start);
            }
        }else {
            if(isVideo){
                backgroundView.setBackgroundResource(R.drawable.chat_video_min);
            }else {
                backgroundView.setBackgroundResource(R.drawable.chat_voice_min);
            }
        }
        if(time == 0){
            timeTextView.setText("");
        }else {
            timeTextView.setText(TimeUtil.formatSeconds(time));
        }
    }

    /**根据手指当前移动的状态（按下 or 抬起），来更新小悬浮球显示的样式*/
    private void updateViewStatus() {
        // When dragging starts while floatView is hidden, and on every release, this resizes the
        // window to the view's measured size and shows floatView. During a drag with floatView
        // already visible, it does nothing.
        if (isDragging && floatView.getVisibility() != View.VISIBLE) {
            Log.d("FloatWindowSmallView","updateViewStatus");
            layoutParams.width = getMeasuredWidth();
            layoutParams.height = getMeasuredHeight();
            windowManager.updateViewLayout(this, layoutParams);
            floatView.setVisibility(View.VISIBLE);
        } else if (!isDragging) {
            layoutParams.width = getMeasuredWidth();
            layoutParams.height = getMeasuredHeight();
            windowManager.updateViewLayout(this, layoutParams);
            floatView.setVisibility(View.VISIBLE);
        }
    }

    /**Android状态栏的高度*/
    private int getStatusBarHeight() {
        // Reads the platform's internal dimen id by reflection. If that fails, the exception is
        // printed, the method returns 0 and the y positions are left unadjusted.
        if (statusBarHeight == 0) {
            try {
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimenInstance = dimenClass.newInstance();
                Field field = dimenClass.getField("status_bar_height");
                int resId = (Integer) field.get(dimenInstance);
                statusBarHeight = getResources().getDimensionPixelSize(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

}
