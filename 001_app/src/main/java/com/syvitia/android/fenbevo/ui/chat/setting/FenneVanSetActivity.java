/*
 * Settings screen for a channel, identified by its user name and driven by a
 * GroupSettingPresenterImpl. onCreate reads the channel's notice, auto-translate and pin flags
 * from the presenter, sets the switches, and only then attaches their listeners. Toggles and row
 * clicks go to the presenter or open other screens. Presenter outcomes come back through the
 * anonymous GroupSettingCallback built in createPresenter, which hides the waiting dialog, resets
 * switches on failure, or finishes with a result. Results are set as soon as an action completes,
 * not on back.
 */
package com.syvitia.android.fenbevo.ui.chat.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import app.main.analytics.StatsAgent;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.chat.setting.presenter.GroupSettingPresenterImpl;
import com.syvitia.android.fenbevo.ui.chat.setting.view.GroupSettingView;
import com.syvitia.android.fenbevo.ui.photo.PhotoCollectActivity;
import com.syvitia.android.fenbevo.ui.widget.ChatSetItemView;
import com.syvitia.android.im.core.response.QuitFenneVanResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.DeviceUtil;

public class FenneVanSetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the background screen; this class defines no onActivityResult, so the code
     * only tags the request.
     */
    private final int requestCode = 100;
    String channelName;
    private ChatSetItemView chatBgItem, pinItem;
    ChatSetItemView noticeItem, autoTranslateItem;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new GroupSettingPresenterImpl(new GroupSettingView.GroupSettingCallback() {
            @Override
            public void onQuitResult(int memberCountAfter, QuitFenneVanResponse quitFenneVanResponse) {
                showWaitingDialog(false);
                Intent intent = new Intent();
                intent.putExtra("chat_room_quit", 1);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onQuitFailed(int errorCode) {
                showWaitingDialog(false);
                ToastUtil.showText(ErrorMessages.getErrorMessage(errorCode));
            }

            @Override
            public void onNotifySuccess() {
                showWaitingDialog(false);
            }

            @Override
            public void onNotifyFailed(boolean isChecked) {
                showWaitingDialog(false);
                noticeItem.setChecked(isChecked);
            }

            @Override
            public void onCheckPassed() {
                showWaitingDialog(false);
                ((GroupSettingView) getPresenter()).setGroupMute(channelName, true);
            }

            @Override
            public void onCheckFailed(String errorMessage) {
                showWaitingDialog(false);
                // Turns the auto-translate switch back off; the isPressed guard stops this from
                // calling the presenter again.
                autoTranslateItem.setChecked(false);
                DialogUtils.createMessageDialog(FenneVanSetActivity.this, errorMessage, R.string.btn_ok, null).show();
            }
        });
    }

    /**
     * Launches with request code 7; the channel name travels under channel_username, the key that
     * onCreate and onSaveInstanceState also use.
     */
    public static void start(Activity activity, String channelName) {
        Intent intent = new Intent(activity, FenneVanSetActivity.class);
        intent.putExtra("channel_username", channelName);
        activity.startActivityForResult(intent, 7);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_channel_set);
        // A fresh launch reads the intent, and a re-creation reads the same key from the saved
        // bundle.
        if (savedInstanceState == null) {
            channelName = getIntent().getStringExtra("channel_username");
        } else {
            channelName = savedInstanceState.getString("channel_username");
        }
        setTitle(R.string.chat_set_txt_title);
        setBackFinish();

        pinItem = (ChatSetItemView) findViewById(R.id.item_pin);
        noticeItem = (ChatSetItemView) findViewById(R.id.item_notice);
        autoTranslateItem = (ChatSetItemView) findViewById(R.id.item_autotranslate);
        chatBgItem = (ChatSetItemView) findViewById(R.id.item_chat_bg);

        // Initial states are set before any listener is attached, so these calls send nothing to
        // the presenter.
        noticeItem.setChecked(((GroupSettingView) getPresenter()).isGroupJoined(channelName));

        final boolean isPinned = ((GroupSettingView) getPresenter()).isChatPinned(channelName);
        autoTranslateItem.setChecked(isPinned);

        boolean isTop = ((GroupSettingView) getPresenter()).isChatTop(channelName);
        pinItem.setChecked(isTop);

        noticeItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed keeps programmatic changes, such as the reset in onNotifyFailed, from
                // sending a new request.
                if (buttonView.isPressed()) {
                    showWaitingDialog(true);
                    ((GroupSettingView) getPresenter()).setGroupNotify(channelName, isChecked);
                }
            }
        });
        // This listener has no isPressed check, so any setChecked on pinItem after onCreate, not
        // only a tap, calls setGroupTop.
        pinItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((GroupSettingView) getPresenter()).setGroupTop(channelName, isChecked);
            }
        });
        autoTranslateItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    // Turning the switch on waits for checkFunction, which is answered in
                    // onCheckPassed or onCheckFailed; turning it off calls setGroupMute with false
                    // at once.
                    if (isChecked){
                        showWaitingDialog(true);
                        ((GroupSettingView) getPresenter()).checkFunction();
                    }else {
                        ((GroupSettingView) getPresenter()).setGroupMute(channelName, isChecked);
                    }
                }
            }
        });
        findViewById(R.id.item_chat_bg).setOnClickListener(this);
        findViewById(R.id.item_clear_history).setOnClickListener(this);
        findViewById(R.id.item_photo_collect).setOnClickListener(this);
        findViewById(R.id.btn_chatchannel_quit).setOnClickListener(this);
        findViewById(R.id.tv_autotranslate_desc).setOnClickListener(this);

        // service id of the chat background feature
        boolean hasPermission = ((GroupSettingView) getPresenter()).hasPermission(13000001L);
        if (hasPermission) {
            chatBgItem.setNewTagVisibility(View.VISIBLE);
        } else {
            chatBgItem.setNewTagVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("channel_username", channelName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_autotranslate_desc:
                BrowserWebActivity.start(FenneVanSetActivity.this, getString(R.string.me_mypoints_btn_pointsandrankrule),
                        AppConfig.integralUserUrl + MingleConfig.getLanguageOrDefault(), true, false);
                break;
            case R.id.item_chat_bg:
                // Passes the channel name together with its current background from ChatSettings.
                ChatBackGroundSetActivity.startForResult(FenneVanSetActivity.this, false, channelName, ChatSettings.getChatBackground(channelName), requestCode);
                break;
            case R.id.item_photo_collect:
                if (!DeviceUtil.isSDcardEnabel()) {
                    ToastUtil.showToast(R.string.send_voice_sdcard_error, 1);
                } else {
                    PhotoCollectActivity.startGroup(this, channelName, 20);
                }
                break;
            case R.id.item_clear_history:
                StatsAgent.getInstance().onEvent("01010038");
                DialogUtils.createNoticeDialog(this,
                        getString(R.string.discussion_group_setting_txt_clear_verify), R.string.chat_set_msg_clear, R.string.chat_set_msg_cancle, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showProgress2(getString(R.string.chat_set_msg_clearing), true, false);
                                ((GroupSettingView) getPresenter()).clearChatHistory(channelName);
                                showWaitingDialog(false);
                                ToastUtil.showToast(R.string.chat_set_msg_clear_success, 1);
                                // The result is set right after clearing, with clear_chat_history
                                // = 2 for a channel; a later successful quit replaces it with
                                // chat_room_quit.
                                Intent intent = new Intent();
                                intent.putExtra("clear_chat_history", 2);
                                setResult(RESULT_OK, intent);
                            }
                        }, null).show();
                break;
            case R.id.btn_chatchannel_quit:
                // Proceeds only when checkLogin(true) returns true; the waiting dialog stays up
                // until onQuitResult or onQuitFailed hides it.
                if (checkLogin(true)) {
                    StatsAgent.getInstance().onEvent("02020101");
                    showWaitingDialog(true);
                    ((GroupSettingView) getPresenter()).quitFenneVan(channelName);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Static accessors for the package-private switch fields.
     */
    public static ChatSetItemView getNoticeItem(FenneVanSetActivity owner) {
        return owner.noticeItem;
    }

    public static ChatSetItemView getAutoTranslateItem(FenneVanSetActivity owner) {
        return owner.autoTranslateItem;
    }
}
