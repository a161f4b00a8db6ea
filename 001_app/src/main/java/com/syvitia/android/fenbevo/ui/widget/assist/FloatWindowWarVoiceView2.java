/*
 * A draggable overlay for war voice, created by FloatWindowWarVoiceManager. Dragging moves the
 * window by rewriting the shared LayoutParams. A release within 5 px of the press counts as a tap:
 * it logs an event, resolves the room's war channel id and launches through WarVoiceLauncher.
 * setParams has to be called before any touch, because the touch paths read and change
 * layoutParams.
 */
package com.syvitia.android.fenbevo.ui.widget.assist;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceLauncher;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.util.ChatIdUtil;

import java.lang.reflect.Field;

/**小悬浮窗口*/
public final class FloatWindowWarVoiceView2 extends FrameLayout{

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    /** 可以点击拖动的浮窗 */
    private View floatView;
    /**
     * Package-private so the manager can change its background when the window is shown.
     */
    View bgView;

    /** 状态栏高度 */
    private static int statusBarHeight;

    private float touchOffsetX;     // 手指按下屏幕时案件view小店位置x坐标与浮窗view在屏幕实际位置x坐标差值
    private float touchOffsetY;     //手指按下屏幕时案件view小点位置y坐标与浮窗view在屏幕实际位置y坐标差值
    private float rawX; //手指触摸屏幕后的x,y坐标
    private float rawY;
    private float downRawX; //手指按下屏幕时的x,y坐标
    private float downRawY;
    private boolean isDragging; //手指是否按下屏幕

    private ImageView animImageView,iconImageView;

    private String roomId;

    public FloatWindowWarVoiceView2(Context context,String roomId) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.layout_war_voice_float_window, this);
        bgView = findViewById(R.id.rl_war_float_bg);
        // floatView aliases this view, so updateViewStatus changes the overlay's own visibility.
        floatView = this;
        animImageView = (ImageView) findViewById(R.id.img_war_float_anim);
        iconImageView = (ImageView) findViewById(R.id.img_war_float_icon);
        Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.anim_war_voice_float_bg);//加载动画资源文件
        animImageView.setAnimation(animation); //给imageview控件设置动画效果

        this.roomId = roomId;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // getAction is not masked, so secondary-pointer actions fall through to default.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                isDragging = true;
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                // The status bar height is taken off the raw y so that rawY - touchOffsetY lines
                // up with layoutParams.y.
                downRawY = event.getRawY() - getStatusBarHeight();
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                updateViewStatus();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("FloatWindowWarVoiceView","ACTION_MOVE:");
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                updateViewStatus();
                updateWindowPosition();
                break;
            case MotionEvent.ACTION_UP:
                Log.d("FloatWindowWarVoiceView","ACTION_UP:");
                isDragging = false;
                updateViewStatus();
                updateWindowPosition();
                Log.d("FloatWindowWarVoiceView","ACTION_UP1:"+downRawX+" "+rawX);
                // Tap test: both axes moved under 5 px. Example: down at (200, 400) and up at
                // (204, 402) launches; up at (200, 410) does not.
                if( Math.abs(downRawX - event.getRawX()) < 5 && Math.abs(downRawY - rawY)<5){
                    IggAgent.getInstance().onEvent("01080116");
                    Context context = getContext();
                    String channelId = null;
                    // Game room ids are checked first, then chat room ids. For an id of neither
                    // kind, or a failed lookup, channelId stays null and is still passed to the
                    // launcher.
                    if (ChatIdUtil.isGameRoomId(roomId)) {
                        GameRoomInfo gRoom = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByName(roomId);
                        if (gRoom != null) {
                            channelId = gRoom.getLlWarChannelId();
                        }
                    } else if (ChatIdUtil.isChatRoomId(roomId)) {
                        UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfoByUserName(roomId);
                        if (unionInfo != null) {
                            channelId = unionInfo.getLlWarChannelId();
                        }
                    }
                    WarVoiceLauncher.startWithChannelId(context,channelId,roomId);
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so MOVE and UP follow DOWN.
        return true;
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    /** 更新悬浮球在屏幕中的位置 */
    private void updateWindowPosition() {
        // Example: raw (600, 900), status bar 60 and offset (50, 20) place the window at x 550, y
        // 820.
        layoutParams.x = (int) (rawX - touchOffsetX);
        layoutParams.y = (int) (rawY - touchOffsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**根据手指当前移动的状态（按下 or 抬起），来更新小悬浮球显示的样式*/
    private void updateViewStatus() {
        // On release, and when dragging starts while the view is hidden, this resizes the window
        // to the measured size and shows the view; in any other case it does nothing.
        if (isDragging && floatView.getVisibility() != View.VISIBLE) {
            Log.d("FloatWindowWarVoiceView","updateViewStatus");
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
        if (statusBarHeight == 0) {
            try {
                // Reflection on the platform's internal dimen class. On failure the stack trace is
                // printed and 0 is returned, so y values are not shifted.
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
