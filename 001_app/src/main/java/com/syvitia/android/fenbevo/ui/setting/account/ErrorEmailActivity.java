/*
 * Handles a bound email the user reports as wrong, in one of two states chosen by an int type.
 * Type 0 shows an apply panel whose button submits the email through the presenter; type 1 shows a
 * waiting panel with the formatted time. Type, time and email come from the launch intent and are
 * written to and read back from the saved state, so the same panel returns after the activity is
 * recreated.
 */
package com.syvitia.android.fenbevo.ui.setting.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;

import lib.chat.app.main.ui.setting.account.ErrorEmailModel;
import lib.chat.app.main.ui.setting.presenter.account.AccountVerifyPresenter;
import lib.chat.app.main.util.TimeUtils;

/**
 * Handles a wrong bound email: apply for a change or show the waiting time.
 */
public class ErrorEmailActivity extends BaseSkinActivity<AccountVerifyPresenter> implements View.OnClickListener {

    public LinearLayout applyLayout;
    public LinearLayout waitingLayout;
    public TextView waitingMessage;
    public TextView applyButton;
    /**
     * Selects the panel in setType; it defaults to 0 when the extra or saved value is missing.
     */
    public int      errorType;
    public long     errorTime;
    public String   errorEmail;

    public static int getErrorType(ErrorEmailActivity activity) {
        return activity.errorType;
    }

    /**
     * Updates the stored time and returns it; setType does not run again, so the waiting text
     * keeps the value it already shows.
     */
    public static long setErrorTime(ErrorEmailActivity activity, long errorTime) {
        activity.errorTime = errorTime;
        return errorTime;
    }

    /**
     * Plain startActivity, so the caller gets no result back.
     */
    public static void startWithError(Activity activity, String email, int type, long errorTime) {
        Intent intent = new Intent(activity, ErrorEmailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("time", errorTime);
        intent.putExtra("email", email);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_email);
        // With no saved state the values come from the intent; after recreation the saved copies,
        // written by onSaveInstanceState, win.
        if (savedInstanceState == null) {
            errorType = getIntent().getIntExtra("type", 0);
            errorTime = getIntent().getLongExtra("time", 0);
            errorEmail = getIntent().getStringExtra("email");
        } else {
            errorType = savedInstanceState.getInt("type", 0);
            errorTime = savedInstanceState.getLong("time", 0);
            errorEmail = savedInstanceState.getString("email");
        }
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same keys as the intent extras, so onCreate reads both sources the same way.
        super.onSaveInstanceState(outState);
        outState.putInt("type", errorType);
        outState.putLong("time", errorTime);
        outState.putString("email", errorEmail);
    }

    public final void initViews() {
        setBackFinish();

        applyLayout = findViewById(R.id.ll_apply);
        waitingLayout = findViewById(R.id.ll_waiting);
        waitingMessage = findViewById(R.id.tv_waiting_message);

        applyButton = findViewById(R.id.tv_apply);
        applyButton.setOnClickListener(this);
        // setType needs the layouts found above, so it must run after the findViewById calls.
        setType(errorType);
    }

    @Override
    public AccountVerifyPresenter createPresenter() {
        return new AccountVerifyPresenter(new ErrorEmailModel(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply:
                // The waiting indicator and tracking event come only after checkLogin passes; the
                // email sent is the one restored in onCreate.
                if (checkLogin(true)) {
                    showWaiting(true);
                    BaseActivity.trackEvent("04000302");
                    getPresenter().submitErrorEmail(errorEmail);
                }
                break;
            default:
                break;
        }
    }

    public void setType(int type) {
        // Types other than 0 and 1 leave both layouts and the title as the layout defines them.
        switch (type) {
            case 0:
                setTitle(R.string.more_txt_passwordemail_title);

                applyLayout.setVisibility(View.VISIBLE);
                waitingLayout.setVisibility(View.GONE);
                break;

            case 1:
                setTitle(R.string.me_btn_editaccount);

                waitingLayout.setVisibility(View.VISIBLE);
                applyLayout.setVisibility(View.GONE);
                // errorTime is formatted by TimeUtils.formatDuration and inserted into the waiting
                // message.
                waitingMessage.setText(getString(R.string.more_txt_forget_waittime2, TimeUtils.formatDuration(errorTime)));
                break;

            default:
                break;
        }

    }
}
