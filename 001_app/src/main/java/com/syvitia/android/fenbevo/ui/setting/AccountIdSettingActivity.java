/*
 * Lets the user set an account id (user name), with a live character count and a
 * confirm-before-discard back path. Save checks the text locally, asks for confirmation, records
 * the id on the PcLinkPresenter and the account info, and hands it to native code through
 * JavaCallC.ModUserName. The outcome comes back through the PcLinkPresenter listener built in
 * createPresenter. On success, the reloaded account's switch status is tested, and if bit 8 is
 * clear the user is offered to turn it on through the second presenter, SyncPresenter. Every
 * completing path sets RESULT_OK for the activity that started this one for a result.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitia.android.fenbevo.ui.setting.presenter.PcLinkPresenter;
import com.syvitia.android.fenbevo.ui.setting.presenter.SyncPresenter;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.account.AccountModule;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountIdSettingActivity extends BaseActivity implements View.OnClickListener  {

    EditText accIdEdit;
    TextView accIdCountView;
    ForegroundColorSpan countColorSpan;
    /**
     * Second presenter, registered with addPresenter and used only after a successful rename to
     * call syncData.
     */
    SyncPresenter presenter14;

    @Override
    protected final ActivityPresenter createPresenter() {
        // Both sync outcomes close the screen with RESULT_OK; only the toast differs between
        // success and failure.
        presenter14 = new SyncPresenter(new SyncPresenter.SyncCallback() {
            @Override
            public final void onSyncSuccess() {
                showWaitingDialog(false);
                ToastUtil.showResId(R.string.me_privacy_tips_savesucces);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public final void onSyncError(int error) {
                showWaitingDialog(false);
                ToastUtil.showResId(R.string.me_privacy_tips_savefail);
                setResult(RESULT_OK);
                finish();
            }
        });
        addPresenter(presenter14);
        // onClick casts getPresenter() to PcLinkPresenter, so it relies on this returned presenter
        // being the one getPresenter gives back.
        return new PcLinkPresenter(new PcLinkPresenter.PcLinkListener() {

            @Override
            public final void onSuccess() {
                showWaitingDialog(false);
                ToastUtil.showToastResWithDuration(R.string.setting_msg_user_name_modify_success, Toast.LENGTH_LONG);
                AccountModule accountModule = CoreModuleHolder.getInstance().getAccountModule();
                accountModule.loadCurrentAccount();
                // A missing account or a null switch status counts as 0. For example, a status of
                // 12 gives 12 & 8 = 8, so idswitch is 1; a status of 4 gives 0, so idswitch is 0.
                int idswitch = (accountModule.currentAccount == null
                        || ((accountModule.currentAccount.getSwitchStatus() == null ? 0L : accountModule.currentAccount.getSwitchStatus().longValue()) & 8L) == 0L) ? 0 : 1;
                if (idswitch == 0) {
                    // With the bit clear, OK starts a sync and Cancel closes the screen right
                    // away; with the bit set, the else branch closes it directly.
                    DialogUtils.createTitledDialog(AccountIdSettingActivity.this, getString(R.string.add_txt_id_switchclose), null, R.string.btn_ok, R.string.btn_cancel, new Dialog.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showProgress2(getResources().getString(R.string.msg_waiting), true, false);
                            //开启
                            presenter14.syncData(4, true);
                        }
                    }, new Dialog.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        }
                    }).show();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public final void onError(int error, String errorMsg) {
                showWaitingDialog(false);
                // Only a toast is shown and the screen stays open, so the user can edit the id and
                // save again.
                ErrorMessages.showErrorToast(error);
            }
        });
    }

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AccountIdSettingActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountid_setting);

        setTitle(R.string.setting_txt_safe_user_name);
        // The right-hand title text becomes the save button, and its clicks reach onClick as
        // title_bar_right_txt_btn.
        findTitleTextById(R.string.btn_save);
        titleBar.setBackClickListener(this);
        titleBar.setTitleRightTextBtnClickListener(this);
        findViewById(R.id.btn_clear).setOnClickListener(this);

        accIdEdit = (EditText) findViewById(R.id.et_accid);
        accIdCountView = (TextView) findViewById(R.id.tv_accidchars);
        countColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.content_text_color));

        accIdEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses trimmed text, so "  ab " shows 2, paired with 15 as the shown
                // maximum; nothing here stops longer input.
                int len = s.toString().trim().length();
                accIdCountView.setText(com.android.igg.rtl.RtlHelper.applySpans(countColorSpan, null, String.valueOf(len), "15"));
            }
        });
    }

    private void goBack() {
        // The check uses untrimmed text, so input of only spaces still asks before discarding.
        if (!TextUtils.isEmpty(accIdEdit.getText().toString())) {
            Dialog dialog = DialogUtils.createNoticeResDialog(this, R.string.common_edit_msg_giveupedit, R.string.common_edit_btn_goonedit, R.string.common_edit_btn_giveup, null, new Dialog.OnClickListener() {

                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    KeyboardUtil.hideKeyboard(accIdEdit);	//隐藏软键盘
                    finish();
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acting only on repeat count 0 keeps a held back key from opening stacked dialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_title_bar_back) {
            goBack();
        } else if (R.id.title_bar_right_txt_btn == v.getId()) {
            if (checkLogin(true)) {
                //验证用户名
                final String inputAccID = accIdEdit.getText().toString();

                // The length check uses untrimmed text: "a" is rejected, while "ab" or "a "
                // passes.
                if (inputAccID == null || inputAccID.length() < 2) {
                    ToastUtil.showToastResWithDuration(R.string.setting_msg_user_name_can_not_empty, android.widget.Toast.LENGTH_SHORT);
                    return;
                }

                //特殊字符处理
                Pattern pattern = Pattern.compile("[a-z._-]+", Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(inputAccID);
                if (!matcher.find()) {
                    ToastUtil.showToastResWithDuration(R.string.setting_msg_Link_id_warn, android.widget.Toast.LENGTH_SHORT);
                    return;
                }

                dialog = DialogUtils.createNoticeResDialog(this, R.string.setting_msg_user_name_warn,
                        R.string.btn_ok,
                        R.string.btn_cancel,
                        //确定
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Login is checked again when the user confirms, and the text is
                                // read again at that moment rather than reusing the value checked
                                // earlier.
                                if (checkLogin(true)) {
                                    showWaitingDialog(true);
                                    PcLinkPresenter pcLinkPresenter = (PcLinkPresenter) getPresenter();
                                    String accountId = accIdEdit.getText().toString();
                                    pcLinkPresenter.pcLinkId = accountId;
                                    CoreModuleHolder.getInstance().getAccountInfo().setPcLinkId(accountId);

                                    //调用本地C修改用户账号
                                    JavaCallC.ModUserName(accountId);
                                }
                            }
                        }, null);
                dialog.show();
            }
        } else if (R.id.btn_clear == v.getId()) {
            // Clearing the text fires afterTextChanged, so the count drops to 0.
            accIdEdit.setText("");
        }
    }

    /**
     * Holds the most recent save-confirmation dialog created in onClick.
     */
    private Dialog dialog;
}
