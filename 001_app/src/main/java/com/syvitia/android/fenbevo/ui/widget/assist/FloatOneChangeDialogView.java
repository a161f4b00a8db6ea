/*
 * Shows a one-button prompt in a floating window. Its message and actions depend on an integer
 * type code from 11 to 16. The constructor inflates the layout, picks the prompt string and stores
 * the root layout's declared size in static fields. FloatWindowManager.createOneChangeWindow reads
 * those fields right after construction to size the window. A tap on the OK button runs the action
 * for the type; a tap on the surrounding root layout brings back the small floating window
 * instead. Both paths end by asking FloatWindowManager to remove this dialog.
 */
package com.syvitia.android.fenbevo.ui.widget.assist;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.FloatListBean;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

public final class FloatOneChangeDialogView extends LinearLayout implements View.OnClickListener{

	private Context mContext;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private RelativeLayout rootLayout;
	private TextView okButton;
	private TextView promptText;
	private int mType;
	private FloatListBean floatListBean;
    /**
     * Static, and overwritten by every construction, so it holds the size of the most recently
     * built dialog. The value is the layout's declared width rather than a measured one, because
     * no measure pass has run when the constructor reads it.
     */
    public static int viewWidth;
    public static int viewHeight;

	public FloatOneChangeDialogView(Context context, int type, FloatListBean bean){
		super(context);
		mContext = context;
		LogUtils.debug("FloatWindowAssistOneChangeDialogView", "FloatWindowAssistOneChangeDialogView FloatWindowAssistOneChangeDialogView:type:" + type + " bean:" + bean);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		LayoutInflater.from(context).inflate(R.layout.layout_assist_one_change_float_window, this);
		rootLayout = (RelativeLayout) findViewById(R.id.rl_assist_float);
		okButton = (TextView)findViewById(R.id.tv_ok);
		promptText = (TextView)findViewById(R.id.tv_promps);
        viewWidth = rootLayout.getLayoutParams().width;
        viewHeight = rootLayout.getLayoutParams().height;
		rootLayout.setOnClickListener(this);
		okButton.setOnClickListener(this);

		mType = type;
		floatListBean = bean;
		// For a type outside 11 to 16 the prompt keeps the text from the layout file, and the OK
		// button only closes the dialog.
		if(mType == 11){
			promptText.setText(getContext().getResources().getString(R.string.groupchat_warchannel_txt_beusedtips));
		}else if(mType == 12){
			promptText.setText(getContext().getResources().getString(R.string.gamelive_app_txt_enderrortips));
		}else if(mType == 13){
			// Connectivity is checked once, at construction, so the text does not change if the
			// network state changes while the dialog is open.
			if(DeviceUtil.isNetworkConnected(getContext())){
				promptText.setText(getContext().getResources().getString(R.string.gamelive_app_txt_appendtips));
			}else{
				promptText.setText(getContext().getResources().getString(R.string.gamelive_app_txt_appendtips2));
			}
		}else if(mType == 14){
			promptText.setText(getContext().getResources().getString(R.string.groupchat_warchannel_txt_quittips));
		}else if(mType == 15){
			promptText.setText(getContext().getResources().getString(R.string.groupchat_warchannel_txt_overmyspeaktips));
		}else if(mType == 16){
			promptText.setText(getContext().getResources().getString(R.string.wg_susball_set_txt_gosettips));
		}
	}

	public final void setParams(WindowManager.LayoutParams params){
		layoutParams = params;
	}

	@Override
	public final void onClick(View view) {
		if(view.getId() == R.id.tv_ok){
			LogUtils.debug("FloatWindowAssistOneChangeDialogView", "FloatWindowAssistOneChangeDialogView okClick:type" + mType + " bean:" + floatListBean);
			// Each type runs its own action here. The order inside a branch matters where a later
			// call depends on the window created by an earlier one.
			if(mType == 11){
				FloatWindowAssistUtils.quitWar(floatListBean);
				FloatWindowManager.createWarVideoDialogWindowAfterLive(1);
			}else if(mType == 12){
				FloatWindowManager.createGoLiceSettingWindow(12, null,null,null);
			}else if(mType == 13){
				FloatWindowManager.createSmallWindow(0);
				FloatWindowAssistUtils.stopGoLive();
			}else if(mType == 14){
				FloatWindowAssistUtils.quitWar(floatListBean);
				FloatWindowManager.createSmallWindow(0);
			}else if(mType == 15){
				// createSmallWindow(1) must run before setSmallWindowBean, because
				// setSmallWindowBean does nothing when no small window exists. If floating windows
				// are disabled, neither call has any effect.
				FloatWindowManager.createSmallWindow(1);
				FloatWindowManager.setSmallWindowBean(floatListBean);
				// The microphone is revoked only while the presenter reports speaking, and the
				// account's user name identifies whose microphone it is.
				if(WarChannelPresenter.getInstance().speaking){
					WarChannelPresenter.getInstance().revokeMicrophone(CoreModuleHolder.getInstance().getAccountModule().getUserName());
				}
			}else if(mType == 16){
				Intent intent = new Intent();
				intent.setClass(mContext, ScreenRecordActivity.class);
				// createOneChangeWindow builds this view with the application context, and
				// starting an activity from a non-activity context requires
				// FLAG_ACTIVITY_NEW_TASK.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
				FloatWindowManager.createSmallWindow(0);
			}
			// Removal runs after the branch for the type, so an unmatched type still closes the
			// dialog.
			FloatWindowManager.removeOneChangeWindow();
		}else if(view.getId() == R.id.rl_assist_float){
			if(mType==13){
				FloatWindowManager.createSmallWindow(3);
			}else if(mType == 15){
				FloatWindowManager.createSmallWindow(1);
				FloatWindowManager.setSmallWindowBean(floatListBean);
			}else if(mType == 14){
				FloatWindowManager.createSmallWindow(1);
				FloatWindowManager.setSmallWindowBean(floatListBean);
			}else{
				FloatWindowManager.createSmallWindow(0);
			}
			FloatWindowManager.removeOneChangeWindow();
		}
	}
}
