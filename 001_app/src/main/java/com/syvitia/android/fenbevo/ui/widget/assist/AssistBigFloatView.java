/*
 * Builds the expanded assist float menu. The constructor inflates the layout, records its size,
 * wires clicks for six icons and the background, and plays a 300 ms scale-in from a pivot derived
 * from the touch point (x, y). onClick routes each tap to FloatWindowManager, usually removing
 * this big window and opening another float window. Some branches first stop a running voice float
 * window, check a permission or the API level, or flip a stored flag. Sizes are published through
 * static fields, so the most recently built instance sets them.
 */
package com.syvitia.android.fenbevo.ui.widget.assist;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.model.FloatListBean;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordHelpActivity;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import java.lang.reflect.Field;
import java.util.List;

public final class AssistBigFloatView extends LinearLayout implements View.OnClickListener{

    private WindowManager         windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Written from the inflated layout's declared width and height in each constructor call; being
     * static, they hold the values of the last view built and can be read without an instance.
     */
    public  static int            floatWidth;
    public  static int            floatHeight;
    private int                   initWidth;
    private int                   initHeight;
    private Context               mContext;
    private RelativeLayout        bigFloatLayout;
    RelativeLayout bgLayout;
    private static int cachedStatusBarHeight;
    private TextView warIcon;
    private TextView liveIcon;
    private TextView clockIcon;
    private TextView recordIcon;
    private TextView takePictureIcon;
    private TextView settingIcon;

    public AssistBigFloatView(Context context,int x,int y) {
        super(context);
        mContext = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.layout_assist_big_float_window, this);
        bigFloatLayout = (RelativeLayout) findViewById(R.id.rl_big_float);
        bgLayout = (RelativeLayout) findViewById(R.id.rl_assist_big_float_bg);
        warIcon = (TextView) findViewById(R.id.iv_war_float_icon);
        liveIcon = (TextView) findViewById(R.id.iv_live_float_icon);
        clockIcon = (TextView) findViewById(R.id.iv_clock_float_icon);
        recordIcon = (TextView) findViewById(R.id.iv_record_float_icon);
        takePictureIcon = (TextView) findViewById(R.id.iv_take_picture_float_icon);
        settingIcon = (TextView) findViewById(R.id.iv_setting_float_icon);

        // These are the layout params' declared sizes, so a MATCH_PARENT or WRAP_CONTENT layout
        // would give negative constants here rather than pixels.
        initWidth = bigFloatLayout.getLayoutParams().width;
        initHeight = bigFloatLayout.getLayoutParams().height;

        floatWidth = bigFloatLayout.getLayoutParams().width;
        floatHeight = bigFloatLayout.getLayoutParams().height;

        warIcon.setOnClickListener(this);
        liveIcon.setOnClickListener(this);
        clockIcon.setOnClickListener(this);
        recordIcon.setOnClickListener(this);
        takePictureIcon.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        bigFloatLayout.setOnClickListener(this);

        int w = ScreenUtil.getScreenWidth();
        int h = ScreenUtil.getScreenHeight();

        // Pivot offset from the screen centre, pushed out by 130dp when past the centre
        int xpos = x - w/2>0?(x - w/2 + ScreenUtil.dpToPx(130.0F)):(x - w/2);
        // The vertical axis follows the same rule: with a 1920 px screen and y = 400, ypos = 400 -
        // 960 = -560, with no padding added because the point is not past the centre.
        int ypos = y - h/2>0?(y - h/2 + ScreenUtil.dpToPx(130.0F)):(y - h/2);

        LogUtils.debug("FloatWindowAssistBigView", "FloatWindowAssistBigView FloatWindowAssistBigView:" + "beginX:" + x + " beginY:" + y + " screenWidth:" + w + " screenHeight:" + h + " " + (x - w/2) + " " + (y - h/2));

        AnimationSet animationSet=new AnimationSet(true);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new DecelerateInterpolator());
        // The pivot is measured in units of 130dp relative to bgLayout's own size. At 3x density,
        // 130dp is 390 px, so x = 800 on a 1080 px screen gives xpos = 260 + 390 = 650 and a pivot
        // of 650/390 ≈ 1.67, beyond the right edge. The cast to float keeps the fraction.
        animationSet.addAnimation(new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF,(float) xpos/ScreenUtil.dpToPx(130.0F),Animation.RELATIVE_TO_SELF,(float) ypos/ScreenUtil.dpToPx(130.0F)));
        bgLayout.startAnimation(animationSet);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Voice-chat entry: any running voice float window is closed first, then one of three
        // paths is chosen. Every path ends by removing this big window.
        if (v.getId() == R.id.iv_war_float_icon) {
            stopLiveIfRunning(getContext());

            // Without microphone permission, shows a hint and falls back to the small float window
            // in mode 0 instead of opening a room.
            if (!PermissionManager.getInstance().hasPermission(getContext(), "android.permission.RECORD_AUDIO")) {
                ToastUtil.show(R.string.chat_videocall_msg_limitstips);
                FloatWindowManager.createSmallWindow(0);
            } else if (WarChannelPresenter.getInstance().isCreated) {
                // An already created channel is reopened directly. Its group username is split
                // into a room type and id; room type 0 maps to bean.type 1 and type 2 to bean.type
                // 2, while any other type leaves bean.type as FloatListBean sets it.
                int type = ChatIdUtil.getRoomType(WarChannelPresenter.getInstance().currentGroupUsername);
                long rid = ChatIdUtil.parseRoomId(WarChannelPresenter.getInstance().currentGroupUsername);
                FloatListBean bean = new FloatListBean();
                bean.id = rid;
                if (type == 0) {
                    bean.type = 1;
                } else if (type == 2) {
                    bean.type = 2;
                }
                FloatWindowManager.createOneChangeWindow(11, bean);
            } else {
                IggAgent.getInstance().onEvent("09010103");
                List<UnionInfo> list = CoreModuleHolder.getInstance().getUnionModule().getAllUnions();
                List<GameRoomInfo> roomList = CoreModuleHolder.getInstance().getGameRoomModule().getAllGameRooms();
                // With no unions and no game rooms there is nothing to join, so the small window
                // returns with a hint; otherwise the selection dialog opens in mode 1.
                if (list.size() == 0 && roomList.size() == 0) {
                    FloatWindowManager.createSmallWindow(0);
                    ToastUtil.show(R.string.profile_title_groupprivacy_empty);
                } else {
                    FloatWindowManager.createWarVideoDialogWindowAfterLive(1);
                }
            }
            FloatWindowManager.removeBigWindow();
        } else if (v.getId() == R.id.iv_live_float_icon) {
            stopLiveIfRunning(getContext());

            int apiVersion = android.os.Build.VERSION.SDK_INT;
            // Live, record and picture entries all require Lollipop (API 21) or later. Older
            // devices get a version toast, the big window is removed and the small window in mode
            // 0 comes back.
            if (apiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                IggAgent.getInstance().onEvent("09010104");
                FloatWindowManager.createGoLiceSettingWindow(11, null, null, null);
                FloatWindowManager.removeBigWindow();
            } else {
                ToastUtil.show(R.string.screenrec_txt_versionlow);
                FloatWindowManager.removeBigWindow();
                FloatWindowManager.createSmallWindow(0);
            }
        } else if (v.getId() == R.id.iv_clock_float_icon) {
            // Also stops a running voice window, then opens the same dialog window as the voice
            // entry's non-empty case, but in mode 2.
            stopLiveIfRunning(getContext());

            IggAgent.getInstance().onEvent("09010105");
            FloatWindowManager.removeBigWindow();
            FloatWindowManager.createWarVideoDialogWindowAfterLive(2);
        } else if (v.getId() == R.id.iv_record_float_icon) {
            int apiVersion = android.os.Build.VERSION.SDK_INT;
            if (apiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                MingleConfig config = MingleConfig.getInstance();
                // Toggles the stored screen_record_start flag. If it is already set, it is cleared
                // and the small window returns; if not, it is set and the recording helper screen
                // is launched.
                boolean isChecked = config.getBoolean("screen_record_start", false);
                if (isChecked) {//关闭
                    config.putBoolean2("screen_record_start", false);
                    FloatWindowManager.createSmallWindow(0);
                } else {
                    config.putBoolean2("screen_record_start", true);
                    IggAgent.getInstance().onEvent("09010106");
                    ScreenRecordHelpActivity.launchHelper(mContext, 1, 0, 0, null);
                }
                config.apply();
                FloatWindowManager.removeBigWindow();
            } else {
                ToastUtil.show(R.string.screenrec_txt_versionlow);
                FloatWindowManager.removeBigWindow();
                FloatWindowManager.createSmallWindow(0);
            }
        } else if (v.getId() == R.id.iv_take_picture_float_icon) {
            int apiVersion = android.os.Build.VERSION.SDK_INT;
            if (apiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                IggAgent.getInstance().onEvent("09010107");
                FloatWindowManager.removeBigWindow();
                // The picture entry swaps the big window for the small window in mode 5 rather
                // than mode 0.
                FloatWindowManager.createSmallWindow(5);
            } else {
                ToastUtil.show(R.string.screenrec_txt_versionlow);
                FloatWindowManager.removeBigWindow();
                FloatWindowManager.createSmallWindow(0);
            }
        } else if (v.getId() == R.id.iv_setting_float_icon) {
            IggAgent.getInstance().onEvent("09010108");
            FloatWindowManager.createOneChangeWindow(16, null);
            FloatWindowManager.removeBigWindow();
        } else if (v.getId() == R.id.rl_big_float) {
            // A tap on the background closes the menu through the animated removal instead of the
            // immediate one.
            FloatWindowManager.removeBigWindowAnimated();
        }
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    /**
     * Reads the platform's internal status_bar_height dimension by reflection and keeps it in a
     * static cache shared by all instances. A value of 0 means not yet read, so a failed lookup
     * prints the stack trace, returns 0 and is tried again on the next call.
     */
    private int getStatusBarHeight() {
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

    /**
     * AnimationEndListener forwards onAnimationEnd to this callback.
     */
    public interface AnimationFinishListener {
        void onAnimationFinished();
    }

    /**
     * Closes the voice float window only when it is showing, so the voice, live and clock entries
     * can call this without checking first.
     */
    private static void stopLiveIfRunning(Context context) {
        if (FloatWindowVoiceManager.isWindowShowing()) {
            FloatWindowVoiceManager.removeWindow(context);
        }
    }
}
