/*
 * Builds a one-button prompt for a floating window; an integer type and a FloatListBean passed to
 * the constructor decide its message and what its two tap targets do. The constructor inflates the
 * layout, records the root size in static fields and sets the message through updatePromptText.
 * onClick then sends the OK button and the surrounding root area through FloatWindowManager,
 * FloatWindowAssistUtils and WarChannelPresenter. Both paths end with
 * FloatWindowManager.removeTwoChangeWindow, so any tap closes this prompt.
 */
package app.assist.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;
import app.voip.warchannel.callback.WarChannelPresenter;
import app.resources.strings.CoreProvider;
import com.syvitia.android.fenbevo.model.FloatListBean;
import com.syvitia.android.pelvobex.R;

/**
 * @Description: 助手退出提醒
 */
public class FloatWindowAssistOneChangeDialogView extends LinearLayout implements View.OnClickListener {
    /**
     * Static, so each new instance overwrites it. The value comes from the root layout's declared
     * LayoutParams, so it can be a MATCH_PARENT or WRAP_CONTENT constant rather than a pixel size.
     */
    public static int layoutWidth;
    public static int layoutHeight;
    public WindowManager windowManager;
    public WindowManager.LayoutParams params;
    public Context mContext;

    public RelativeLayout rootLayout;
    public TextView okButton;
    public TextView promptText;
    /**
     * Chooses both the prompt text and the click behaviour. Values 11 to 16 have text. Any other
     * value shows no new text, and only the default outside-tap path acts on it.
     */
    public int mType;
    public FloatListBean floatBean;

    public FloatWindowAssistOneChangeDialogView(Context context, int type, FloatListBean bean) {
        super(context);
        mContext = context;
        LogUtils.debug("FloatWindowAssistOneChangeDialogView", "FloatWindowAssistOneChangeDialogView FloatWindowAssistOneChangeDialogView:type:" + type + " bean:" + bean);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.layout_assist_one_change_float_window, this);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_assist_float);
        okButton = (TextView) findViewById(R.id.tv_ok);
        promptText = (TextView) findViewById(R.id.tv_promps);
        layoutWidth = rootLayout.getLayoutParams().width;
        layoutHeight = rootLayout.getLayoutParams().height;
        rootLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        mType = type;
        floatBean = bean;
        // Must run after mType is assigned, because the text choice reads it.
        updatePromptText();
    }

    /**
     * Type 13 checks connectivity when this is called and picks one of two end-of-live strings, so
     * the text reflects the network state at build time. For any type outside 11 to 16, the text
     * from the layout stays unchanged.
     */
    public final void updatePromptText(){
        if (mType == 11) {//退出战队
            promptText.setText(getContext().getResources().getString(R.string.groupchat_warchannel_txt_beusedtips));
        }else if (mType == 12) {//直播遇到异常
            promptText.setText(getContext().getResources().getString(R.string.gamelive_app_txt_enderrortips));
        }else if (mType == 13) {//结束直播
            if (DeviceUtils.isNetworkConnected(getContext())) {
                promptText.setText(getContext().getResources().getString(R.string.gamelive_app_txt_appendtips));
            }else{
                promptText.setText(getContext().getResources().getString(R.string.gamelive_app_txt_appendtips2));
            }
        }else if (mType == 14) {//退出战队
            promptText.setText(getContext().getResources().getString(R.string.groupchat_warchannel_txt_quittips));
        }else if (mType == 15) {
            promptText.setText(getContext().getResources().getString(R.string.groupchat_warchannel_txt_overmyspeaktips));
        } else if (mType == 16) {//录制免打扰
            promptText.setText(getContext().getResources().getString(R.string.wg_susball_set_txt_gosettips));
        }
    }
    @Override
    public void onClick(View v) {
        // OK branch: runs the type's action, then removes this window in every case, including
        // type 12 and unknown types, which have no action of their own.
        if (v.getId() == R.id.tv_ok) {
            LogUtils.debug("FloatWindowAssistOneChangeDialogView", "FloatWindowAssistOneChangeDialogView okClick:type" + mType + " bean:" + floatBean);
            if (mType == 11) {//退出战队
                FloatWindowAssistUtils.quitWar(floatBean);
                // After leaving the bean's channel, the war dialog is shown again with argument 1.
                FloatWindowManager.showWarDialog(1);
            } else if (mType == 13) {//结束直播
                FloatWindowManager.showSmallWindow(0);
                FloatWindowAssistUtils.stopGoLive();
            }else if (mType == 14) {//结束直播,退出战队
                // Unlike type 11, this also closes and leaves the presenter's VoIP channel, and it
                // returns to small window mode 0 instead of the war dialog.
                FloatWindowAssistUtils.quitWar(floatBean);
                FloatWindowManager.showSmallWindow(0);
                WarChannelPresenter.getInstance().closeVoipChannel();
                WarChannelPresenter.getInstance().leaveChannel(false);
            }else if (mType == 15) {//当前频道正在使用,是否使用我的权限
                // Restores the small window in mode 1 with the same bean. The user's speaking
                // admin role is cancelled only if the user is currently speaking.
                FloatWindowManager.showSmallWindow(1);
                FloatWindowManager.setSmallFloatBean(floatBean);
                if (WarChannelPresenter.getInstance().isSelfSpeaking()) {
                    WarChannelPresenter.getInstance().cancelMemberAdmin(CoreProvider.getInstance().getAccountInfo().getUserName());//取消我的权限
                }
            } else if (mType == 16) {
                // Opens the screen-record settings screen through an ACTION_VIEW deep link.
                // NEW_TASK is set because the call goes through a plain Context held by a window
                // view, not through an Activity.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("pelvobex://app.example/screenrecord"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                FloatWindowManager.showSmallWindow(0);
            }
            FloatWindowManager.removeTwoChangeWindow();
        } else if (v.getId() == R.id.rl_assist_float) {
            // Tap on the root area: type 13 returns to small window mode 3, types 14 and 15 return
            // to mode 1 with the bean reattached, and every other type returns to mode 0. No
            // channel, live or recording action is taken here.
            if (mType == 13) {
                FloatWindowManager.showSmallWindow(3);
            } else if (mType == 15) {//当前频道正在使用,是否使用我的权限
                FloatWindowManager.showSmallWindow(1);
                FloatWindowManager.setSmallFloatBean(floatBean);
            } else if (mType == 14) {//我正在使用,是否退出
                FloatWindowManager.showSmallWindow(1);
                FloatWindowManager.setSmallFloatBean(floatBean);
            }else {
                FloatWindowManager.showSmallWindow(0);
            }
            FloatWindowManager.removeTwoChangeWindow();
        }
    }

    /**
     * Keeps the WindowManager layout params handed in by the caller that shows this window.
     */
    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }
}
