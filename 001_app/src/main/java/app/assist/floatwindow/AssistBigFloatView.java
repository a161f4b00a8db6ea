/*
 * Draws the expanded assist panel as an overlay view and sends each button tap to
 * FloatWindowManager, which adds and removes the windows. The constructor inflates the layout and
 * copies its size into static fields, which FloatWindowManager.showBigWindow reads right after
 * construction to size the window. It then plays a grow-in scale on the content layout. Most
 * button handlers first request the next overlay and then remove this one. A tap on the root area
 * calls dismissBigWindow instead, which plays startExitAnim; RemoveBigWindowCallback removes the
 * view and restores the small window when that animation ends.
 */
package app.assist.floatwindow;

import app.analytics2.IGGAgent;
import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.room.ChatRoomUtils;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.login.tips.LoginTipsManager;
import app.parse.util.ToastUtil;
import app.permission.PermissionManager;
import app.resources.strings.CoreProvider;
import app.util.DisplayUtils;
import com.syvitia.util2.LogUtils;
import app.voip.warchannel.callback.WarChannelPresenter;

import com.syvitia.android.fenbevo.model.FloatListBean;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordHelpActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;

import java.lang.reflect.Field;
import java.util.List;

/** 辅助大悬浮框展示 */
public class AssistBigFloatView
        extends LinearLayout
        implements View.OnClickListener {
    /**
     * Every constructor call overwrites these statics with the root layout's params, and
     * FloatWindowManager uses them as the window width and height, so they hold what the most
     * recently built panel found.
     */
    public static int sHeight;
    public static int sWidth;
    public Context mContext;
    /** windowManager */
    public WindowManager windowManager;
    /** 大悬浮框大布局 */
    public RelativeLayout bigRootLayout;
    /** 大悬浮框控制内容布局 */
    public LinearLayout bgLayout;
    public TextView warIcon;
    public TextView clockIcon;
    /** 屏幕录制 */
    public TextView recordIcon;
    /** 屏幕截图 */
    public TextView takePictureIcon;

    public int layoutWidth;
    public int layoutHeight;
    /**
     * Cache for getStatusBarHeight, shared by all instances; 0 means not resolved yet, so after a
     * failed lookup the next call tries again.
     */
    public static int statusBarHeight;
    /** 参数 */
    public WindowManager.LayoutParams layoutParams;

    public AssistBigFloatView(Context context, int x, int y) {
        super(context);
        this.mContext = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.layout_assist_big_float_window, this);

        bigRootLayout = (RelativeLayout) findViewById(R.id.rl_big_float);
        bgLayout = (LinearLayout) findViewById(R.id.rl_assist_big_float_bg);
        warIcon = (TextView) findViewById(R.id.iv_war_float_icon);
        clockIcon = (TextView) findViewById(R.id.iv_clock_float_icon);
        recordIcon = (TextView) findViewById(R.id.iv_record_float_icon);
        takePictureIcon = (TextView) findViewById(R.id.iv_take_picture_float_icon);

        layoutWidth = bigRootLayout.getLayoutParams().width;
        layoutHeight = bigRootLayout.getLayoutParams().height;

        sWidth = bigRootLayout.getLayoutParams().width;
        sHeight = bigRootLayout.getLayoutParams().height;

        // Every icon and the root layout share this view as their listener, and onClick tells them
        // apart by view id.
        warIcon.setOnClickListener(this);
        clockIcon.setOnClickListener(this);
        recordIcon.setOnClickListener(this);
        takePictureIcon.setOnClickListener(this);
        findViewById(R.id.iv_setting_float_icon).setOnClickListener(this);
        bigRootLayout.setOnClickListener(this);


        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();
        // Offsets of the touch point from the screen centre, positive to the right of or below it;
        // for example, x 1000 on a 1080-pixel-wide screen gives moveX 460.
        int moveX = x - screenWidth / 2;
        int moveY = y - screenHeight / 2;
        LogUtils.debug("FloatWindowAssistBigView", "FloatWindowAssistBigView FloatWindowAssistBigView:beginX:" + x + " beginY:" + y + " screenWidth:" +
                screenWidth + " screenHeight:" + screenHeight + " " + moveX + " " + moveY);
        // A 300 ms decelerating scale from 0 to full size, applied only to bgLayout, so the root
        // layout keeps its size while the content grows.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new DecelerateInterpolator());
        //计算移动的两点位置
        int xmoveX = moveX > 0 ? moveX + DisplayUtils.dpToPx(130.0F) : moveX;
        int xmoveY = moveY > 0 ? moveY + DisplayUtils.dpToPx(130.0F) : moveY;
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, xmoveX / DisplayUtils.dpToPx(130.0F), Animation.RELATIVE_TO_SELF, xmoveY / DisplayUtils.dpToPx(130.0F));
        animationSet.addAnimation(anim);
        bgLayout.startAnimation(animationSet);
    }

    /**
     * Looks up the platform's internal status_bar_height dimension id by reflection and converts
     * it to pixels with this view's resources. Any exception is printed and swallowed, and 0 is
     * returned.
     */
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

    /**
     * 启动屏幕录制
     */
    public void startScreenRecord() {
        PrefsConfig config = MingleConfig.getInstance();
        // Toggles the persisted screen_record_start flag. When the flag is false, it is set to
        // true, an event is posted and ScreenRecordHelpActivity opens. When it is true, it is
        // cleared and the small window is shown with type 0. applyChanges runs once after either
        // branch.
        boolean isScreenStart = config.getBoolean("screen_record_start", false);
        if (!isScreenStart) {
            config.putBoolean2("screen_record_start", true);
            IGGAgent.getInstance().onEvent("09010106");
            ScreenRecordHelpActivity.launchHelper(mContext, 1, 0, 0, null);
        } else {
            config.putBoolean2("screen_record_start", false);
            FloatWindowManager.showSmallWindow(0);
        }
        config.applyChanges();
    }

    /**
     * 大悬浮框退出动画
     */
    public void startExitAnim(int x, int y, final AssistBigFloatView.AnimEndCallback animEndCallback) {
        // Mirror of the entry animation: 300 ms, accelerating, scaling from 1 to 0, with
        // AnimEndForwarder passing the end event on to animEndCallback.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(300);
        animationSet.setAnimationListener(new AnimEndForwarder(this, animEndCallback));
        animationSet.setInterpolator(new AccelerateInterpolator());
        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();
        // Here the pivot is absolute, in pixels of bgLayout's own coordinates: the offset from the
        // screen centre plus 257dp when positive, or plus 130dp otherwise. dismissBigWindow passes
        // smallX and smallY, so with the small window at x 0 on a 1080-pixel screen and 130dp at
        // 390 px, xmoveX is -540 + 390 = -150.
        int xmoveX = x - screenWidth / 2;
        xmoveX += xmoveX > 0 ? DisplayUtils.dpToPx(257.0F) : DisplayUtils.dpToPx(130.0F);
        int xmoveY = y - screenHeight / 2;
        xmoveY += xmoveY > 0 ? DisplayUtils.dpToPx(257.0F) : DisplayUtils.dpToPx(130.0F);
        LogUtils.debug("FloatWindowAssistBigView", "FloatWindowAssistBigView startEndAnim:beginX:" + x + " beginY:" + y + " moveX:" + xmoveX + " moveY:" + xmoveY);
        ScaleAnimation anim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0f, Animation.ABSOLUTE, xmoveX, Animation.ABSOLUTE, xmoveY);
        animationSet.addAnimation(anim);
        bgLayout.startAnimation(animationSet);
    }


    @Override
    public void onClick(View view) {
        // Each branch ends by taking the panel away, except after a true startLoginIfEnabled,
        // which returns and leaves it on screen. The root-layout tap animates out rather than
        // removing the panel at once.
        int id = view.getId();
        if (id == R.id.iv_war_float_icon) {
            prepareContext(getContext());
            // When this returns true the handler stops here, so the panel stays and no other
            // window is requested.
            if (LoginTipsManager.getInstance().startLoginIfEnabled(getContext())) {
                return;
            }
            // Without microphone permission, only a toast and the small window appear; the panel
            // is still removed below.
            if (!PermissionManager.getInstance().hasPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
                ToastUtil.showResShort(R.string.chat_videocall_msg_limitstips);
                FloatWindowManager.showSmallWindow(0);
            } else {
                if (WarChannelPresenter.getInstance().isCreated()) {
                    // Room type and id both come from the presenter's group name. A roomType of 0
                    // maps to bean type 1 and 2 maps to bean type 2; any other value leaves the
                    // bean's type at its default.
                    int roomType = ChatRoomUtils.getRoomType(WarChannelPresenter.getInstance().getGroupName());
                    long roomId = ChatRoomUtils.parseRoomId(WarChannelPresenter.getInstance().getGroupName());
                    FloatListBean floatListBean = new FloatListBean();
                    floatListBean.id = roomId;
                    if (roomType == 0) {
                        floatListBean.type = 1;
                    } else if (roomType == 2) {
                        floatListBean.type = 2;
                    }
                    // While the presenter reports a created channel, the change window opens with
                    // type 11 and this room bean.
                    FloatWindowManager.showTwoChangeWindow(11, floatListBean);
                } else {
                    IGGAgent.getInstance().onEvent("09010103");
                    List<UnionInfo> list = CoreProvider.getInstance().getUnionModule().getAllUnions();
                    List<GameRoomInfo> gameRoomList = CoreProvider.getInstance().getGameRoomModule().getGameRoomInfo();
                    // The war dialog opens if the user has at least one union or one game room;
                    // with neither, the small window and an empty-list toast are shown instead.
                    if (list.size() != 0 || gameRoomList.size() != 0) {
                        FloatWindowManager.showWarDialog(1);
                    } else {
                        FloatWindowManager.showSmallWindow(0);
                        ToastUtil.showResShort(R.string.profile_title_groupprivacy_empty);
                    }
                }
            }

            // Runs after the next window has been requested, on every path except the login early
            // return.
            FloatWindowManager.removeBigWindow();
        } else if (id == R.id.iv_clock_float_icon) {
            prepareContext(getContext());
            // Unlike in the war branch, the event is posted before the login check, so it is sent
            // even when login takes over.
            IGGAgent.getInstance().onEvent("09010105");
            if (LoginTipsManager.getInstance().startLoginIfEnabled(getContext())) {
                return;
            }
            FloatWindowManager.removeBigWindow();
            FloatWindowManager.showWarDialog(2);
        } else if (id == R.id.iv_record_float_icon) {
            // Screen recording and capture require API 21 or higher; older releases get a toast
            // and fall back to the small window with type 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // startScreenRecord may itself show the small window before this panel is removed.
                startScreenRecord();
                FloatWindowManager.removeBigWindow();
            } else {
                ToastUtil.showResShort(R.string.screenrec_txt_versionlow);
                FloatWindowManager.removeBigWindow();
                FloatWindowManager.showSmallWindow(0);
            }
        } else if (id == R.id.iv_take_picture_float_icon) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                IGGAgent.getInstance().onEvent("09010107");
                FloatWindowManager.removeBigWindow();
                // Type 5 is the screenshot type listed on showSmallWindow; if the small window
                // already exists, only its icon changes.
                FloatWindowManager.showSmallWindow(5);
            } else {
                ToastUtil.showResShort(R.string.screenrec_txt_versionlow);
                FloatWindowManager.removeBigWindow();
                FloatWindowManager.showSmallWindow(0);
            }
        } else if (id == R.id.iv_setting_float_icon) {
            IGGAgent.getInstance().onEvent("09010108");
            // Opens the change window with type 16 and no bean, and only then removes this panel.
            FloatWindowManager.showTwoChangeWindow(16, null);
            FloatWindowManager.removeBigWindow();
        } else if (id == R.id.rl_big_float) {
            // Nothing is removed here. The exit animation runs toward the small window's position,
            // and RemoveBigWindowCallback removes the panel when it ends.
            FloatWindowManager.dismissBigWindow();
        }
    }

    public final void prepareContext(Context context) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    /**
     * 清理退出动画涉及到的资源
     */
    public interface AnimEndCallback {
        /**
         * Called when the exit animation set ends; RemoveBigWindowCallback uses it to remove this
         * view and show the small window.
         */
        void onAnimEnd();
    }


    /**
     * 设置参数
     */
    public void setParams(WindowManager.LayoutParams params) {
        // FloatWindowManager passes the same params object here that it then hands to addView.
        layoutParams = params;
    }
}
