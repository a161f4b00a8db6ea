/*
 * Shows the account's bound email and whether it is verified, and lets the user either send a code
 * to an address or ask for the verification email to be sent again. onCreate fills a read-only
 * email field from the presenter's account info. Each ModUserInfosEvent delivered through EventBus
 * calls refreshView, which reads the info again, redraws the same views and reposts the countdown
 * runnable on a Handler bound to the main looper. CountdownHandler, CountdownRunnable and
 * SendVerifyEmailView are each given this activity, and static accessors expose its fields and
 * enableEmailInput to code outside the class. EventBus registration happens in onResume and is
 * undone, together with all pending handler work, in onDestroy.
 */
package com.syvitia.android.fenbevo.ui.setting.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.eventbus.model.ModUserInfosEvent;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;

import lib.core.app.ui.setting.account.callback.CountdownHandler;
import lib.core.app.ui.setting.account.callback.CountdownRunnable;
import lib.core.app.ui.setting.account.callback.SendVerifyEmailView;
import app.account.binding.AccountPresenter;
import lib.core.app.ui.util.StringUtil;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util2.ScreenUtil;
import lib.core.utils.DensityUtil;
import com.syvitia.util2.KeyboardUtil;
import app.util.Logger;
import app.resources.strings.CoreProvider;
import core.lib.theme.base.manager.ImageLoader2;
import lib.core.im.account.AccountManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//邮箱验证页面 Verify Email
public class SendVerifyEmailActivity extends BaseSkinActivity<AccountPresenter>
        implements View.OnClickListener {

    /**
     * Shows the verified or unverified message chosen from the pending email.
     */
    public TextView messageText;
    public TextView nextText;//下一步
    public TextView notReceivedText;//收不到邮件
    public EditText emailEdit;//邮箱
    public TextView changeAccountText;//修改账号
    /**
     * Last account info read from the presenter. It is replaced on each refreshView and may be
     * null, in which case the views keep their current content.
     */
    public AccountInfo accountInfo;

    /**
     * Set to countdownSeconds (120) in onCreate and changed afterwards only through the static
     * setCountdown and decrementCountdown.
     */
    public int countdown;
    public final int countdownSeconds = 120;//2分钟
    public final int countdownIntervalMillis = 1000;//倒计时间隔
    public String email;//邮箱地址

    /**
     * Built while the fields are initialized, on the main looper, so its messages run on the UI
     * thread.
     */
    public Handler handler = new CountdownHandler(this, Looper.getMainLooper());


    /**
     * Routes by account state. When account info exists and both the bound and pending email are
     * empty, SetEmailActivity opens instead. Otherwise, including when the info is null, this
     * screen opens. Both routes use request code 155.
     */
    public static void start(Activity activity) {
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if(accountInfo!=null&&TextUtils.isEmpty(accountInfo.getBindEmail())&&
                TextUtils.isEmpty(accountInfo.getPendingEmail())){
            SetEmailActivity.start(activity);
            return;
        }
        Intent starter = new Intent(activity, SendVerifyEmailActivity.class);
        activity.startActivityForResult(starter,155);
    }

    /**
     * The static accessors below give code outside the class read and write access to this
     * activity's fields and views.
     */
    public static TextView getNextText(SendVerifyEmailActivity activity) {
        return activity.nextText;
    }

    public static int getCountdown(SendVerifyEmailActivity activity) {
        return activity.countdown;
    }

    // 返回递减前的值
    public static int decrementCountdown(SendVerifyEmailActivity activity) {
        // For example, with countdown at 120 this returns 120 and leaves the field at 119.
        return activity.countdown--;
    }

    /**
     * Returns the value it was given, so a caller can assign and use the value in one expression.
     */
    public static int setCountdown(SendVerifyEmailActivity activity, int countdown) {
        activity.countdown = countdown;
        return countdown;
    }

    public static EditText getEmailEdit(SendVerifyEmailActivity activity) {
        return activity.emailEdit;
    }

    public static TextView getMessageText(SendVerifyEmailActivity activity) {
        return activity.messageText;
    }

    public static TextView getNotReceivedText(SendVerifyEmailActivity activity) {
        return activity.notReceivedText;
    }

    public static Runnable getCountdownRunnable(SendVerifyEmailActivity activity) {
        return activity.countdownRunnable;
    }

    public static Handler getHandler(SendVerifyEmailActivity activity) {
        return activity.handler;
    }

    public static TextView getChangeAccountText(SendVerifyEmailActivity activity) {
        return activity.changeAccountText;
    }

    public static void enableEmailInputOf(SendVerifyEmailActivity activity) {
        activity.enableEmailInput();
    }

    public static String getEmail(SendVerifyEmailActivity activity) {
        return activity.email;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_verify_email);

        // The countdown is reset to its full 120 each time the activity is created.
        countdown = countdownSeconds;
        setTitle(R.string.accountverify_txt_accountverify);
        setBackFinish();

        nextText = (TextView) findViewById(R.id.btn_next);
        nextText.setOnClickListener(this);
        changeAccountText = (TextView)findViewById(R.id.btn_change_account);
        changeAccountText.setOnClickListener(this);

        messageText = (TextView) findViewById(R.id.tv_msg);
        notReceivedText = (TextView) findViewById(R.id.tv_notreceived);
        emailEdit = (EditText) findViewById(R.id.et_email);

        // Disabled, transparent and unpadded, the field looks like plain text until
        // enableEmailInput restores an editable look.
        emailEdit.setEnabled(false);
        emailEdit.setBackgroundColor(getResources().getColor(R.color.transparent));
        emailEdit.setPadding(0, 0, 0, 0);

        //初始化控件
        accountInfo = getPresenter().getAccountInfo();
        // A non-empty pending email means the address has not been verified yet, so the next
        // button stays visible. Otherwise the button is hidden and a 14 dp square check mark
        // tinted c4 is drawn at the right end of the field.
        if (accountInfo != null) {
            emailEdit.setText(accountInfo.getBindEmail());
            emailEdit.setSelection(emailEdit.getText().toString().length());
            if(!TextUtils.isEmpty(accountInfo.getPendingEmail())){//邮箱没有验证通过
                messageText.setText(getString(R.string.me_txt_email_unverified));
                nextText.setVisibility(View.VISIBLE);
            }else{//验证通过
                messageText.setText(getString(R.string.me_txt_email_verified));
                nextText.setVisibility(View.GONE);
                Drawable drawable =ImageLoader2.getInstance().getTintedDrawable(R.drawable.svg_choice2,R.color.c4);
                drawable.setBounds(0, 0, ScreenUtil.dp2px(14.0F), ScreenUtil.dp2px(14.0F));
                emailEdit.setCompoundDrawables(null,null,drawable, null);
            }
        }
        setPresenterEnabled(false);
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(new SendVerifyEmailView(this));
    }

    /**
     * 提交要验证的邮箱，并发送验证码
     */
    public final void submit() {
        String emailAddress = emailEdit.getText().toString().trim();
        // An empty or malformed address shows a toast and moves focus to the field. Nothing is
        // sent, and the field's enabled state is left as it was.
        if (TextUtils.isEmpty(emailAddress) || !StringUtil.isEmail(emailAddress)) {
            Logger.e("SendVerifyEmailActivity submit a valid email address: '" + emailAddress + "'");
            ToastUtil.show(getString(R.string.regist_txt_error_email));
            emailEdit.requestFocus();
            return;
        }
        // The field is locked while the code request runs. The address is kept in email, where the
        // static getEmail can read it.
        emailEdit.setEnabled(false);
        showWaiting(true);
        email = emailAddress;
        getPresenter().sendEmailCode(emailAddress,3);
    }

    /**
     * 刷新已经绑定过邮箱的显示
     */
    public final void refreshView(){

        // Posts the countdown runnable with no delay, so it runs on the next main-loop pass. Every
        // ModUserInfosEvent posts it again, after dropping the one still pending.
        handler.removeCallbacks(countdownRunnable);
        handler.postDelayed(countdownRunnable, 0);
        notReceivedText.setVisibility(View.GONE);
        // Reads account info again from the presenter and stops here when there is none.
        accountInfo = getPresenter().getAccountInfo();
        if (accountInfo == null) {
            return;
        }
        emailEdit.setText(accountInfo.getBindEmail());
        emailEdit.setSelection(emailEdit.getText().toString().length());
        // The change-account link is made visible only here, not in onCreate.
        changeAccountText.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(accountInfo.getPendingEmail())){//邮箱没有验证通过
            messageText.setText(getString(R.string.me_txt_email_unverified));
            nextText.setVisibility(View.VISIBLE);

        }else{//验证通过
            messageText.setText(getString(R.string.me_txt_email_verified));
            nextText.setVisibility(View.GONE);
            // 显示对勾
            emailEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.check_ok,0);
        }
    }

    /**
     * 使邮箱输入框可编辑
     */
    public final void enableEmailInput(){
        // Reverses the read-only look set in onCreate by enabling the field, adding left padding
        // and giving it a rounded background.
        emailEdit.setEnabled(true);
        emailEdit.setPadding(getResources().getDimensionPixelOffset(
                R.dimen.common_l4_left_right_padding),0, 0, 0);
        // setBackground exists only from API 16 (Jelly Bean), so older devices use
        // setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            emailEdit.setBackground(ImageLoader2.getInstance().getDrawable(
                    R.drawable.skinning_shape_radius10_c2));

        } else {
            emailEdit.setBackgroundDrawable(ImageLoader2.getInstance().getDrawable(
                    R.drawable.skinning_shape_radius10_c2));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Next runs only after a login check. It records the event and hides the keyboard
            // before submit validates the address.
            case R.id.btn_next: {
                if (checkLogin(true)) {
                    BaseActivity.trackEvent("04020001");
                    KeyboardUtil.hideSoftInput(emailEdit);
                    submit();
                }
                break;
            }
            case R.id.btn_change_account:
                // The event is recorded before the login check, so it is logged even when the
                // check fails. The field text is sent to resendVerifyEmail without the format
                // check that submit applies.
                BaseActivity.trackEvent("04020003");
                if(checkLogin(true)){
                    showWaiting(true);
                    email = emailEdit.getText().toString().trim();
                    getPresenter().resendVerifyEmail(email);
                }
                break;
        }
    }

    /**
     * Field initializers run in source order, so this is created after handler, and both exist
     * before onCreate runs.
     */
    public Runnable countdownRunnable = new CountdownRunnable(this);


    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // A null token removes every pending callback and message, so the countdown stops once
            // the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where refreshView can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModUserInfosEvent event) {
        refreshView();
    }
}
