/*
 * Shows a floating in-call window with the call timer and a background that depends on video or
 * voice and on whether time has started. The user can drag the window, or tap it to reopen
 * VoiceActivity. The owner adds the view to the WindowManager and passes the same LayoutParams
 * through setParams before any touch, because every size and position update writes to them. On a
 * touch, down records the anchor, move repositions the window, and up ends the drag and treats a
 * small movement as a tap.
 */
package app.assist.floatwindow;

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

import java.lang.reflect.Field;

import app.chat.voice.ui.CallTimerManager;
import app.util.TimeUtils;

import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;
import com.syvitia.android.pelvobex.R;

public class ChatVideoFloatView extends FrameLayout {
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    /**
     * Pointer position at ACTION_DOWN, with Y already reduced by the status bar height. It is
     * compared on ACTION_UP to tell a tap from a drag.
     */
    public float downRawX;
    public float downRawY;

    public float rawX;
    public float rawY;

    /**
     * Touch point inside the view at ACTION_DOWN. Subtracting it from the pointer keeps the same
     * spot of the view under the finger while dragging.
     */
    public float touchOffsetX;
    public float touchOffsetY;

    public View floatView;
    public TextView timeText;
    public View backgroundView;

    public boolean dragging;

    public ChatVideoFloatView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.layout_chat_video_float_window, this);
        floatView = findViewById(R.id.rl_chat_video_float);
        timeText = findViewById(R.id.tv_chat_video_float_time);
        backgroundView = findViewById(R.id.rl_chat_video_float_bg);
        ((AnimationDrawable) floatView.getBackground()).start();
    }

    /**
     * Shared by all instances. Zero means the height is not yet found, so a failed lookup is
     * retried on the next call.
     */
    public static int statusBarHeight;

    private int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            try {
                // Reads the platform's internal status_bar_height dimension id by reflection. On
                // any failure the exception is printed and zero is returned.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    public void updateBackground(boolean video) {
        // Zero elapsed seconds selects the start drawables and any other value selects the running
        // ones. The video flag then picks the video or voice variant.
        boolean streaming = CallTimerManager.getInstance().getElapsedSeconds() != 0;
        if (!streaming) {
            if (video) {
                backgroundView.setBackgroundResource(R.drawable.chat_video_min_start);
            } else {
                backgroundView.setBackgroundResource(R.drawable.chat_voice_min_start);
            }
        } else {
            if (video) {
                backgroundView.setBackgroundResource(R.drawable.chat_video_min);
            } else {
                backgroundView.setBackgroundResource(R.drawable.chat_voice_min);
            }
        }
    }

    public void refreshView(boolean video) {
        int time = CallTimerManager.getInstance().getElapsedSeconds();
        updateBackground(video);
        if (time == 0) {
            timeText.setText("");
        } else {
            timeText.setText(TimeUtils.formatDuration(time));
        }
    }

    public final void launchVoiceActivity() {
        Intent intent = new Intent(getContext(), VoiceActivity.class);
        // NEW_TASK allows starting from a context that may not be an activity. CLEAR_TOP reuses an
        // existing VoiceActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY() - getStatusBarHeight();
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                updateViewStatus();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("FloatWindowSmallView", "ACTION_MOVE:");
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                updateViewStatus();
                updateWindowPosition();
                break;
            case MotionEvent.ACTION_UP:
                Log.d("FloatWindowSmallView", "ACTION_UP:");
                dragging = false;
                updateViewStatus();
                updateWindowPosition();
                Log.d("FloatWindowSmallView", "ACTION_UP1:" + downRawX + " " + rawX);
                // The gesture counts as a tap when X moved under 5 pixels from down to up and the
                // Y values stored at down and at the last move differ by under 5. For example,
                // down at X 300 and up at X 303 gives 3 and opens the call screen.
                if (Math.abs(downRawX - event.getRawX()) < 5 && Math.abs(downRawY - rawY) < 5) {
                    launchVoiceActivity();
                }
                break;
        }
        // Consuming every event keeps the later MOVE and UP events coming to this view.
        return true;
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    public final void updateWindowPosition() {
        // The window's top-left is the pointer minus the touch offset. Touching at (20, 30) inside
        // the view with rawX 400 and reduced rawY 480 puts the window at (380, 450).
        layoutParams.x = (int) (rawX - touchOffsetX);
        layoutParams.y = (int) (rawY - touchOffsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    public final void updateViewStatus() {
        // Resizes the window to the measured size and shows the float view. This happens when a
        // drag starts on a hidden view, or on every call while not dragging.
        if (dragging && floatView.getVisibility() != VISIBLE) {
            Log.d("FloatWindowSmallView", "updateViewStatus");
            layoutParams.width = getMeasuredWidth();
            layoutParams.height = getMeasuredHeight();
            windowManager.updateViewLayout(this, layoutParams);
            floatView.setVisibility(VISIBLE);
        } else if (!dragging) {
            layoutParams.width = getMeasuredWidth();
            layoutParams.height = getMeasuredHeight();
            windowManager.updateViewLayout(this, layoutParams);
            floatView.setVisibility(VISIBLE);
        }
    }
}
