/*
 * Binds an email address to the account. The user enters an address and the account password, and
 * submit checks both locally. If they pass, bindEmail receives the address and the password after
 * PasswordUtil.encrypt. Each failure shows a toast and moves focus to the field at fault. A button
 * toggles whether the password field is masked, and that state is tracked in showingPassword.
 */
package com.syvitia.android.fenbevo.ui.setting.account;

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

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.base.BaseSkinActivity;

import lib.core.app.ui.setting.account.callback.SetEmailView;
import app.account.binding.AccountPresenter;
import lib.core.app.ui.util.StringUtil;
import com.syvitia.app.framework.util.ToastUtil;
import app.util.Logger;
import com.syvitia.util2.KeyboardUtil;
import lib.core.im.account.security.password.PasswordUtil;
import core.lib.theme.base.manager.ImageLoader2;

//设置邮箱
public class SetEmailActivity extends BaseSkinActivity<AccountPresenter> implements
        View.OnClickListener {

    public EditText emailEdit;
    public EditText pwdEdit;
    /**
     * A false value, the starting state, shows the password as plain text with
     * HideReturnsTransformationMethod. A true value masks it, and the toggle tints the button c4.
     */
    public boolean showingPassword = false;
    public GlideImageView showPwdButton;


    /**
     * Static accessor that gives code outside the class the email field of a given instance.
     */
    public static EditText getEmailEdit(SetEmailActivity activity) {
        return activity.emailEdit;
    }

    /**
     * Uses request code 155, the same code SendVerifyEmailActivity.start uses, so the caller sees
     * one code whichever screen opens.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, SetEmailActivity.class);
        activity.startActivityForResult(starter,155);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_email);
        initViews();
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(new SetEmailView(this));
    }

    /**
     * 验证编辑框的数据并提交
     */
    public final void submit() {
        if (!checkLogin(true)) {
            return;
        }
        String emailAddress = emailEdit.getText().toString().trim();
        String password = pwdEdit.getText().toString().trim();

        // The address must be non-empty and pass StringUtil.isEmail. It is also rejected when
        // countChar reports more than two '@'.
        if (TextUtils.isEmpty(emailAddress) || !StringUtil.isEmail(emailAddress)
                || StringUtil.countChar(emailAddress, "@") > 2) {
            Logger.e("SetEmailActivity submit a valid email address: '" + emailAddress + "'");
            ToastUtil.show(getString(R.string.regist_txt_error_email));
            emailEdit.requestFocus();
            return;
        }

        password = password.trim();
        // Trimming leaves only inner spaces, so "abc 123" is rejected here.
        if (password.contains(" ")) {
            ToastUtil.show(getString(R.string.registsetpass_txt_first_error));
            pwdEdit.requestFocus();
            return;
        }

        // Length must be between 6 and 20 inclusive. For example, "abcde" (5) is too short,
        // "abcdef" (6) passes, and a 21-character password is too long.
        if (password.length() < 6) {
            ToastUtil.show(getString(R.string.registsetpass_txt_short));
            pwdEdit.requestFocus();
            return;
        }
        if (password.length() > 20) {
            ToastUtil.show(getString(R.string.registsetpass_txt_long));
            pwdEdit.requestFocus();
            return;
        }

        // The waiting indicator is shown before the request, and only the encrypted password is
        // handed to the presenter.
        showWaiting(true);
        getPresenter().bindEmail(emailAddress, PasswordUtil.encrypt(password));
    }

    public final void initViews() {
        setTitle(R.string.me_txt_myaccount);
        showPwdButton = (GlideImageView)findViewById(R.id.btn_showpwd);
        showPwdButton.setOnClickListener(this);
        findViewById(R.id.btn_cfmpwd).setOnClickListener(this);
        findViewById(R.id.tv_forgetpwd).setOnClickListener(this);
        setBackFinish();

        emailEdit = (EditText) findViewById(R.id.et_email);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);

        // Applies the initial mask state. The button image is set to ic_hide_pwd whatever that
        // state is.
        if (showingPassword) {
            pwdEdit.setTransformationMethod(new PasswordTransformationMethod());
        } else {
            pwdEdit.setTransformationMethod(new HideReturnsTransformationMethod());

        }
        showPwdButton.setImageResource(R.drawable.ic_hide_pwd);
    }

    /**移动光标到最后*/
    public void moveCursorToEnd(EditText editText) {
        Editable editable = editText.getText();
        Selection.setSelection(editable, editable.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cfmpwd: {
                if (checkLogin(true)) {
                    // The keyboard is hidden using the email field before submit, which repeats
                    // the login check.
                    KeyboardUtil.hideSoftInput(emailEdit);
                    submit();
                }
                break;
            }

            case R.id.btn_showpwd://显示隐藏密码
                // Flips the mask state, moves the cursor to the end of the password field and
                // retints the button, c9 when the password shows and c4 when it is masked.
                if (showingPassword) {
                    pwdEdit.setTransformationMethod(new HideReturnsTransformationMethod());
                    moveCursorToEnd(pwdEdit);
                    ImageLoader2.getInstance().tintView(showPwdButton, R.color.c9);
                    showingPassword = false;
                } else {
                    pwdEdit.setTransformationMethod(new PasswordTransformationMethod());
                    moveCursorToEnd(pwdEdit);
                    ImageLoader2.getInstance().tintView(showPwdButton, R.color.c4);
                    showingPassword = true;
                }
                break;

        }
    }
}
