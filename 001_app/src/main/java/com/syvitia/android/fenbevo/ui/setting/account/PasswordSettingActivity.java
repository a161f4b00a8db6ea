/*
 * Lets a logged-in user change their password using three fields for the old, new and confirmed
 * password, a button that masks or reveals all three at once, and a link to the forgotten-password
 * flow. submit checks the input locally and shows a modal message dialog for the first rule that
 * fails. If every rule passes, it shows a progress message and hands the trimmed old and new
 * strings to the presenter. The mask state is kept in showingPassword. It is saved in
 * onSaveInstanceState under "pwd_on" and read back in onCreate before initViews applies it, so a
 * recreated screen keeps the same masking and button tint.
 */
package com.syvitia.android.fenbevo.ui.setting.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.login.ForgetPwdActivity;
import com.syvitia.android.fenbevo.ui.main.LoadingActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.base.BaseSkinActivity;

import lib.core.app.ui.setting.account.callback.PasswordSettingView;
import lib.core.app.ui.setting.account.presenter.impl.PasswordSettingPresenter;
import lib.core.base.activity.stack.ActivityStack;
import core.lib.theme.base.manager.ImageLoader2;
import com.syvitia.app.framework.util.DialogUtils;

public class PasswordSettingActivity extends BaseSkinActivity<PasswordSettingPresenter> implements
        View.OnClickListener {

    public EditText newPwdEdit;//新密码
    public EditText oldPwdEdit;//旧密码
    public EditText confirmPwdEdit;//确认密码

    /**
     * A true value pairs with PasswordTransformationMethod on all three fields and a c4 tint on
     * the button; false pairs with HideReturnsTransformationMethod and c9. On a fresh launch it is
     * false.
     */
    public boolean showingPassword;//为true时密码隐藏
    public GlideImageView showPwdButton;//显示或隐藏密码的按钮

    public static void start(Context context) {
        Intent starter = new Intent(context, PasswordSettingActivity.class);
        context.startActivity(starter);
    }

    /**
     * Static accessor that gives code outside the class the toggle button of a given instance.
     */
    public static GlideImageView getShowPwdButton(PasswordSettingActivity activity) {
        return activity.showPwdButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setting);
        // The flag must be restored before initViews runs, because initViews reads it to choose
        // each field's transformation method and the button tint.
        if (savedInstanceState != null) {
            showingPassword = savedInstanceState.getBoolean("pwd_on");
        } else {
            showingPassword = false;
        }
        initViews();
    }

    @Override
    public PasswordSettingPresenter createPresenter() {
        // The presenter is built around a PasswordSettingView that holds this activity.
        return new PasswordSettingPresenter(new PasswordSettingView(this));
    }

    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

    /**
     * 弹出提示对话框
     */
    public final void showError(int msgId){
        // Shows a message dialog with one OK button. No listener is passed for that button.
        DialogUtils.createMessageDialog(this, msgId, R.string.btn_ok, null).show();
    }

    /**
     * 提交新密码
     */
    public final void submit() {
        // submit does its own login check, so it can be called without going through onClick,
        // which checks first as well.
        if (!checkLogin(true)) {
            return;
        }
        // All three values are trimmed, so leading and trailing spaces never count toward the
        // length. For example, "  abc12 " becomes "abc12", which has 5 characters and is rejected.
        final String oldPwdStr = oldPwdEdit.getText().toString().trim();
        final String newPwdStr = newPwdEdit.getText().toString().trim();
        final String cfmPwdStr = confirmPwdEdit.getText().toString().trim();
        // The checks run in order: old password, new password, new length, then confirmation. Only
        // the first failure is shown.
        if(TextUtils.isEmpty(oldPwdStr)){
            showError(R.string.setting_msg_pwd_old_null);
            return;
        }else if(TextUtils.isEmpty(newPwdStr)){
            showError(R.string.setting_msg_pwd_new_null);
            return;
        }else if(newPwdStr.trim().length()<6){
            showError(R.string.setting_msg_pwd_new_format_wrong);
            return;
        }
        // The comparison ignores case. For example, a new password "Abc123" confirmed as "abc123"
        // passes, while a blank confirmation always fails.
        if (TextUtils.isEmpty(cfmPwdStr) || !cfmPwdStr.toLowerCase().equals(newPwdStr.toLowerCase())) {
            showError(R.string.more_txt_enteragainerr);
            return;
        }
        // This method does not hide the progress message; it only starts the change through the
        // presenter.
        showProgressMessage(getString(R.string.setting_msg_pwd_modifing), true);
        getPresenter().changePassword(oldPwdStr, newPwdStr);
    }


    public final void initViews() {
        setTitle(R.string.setting_txt_modify_password_title);
        showPwdButton = (GlideImageView)findViewById(R.id.btn_showpwd);
        showPwdButton.setOnClickListener(this);
        findViewById(R.id.btn_cfmpwd).setOnClickListener(this);
        findViewById(R.id.tv_forgetpwd).setOnClickListener(this);
        setBackFinish();

        newPwdEdit = (EditText)findViewById(R.id.et_newpwd);
        oldPwdEdit = (EditText)findViewById(R.id.et_oldpwd);
        confirmPwdEdit = (EditText)findViewById(R.id.et_confirmpwd);

        // Applies the restored mask state to all three fields and tints the button to match, using
        // the same pairing as the toggle in onClick.
        if (showingPassword) {
            oldPwdEdit.setTransformationMethod(new PasswordTransformationMethod());
            newPwdEdit.setTransformationMethod(new PasswordTransformationMethod());
            confirmPwdEdit.setTransformationMethod(new PasswordTransformationMethod());
            ImageLoader2.getInstance().tintView(showPwdButton,R.color.c4);
        } else {
            oldPwdEdit.setTransformationMethod(new HideReturnsTransformationMethod());
            newPwdEdit.setTransformationMethod(new HideReturnsTransformationMethod());
            confirmPwdEdit.setTransformationMethod(new HideReturnsTransformationMethod());
            ImageLoader2.getInstance().tintView(showPwdButton, R.color.c9);
        }

    }


    /**
     * Places the cursor after the last character. The toggle calls it after swapping a field's
     * transformation method.
     */
    public void moveCursorToEnd(EditText editText) {
        Editable editable = editText.getText();
        Selection.setSelection(editable, editable.length());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cfmpwd: {
                if(checkLogin(true)){
                    submit();
                }
            }
            break;
            // Flips the mask state for all three fields and retints the button. Only the old and
            // new fields get their cursor moved to the end.
            case R.id.btn_showpwd: {//显示或隐藏密码
                if (showingPassword) {
                    oldPwdEdit.setTransformationMethod(new HideReturnsTransformationMethod());
                    newPwdEdit.setTransformationMethod(new HideReturnsTransformationMethod());
                    confirmPwdEdit.setTransformationMethod(new HideReturnsTransformationMethod());
                    moveCursorToEnd(oldPwdEdit);
                    moveCursorToEnd(newPwdEdit);
                    ImageLoader2.getInstance().tintView(showPwdButton, R.color.c9);
                    showingPassword = false;
                } else {
                    oldPwdEdit.setTransformationMethod(new PasswordTransformationMethod());
                    newPwdEdit.setTransformationMethod(new PasswordTransformationMethod());
                    confirmPwdEdit.setTransformationMethod(new PasswordTransformationMethod());
                    moveCursorToEnd(oldPwdEdit);
                    moveCursorToEnd(newPwdEdit);
                    ImageLoader2.getInstance().tintView(showPwdButton, R.color.c4);
                    showingPassword = true;
                }
            }
            break;
            case R.id.tv_forgetpwd:
                // Opens the forgotten-password screen with the action string for a user who is
                // already logged in.
                ForgetPwdActivity.start(this, "ACTION_LOGINED_FORGETPWD");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and closes the screen. If MainActivity is not in the activity
        // stack, LoadingActivity is started first.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!ActivityStack.getInstance().isActivityExist(MainActivity.class)) {
                startActivity(new Intent(this, LoadingActivity.class));
            }
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is put into the bundle before the superclass call, so it is saved alongside the
        // superclass state and read back in onCreate.
        outState.putBoolean("pwd_on", showingPassword);
        super.onSaveInstanceState(outState);
    }

}
