/*
 * Runs a small flow for changing the login email, switching between three modes of one layout.
 * Mode 1 checks the current password, mode 2 takes a new address and asks the presenter to send a
 * verification code, and mode 0 shows the bound email with a countdown. A CountdownHandler and
 * CountdownRunnable on the main looper run that countdown and reach the activity's views and
 * counter through the static accessors. While the activity is resumed it is registered with
 * EventBus, and a ModUserInfosEvent whose bound email equals the last address submitted here
 * switches the screen to mode 0.
 */
package com.syvitia.android.fenbevo.ui.setting.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.login.ForgetPwdActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.eventbus.model.ModUserInfosEvent;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;

import lib.chat.app.main.ui.setting.account.ChangeLoginAccountModel;
import lib.chat.app.main.ui.setting.account.CountdownHandler;
import lib.chat.app.main.ui.setting.account.CountdownRunnable;
import lib.chat.app.main.ui.setting.presenter.account.AccountVerifyPresenter;
import lib.chat.app.main.util.StringUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util2.KeyboardUtil;
import app.util.Logger;
import lib.chat.im.core.module.account.AccountStore;
import core.lib.theme.base.manager.ImageLoader2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Change and edit login account
 */
public class ChangeLoginAccountActivity extends BaseSkinActivity<AccountVerifyPresenter>
        implements View.OnClickListener {
    /**
     * Refreshed from the presenter in onCreate, on every mode change and on each user-info event.
     */
    public AccountInfo accountInfo;

    public TextView  forgetPwdButton;
    public TextView  sendEmailButton;
    public TextView  msgView;
    public TextView  notReceivedView;
    public EditText  emailInput;
    public EditText  passwordInput;
    public TextView  nextButton;
    public TextView changeAccountButton;

    /**
     * Seconds left in the countdown; it starts at countdownSeconds (120) and is reset to that
     * value when mode 1 is entered.
     */
    public int countdown;
    public final int countdownSeconds = 120;//120秒
    public final int countdownIntervalMs = 1000;
    /**
     * Bound to the main looper, so its messages and the countdown runnable run on the UI thread
     * and can update views.
     */
    public Handler handler = new CountdownHandler(this, Looper.getMainLooper());
    public Runnable countdownRunnable = new CountdownRunnable(this);

    /**
     * Last sent verification email
     */
    public String sentEmail;

    // Accessors used by the countdown handler, runnable and presenter callback
    public static TextView getSendEmailButton(ChangeLoginAccountActivity activity) {
        return activity.sendEmailButton;
    }

    public static int getCountdown(ChangeLoginAccountActivity activity) {
        return activity.countdown;
    }

    /**
     * Post-decrement returns the value before the change: with countdown at 120 it returns 120 and
     * leaves 119.
     */
    public static int decrementCountdown(ChangeLoginAccountActivity activity) {
        return activity.countdown--;
    }

    public static EditText getEmailInput(ChangeLoginAccountActivity activity) {
        return activity.emailInput;
    }

    public static TextView getMsgView(ChangeLoginAccountActivity activity) {
        return activity.msgView;
    }

    public static TextView getNotReceivedView(ChangeLoginAccountActivity activity) {
        return activity.notReceivedView;
    }

    public static Runnable getCountdownRunnable(ChangeLoginAccountActivity activity) {
        return activity.countdownRunnable;
    }

    public static Handler getHandler(ChangeLoginAccountActivity activity) {
        return activity.handler;
    }

    public static TextView getNextButton(ChangeLoginAccountActivity activity) {
        return activity.nextButton;
    }

    /**
     * Returns the value it stores, so a caller can assign and use it in one expression.
     */
    public static int setCountdown(ChangeLoginAccountActivity activity, int countdown) {
        activity.countdown = countdown;
        return countdown;
    }

    public static void showPage(ChangeLoginAccountActivity activity, int page) {
        activity.setPageMode(page);
    }

    public static void enableEmailInput(ChangeLoginAccountActivity activity, boolean enabled) {
        activity.setEmailInputEnabled(enabled);
    }

    /**
     * Enabled, the field gets left padding and a rounded skinned background; disabled, it gets no
     * padding and a transparent background, so no input box is drawn.
     */
    public final void setEmailInputEnabled(boolean enabled) {
        emailInput.setEnabled(enabled);
        if (enabled) {
            emailInput.setPadding(
                    getResources().getDimensionPixelOffset(R.dimen.common_l4_left_right_padding),
                    0, 0, 0);
            // setBackground exists only from API 16; older devices use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                emailInput.setBackground(ImageLoader2.getInstance().getDrawable(R.drawable.skinning_shape_radius10_c2));
            } else {
                emailInput.setBackgroundDrawable(ImageLoader2.getInstance().getDrawable(R.drawable.skinning_shape_radius10_c2));
            }
        } else {
            emailInput.setPadding(0, 0, 0, 0);
            emailInput.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_account);

        // The counter has to be set before setPageMode, because mode 0 starts the countdown at
        // once.
        countdown = countdownSeconds;
        setBackFinish();

        forgetPwdButton = findViewById(R.id.tv_forget);
        forgetPwdButton.setOnClickListener(this);
        sendEmailButton = findViewById(R.id.btn_send_email);
        sendEmailButton.setOnClickListener(this);
        msgView = findViewById(R.id.tv_msg);
        notReceivedView = findViewById(R.id.tv_notreceived);
        emailInput = findViewById(R.id.et_email);
        // The email field starts read-only; only mode 2 enables it.
        setEmailInputEnabled(false);
        passwordInput = findViewById(R.id.et_pwd);
        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        changeAccountButton = findViewById(R.id.btn_change_account);
        changeAccountButton.setOnClickListener(this);

        // The bound email is shown with the cursor at the end of the text.
        accountInfo = getPresenter().getAccountInfo();
        emailInput.setText(accountInfo.getBindEmail());
        emailInput.setSelection(emailInput.getText().toString().length());

        setPresenterEnabled(false);

        // The mode comes from the "page" extra; without it the screen opens in mode 0.
        setPageMode(getIntent().getIntExtra("page", 0));
    }

    public static void startForPage(Activity activity, int page) {
        // The caller receives the result under request code 159.
        Intent intent = new Intent(activity, ChangeLoginAccountActivity.class);
        intent.putExtra("page", page);
        activity.startActivityForResult(intent, 159);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs each time the screen returns, so the check avoids a second registration;
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Passing null removes every pending message and runnable, so no countdown tick runs
            // after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {

        }
        EventBus.getDefault().unregister(this);
    }

    public final void setPageMode(int page) {
        // Each mode change hides the not-received hint first.
        notReceivedView.setVisibility(View.GONE);

        accountInfo = getPresenter().getAccountInfo();
        // Mode 0 posts the countdown runnable with no delay, so the first tick runs right away.
        if (page == 0) {
            // Mode 0: show the bound email and start the countdown
            setTitle(R.string.me_btn_editaccount);
            // 0s for the first time
            handler.postDelayed(countdownRunnable, 0);
            emailInput.setText(accountInfo.getBindEmail());
            emailInput.setSelection(emailInput.getText().toString().length());
            msgView.setText(getString(R.string.me_txt_email_verified_changed));
            sendEmailButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            changeAccountButton.setVisibility(View.GONE);
            forgetPwdButton.setVisibility(View.GONE);
            setEmailInputEnabled(false);
        } else if (page == 1) {
            // Mode 1: input password
            setTitle(R.string.me_btn_editaccount);
            // Removes any pending tick before sending message 1, then resets the counter so a
            // later mode 0 starts again from 120.
            handler.removeCallbacks(countdownRunnable);
            handler.sendEmptyMessage(1);
            countdown = countdownSeconds;
            passwordInput.setVisibility(View.VISIBLE);
            passwordInput.setText("");
            emailInput.setText(accountInfo.getBindEmail());
            emailInput.setSelection(emailInput.getText().toString().length());
            forgetPwdButton.setVisibility(View.VISIBLE);
            msgView.setText(getString(R.string.me_txt_enterpassword_tips));
            sendEmailButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            changeAccountButton.setVisibility(View.GONE);
        } else if (page == 2) {
            // Mode 2: Enter account
            setTitle(R.string.me_btn_editaccount);
            // Mode 2 clears the message and the email and makes the field editable for a new
            // address.
            msgView.setText("");
            passwordInput.setVisibility(View.GONE);
            sendEmailButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
            emailInput.setText("");
            emailInput.setHint(getString(R.string.me_btn_enternewaccount));
            setEmailInputEnabled(true);
            forgetPwdButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                ForgetPwdActivity.start(ChangeLoginAccountActivity.this, "ACTION_LOGINED_FORGETPWD");
                break;
            case R.id.btn_next:// Mode 1: input password
                if (checkLogin(true)) {
                    // After trim, leading and trailing spaces are gone, so this catches only
                    // spaces inside the password: "ab cdef" is rejected.
                    if (passwordInput.getText().toString().trim().contains(" ")) {
                        passwordInput.setError(getString(R.string.registsetpass_txt_first_error));
                        passwordInput.requestFocus();
                        return;
                    }
                    // Fewer than 6 characters after trimming is rejected, so "abc12" fails while
                    // "abc123" continues.
                    if (passwordInput.getText().toString().trim().length() < 6) {
                        passwordInput.setError(getString(R.string.registsetpass_txt_short));
                        passwordInput.requestFocus();
                        return;
                    }
                    showWaiting(true);
                    // Only the encrypted form is passed to the presenter.
                    getPresenter().verifyPassword(AccountStore.encryptPassword(passwordInput.getText().toString()));
                }
                break;
            case R.id.btn_change_account:// Mode 1: input password
                // The change-account button moves to the password step, mode 1.
                setPageMode(1);
                break;
            case R.id.btn_send_email: // Mode 2: Enter account
                if (checkLogin(true)) {
                    // The keyboard is hidden before validation, so an error toast is not covered
                    // by it.
                    KeyboardUtil.hideKeyboard(emailInput);
                    submitEmail();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Submit mailbox data
     */
    public final void submitEmail() {
        String email = emailInput.getText().toString().trim();
        // Rejects empty text, text that fails StringUtils.isEmail, and text for which countChar
        // reports more than two "@".
        if (TextUtils.isEmpty(email) || !StringUtils.isEmail(email)
                || StringUtils.countChar(email, "@") > 2) {
            ToastUtil.showToast(getString(R.string.regist_txt_error_email));
            Logger.e("ChangeLoginAccountActivity submit a valid email address: '" + email + "'");
            emailInput.requestFocus();
            return;
        }

        showWaiting(true);
        BaseActivity.trackEvent("04000303");
        // sentEmail is stored before the request, so a later user-info event can be matched
        // against it.
        sentEmail = email;
        getPresenter().sendVerifyCode(sentEmail, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModUserInfosEvent event) {
        accountInfo = getPresenter().getAccountInfo();
        // The switch to mode 0 happens only when the refreshed bound email equals the address
        // submitted here; before any submit, sentEmail is null and equals is false.
        if (accountInfo.getBindEmail().equals(sentEmail)) {
            setPageMode(0);
        }
    }

    @Override
    public AccountVerifyPresenter createPresenter() {
        return new AccountVerifyPresenter(new ChangeLoginAccountModel(this));
    }
}
