/*
 * Shows one of two views for an email problem: type 0 offers an apply link, and type 1 shows a
 * waiting message with a formatted time. Tapping apply sends the stored email through
 * sendEmailOptCode6. The presenter's onEmailStatus then switches from type 0 to type 1 using the
 * returned date. Type, time and email come from the start intent on first creation and from saved
 * state after recreation.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.setting.presenter.EmailPresenter;
import com.syvitia.android.fenbevo.ui.setting.presenter.EmailStatusCallback;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.CoreModuleHolder;

/**
 * 邮箱错误ui
 */
public class ErrorEmailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only onEmailStatus acts; the other EmailView callbacks are empty.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new EmailPresenter(new EmailPresenter.EmailView() {
            @Override
            public void onEmailBound() {

            }

            @Override
            public void onBindFailed(int error) {

            }

            @Override
            public void onEmailReviewed(int error, long date) {

            }

            @Override
            public void onEmailStatus(int error, int status, long date) {
                // Closes the waiting dialog shown on the apply click before checking the result.
                showWaitingDialog(false);
                if (error == 0) {
                    // A success changes the screen only while it is still in type 0. A result
                    // arriving in type 1 leaves the shown wait time unchanged.
                    if (errorType == 0) {
                        waitTime = date;
                        errorType = 1;
                        setType(1);
                    }
                } else {
                    // Non-zero codes use showErrorToast, and the screen keeps its current type.
                    ErrorMessages.showErrorToast(error);
                }
            }

            @Override
            public void onUnbindFailed(int error) {

            }
        });
    }

    /**
     * @param type 0:申请审核邮箱； 1:等待邮箱审核
     * @param time 截止时间
     */
    public static void start(Activity activity, String email, int type, long time) {
        // The extras use the same keys as the saved state, so onCreate reads both sources the same
        // way.
        Intent intent = new Intent(activity, ErrorEmailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("time", time);
        intent.putExtra("email", email);
        activity.startActivity(intent);
    }

    private LinearLayout applyLayout, waitingLayout;
    private TextView waitingMessageView;
    private TextView applyView;
    /**
     * Holds the current view type. It is updated on a successful status so onSaveInstanceState
     * keeps the waiting view after recreation.
     */
    int errorType;
    /**
     * Holds the time shown in the waiting message, taken from the intent, saved state or the
     * status result.
     */
    long waitTime;
    private String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_email);
        // A null bundle means first creation, so the intent extras are used. Otherwise the saved
        // values win, including a switch to type 1 made after launch. Missing values default to
        // type 0 and time 0.
        if (savedInstanceState == null) {
            errorType = getIntent().getIntExtra("type", 0);
            waitTime = getIntent().getLongExtra("time", 0);
            email = getIntent().getStringExtra("email");
        } else {
            errorType = savedInstanceState.getInt("type", 0);
            waitTime = savedInstanceState.getLong("time", 0);
            email = savedInstanceState.getString("email");
        }

        setBackFinish();

        applyLayout = (LinearLayout) findViewById(R.id.ll_apply);
        waitingLayout = (LinearLayout) findViewById(R.id.ll_waiting);
        waitingMessageView = (TextView) findViewById(R.id.tv_waiting_message);
        applyView = (TextView) findViewById(R.id.tv_apply);
        applyView.setOnClickListener(this);
        // setType runs only after the views are found, because it changes their visibility.
        setType(errorType);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", errorType);
        outState.putLong("time", waitTime);
        outState.putString("email", email);
    }

    /**
     * @param type 0:申请审核邮箱； 1:等待邮箱审核
     */
    public final void setType(int type) {
        // Any type other than 0 or 1 changes nothing, leaving the layout as inflated.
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
                // waitTime is formatted by TimeUtils.formatDateTime into the waiting text.
                waitingMessageView.setText(getString(R.string.more_txt_forget_waittime2, TimeUtils.formatDateTime(waitTime)));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply:
                if (checkLogin(true)) {
                    showWaitingDialog(true);
                    IggAgent.getInstance().onEvent("04000302");

                    EmailPresenter presenter = (EmailPresenter) getPresenter();
                    // Sends the email from the intent or saved state. The result reaches the
                    // presenter through EmailStatusCallback.
                    CoreModuleHolder.getInstance().getRegisterModule().sendEmailOptCode6(this.email, new EmailStatusCallback(presenter, presenter.getApiRecycler()));
                }
                break;
        }
    }
}
