/*
 * Shows and edits the account ID: the user types an ID, a text watcher reacts to each edit, and
 * the save button checks the input locally before asking for confirmation in a dialog. The public
 * fields and static accessors give the listener classes (text watcher, confirm, give-up and check
 * listeners) access to the views and checker that this activity creates. A presenter built over an
 * AccountIdSettingModel is returned from createPresenter, and an extra AccountIdChecker presenter
 * is registered there too. Leaving with typed text asks before discarding it, and
 * setResultAndFinish reports RESULT_OK to the caller.
 */
package com.syvitia.android.fenbevo.ui.setting.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import lib.chat.app.main.ui.setting.account.AccountIdCheckListener;
import lib.chat.app.main.ui.setting.account.AccountIdConfirmListener;
import app.ui.account.listener.AccountIdTextWatcher;
import lib.chat.app.main.ui.setting.account.AccountIdSettingModel;
import lib.chat.app.main.ui.setting.account.GiveUpEditListener;
import lib.chat.app.main.ui.setting.presenter.account.AccountIdChecker;
import lib.chat.app.main.ui.setting.presenter.account.AccountIdSettingPresenter;
import com.syvitia.app.framework.util.ToastUtil;
import core.lib.theme.base.manager.ImageLoader2;
import com.syvitia.app.framework.util.DialogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen for setting the account ID (user name).
 */
public class AccountIdSettingActivity extends BaseSkinActivity<AccountIdSettingPresenter> implements View.OnClickListener {

    /**
     * Fields are public and also reachable through the static accessors below, which the listener
     * objects use to read the views of this screen.
     */
    public EditText           accountIdInput;
    public TextView           charCountView;
    public ForegroundColorSpan colorSpan;
    public Dialog                confirmDialog;
    public AccountIdChecker idChecker;

    // Accessors used by the listeners of this screen
    public static ForegroundColorSpan getColorSpan(AccountIdSettingActivity activity) {
        return activity.colorSpan;
    }

    public static TextView getCharCountView(AccountIdSettingActivity activity) {
        return activity.charCountView;
    }

    public static EditText getAccountIdInput(AccountIdSettingActivity activity) {
        return activity.accountIdInput;
    }

    public static AccountIdChecker getIdChecker(AccountIdSettingActivity activity) {
        return activity.idChecker;
    }

    /**
     * The caller receives the outcome in its own onActivityResult under the given requestCode;
     * RESULT_OK comes only from setResultAndFinish.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AccountIdSettingActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Lets a listener close the screen by going through setResultAndFinish, so the caller gets
     * RESULT_OK rather than a plain finish.
     */
    public static void finishFromOutside(AccountIdSettingActivity activity) {
        activity.setResultAndFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountid_setting);
        initViews();
    }

    public final void initViews() {

        setTitle(R.string.setting_txt_safe_user_name);
        getTitleBar().getTextViewById(R.string.btn_save);
        getTitleBar().setBackClickListener(this);
        getTitleBar().setTitleRightTextBtnClickListener(this);

        accountIdInput = findViewById(R.id.et_accid);
        charCountView = findViewById(R.id.tv_accidchars);
        // The span colour is read once from the themed ImageLoader2 at setup, so it follows the
        // active skin at that moment.
        colorSpan = new ForegroundColorSpan(ImageLoader2.getInstance().getColor(R.color.t1));
        // The watcher gets the activity itself and reads the count view, span and checker through
        // the static accessors, so those fields must be set before typing starts.
        accountIdInput.addTextChangedListener(new AccountIdTextWatcher(this));
    }

    /**
     * @return true if the ID contains at least one letter, dot, underscore or hyphen
     */
    public static boolean isValidAccountId(String accountId) {
        // Case-insensitive, so upper-case letters count too.
        String regex = "[a-z._-]+";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(accountId);
        // find() succeeds on any matching substring, not the whole text: "123_45" passes because
        // of the underscore, while "12345" fails.
        return matcher.find();
    }

    public final void setResultAndFinish() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means a held back key calls goBack only once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == TitleBarView.rlTitleBarBackId) {
            goBack();
        } else if (TitleBarView.titleBarRightTxtBtnId == v.getId()) {
            // checkLogin(true) has to pass before any validation or dialog runs.
            if (checkLogin(true)) {
                submitAccountId();
            }
        }
    }

    public final void submitAccountId() {
        final String accountId = accountIdInput.getText().toString();
        // Any input shorter than two characters gets the same message, so "a" is rejected here;
        // "12345" passes this check but fails isValidAccountId, while "ab1" reaches the dialog.
        if (accountId == null || accountId.length() < 2) {
            ToastUtil.showToast(R.string.setting_msg_user_name_can_not_empty, Toast.LENGTH_SHORT);
        } else if (!isValidAccountId(accountId)) {
            ToastUtil.showToast(R.string.setting_msg_Link_id_warn, Toast.LENGTH_SHORT);
        } else {
            showDialog();
        }
    }

    public final void showDialog() {
        // The dialog is kept in confirmDialog; OK goes to AccountIdConfirmListener and cancel has
        // no listener, so it only closes the dialog.
        confirmDialog = DialogUtils.showDialog(AccountIdSettingActivity.this, R.string.setting_msg_user_name_warn, R.string.btn_ok, R.string.btn_cancel,
                new AccountIdConfirmListener(this), null);
        confirmDialog.show();
    }

    public final void goBack() {
        // Non-empty input triggers a give-up prompt handled by GiveUpEditListener; an empty field
        // closes the screen at once.
        if (!TextUtils.isEmpty(accountIdInput.getText().toString())) {
            DialogUtils.showDialog(
                    this,
                    R.string.common_edit_msg_giveupedit,
                    R.string.common_edit_btn_giveup,
                    R.string.common_edit_btn_goonedit,
                    new GiveUpEditListener(this),
                    null
            ).show();
        } else {
            finish();
        }
    }

    @Override
    public AccountIdSettingPresenter createPresenter() {
        // idChecker is created and registered here, so getIdChecker returns null until the base
        // class has called createPresenter.
        idChecker = new AccountIdChecker(new AccountIdCheckListener(this));
        addPresenter(idChecker);
        return new AccountIdSettingPresenter(new AccountIdSettingModel(this));
    }
}
