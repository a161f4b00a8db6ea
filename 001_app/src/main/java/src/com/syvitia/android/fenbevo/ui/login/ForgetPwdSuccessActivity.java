/*
 * Confirms that a reset email was sent, shows the address partly masked, and lets the user resend
 * it or finish. The address arrives as the "email" extra set by start. Resend shows a toast and
 * stops when there is no network. With a disconnected socket it starts a connection and keeps
 * sendPending true. With a connected socket it clears the flag and asks the password module to
 * send, with a ForgetPwdSuccessCallback receiving the result. Complete asks the activity stack to
 * finish ForgetPwdActivity and then finishes this screen.
 */
package com.syvitia.android.fenbevo.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;

import app.login.ForgetPwdCountdownHandler;
import app.login.CountdownRunnable;
import app.login.ForgetPwdSuccessCallback;
import app.login.ForgetPwdCallback2;
import app.parse.util.ToastUtil;
import app.util.DeviceUtils;
import app.resources.strings.CoreProvider;
import app.game.storage.SocketConnectModule;
import app.ui.util.ActivityStack;

public class ForgetPwdSuccessActivity extends BaseSkinActivity implements View.OnClickListener {
    public final  String  TAG                 = ForgetPwdSuccessActivity.class.getSimpleName();
    public final  int     countdownSeconds    = 120;
    public final  int     intervalMillis      = 1000;
    public        boolean sendPending         = false;
    public        String  email;
    public        int     countdown;
    /**
     * The handler is bound to the main looper, so its messages run on the UI thread. onDestroy
     * removes all of them.
     */
    public        Handler handler             = new ForgetPwdCountdownHandler(this, Looper.getMainLooper());
    public        Runnable countdownRunnable  = new CountdownRunnable(this);
    public        TextView detailsView;
    public        TextView resendButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_success);
        initViews();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_resend:
                sendPending = true;
                resendEmail();
                break;
            case R.id.btn_complete:
                ActivityStack.getInstance().finishActivitiesOf(ForgetPwdActivity.class);
                finish();
                break;
        }
    }

    public static void start(Activity ctx, String email) {
        Intent intent = new Intent();
        intent.putExtra("email", email);
        intent.setClass(ctx, ForgetPwdSuccessActivity.class);
        ctx.startActivity(intent);
    }

    public final void resendEmail() {
        // This early return skips showProgress, so progress appears only for the connect and send
        // paths.
        if (DeviceUtils.getNetworkType2(this) == 0) {
            ToastUtil.showResMessage(R.string.notice_tip_txt_network, 1);
            return;
        } else {
            SocketConnectModule socketConnectModule = CoreProvider.getInstance().getSocketConnectModule();
            if (!socketConnectModule.isSocketConnected()) {
                socketConnectModule.connectIfIdle();
            } else {
                // The flag is cleared only when the request actually goes out.
                sendPending = false;
                CoreProvider.getInstance().getPasswordModule().sendResetEmail(email,"", 4,
                        new ForgetPwdSuccessCallback(this, getLifecycleTag()));
            }
        }
        showProgress(true);
    }

    public final void initViews() {
        // The countdown starts at 120, matching countdownSeconds.
        countdown = 120;

        // Precondition: showMaskedEmail needs a non-null address containing '@', and start
        // supplies it as this extra.
        email = getIntent().getStringExtra("email");
        setTitle(getText(R.string.forgot_password_email_title).toString());

        detailsView = (TextView) findViewById(R.id.tv_send_details);
        resendButton = (TextView) findViewById(R.id.btn_resend);

        resendButton.setOnClickListener(this);
        findViewById(R.id.btn_resend).setOnClickListener(this);
        findViewById(R.id.btn_complete).setOnClickListener(this);
        showBackButton();

        showMaskedEmail(email);
    }

    public final void showMaskedEmail(String address) {
        String[] colonies = address.split("@");

        String maskedEmail = "**@" + colonies[1];
        if (colonies[0].length() > 2) {
            String userName = colonies[0].substring(0, colonies[0].length() - 2);
            maskedEmail = userName + "**" + "@" + colonies[1];
        }
        // The masked address fills the placeholder in the localized details string.
        String detailsText = String.format(getResources().getString(R.string.forgot_password_sentdetails_txt), maskedEmail);
        detailsView.setText(detailsText);
    }

    public final void initData() {
        bindModuleListener(CoreProvider.getInstance().getSocketConnectModule(), new ForgetPwdCallback2(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The address is stored under the same key as the intent extra.
        outState.putString("email", email);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // Drops every pending countdown message and runnable so none of them runs after
            // destruction. Any exception is ignored.
            handler.removeCallbacksAndMessages(null);
        }catch (Exception e){
        }
    }
}
