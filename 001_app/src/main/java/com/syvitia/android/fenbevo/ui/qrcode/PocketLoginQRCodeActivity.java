/*
 * Confirms a login started by scanning a code, using the token and expiry flag passed to start().
 * onCreate picks one of three layouts: expired with a scan-again button, no confirmed email with a
 * check-email button, or the normal login and cancel pair. Confirming runs LoginTask in the
 * background through Bolts and continues with LoginContinuation on the UI thread, while failures
 * come back through the presenter's listener. Close, cancel and check-email each hand the token to
 * loginByQrCode before leaving.
 */
package com.syvitia.android.fenbevo.ui.qrcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.qrcode.login.LoginContinuation;
import com.syvitia.android.fenbevo.ui.qrcode.login.LoginTask;
import com.syvitia.android.fenbevo.ui.qrcode.login.QrLoginPresenter;
import com.syvitia.android.fenbevo.ui.setting.SendVerifyEmailActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;

public class PocketLoginQRCodeActivity extends BaseActivity implements View.OnClickListener {
    private static final String KEY_OUT_TIME = "outtime";
    private static final String KEY_TOKEN = "token";

    /**
     * onCreate and the expired branch of onQrLoginFailed make exactly one group visible: the login
     * and cancel pair, the scan-again button, or the check-email button.
     */
    TextView contentTextView;
    TextView loginButton;
    TextView cancelButton;
    TextView  scanAgainButton;
    TextView  checkEmailButton;
    /**
     * Set from the launching intent with a default of false, or from the saved state on
     * recreation.
     */
    private boolean outTime;
    private String token;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new QrLoginPresenter(qrLoginListener);
    }

    /**
     * Only onQrLoginFailed reacts; the other callbacks are empty for this screen.
     */
    private QrLoginPresenter.QrLoginListener qrLoginListener = new QrLoginPresenter.QrLoginListener() {

        @Override
        public final void onLoadError(int errorCode, String message, int command) {
        }

        @Override
        public final void onGroupInfoLoaded(long chatRoomId, String inviterUserName, long timestamp, String groupId, long useCount, String message) {
        }

        @Override
        public final void onGroupInfoError(int errorCode) {
        }

        @Override
        public final void onAlreadyInGroup() {

        }

        @Override
        public final void onQrLoginFailed(int errorCode, String message, int command) {
            // Only results for command 4 are handled; the waiting dialog opened by the login
            // button is closed before the error code is examined.
            if (command == 4) {
                showWaitingDialog(false);
                // Error code 0 closes the screen, -3 shows the toast for code -10, -5 switches to
                // the expired layout used when outTime is set, and any other code is shown as its
                // own toast.
                if (errorCode == 0) {
                    finish();
                } else if (errorCode == -3) {
                    ErrorMessages.tryShowErrorToast(-10);
                } else if (errorCode == -5) {
                    contentTextView.setText(R.string.qrcode_txt_outdate);
                    contentTextView.setTextColor(getResources().getColor(R.color.btn_warning_normal));
                    loginButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                    scanAgainButton.setVisibility(View.VISIBLE);
                    checkEmailButton.setVisibility(View.GONE);
                } else {
                    ErrorMessages.tryShowErrorToast(errorCode);
                }
            }
        }

        @Override
        public final void onSessionExpired() {
        }
    };

    /**
     * The token is carried as an extra and saved in onSaveInstanceState, so it survives
     * recreation.
     */
    public static void start(Context context, boolean outTime, String token) {
        Intent starter = new Intent();
        starter.putExtra(KEY_OUT_TIME, outTime);
        starter.putExtra(KEY_TOKEN, token);
        starter.setClass(context, PocketLoginQRCodeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                outTime = intent.getBooleanExtra(KEY_OUT_TIME, false);
                token = intent.getStringExtra(KEY_TOKEN);
            }
        } else {
            // getBoolean defaults to false if the key is missing.
            outTime = savedInstanceState.getBoolean(KEY_OUT_TIME);
            token = savedInstanceState.getString(KEY_TOKEN);
        }

        setContentView(R.layout.layout_qrlogin_pocketlive);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitle(R.string.addfriend_txt_QRcode_title);

        findViewById(R.id.tv_close).setOnClickListener(this);
        contentTextView = (TextView) findViewById(R.id.tv_content);
        loginButton = (TextView) findViewById(R.id.tv_login);
        cancelButton = (TextView) findViewById(R.id.tv_cancel_login);
        scanAgainButton = (TextView) findViewById(R.id.tv_scan_again);
        checkEmailButton = (TextView) findViewById(R.id.tv_check_email);

        loginButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        scanAgainButton.setOnClickListener(this);
        checkEmailButton.setOnClickListener(this);

        getPresenter();
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
        // Without a current account the screen closes, although the views and listeners are
        // already set up.
        if (accountInfo == null) {
            finish();
        } else {
            // An email counts only when one is bound and no pending email is waiting; a bound
            // address with a pending change still gives the check-email layout.
            boolean hasEmail = !TextUtils.isEmpty(accountInfo.getBindEmail()) && TextUtils.isEmpty(accountInfo.getPendingEmail());

            // Expiry is checked first, so an expired code shows the scan-again layout even when no
            // email is confirmed.
            if (outTime) {
                contentTextView.setText(R.string.qrcode_txt_outdate);
                contentTextView.setTextColor(getResources().getColor(R.color.btn_warning_normal));
                loginButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                scanAgainButton.setVisibility(View.VISIBLE);
                checkEmailButton.setVisibility(View.GONE);
            } else if (!hasEmail) {
                contentTextView.setText(R.string.qrcode_txt_email);
                contentTextView.setTextColor(getResources().getColor(R.color.btn_warning_normal));
                loginButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                scanAgainButton.setVisibility(View.GONE);
                checkEmailButton.setVisibility(View.VISIBLE);
            } else {
                contentTextView.setText(R.string.qrcode_txt_makesure);
                loginButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                scanAgainButton.setVisibility(View.GONE);
                checkEmailButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_OUT_TIME, outTime);
        outState.putString(KEY_TOKEN, token);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                ((QrLoginPresenter) getPresenter()).loginByQrCode(token);
                finish();
                break;
            case R.id.tv_login:
                // The background login starts only when checkLogin(true) passes.
                if (checkLogin(true)) {
                    showWaitingDialog(true);
                    QrLoginPresenter presenter = (QrLoginPresenter) getPresenter();
                    // callInBackground runs LoginTask off the UI thread; continueWith with
                    // UI_THREAD_EXECUTOR runs LoginContinuation back on the UI thread, with no
                    // cancellation token.
                    Task.callInBackground(new LoginTask(presenter, token)).continueWith(new LoginContinuation(presenter), Task.UI_THREAD_EXECUTOR, null);
                }
                break;
            case R.id.tv_cancel_login:
                ((QrLoginPresenter) getPresenter()).loginByQrCode(token);
                finish();
                break;
            case R.id.tv_scan_again:
                // Opens the scanner again without finishing this screen.
                CaptureActivity.start(PocketLoginQRCodeActivity.this, true);
                break;
            case R.id.tv_check_email:
                ((QrLoginPresenter) getPresenter()).loginByQrCode(token);
                // The verify-email screen is launched before this one finishes.
                SendVerifyEmailActivity.openVerifyEmail(PocketLoginQRCodeActivity.this);
                finish();
                break;
            default:
                break;
        }
    }
}
