/*
 * Lets the user bind an email address to the account by entering the email and a password. A tap
 * on the confirm button checks the input locally, shows a waiting dialog and sends an MM_SetEmail
 * request through ApiManager. The request's callback chain is built from the EmailPresenter
 * returned by createPresenter, and the outcome arrives in the EmailView created there. On success
 * the view stores the email on the cached AccountInfo and finishes with RESULT_OK. On failure it
 * hides the dialog and shows an error toast.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.setting.presenter.EmailPresenter;
import com.syvitia.android.fenbevo.ui.setting.presenter.EmailBindCallback;
import com.syvitia.android.fenbevo.utils.EmailUtils;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.SetEmailRequest;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.account.RegisterModule;
import com.syvitia.im.core.module.account.SetEmailCallback;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;

public class SetEmailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-private so the anonymous EmailView can read it; onEmailBound takes the field's
     * current, untrimmed text at callback time rather than the trimmed value that was sent.
     */
    EditText      emailEdit;

    private EditText      passwordEdit;
    /**
     * Starts false; only the btn_showpwd branch of onClick flips it, and it is true while the
     * field masks its characters.
     */
    private boolean       passwordVisible = false;
    private ImageView     showPwdButton;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new EmailPresenter(new EmailPresenter.EmailView() {

            @Override
            public final void onEmailBound() {
                // Closes the dialog opened just before the request was sent.
                showWaitingDialog(false);

                getPresenter();
                String email = emailEdit.getText().toString();
                // The same address goes into both the bind and the pending email of the shared
                // AccountInfo, and update() is called on it afterwards.
                AccountInfo info = EmailPresenter.getAccountInfo();
                info.setBindEmail(email);
                info.setPendingEmail(email);
                info.update();
                Intent data = new Intent();
                // RESULT_OK with an empty Intent tells the caller that started this screen for a
                // result that binding succeeded.
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public final void onBindFailed(final int errorCode) {
                showWaitingDialog(false);
                ErrorMessages.tryShowErrorToast(errorCode);
            }

            @Override
            public void onEmailStatus(int event, int count, long againTime) {

            }

            @Override
            public void onEmailReviewed(int status, long failTime) {

            }

            @Override
            public void onUnbindFailed(final int errorCode) {

            }
        });
    }

    /**
     * Request code 155 identifies this screen's result in the caller's onActivityResult.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SetEmailActivity.class), 155);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_email);
        setTitle(R.string.me_txt_myaccount);

        showPwdButton = (ImageView) findViewById(R.id.btn_showpwd);
        showPwdButton.setOnClickListener(this);
        findViewById(R.id.btn_cfmpwd).setOnClickListener(this);
        findViewById(R.id.tv_forgetpwd).setOnClickListener(this);
        setBackFinish();

        emailEdit = (EditText) findViewById(R.id.et_email);
        passwordEdit = (EditText) findViewById(R.id.et_pwd);
        // onCreate runs on a fresh instance, where passwordVisible is still false, so the else
        // branch runs: the characters start unmasked, with the ic_hide_pwd icon.
        if (passwordVisible) {
            passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
        } else {
            passwordEdit.setTransformationMethod(new HideReturnsTransformationMethod());
        }
        showPwdButton.setImageResource(R.drawable.ic_hide_pwd);
    }

    /**
     * Puts the caret after the last character, so it stays at the end after the transformation
     * method is swapped.
     */
    private static void moveCursorToEnd(EditText editText) {
        Editable text = editText.getText();
        Selection.setSelection(text, text.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_showpwd:
                // 显示/隐藏密码
                if (passwordVisible) {
                    passwordEdit.setTransformationMethod(new HideReturnsTransformationMethod());
                    moveCursorToEnd(passwordEdit);
                    showPwdButton.setImageResource(R.drawable.ic_hide_pwd);
                    passwordVisible = false;
                } else {
                    passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
                    moveCursorToEnd(passwordEdit);
                    showPwdButton.setImageResource(R.drawable.ic_show_pwd);
                    passwordVisible = true;
                }
                break;

            case R.id.btn_cfmpwd: {
                // 绑定邮箱
                if (!checkLogin(true)) {
                    break;
                }
                // The keyboard is hidden before any validation toast is shown.
                KeyboardUtil.hideSoftInput(emailEdit);
                if (!checkLogin(true)) {
                    break;
                }
                // Both values are trimmed, so leading and trailing spaces never count toward the
                // checks below or get sent.
                String sEmail = emailEdit.getText().toString().trim();
                String sPwd = passwordEdit.getText().toString().trim();
                // Rejects an empty string, anything EmailUtils.isValidEmail refuses, and any text
                // with more than two '@'; for example "a@b@c@d" has three and fails.
                if (TextUtils.isEmpty(sEmail) || !EmailUtils.isValidEmail(sEmail) || EmailUtils.countOccurrences(sEmail, "@") > 2) {
                    LogUtils.errorLink("SetEmailActivity submit a valid email address: '" + sEmail + "'");
                    ToastUtil.showText(getString(R.string.regist_txt_error_email));
                    emailEdit.requestFocus();
                    break;
                }
                // Since sPwd is already trimmed, only inner spaces fail here; for example "ab
                // cdef" is rejected.
                if (sPwd.trim().contains(" ")) {
                    ToastUtil.showText(getString(R.string.registsetpass_txt_first_error));
                    passwordEdit.requestFocus();
                    break;
                }
                // Together with the next check, this keeps the length between 6 and 20: "abc12"
                // (5) is too short and a 21-character password is too long.
                if (sPwd.trim().length() < 6) {
                    ToastUtil.showText(getString(R.string.registsetpass_txt_short));
                    passwordEdit.requestFocus();
                    break;
                }
                if (sPwd.length() > 20) {
                    ToastUtil.showText(getString(R.string.registsetpass_txt_long));
                    passwordEdit.requestFocus();
                    break;
                }
                // The dialog stays up until onEmailBound or onBindFailed hides it.
                showWaitingDialog(true);
                EmailPresenter emailPresenter = (EmailPresenter) getPresenter();
                // The request carries LoginManager2.toHashedLowerCase of the password, not the
                // typed text.
                String hashedPwd = LoginManager2.toHashedLowerCase(sPwd);
                RegisterModule registerModule = CoreModuleHolder.getInstance().getRegisterModule();
                // EmailBindCallback is built from the presenter and its api recycler. It is then
                // wrapped, with the register module, in the SetEmailCallback that is passed to
                // sendRequest.
                EmailBindCallback callback = new EmailBindCallback(emailPresenter, emailPresenter.getApiRecycler());
                SetEmailRequest request = new SetEmailRequest();
                request.pcEmail = sEmail;
                request.pcPwd = hashedPwd;
                ApiManager.getInstance().sendRequest(NetCmd.MM_SetEmail, request, new SetEmailCallback(registerModule, callback));
                break;
            }

            default:
                break;
        }
    }
}
