/*
 * Confirms that a reset mail went to the given address, shown partly masked, and lets the user
 * resend it through RegisterModule.emailOpt. A successful resend starts countdownTask, which ticks
 * through the Handler once a second. Each tick disables the resend button and shows the seconds
 * left, and the button is enabled again when the count reaches zero. The sending flag is shared
 * with ForgetPwdSuccessActivity$4, so a resend held back for a socket connect runs once the
 * connection reports back. Completing also closes ForgetPwdActivity.
 */
package com.syvitia.android.fenbevo.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.syvitia.util2.DeviceUtil;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.account.RegisterModule;
import com.syvitia.im.core.callback.ResultCallback;

/**
 * 忘记密码
 */
public class ForgetPwdSuccessActivity extends BaseActivity implements View.OnClickListener{
	private final String TAG = ForgetPwdSuccessActivity.class.getSimpleName();

	private String email;
	private TextView resendButton;
	/**
	 * Original text colors of the resend button, saved in onCreate so the Handler can restore them
	 * when the countdown ends.
	 */
	private ColorStateList resendTextColors;
	/**
	 * Seconds left before resend is allowed; it starts at 120 and is set back to resendDelay when
	 * it reaches zero.
	 */
	private int countdown;
	private final int resendDelay = 120;
	private final int tickInterval = 1000;
    private TextView sentDetailsView;

    boolean sending = false;

    public static void start(Activity activity, String email) {
        Intent intent = new Intent();
        intent.putExtra("email",email);
        intent.setClass(activity, ForgetPwdSuccessActivity.class);
        activity.startActivity(intent);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd_success);

        countdown = 120;
		email = getIntent().getStringExtra("email");

		setTitle(getText(R.string.forgot_password_email_title).toString());
        sentDetailsView = (TextView) findViewById(R.id.tv_send_details);
		resendButton = (TextView)findViewById(R.id.btn_resend);
		resendTextColors = resendButton.getTextColors();
		resendButton.setOnClickListener(this);
		findViewById(R.id.btn_resend).setOnClickListener(this);
		findViewById(R.id.btn_complete).setOnClickListener(this);
		setBackFinish();

        String hiden = email.split("@")[0];
        String domain = email.split("@")[1];
        StringBuffer encEmail = new StringBuffer();
        encEmail.append("**");
        encEmail.append("@");
        encEmail.append(domain);
        if (hiden.length() > 2) {
            encEmail = new StringBuffer();
            encEmail.append(hiden.substring(0,hiden.length() - 2));
            encEmail.append("**");
            encEmail.append("@");
            encEmail.append(domain);
        }
        // The masked address fills the format placeholder of the sent-details string.
        String infomation = String.format(getResources().getString(R.string.forgot_password_sentdetails_txt), encEmail.toString());
        sentDetailsView.setText(infomation);

		// Routes socket connect results to ForgetPwdSuccessActivity$4.
		bindModel(CoreModuleHolder.getInstance().getSocketConnectModule(), new ForgetPwdSuccessActivity$4(this));
	};

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("email", email);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_resend:
				sending=true;
				requestResend();
				break;
			case R.id.btn_complete:
				// Closes any open ForgetPwdActivity before finishing, so the flow returns past the
				// email entry screen.
				ActivityStack.getInstance().finishActivitiesOf(ForgetPwdActivity.class);
				ForgetPwdSuccessActivity.this.finish();
				break;
		}
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Drops pending ticks and messages so countdownTask does not keep rescheduling after
            // the activity is gone.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
        }
    }

	final void requestResend(){
		// Same gate as ForgetPwdActivity.requestPasswordReset: no network aborts, no connection
		// starts a connect and waits for ForgetPwdSuccessActivity$4, and only a connected socket
		// sends.
		if (DeviceUtil.getNetworkType2(ForgetPwdSuccessActivity.this) == 0) {
			ToastUtil.showToastWithDuration(R.string.notice_tip_txt_network, 1);
			sending = false;
			return;
		} else {
			if (!CoreModuleHolder.getInstance().getSocketConnectModule().isConnected()) {
				CoreModuleHolder.getInstance().getSocketConnectModule().connectToServer();
			} else {
				sending = false;
				String emailAddress = email;
				// Calls emailOpt with an empty second argument and 4; the callback closes the
				// dialog and, on 0, starts the countdown at once.
				RegisterModule.emailOpt(emailAddress, "", 4, new ResultCallback(getModel()) {
					@Override
					public void onResult(final int errCode, final Object result) {
						showWaitingDialog(false);
						if (errCode == 0) {
							// 显示定时器
							handler.postDelayed(countdownTask, 0);
						} else if (errCode == -65535) {
                            ToastUtil.showToast(R.string.nearby_travel_error_network);
                        } else if (errCode == -1) {
                            ToastUtil.showToast(R.string.err_txt_sys);
                        } else if (errCode == -65534) {
                            ToastUtil.showToast(R.string.err_txt_connect_server_fail);
						} else {
                            ErrorMessages.tryShowErrorToast(errCode);
						}
					}
				});
			}
		}
		// Shown after either the connect or the send, and closed by the emailOpt callback or by
		// ForgetPwdSuccessActivity$4.
		showWaitingDialog(true);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Message 1 restores the resend button; message 2 disables it and appends the seconds
			// left, e.g. "(119)" after the first tick.
			switch (msg.what) {
				case 1:
					resendButton.setEnabled(true);
					resendButton.setText(R.string.verification_btn_resend);
					resendButton.setPressed(false);
					resendButton.setTextColor(resendTextColors);
					break;
				case 2:
					resendButton.setEnabled(false);
					resendButton.setText(getString(R.string.verification_btn_resend) + "("+countdown+")");
					resendButton.setTextColor(getResources().getColor(R.color.txt_gray));
					break;
			}

		}
	};

	private Runnable countdownTask = new Runnable()
	{
		public void run()
		{
			// Each tick decrements and reschedules itself one tickInterval later; at zero it sends
			// message 1 and resets countdown. From 120 that makes 120 decrements, about two
			// minutes after the first, immediate tick.
			if(countdown <= 0){
				// Clears any queued copy of this task before the button is re-enabled.
				handler.removeCallbacks(countdownTask);
				handler.sendEmptyMessage(1);
				countdown=resendDelay;
			}else{
				countdown--;
				handler.sendEmptyMessage(2);
				handler.postDelayed(countdownTask, tickInterval);
			}
		};
	};
}
