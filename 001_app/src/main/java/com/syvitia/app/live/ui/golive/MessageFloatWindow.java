/*
 * Shows one chat, system or gift message in a draggable overlay window above other apps and hides
 * it after five seconds. show() checks overlay permission. It refreshes the text in place when
 * already visible; otherwise it creates the view, WindowManager and wake lock on first use, fills
 * the view, sizes and centres it, and adds it. fillMessageView restarts the hide timer on every
 * fill. onTouch drags the window by rewriting the shared layoutParams. hide() removes the view but
 * keeps it for reuse, while reset() also drops it so the next show inflates a new one.
 */
package com.syvitia.app.live.ui.golive;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.permission.checker.PermissionChecker;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.util2.ScreenUtil;

public final class MessageFloatWindow implements View.OnTouchListener {
    // 定义浮动窗口布局
    private View floatView = null;
    private WindowManager windowManager = null;
    private Context mContext = null;
    private Handler mHandler = new Handler();
    /**
     * True from addView until hide; it keeps show from adding the view twice and hide from
     * removing it twice.
     */
    public Boolean isShowing = false;

    private PowerManager powerManager = null;
    /**
     * Created together with the view and released in hide only if held.
     */
    private PowerManager.WakeLock wakeLock = null;

    /**
     * Picks how fillMessageView formats text. It is set only when the window is added, so messages
     * arriving while visible keep the earlier type.
     */
    private int mType;

    /**
     * Posted by fillMessageView with a delay, so the window closes unless a newer message restarts
     * the countdown.
     */
    private Runnable hideRunnable = new Runnable() {
        public void run() {
            hide();
            mHandler.removeCallbacks(hideRunnable);
        }
    };

    /**
     * Passed to EmojiParser along with the message text.
     */
    private static final int textPadding = ScreenUtil.dpToPx(20f);

    /**
     * Upper bound on the window width in both orientations.
     */
    private static final int maxWidth = ScreenUtil.dpToPx(336f);

    public MessageFloatWindow(Context context, CloseListener listener) {
        closeListener = listener;
        mContext = context;
        // Captured once; onTouch uses it to match raw touch y to window y.
        statusBarHeight = ScreenUtil.getStatusBarHeight();
    }

    //这里 type 的取值应该是0、1、2  0: 聊天  1: 系统消息 2：礼物
    public void showMessage(String nickname, int lv, String msg, int type) {
        // Reuses the last window position. When the window is added, x is recentred, so in
        // practice only the last dragged y carries over.
        show(nickname, lv, msg, type, layoutParams.x, layoutParams.y);
    }

    //这里 type 的取值应该是0、1、2  0: 聊天  1: 系统消息 2：礼物
    public void show(String nickname, int lv, String msg, int type, int x, int y) {
        layoutParams.x = x;
        layoutParams.y = y;
        PermissionChecker.getInstance();
        // Without overlay permission nothing appears, though the x and y passed in have already
        // been stored.
        if (!PermissionChecker.canDrawOverlays(mContext)) {
            return;
        }
        // Already visible: only the text changes. The window is not relaid out, so a new x or y
        // applies only after a drag or the next add.
        if (floatView != null && isShowing) {
            fillMessageView(floatView, nickname, lv, msg);
            return;
        } else {
            mType = type;
            // The view, WindowManager and wake lock are created once and reused after hide; only
            // reset clears the view.
            if (floatView == null) {
                windowManager = (WindowManager) mContext.getSystemService(
                        Context.WINDOW_SERVICE);
                powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "MyPower");
                floatView = LayoutInflater.from(mContext).inflate(
                        R.layout.layout_msg_flowwindow, null);

                if (floatView == null) {
                    return;
                }
            }

            fillMessageView(floatView, nickname, lv, msg);

            // 设置LayoutParams(全局变量）相关参数
            layoutParams.type = PermissionChecker.getWindowType(mContext);
            // Not focusable and not touch-modal, so touches outside the window reach the app
            // below; the remaining flags keep or turn the screen on and show over the lock screen.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            // Worked example at 3x density: shortest side 1080 px minus 60 px gives 1020, capped
            // to maxWidth 1008, so x = (1080 - 1008) / 2 = 36.
            int orientation = mContext.getResources().getConfiguration().orientation;
            int minSize = ScreenUtil.getMinScreenSide();
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                int size = minSize - ScreenUtil.dpToPx(20f);
                layoutParams.width = size > maxWidth ? maxWidth : size;
                layoutParams.x = (ScreenUtil.getScreenWidth() - layoutParams.width) / 2;
            } else {
                layoutParams.width = maxWidth;
                layoutParams.x = (ScreenUtil.getScreenWidth() - layoutParams.width) / 2;
            }
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 调整悬浮窗口至左上角
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            // 显示myFloatView图像
            windowManager.addView(floatView, layoutParams);
            isShowing = true;
        }
    }

    public void hide() {
        // Does nothing unless showing. A failed removeView is caught and printed, and isShowing is
        // cleared anyway.
        if (isShowing && floatView != null) {
            try {
                windowManager.removeView(floatView);
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            isShowing = false;
        }
    }


    /**
     * Only while showing: the view is also dropped, so the next show inflates a new layout and
     * re-fetches the services.
     */
    public void reset() {
        if (isShowing) {
            hide();
            floatView = null;
        }
    }

    /**
     * Type 1 shows msg alone with the level icon hidden. Types 0 and 2 show "nickname msg" and
     * colour only the msg part, with the chat or gift colour: "Ann" and "hi" give "Ann hi",
     * coloured from 4 to 6. A null nickname, an empty type-1 msg or another type leaves the
     * earlier text.
     */
    private View fillMessageView(final View floatView, String nickName, int lv, String msg) {
        TextView tvMessage = (TextView) floatView.findViewById(R.id.tv_msg);
        ImageView ivLevel = (ImageView) floatView.findViewById(R.id.iv_level);
        ImageView imageView = (ImageView) floatView.findViewById(R.id.iv_close);
        StringBuilder message = new StringBuilder();
        ForegroundColorSpan gift_name_span = new ForegroundColorSpan(
                mContext.getResources().getColor(R.color.color_chat_gift_txt));
        ForegroundColorSpan context_span = new ForegroundColorSpan(
                mContext.getResources().getColor(R.color.color_chat_context_txt));
        SpannableStringBuilder spannableStringBuilder = null;
        if (mType == 1) {
            ivLevel.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                message.append(msg);
                spannableStringBuilder = new SpannableStringBuilder(message.toString());
            }
        } else if (mType == 0) {
            if (nickName != null) {
                ivLevel.setVisibility(View.VISIBLE);
                ivLevel.setImageDrawable(LiveImageHelper.resolveAnchorDrawable(mContext, lv));
                message.append(nickName).append(" ").append(msg);
                spannableStringBuilder = new SpannableStringBuilder(message.toString());
                spannableStringBuilder.setSpan(context_span, nickName.length() + 1, message.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (mType == 2) {
            if (nickName != null) {
                ivLevel.setVisibility(View.VISIBLE);
                ivLevel.setImageDrawable(LiveImageHelper.resolveAnchorDrawable(mContext, lv));

                message.append(nickName).append(" ").append(msg);
                spannableStringBuilder = new SpannableStringBuilder(message.toString());
                spannableStringBuilder.setSpan(gift_name_span, nickName.length() + 1, message.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        if (spannableStringBuilder != null) {
            tvMessage.setText(com.syvitia.app.framework.util.EmojiParser.parse(mContext,
                    spannableStringBuilder, textPadding));
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onCloseClick();
                }
            }
        });

        // Back hides the window and consumes the key; any other key is left to other handlers.
        floatView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                boolean result = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        hide();
                        result = true;
                        break;

                    default:
                        break;

                }
                return result;

            }
        });
        floatView.setFocusable(true);
        floatView.setFocusableInTouchMode(true);
        floatView.setOnTouchListener(this);
        // Each fill restarts the 5000 ms countdown, so a steady stream of messages keeps the
        // window up.
        mHandler.removeCallbacks(hideRunnable);
        mHandler.postDelayed(hideRunnable, 5000);
        return floatView;
    }

    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private float touchRawX, touchRawY;
    private float downX, downY, downRawX, downRawY;

    private boolean statusBarOffsetApplied;
    private CloseListener closeListener;
    private int statusBarHeight;

    /**
     * Dragging: on down, the touch offset inside the view is recorded; on move, the window's
     * top-left becomes the raw pointer minus that offset. Pointer at raw (200, 400), touched at
     * (30, 10) inside the view, gives x = 170 and y = 390.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int[] location = new int[2];
                floatView.getLocationOnScreen(location);
                // floatView 是否 applied statusBarHeight
                statusBarOffsetApplied = !(layoutParams.y == location[1]);
                downX = event.getX();
                downY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY() - (statusBarOffsetApplied ? statusBarHeight : 0);
                touchRawX = event.getRawX();
                touchRawY = event.getRawY() - (statusBarOffsetApplied ? statusBarHeight : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                touchRawX = event.getRawX();
                touchRawY = event.getRawY() - (statusBarOffsetApplied ? statusBarHeight : 0);
                layoutParams.x = (int) (touchRawX - downX);
                layoutParams.y = (int) (touchRawY - downY);
                System.out.printf("x:%d,y:%d\n", layoutParams.x, layoutParams.y);
                windowManager.updateViewLayout(floatView, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        // Returns true for every action so the rest of the gesture keeps coming here.
        return true;
    }

    public interface CloseListener {
        void onCloseClick();
    }
}
