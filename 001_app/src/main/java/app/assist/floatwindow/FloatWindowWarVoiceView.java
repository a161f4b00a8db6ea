/*
 * Implements the draggable small floating icon. Its mode (mType) picks the icon, which sub-views
 * are visible and what a tap does, and touch handling moves the window, snaps it to a side edge
 * and detects taps. onTouchEvent records the press point; updateDragPosition writes the new
 * position into params and into FloatWindowManager.smallX/smallY, then calls updateViewLayout. On
 * release, onSmallViewClicked may replace this window with the big window or with a prompt window
 * through FloatWindowManager. setParams must be called before any touch arrives, because drag and
 * size updates write into params. Recording state is shared through the screen_record_start
 * preference.
 */
package app.assist.floatwindow;

import app.analytics2.IGGAgent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.parse.util.ToastUtil;
import app.util.DisplayUtils;
import com.syvitia.util2.LogUtils;
import app.voip.warchannel.callback.WarChannelPresenter;
import app.resources.strings.CoreProvider;
import app.task.TaskRunner;
import bolts.Task;
import com.syvitia.android.fenbevo.model.FloatListBean;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordHelpActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

/**
 * @ClassName: FloatWindowWarVoiceView
 * @Description: 小悬浮窗
 */
public class FloatWindowWarVoiceView extends RelativeLayout {
    //记录当前控件的大小
    public int smallWidth;
    public int smallHeight;
    /**
     * The constructor sets normal and small sizes to the same measured values, so updateViewStatus
     * applies the same width and height whether or not a drag is in progress.
     */
    public int normalWidth;
    public int normalHeight;
    /**
     * Assigned only through setSamllViewIcon. It is read by tap handling, handleTypeClick and the
     * auto-start of recording, which acts only on value 5.
     */
    public int mType;
    public FloatListBean floatBean;

    /**
     * 用于更新小悬浮窗的位置
     */
    public WindowManager windowManager;

    /**
     * 小悬浮窗的参数
     */
    public WindowManager.LayoutParams params;

    /**
     * 小悬浮窗的View
     */
    public View rootView;
    public View smallBgView;
    public View warBgView;
    public View timeView;

    /**
     * 小悬浮窗的控图片件
     */
    public GlideImageView warAnimImage;
    public GlideImageView warIconImage;
    public AnimationDrawable animation;
    public GlideImageView voiceImage;
    public GlideImageView voiceDisableImage;
    public TextView smallTimeText;

    /**
     * 记录第一次读取的状态栏的高度
     */
    public static int statusBarHeightCache;

    /**
     * 记录上此触屏事件时与悬浮窗左上角的相对位置
     */
    public float downOffsetX;
    /**
     * These are view-local coordinates from getX and getY. Subtracting them from the raw finger
     * position keeps the finger on the same spot of the icon while it is dragged.
     */
    public float downOffsetY;

    /**
     * 记录小悬浮窗的当前位置
     */
    public float currentRawX;
    /**
     * Y is stored with the status bar height already removed, in the same way as downRawY.
     */
    public float currentRawY;

    /**
     * 记录手指按下时在屏幕上的位置
     */
    public float downRawX;
    /**
     * Compared with the release point to tell a tap from a drag. It is also passed to
     * showBigWindow as that window's position.
     */
    public float downRawY;

    /**
     * 是拖动
     */
    public boolean isDragging;

    /**
     * An UNSPECIFIED spec of size 0 lets the background measure at its content size.
     * onSmallViewClicked later reads that measured size as the icon's hit area.
     */
    public int emptyWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    public int emptyHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    public Context mContext;

    /**
     * 小悬浮窗的构造器
     *
     * @param context 上下文
     */
    public FloatWindowWarVoiceView(Context context, int type) {
        super(context);
        mContext = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.layout_assist_small_float_window, this);
        rootView = this;
        smallBgView = findViewById(R.id.rl_assist_small_float_bg);
        warBgView = findViewById(R.id.rl_assist_small_war_bg);
        timeView = findViewById(R.id.rl_assist_small_time);
        smallBgView.measure(emptyWidthSpec, emptyHeightSpec);
        warAnimImage = (GlideImageView)findViewById(R.id.img_war_float_anim);
        warIconImage = (GlideImageView)findViewById(R.id.img_war_float_icon);
        voiceImage = (GlideImageView)findViewById(R.id.iv_voice);
        voiceDisableImage = (GlideImageView)findViewById(R.id.iv_voice_disable);
        smallTimeText = (TextView)findViewById(R.id.tv_small_time);
        // A spec value of 0 is UNSPECIFIED with size 0, so the whole view measures at its natural
        // size before it is attached to a window.
        rootView.measure(0, 0);
        smallWidth = rootView.getMeasuredWidth();
        smallHeight = rootView.getMeasuredHeight();
        normalWidth = rootView.getMeasuredWidth();
        normalHeight = rootView.getMeasuredHeight();
        // Must come before autoStartScreenRecord, because that method checks mType, which
        // setSamllViewIcon assigns.
        setSamllViewIcon(type);//初始化类型
        autoStartScreenRecord();
    }

    /**
     * Static accessor that SmallTimeTextTask uses to reach the time label.
     */
    public static TextView getSmallTimeText(FloatWindowWarVoiceView view) {
        return view.smallTimeText;
    }

    /**
     * 用于获取状态栏的高度。
     *
     * @return 返回状态栏高度的像素值。
     */
    private int getStatusBarHeight() {
        // On the first call, reads the internal status_bar_height dimension id by reflection and
        // converts it to pixels with this view's resources. If reflection throws, the stack trace
        // is printed and 0 is returned, so touch Y values are not shifted.
        if (statusBarHeightCache == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeightCache = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeightCache;
    }

    public void handleTypeClick() {
        // Runs the stop action for the current mode: 4 stops recording, 3 calls stopGoLive, 1
        // quits the bean's channel, and other modes do nothing. Unlike a tap, it changes neither
        // the window nor the icon.
        if (mType == 4) {
            stopScreenRecord();
        } else if (mType == 3) {
            FloatWindowAssistUtils.stopGoLive();
        }else if (mType == 1) {
            FloatWindowAssistUtils.quitWar(floatBean);
        }
    }

    public void startScreenRecord() {
        PrefsConfig prefs = MingleConfig.getInstance();
        // When the shared flag is already true, a toast refuses the request. Otherwise an
        // analytics event is sent and the helper activity is launched with argument 3.
        boolean isRecord = prefs.getBoolean("screen_record_start", false);
        if (isRecord) {
            ToastUtil.showShort(mContext.getString(R.string.screenrec_txt_cant));
        } else {
            IGGAgent.getInstance().onEvent("01040008");
            ScreenRecordHelpActivity.launchHelper(mContext, 3, 0, 0, null);
        }
    }

    public void autoStartScreenRecord(){
        // Called from the constructor, so a view created with type 5 starts the recording flow at
        // once.
        if (mType == 5) {
            startScreenRecord();
        }
    }

    public final void onSmallViewClicked() {
        // Reached from ACTION_UP only when press and release fall within 5 px. Mode 4 stops
        // recording, falls back to mode 0 and shows a saved toast. Mode 3 swaps to the type-13
        // prompt. Modes other than 1, 3 and 4 open the big window at the press point.
        if (mType == 4) {
            stopScreenRecord();
            setSamllViewIcon(0);
            ToastUtil.showResShort(R.string.wg_susball_screencast_txt_savedtips);
        } else if (mType == 1) {
            int width = smallBgView.getMeasuredWidth();
            int height = smallBgView.getMeasuredHeight();
            // Checks whether the press lies within the background's measured size from the window
            // origin, on both axes. Example: params.x 0, downRawX 40 and width 56 give 40 ≤ 56 on
            // x. Inside, the type-14 prompt replaces the small window. Outside, the user gets the
            // type-15 prompt if already speaking, or otherwise requests to speak.
            if (Math.abs(Math.abs(params.x) - downRawX) <= width && Math.abs(Math.abs(params.y) - downRawY) <= height) {//小图标内移动
                LogUtils.debug("FloatWindowWarVoiceView", "FloatWindowWarVoiceView TYPE_SMALL_WAR:quit:" + floatBean);
                //关闭小悬浮窗，打开一个弹窗，询问是否退出当前频道
                FloatWindowManager.removeSmallWindow();
                FloatWindowManager.showTwoChangeWindow(14, floatBean);
            }else{
                LogUtils.debug("FloatWindowWarVoiceView", "FloatWindowWarVoiceView TYPE_SMALL_WAR:setAdmin");
                if (WarChannelPresenter.getInstance().isSelfSpeaking()) {
                    //关闭小悬浮窗，打开一个弹窗，询问是否退出我的权限
                    FloatWindowManager.removeSmallWindow();
                    FloatWindowManager.showTwoChangeWindow(15, floatBean);
                } else {
                    WarChannelPresenter.getInstance().requestSpeak(CoreProvider.getInstance().getAccountInfo().getUserName());//申请获取我的权限
                }
            }
        } else if (mType == 3) {//关闭小悬浮窗，打开一个弹窗，询问是否结束直播
            FloatWindowManager.removeSmallWindow();
            FloatWindowManager.showTwoChangeWindow(13, null);
        } else {//打开大悬浮窗
            FloatWindowManager.removeSmallWindow();
            FloatWindowManager.showBigWindow((int)(downRawX), (int)(downRawY));
        }
    }

    /**
     * 更行小悬浮拖动位置
     */
    public final void updateDragPosition() {
        // The window origin is the finger position minus the press offset. Example: a finger at
        // (300, 500) with an offset of (20, 30) places the window at (280, 470). The values are
        // also copied into FloatWindowManager's static smallX and smallY.
        params.x = (int) (currentRawX - downOffsetX);
        params.y = (int) (currentRawY - downOffsetY);
        FloatWindowManager.smallX = params.x;
        FloatWindowManager.smallY = params.y;
        windowManager.updateViewLayout(this, params);
    }

    /**
     * 更新悬浮窗控件状态
     */
    public final void updateViewStatus(){
        //正在拖动
        if (isDragging && rootView.getVisibility() != View.VISIBLE) {
            Log.d("FloatWindowWarVoiceView","updateViewStatus");
            // During a drag, the size is reapplied only while the root is hidden, so later moves
            // skip this branch and avoid extra layout updates.
            params.width = smallWidth;
            params.height = smallHeight;
            windowManager.updateViewLayout(this, params);
            rootView.setVisibility(View.VISIBLE);
            //停止拖动
        }else if (!isDragging){
            // When no drag is in progress, the normal size and visibility are always reapplied.
            params.width = normalWidth;
            params.height = normalHeight;
            windowManager.updateViewLayout(this, params);
            rootView.setVisibility(View.VISIBLE);
        }
    }


    public void stopScreenRecord() {
        // Only when the flag is true is it cleared, the helper activity launched with argument 5
        // and an analytics event sent. applyChanges is called in both cases.
        PrefsConfig prefs = MingleConfig.getInstance();
        boolean isRecord = prefs.getBoolean("screen_record_start", false);
        if (isRecord) {
            prefs.putBoolean2("screen_record_start", false);
            ScreenRecordHelpActivity.launchHelper(mContext, 5, 0, 0, null);
            IGGAgent.getInstance().onEvent("01040007");
        }
        prefs.applyChanges();
    }

    public int getType(){
        return mType;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction() keeps pointer index bits, so secondary-pointer events fall to the default
        // case.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isDragging = true;
                // 手指按下时记录必要数据,纵坐标的值都需要减去状态栏高度
                downOffsetX = event.getX();
                downOffsetY = event.getY();
                downRawX = event.getRawX();
                int statusBarHeight = getStatusBarHeight();
                downRawY = event.getRawY() - statusBarHeight;
                currentRawX = event.getRawX();
                currentRawY = event.getRawY() - statusBarHeight;
                updateViewStatus();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("FloatWindowWarVoiceView", "ACTION_MOVE:");
                currentRawX = event.getRawX();
                currentRawY = event.getRawY() - getStatusBarHeight();
                updateViewStatus();
                updateDragPosition();
                break;
            case MotionEvent.ACTION_UP:
                // 如果手指离开屏幕时，手指按下与抬起的横纵坐标都小于5px，则触发点击事件
                Log.d("FloatWindowWarVoiceView", "ACTION_UP:");
                isDragging = false;
                int screenWidth = DisplayUtils.getScreenWidth();
                // Snaps to the nearer side. On a 1080 px wide screen, a release at raw x 700 sets
                // currentRawX to 1080, and one at 400 sets it to 0. Y stays at the value from the
                // last DOWN or MOVE.
                if (event.getRawX() > screenWidth/2) {//靠右浮窗
                    currentRawX = screenWidth;
                } else {//靠左面浮窗
                    currentRawX = 0;
                }
                updateViewStatus();
                updateDragPosition();
                Log.d("FloatWindowWarVoiceView", "ACTION_UP1:"+ downRawX + " " + currentRawX);
                // X compares raw press and release. Y compares the press with currentRawY, which
                // ACTION_UP does not refresh.
                if (Math.abs(downRawX - event.getRawX()) < 5 && Math.abs(downRawY - currentRawY) < 5) {
                    onSmallViewClicked();
                }
                break;
            default:
                break;
        }
        // Always consumes the event, so the rest of the gesture keeps coming to this view.
        return true;
    }

    public void setFloatListBean(FloatListBean bean){
        // This bean is used by mode 1 tap and quit handling and is passed on to the prompt
        // windows.
        floatBean = bean;
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    public void setSamllViewIcon(int type) {
        // Mode 0 shows the common icon and clears the time. Mode 1 shows the war background, its
        // animation and the speaking state. Modes 3 and 4 show the time area with the live or
        // record icon and keep the existing time text. Any other value hides the extras but leaves
        // the icon image unchanged.
        mType = type;
        if (mType == 0) {
            warBgView.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
            warAnimImage.clearAnimation();
            warAnimImage.setVisibility(View.GONE);
            warIconImage.setImageResource(R.drawable.ic_float_common_icon);
            smallTimeText.setText("");
        } else if (mType == 1) {
            LogUtils.debug("FloatWindowWarVoiceView", "FloatWindowWarVoiceView setSamllViewIcon:" + WarChannelPresenter.getInstance().isSelfSpeaking());
            warBgView.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.GONE);
            warAnimImage.setVisibility(View.VISIBLE);
            Animation circle_anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_war_voice_float_bg);
            warAnimImage.setAnimation(circle_anim);
            warIconImage.setImageResource(R.drawable.ic_float_war_icon);
            setWarIcon(WarChannelPresenter.getInstance().isSelfSpeaking());
            smallTimeText.setText("");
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
            smallTimeText.setText("");
        }

    }

    public void setSmallTime(String time) {
        // Null or empty text is ignored. Otherwise the update is posted to the UI thread executor,
        // so callers may be on any thread.
        if (!TextUtils.isEmpty(time)) {
            Task.call(new SmallTimeTextTask(this, time), Task.UI_THREAD_EXECUTOR);
        }
    }

    public void setWarIcon(boolean isChoose) {
        // true starts the voice image's background AnimationDrawable if it is not already running,
        // and hides the disabled overlay. false shows the overlay. Nothing runs before warBgView
        // is set.
        if (warBgView != null) {
            LogUtils.debug("FloatWindowWarVoiceView","FloatWindowWarVoiceView setWarIcon:"+isChoose);
            if (isChoose) {
                voiceImage.clearAnimation();
                animation = (AnimationDrawable) voiceImage.getBackground();
                if (animation != null && !animation.isRunning())
                    animation.start();
                voiceDisableImage.setVisibility(GONE);
            } else {
                voiceDisableImage.setVisibility(VISIBLE);
                voiceImage.clearAnimation();
            }
        }
    }


    /** Shows the current type's icon and state again (the war icon follows whether the user speaks). */
    public void refresh() {
        setSamllViewIcon(mType);
    }
}
