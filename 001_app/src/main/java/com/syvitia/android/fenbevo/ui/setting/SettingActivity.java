/*
 * Runs the general settings screen. It shows the language, the message and notification switches,
 * the no-disturb time range, the blacklist count, the receive-invitation mode and the cache size,
 * and it writes back the user's changes. Some changes go through GeneralSettingPresenter as
 * requests and wait on the GeneralSettingView callbacks; others are written straight to
 * MingleConfig or the live module. The pendingSetting field records which kind of request is in
 * flight, so onSuccess knows what to redraw. Cache sizing, cache clearing and chat clearing run in
 * the background on bolts Tasks, and their continuations run on the UI thread executor.
 */
package com.syvitia.android.fenbevo.ui.setting;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.setting.presenter.ClearCacheCallable;
import com.syvitia.android.fenbevo.ui.setting.presenter.CacheClearedContinuation;
import com.syvitia.android.fenbevo.ui.setting.presenter.ClearDatabaseCallable;
import com.syvitia.android.fenbevo.ui.setting.presenter.SwitchLoadedContinuation;
import com.syvitia.android.fenbevo.ui.setting.presenter.GeneralSettingPresenter;
import com.syvitia.android.fenbevo.ui.setting.presenter.CacheSizeCallable;
import com.syvitia.android.fenbevo.ui.setting.presenter.CacheSizeContinuation;
import com.syvitia.android.fenbevo.ui.setting.presenter.GeneralSettingResultCallback;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.account.AccountModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.DeviceUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private TextView      noDisturbText;
    private TextView      blacklistText;
    private TextView      receiveText;
    private ImageView     noDisturbIcon;
    private CheckBox      receiveMsgCheckBox;
    private CheckBox      soundCheckBox;
    private CheckBox      vibrateCheckBox;
    private CheckBox      imageQualityCheckBox;
    private RelativeLayout noRtmpLayout;
    private CheckBox      noRtmpCheckBox;
    private TextView      languageText;
    /**
     * Package-private so the view callbacks can fill it with the computed size or clear it to ""
     * after a cache clear.
     */
    TextView cacheSizeText;
    /**
     * The results for these two request codes are handled in onActivityResult; the receive screen
     * uses the literal 55 instead of a field.
     */
    private final int     LANGUAGE_REQUEST_CODE = 2;
    private final int     NO_DISTURB_REQUEST_CODE = 4;
    /**
     * Set to 1 before a receive-message or sound request and to 18 before a receive-mode sync. Any
     * value other than 1 makes onSuccess redraw the receive text instead of the switches.
     */
    long                  pendingSetting        = 1;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new GeneralSettingPresenter(new GeneralSettingPresenter.GeneralSettingView() {
            @Override
            public final void onSuccess() {
                showWaitingDialog(false);

                // Example: after the receive-mode sync sets pendingSetting to 18, a successful
                // result runs updateReceiveText(true). That redraws the label and may also log an
                // analytics event.
                if (pendingSetting == 1) {
                    refreshSwitches();
                } else {
                    updateReceiveText(true);
                }
            }

            @Override
            public final void onError(int errorCode) {
                showWaitingDialog(false);
                ErrorMessages.tryShowErrorToast(errorCode);
            }

            @Override
            public final void onCacheCleared() {
                showWaitingDialog(false);
                ToastUtil.showResTextWithDuration(R.string.more_setting_cache_txt_suc, 1);
                // After the cache is cleared, the size label is emptied instead of showing a new
                // size.
                cacheSizeText.setText("");
            }

            @Override
            public final void onSwitchLoaded(final boolean isClearCache) {
                // Called after the chat database clear. It calls showProgress2 with false as its
                // second argument, where the start of the clear passed true; the toast appears
                // only when isClearCache is true.
                showProgress2(getString(R.string.more_setting_cache_txt_clearing), false, true);
                if (isClearCache) {
                    ToastUtil.showResText(R.string.announcement_deletesuccess_txt);
                }
            }

            @Override
            public final void onCacheSizeLoaded(String cacheSize) {
                // A null size leaves the label blank.
                if (cacheSize != null) {
                    cacheSizeText.setText(cacheSize);
                } else {
                    cacheSizeText.setText("");
                }
            }
        });
    }

    /**
     * Plain start: this screen returns no result to its caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle(R.string.more_btn_setting);

        findViewById(R.id.rl_language).setOnClickListener(this);
        findViewById(R.id.rl_clearchat).setOnClickListener(this);
        findViewById(R.id.rl_clearcache).setOnClickListener(this);
        findViewById(R.id.rl_nodisturb).setOnClickListener(this);
        findViewById(R.id.rl_blacklist).setOnClickListener(this);
        findViewById(R.id.rl_ring).setOnClickListener(this);
        findViewById(R.id.rl_receive).setOnClickListener(this);

        noRtmpLayout = (RelativeLayout) findViewById(R.id.rl_no_rtmp);
        // The no-RTMP row is shown only when AppConfig.hideNoRtmpOption is false.
        if (!AppConfig.hideNoRtmpOption) {
            noRtmpLayout.setVisibility(View.VISIBLE);
        } else {
            noRtmpLayout.setVisibility(View.GONE);
        }

        setBackFinish();

        receiveMsgCheckBox = (CheckBox) findViewById(R.id.chkbox_receivemsg);
        // The listeners are attached before refreshSwitches sets the initial states. Those
        // programmatic setChecked calls still reach onCheckedChanged, which the isPressed test
        // there filters out.
        receiveMsgCheckBox.setOnCheckedChangeListener(this);
        soundCheckBox = (CheckBox) findViewById(R.id.chkbox_sound);
        soundCheckBox.setOnCheckedChangeListener(this);
        vibrateCheckBox = (CheckBox) findViewById(R.id.chkbox_vibrate);
        vibrateCheckBox.setOnCheckedChangeListener(this);
        imageQualityCheckBox = (CheckBox) findViewById(R.id.chkbox_imagequality);
        imageQualityCheckBox.setOnCheckedChangeListener(this);
        noRtmpCheckBox = (CheckBox) findViewById(R.id.chkbox_nortmp);
        noRtmpCheckBox.setOnCheckedChangeListener(this);

        languageText = (TextView) findViewById(R.id.tv_language);
        noDisturbText = (TextView) findViewById(R.id.tv_nodisturb);
        noDisturbIcon = (ImageView) findViewById(R.id.iv_nodisturb_icon);
        cacheSizeText = (TextView) findViewById(R.id.tv_clearcache);
        blacklistText = (TextView) findViewById(R.id.tv_blacklist);
        receiveText = (TextView) findViewById(R.id.tv_receive);

        // language_key and language_value are matched by index: if the stored code equals
        // langs[2], languagesArray[2] is shown, so the two arrays must line up entry for entry.
        String language = MingleConfig.getLanguageCode();
        final Resources resources = getResources();
        String[] languagesArray = resources.getStringArray(R.array.language_value);// 显示列表名称数组
        String[] langs = resources.getStringArray(R.array.language_key);
        for (int i = 0; i < langs.length; i++) {
            if (langs[i].equals(language)) {
                languageText.setText(languagesArray[i]);
                break;
            }
        }
        // When no key matches the stored code and the label is still empty, the first display name
        // is used.
        if (TextUtils.isEmpty(languageText.getText())) {
            languageText.setText(languagesArray[0]);
        }

        // false means no analytics event is logged on the first display.
        updateReceiveText(false);
        refreshSwitches();

        GeneralSettingPresenter generalSettingPresenter = (GeneralSettingPresenter) getPresenter();
        // The cache size is computed off the UI thread, and CacheSizeContinuation delivers it on
        // the UI thread to the view's onCacheSizeLoaded.
        Task.callInBackground(new CacheSizeCallable(generalSettingPresenter)).continueWith(new CacheSizeContinuation(generalSettingPresenter), Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * Mirrors the account module and the live module into the checkboxes. Runs from onCreate and
     * from onSuccess when pendingSetting is 1.
     */
    final void refreshSwitches() {
        getPresenter();
        AccountModule accountModule = CoreModuleHolder.getInstance().getAccountModule();
        receiveMsgCheckBox.setChecked(accountModule.hasSwitchBit0());
        noRtmpCheckBox.setChecked(CoreModuleHolder.getInstance().getLiveModule().isNoRtmp());

        // The sound, vibrate and no-disturb rows are hidden whenever receive-message is unchecked,
        // and shown again once it is checked.
        if (!receiveMsgCheckBox.isChecked()) { // 拒绝接收消息，隐藏声音、震动、勿扰模式
            findViewById(R.id.rl_sound).setVisibility(View.GONE);
            findViewById(R.id.rl_vibrate).setVisibility(View.GONE);
            findViewById(R.id.rl_nodisturb).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl_sound).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_vibrate).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_nodisturb).setVisibility(View.VISIBLE);
        }

        soundCheckBox.setChecked(accountModule.hasSwitchBit1()); // 声音
        vibrateCheckBox.setChecked(accountModule.needVibrateNotify());    // 震动

        getPresenter();
        // A flow image id of 1 means the box is unchecked. This is the reverse of the write in
        // onCheckedChanged, where checked stores 0 and unchecked stores 1.
        imageQualityCheckBox.setChecked(MingleConfig.getInstance().getFlowImageId() != 1); // "省电省流量模式"

        blacklistText.setText(String.valueOf(GeneralSettingPresenter.getContactCount()));
    }

    @Override
    protected void onResume() {
        // These values are read again on every resume, so the no-disturb label and the blacklist
        // count catch up after the user returns from other screens. An empty range hides both the
        // label and its icon.
        super.onResume();
        getPresenter();
        if (TextUtils.isEmpty(GeneralSettingPresenter.getNoDisturbTimeRange())) {
            noDisturbText.setVisibility(View.GONE);
            noDisturbIcon.setVisibility(View.GONE);
        } else {
            noDisturbText.setText(GeneralSettingPresenter.getNoDisturbTimeRange());
            noDisturbText.setVisibility(View.VISIBLE);
            noDisturbIcon.setVisibility(View.VISIBLE);
        }
        blacklistText.setText(String.valueOf(GeneralSettingPresenter.getContactCount()));
    }

    /**
     * Sets the receive-mode label from the account's switch bits and finishes the screen when
     * there is no AccountInfo. Example: a switch status of 65536 (bit 16 only) gives the "parts"
     * text. Bit 15 is tested first, so a status with bits 15 and 16 both set shows the "none"
     * text.
     */
    final void updateReceiveText(boolean isOnEventOnly) {
        getPresenter();
        AccountInfo info = GeneralSettingPresenter.getAccountInfo();
        if (info == null) {
            finish();
            return;
        }
        long mCswitch = info.getSwitchStatus();
        // isOnEventOnly is true only when this runs after a successful sync, so the analytics
        // events below are not sent on first display.
        if ((mCswitch & (1L << 15)) != 0) {
            // 关闭接收消息
            receiveText.setText(getResources().getString(R.string.setting_receive_txt_non));
            if (isOnEventOnly) {
                IGGAgent.getInstance().onEvent("04010045");
            }
        } else if ((mCswitch & (1L << 16)) != 0
                || (mCswitch & (1L << 17)) != 0) {
            // 部分接收
            receiveText.setText(getResources().getString(R.string.setting_receive_txt_parts));
            if (isOnEventOnly) {
                IGGAgent.getInstance().onEvent("04010044");
            }
        } else {
            // 皆可接收
            receiveText.setText(getResources().getString(R.string.setting_receive_txt_all));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_language: // 语言
                LanguageSettingActivity.start(this, LANGUAGE_REQUEST_CODE);
                break;
            case R.id.rl_nodisturb: // 勿扰模式
                SleepModeActivity.start(this, NO_DISTURB_REQUEST_CODE);
                break;
            case R.id.rl_clearchat: // 清除聊天记录
                IGGAgent.getInstance().onEvent("04010021");
                DialogUtils.createMessageResDialog(this, R.string.me_setting_txt_deletemsgtips, R.string.dlg_title_notice, R.string.btn_ok, R.string.btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Here the progress call passes true as its second argument.
                                // SwitchLoadedContinuation later hands the result to
                                // onSwitchLoaded on the UI thread.
                                showProgress2(getString(R.string.more_setting_cache_txt_clearing), true, true);
                                GeneralSettingPresenter generalSettingPresenter = (GeneralSettingPresenter) getPresenter();
                                Task.callInBackground(new ClearDatabaseCallable(generalSettingPresenter)).continueWith(new SwitchLoadedContinuation(generalSettingPresenter), Task.UI_THREAD_EXECUTOR, null);
                            }
                        }, null).show();

                break;
            case R.id.rl_ring: // 铃声
                IGGAgent.getInstance().onEvent("04050100");
                RingSettingActivity.start(SettingActivity.this);
                break;
            case R.id.rl_clearcache: // 清除缓存
                DialogUtils.createMessageResDialog(this, R.string.more_setting_txt_cache, R.string.dlg_title_notice,
                        R.string.multi_choice_btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showProgress2(getString(R.string.more_setting_cache_txt_clearing), true, true);
                                GeneralSettingPresenter generalSettingPresenter = (GeneralSettingPresenter) getPresenter();
                                // The cache is cleared in the background, and
                                // CacheClearedContinuation reports to onCacheCleared on the UI
                                // thread.
                                Task.callInBackground(new ClearCacheCallable(generalSettingPresenter)).continueWith(new CacheClearedContinuation(generalSettingPresenter), Task.UI_THREAD_EXECUTOR, null);
                            }
                        }, null).show();
                break;
            case R.id.rl_blacklist: // 名单
                // The list screen is opened with argument 0.
                SpecialFriendSettingActivity.start(this, 0);
                break;
            case R.id.rl_receive: // 接收邀约
                IGGAgent.getInstance().onEvent("04010043");
                // Request code 55 is handled by the receive-mode branch of onActivityResult.
                ReceiveSettingActivity.start(SettingActivity.this, 55);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // Only a change the user makes by touch goes on; setChecked calls from refreshSwitches and
        // the reverts below are ignored when the box is not pressed.
        if (!v.isPressed())
            return;
        GeneralSettingPresenter presenter = (GeneralSettingPresenter) getPresenter();
        switch (v.getId()) {
            case R.id.chkbox_receivemsg: // 接收新消息
                // Set before the request so that onSuccess redraws the switches.
                pendingSetting = 1;
                IGGAgent.getInstance().onEvent("04010020");
                if (!checkLogin(true)) {
                    // When checkLogin fails, the box is put back to its previous state and nothing
                    // is sent.
                    receiveMsgCheckBox.setChecked(!isChecked);
                    break;
                }
                showProgress2(getResources().getString(R.string.msg_waiting), true, false);
                // The waiting dialog shown above stays up until onSuccess or onError hides it.
                presenter.setNotifySwitch(1, isChecked);
                break;
            case R.id.chkbox_sound: // 声音
                pendingSetting = 1;
                if (!checkLogin(true)) {
                    soundCheckBox.setChecked(!isChecked);
                    break;
                }
                showProgress2(getResources().getString(R.string.msg_waiting), true, false);
                presenter.setNotifySwitch(2, isChecked);
                break;
            case R.id.chkbox_vibrate: { // 震动
                // Vibrate is stored only locally, under a key that ends with the current user id,
                // and is skipped when there is no current account. It shows no dialog and leaves
                // pendingSetting unchanged.
                if (isChecked) {
                    IGGAgent.getInstance().onEvent("04080101");
                }
                AccountModule accountModule = CoreModuleHolder.getInstance().getAccountModule();
                if (accountModule.currentAccount != null) {
                    MingleConfig.getInstance().putBoolean2("need_vibrate_notify" + accountModule.currentAccount.getAccountHelpInfo().getUserId(), isChecked);
                    MingleConfig.getInstance().commit();
                }
                break;
            }
            case R.id.chkbox_imagequality: { // 省电省流量模式
                getPresenter();
                // Checked stores 0 and unchecked stores 1, under a key prefixed by the user name;
                // refreshSwitches reads it back through getFlowImageId.
                int flowImage = isChecked ? 0 : 1;
                MingleConfig config = MingleConfig.getInstance();
                config.putInt2(CoreModuleHolder.getInstance().getAccountModule().getUserName() + "key_flow\uff3fimage_id", flowImage);
                config.commit();
                break;
            }
            case R.id.chkbox_nortmp:
                getPresenter();
                // Changed directly on the live module, with no request or waiting dialog.
                CoreModuleHolder.getInstance().getLiveModule().setNoRtmp(isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored. The branches below read extras from data, so
        // they need it to be non-null.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == LANGUAGE_REQUEST_CODE) {
            // The child screen returns the display name itself in "language_config", so it is
            // shown without a lookup.
            String language = data.getStringExtra("language_config");
            languageText.setText(language);
        } else if (requestCode == NO_DISTURB_REQUEST_CODE) {
            getPresenter();
            // Same redraw as onResume: an empty range hides the label and its icon.
            String sNoDisturb = GeneralSettingPresenter.getNoDisturbTimeRange();
            if (TextUtils.isEmpty(sNoDisturb)) {
                noDisturbText.setVisibility(View.GONE);
                noDisturbIcon.setVisibility(View.GONE);
            } else {
                noDisturbText.setText(sNoDisturb);
                noDisturbText.setVisibility(View.VISIBLE);
                noDisturbIcon.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 55) {
            // With no network, only a toast is shown and the setting is not sent.
            if (!DeviceUtil.isNetworkConnected(this)) {
                ToastUtil.showResText(R.string.announcement_network_txt);
            } else {
                // Set before the sync so that onSuccess redraws the receive text rather than the
                // switches.
                pendingSetting = 18;
                int setType = data.getIntExtra("requestcode_receive_key", 0);
                showProgress2(getResources().getString(R.string.msg_waiting), true, false);
                GeneralSettingPresenter presenter = (GeneralSettingPresenter) getPresenter();
                int[] switchesToSet;
                int[] valuesToSet;
                // setType is turned into values for switch 18: 0, 1, 2 and 3 map to themselves,
                // and 5 sends two entries with values 2 and 3. Any other type maps to 1. A missing
                // extra defaults to 0.
                if (setType == 0) {
                    switchesToSet = new int[] { 18 };
                    valuesToSet = new int[] { 0 };
                } else if (setType == 1) {
                    switchesToSet = new int[] { 18 };
                    valuesToSet = new int[] { 1 };
                } else if (setType == 5) {
                    switchesToSet = new int[] { 18, 18 };
                    valuesToSet = new int[] { 2, 3 };
                } else if (setType == 2) {
                    switchesToSet = new int[] { 18 };
                    valuesToSet = new int[] { 2 };
                } else if (setType == 3) {
                    switchesToSet = new int[] { 18 };
                    valuesToSet = new int[] { 3 };
                } else {
                    switchesToSet = new int[] { 18 };
                    valuesToSet = new int[] { 1 };
                }
                // The callback is built from the presenter and its api recycler, and the same 18
                // is passed alongside the arrays.
                CoreModuleHolder.getInstance().getPushModule().syncSettings(switchesToSet, valuesToSet, 18,
                        new GeneralSettingResultCallback(presenter, presenter.getApiRecycler()));
            }
        }
    }
}
