/*
 * Shows a draggable floating button for a war voice channel. On a tap it logs an event and joins
 * the channel tied to the stored room id. The manager adds the view to the WindowManager and
 * passes the shared LayoutParams through setParams, which must come before any touch because each
 * touch step writes into them. On a touch, down anchors, move repositions, and up ends the drag
 * and treats a small movement as a tap.
 */
package app.assist.floatwindow;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import app.chat.room.ChatRoomUtils;
import app.analytics2.IGGAgent;
import app.resources.strings.CoreProvider;
import war.channel.ui.listeners.WarVoiceIntents;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.imageshow.GlideImageView;

public class WarVoiceFloatView extends FrameLayout {
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    /**
     * Pointer position at ACTION_DOWN, with Y reduced by the status bar height. It is used on
     * ACTION_UP to decide whether the gesture was a tap.
     */
    public float downRawX;
    public float downRawY;

    public float rawX;
    public float rawY;

    /**
     * Touch point within the view at ACTION_DOWN, subtracted from the pointer so the grabbed spot
     * stays under the finger.
     */
    public float touchOffsetX;
    public float touchOffsetY;

    public GlideImageView animationImage;
    public GlideImageView iconImage;
    public View backgroundView;
    public View contentView;

    public boolean dragging;
    /**
     * Chat room id given at construction, resolved to a war channel id only when the window is
     * tapped.
     */
    public String warId;

    public WarVoiceFloatView(Context context, String warId) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.layout_war_voice_float_window, this);
        backgroundView = findViewById(R.id.rl_war_float_bg);
        // The content view is this view itself, so updateViewStatus checks and sets the visibility
        // of the whole float window.
        contentView = this;
        animationImage = (GlideImageView) findViewById(R.id.img_war_float_anim);
        iconImage = (GlideImageView) findViewById(R.id.img_war_float_icon);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_war_voice_float_bg);
        animationImage.setAnimation(hyperspaceJumpAnimation);
        this.warId = warId;
    }

    /**
     * Shared by all instances. It stays zero after a failed reflective lookup, so the lookup is
     * repeated on later calls.
     */
    public static int statusBarHeight;

    private int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            try {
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

    public final String getWarChannelId(String chatRoomId) {
        // Game rooms look up the channel through the game room manager and other chat rooms
        // through the union manager, both keyed by the parsed room id. An unknown kind of id or
        // missing info gives null.
        if (ChatRoomUtils.isGameRoom(chatRoomId)) {
            GameRoomInfo gameRoomInfo = CoreProvider.getInstance().getGameRoomManager().getRoomInfo(ChatRoomUtils.parseRoomId(chatRoomId));
            if (gameRoomInfo != null) {
                return gameRoomInfo.getLlWarChannelId();
            }
        } else if (ChatRoomUtils.isChatRoom(chatRoomId)) {
            UnionInfo unionInfo = CoreProvider.getInstance().getUnionManager().getUnionInfo(ChatRoomUtils.parseRoomId(chatRoomId));
            if (unionInfo != null) {
                return unionInfo.getLlWarChannelId();
            }
        }
        return null;
    }

    public void updateBackground(boolean videoMode) {
        // True and false select different drawables for the background view. refreshView only
        // forwards here.
        if (videoMode) {
            backgroundView.setBackgroundResource(R.drawable.ic_war_xuanfuqiu_di);
        } else {
            backgroundView.setBackgroundResource(R.drawable.ic_war_xuanfuqiu_di_weilianxian);
        }
    }

    public void refreshView(boolean videoMode) {
        updateBackground(videoMode);
    }

    public final void openWarRoom() {
        IGGAgent.getInstance().onEvent("01080116");
        // The channel id may be null when no room info is found, and it is passed on as is
        // together with the room id.
        WarVoiceIntents.joinWarChannel(getContext(), getWarChannelId(warId), warId);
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
                Log.d("FloatWindowWarVoiceView", "ACTION_MOVE:");
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                updateViewStatus();
                updateWindowPosition();
                break;
            case MotionEvent.ACTION_UP:
                Log.d("FloatWindowWarVoiceView", "ACTION_UP:");
                dragging = false;
                updateViewStatus();
                updateWindowPosition();
                Log.d("FloatWindowWarVoiceView", "ACTION_UP1:" + downRawX + " " + rawX);
                // The gesture counts as a tap when X moved under 5 pixels between down and up and
                // the Y values stored at down and at the last move differ by under 5. For example,
                // down at X 120 and up at X 124 joins the channel.
                if (Math.abs(downRawX - event.getRawX()) < 5 && Math.abs(downRawY - rawY) < 5) {
                    openWarRoom();
                }
                break;
        }
        // Returning true claims the whole gesture, so MOVE and UP keep arriving here.
        return true;
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    public final void updateWindowPosition() {
        // Touching at (15, 25) inside the view with rawX 500 and reduced rawY 700 moves the window
        // to (485, 675).
        layoutParams.x = (int) (rawX - touchOffsetX);
        layoutParams.y = (int) (rawY - touchOffsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    public final void updateViewStatus() {
        // Resizes the window to the measured size and shows the view. This happens when a drag
        // starts on a hidden view, or on every call while not dragging.
        if (dragging && contentView.getVisibility() != VISIBLE) {
            Log.d("FloatWindowWarVoiceView", "updateViewStatus");
            layoutParams.width = getMeasuredWidth();
            layoutParams.height = getMeasuredHeight();
            windowManager.updateViewLayout(this, layoutParams);
            contentView.setVisibility(VISIBLE);
        } else if (!dragging) {
            layoutParams.width = getMeasuredWidth();
            layoutParams.height = getMeasuredHeight();
            windowManager.updateViewLayout(this, layoutParams);
            contentView.setVisibility(VISIBLE);
        }
    }
}
