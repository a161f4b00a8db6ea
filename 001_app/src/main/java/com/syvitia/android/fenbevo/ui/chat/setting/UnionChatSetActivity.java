/*
 * Settings screen for one union group chat, keyed by the unionName passed in the intent and kept
 * across recreation through the saved state. Switches for notifications, pinning and
 * auto-translate forward user changes to the GroupChatSettingView presenter. Results come back
 * through chatSetListener or the ChatSettingCallback methods, which update the views. onResume
 * reloads the group bean and calls refreshViews, closing the screen when no bean exists. Leaving
 * with back returns resultIntent to the caller with RESULT_OK, carrying any extra set by the
 * clear-history dialog.
 */
package com.syvitia.android.fenbevo.ui.chat.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.chat.model.GroupChatBean;
import com.syvitia.android.fenbevo.ui.chat.setting.view.ChatSettingView;
import com.syvitia.android.fenbevo.ui.chat.setting.view.GroupChatSettingView;
import com.syvitia.android.fenbevo.ui.chat.setting.presenter.UnionChatSetPresenterImpl;
import com.syvitia.android.fenbevo.ui.photo.PhotoCollectActivity;
import com.syvitia.android.fenbevo.ui.search.LocalSearchActivity;
import com.syvitia.android.fenbevo.ui.search.LocalSearchType;
import com.syvitia.android.fenbevo.ui.widget.ChatSetItemView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.DeviceUtil;

import java.util.List;

/**
 * Serves as click handler for the settings rows and as the callback that receives the
 * auto-translate check result from the presenter.
 */
public class UnionChatSetActivity extends BaseActivity implements View.OnClickListener, ChatSettingView.ChatSettingCallback {

    private ChatSetItemView     notifyItem;
    private View                noticeMoreView;
    private TextView            noticeTypeDesc;
    private ChatSetItemView     pinItem;
    private LinearLayout        mainLayout;
    /**
     * Reloaded in onResume and refreshViews and may be null, so click handlers check it before
     * reading its fields.
     */
    private GroupChatBean       groupChat;
    String                      unionName;
    /**
     * Passed with unionName to getGroupChatBean; launches that do not set it read false.
     */
    private boolean             isStrange;
    private ChatSetItemView autoTranslateItem;

    private ChatSetItemView     chatBgItem;

    /**
     * Request code for the background screen; onActivityResult closes this screen when that screen
     * returns RESULT_OK.
     */
    private final int            requestCode   = 100;

    @Override
    protected ActivityPresenter createPresenter() {
        // chatSetListener is a field initialized at construction, so it is already set whenever
        // this is called.
        return new UnionChatSetPresenterImpl(this, chatSetListener);
    }

    /* 跳转到联盟群聊设置页面 */
    public static void startChatSet(Activity activity, String userName){
        Intent intent = new Intent();
        intent.setClass(activity, UnionChatSetActivity.class);
        intent.putExtra("friendName", userName);
        intent.putExtra("is_strange", false);
        // The caller receives resultIntent under request code 7 when this screen is left with
        // back.
        activity.startActivityForResult(intent, 7);
    }

    /* 跳转到联盟群聊设置页面 */
    public static void startMoreSet(Activity activity, String userName){
        Intent intent = new Intent();
        intent.setClass(activity, UnionChatSetActivity.class);
        intent.putExtra("friendName", userName);
        // is_strange is left unset here, so onCreate reads false for it.
        intent.putExtra("is_moreset", true);
        activity.startActivityForResult(intent, 7);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so a recreated activity takes the group id and flag from the bundle instead of the
        // intent.
        outState.putString("friendName", unionName);
        outState.putBoolean("is_strange", isStrange);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_chat_set);
        // Logs a page-open event before any state is read.
        IggAgent.getInstance().onEvent("01010039");
        if (savedInstanceState == null) {
            unionName = getIntent().getStringExtra("friendName");
            isStrange = getIntent().getBooleanExtra("is_strange", false);
        } else {
            unionName = savedInstanceState.getString("friendName");
            isStrange = savedInstanceState.getBoolean("is_strange", false);
        }
        setTitle(R.string.group_profile_btn_groupsetting);
        pinItem = (ChatSetItemView) findViewById(R.id.item_pin);
        chatBgItem = (ChatSetItemView) findViewById(R.id.item_chat_bg);
        notifyItem = (ChatSetItemView) findViewById(R.id.item_notify_check);

        autoTranslateItem  = (ChatSetItemView) findViewById(R.id.item_autotranslate);


        // The privilege row is made visible only when canManage returns true for this group;
        // otherwise its layout visibility stands.
        GroupChatSettingView groupChatSettingView = (GroupChatSettingView) getPresenter();
        if (groupChatSettingView.canManage(unionName)) {
            findViewById(R.id.item_privilega_manage).setVisibility(View.VISIBLE);
        }
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        noticeMoreView = findViewById(R.id.receivenotice_more);
        noticeTypeDesc = (TextView) findViewById(R.id.tv_notify_type_desc);
        mainLayout.setVisibility(View.VISIBLE);
        setBackClickListener(this);
        // Every switch listener checks isPressed, so only user touches trigger presenter calls;
        // setChecked from refreshViews, onCheckFailed or a failed load changes the switch without
        // sending a status again.
        notifyItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    // Turning on asks for a notice type and sends its row index as the member
                    // status; turning off sends -1, which refreshViews treats as notifications
                    // off.
                    if (isChecked) {
                        NoticeTypeDialog.show(UnionChatSetActivity.this, new NoticeTypeDialog.OnNoticeTypeSelectedListener() {
                            @Override
                            public void onNoticeTypeSelected(int idx) {
                                ((GroupChatSettingView) getPresenter()).setMemberStatus(unionName, idx);
                            }
                        });
                    } else {
                        ((GroupChatSettingView) getPresenter()).setMemberStatus(unionName, -1);
                    }
                }
            }
        });
        pinItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    // Pin changes go straight to the presenter with the new checked state.
                    IggAgent.getInstance().onEvent("01010044");
                    ((GroupChatSettingView) getPresenter()).setChatTop(unionName, isChecked);
                }
            }
        });

        autoTranslateItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        IggAgent.getInstance().onEvent("01060201");
                    } else {
                        IggAgent.getInstance().onEvent("01060202");
                    }

                    // Enabling waits for the presenter's checkFunction result in onCheckPassed or
                    // onCheckFailed before anything is saved; disabling is saved locally at once.
                    if (isChecked) {
                        showWaitingDialog(true);
                        ((GroupChatSettingView) getPresenter()).checkFunction();
                    } else {
                        ChatSettings.setAutoTranslate(unionName, isChecked);

                        // When the lookup returns a non-empty admin channel id for this room, that
                        // channel gets the same auto-translate value so both stay in step.
                        String adminUnionName = ChatIdUtil.getAdminChannelIdByRoom(unionName);
                        if (!TextUtils.isEmpty(adminUnionName)) {
                            ChatSettings.setAutoTranslate(adminUnionName, isChecked);
                        }
                    }
                }
            }
        });

        // These rows all route to onClick, which dispatches on the view id.
        findViewById(R.id.item_chat_bg).setOnClickListener(this);
        findViewById(R.id.item_clear_chat).setOnClickListener(this);
        findViewById(R.id.item_photo).setOnClickListener(this);
        findViewById(R.id.receivenotice_more).setOnClickListener(this);
        findViewById(R.id.item_privilega_manage).setOnClickListener(this);
        findViewById(R.id.item_search_chat).setOnClickListener(this);
        findViewById(R.id.tv_autotranslate_desc).setOnClickListener(this);


    }

    /**
     * Pulls the current group and settings from the presenter and ChatIdUtil and pushes them into
     * the switches and the notice row.
     */
    private void refreshViews() {
        GroupChatSettingView groupChatSettingView = (GroupChatSettingView) getPresenter();
        groupChat = groupChatSettingView.getGroupChatBean(unionName, isStrange);
        pinItem.setChecked(groupChatSettingView.isChatTop(unionName));

        // A status below zero means notifications off; zero or more indexes group_notice_type, for
        // example status 1 shows that array's second entry as the notice description.
        int status = ChatIdUtil.getSelfMemberState(unionName);
        if (status < 0) {
            notifyItem.setChecked(false);
        } else {
            notifyItem.setChecked(true);
        }

        if(status < 0) {
            noticeMoreView.setVisibility(View.GONE);
        } else {
            noticeMoreView.setVisibility(View.VISIBLE);
            String[] types = getResources().getStringArray(R.array.group_notice_type);
            noticeTypeDesc.setText(types[status]);
        }


        // The auto-translate switch takes its state from the presenter's isChatPinned for this
        // group.
        autoTranslateItem.setChecked(groupChatSettingView.isChatPinned(unionName));

        // status -2: chat rooms switch back to receiving, others get notifications turned off
        if (status == -2){
            // By this point status -2 has already unchecked the switch and hidden the notice row;
            // the presenter call updates the stored status, and the row reappears only through
            // onStatusChanged once a status of zero or more arrives.
            if (ChatIdUtil.isChatRoomId(unionName)) {
                notifyItem.setChecked(true);
                ((GroupChatSettingView) getPresenter()).setMemberStatus(unionName, 0);
            }else {
                ((GroupChatSettingView) getPresenter()).setMemberStatus(unionName, -1);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched here to decide whether to stay; refreshViews fetches it again.
        groupChat = ((GroupChatSettingView) getPresenter()).getGroupChatBean(unionName, isStrange);
        if (groupChat == null) {
            // No bean for this id means nothing to show, so the screen closes.
            finish();
        } else {
            refreshViews();

            if (((GroupChatSettingView) getPresenter()).hasPermission(13000001L)) {
                chatBgItem.setNewTagVisibility(View.VISIBLE);
            }else {
                chatBgItem.setNewTagVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Both system back and the title back button set resultIntent as the result before
        // finishing, so the caller gets RESULT_OK on these paths.
        setResultIntent();
        finish();
    }

    @Override
    public void onClick(View v) {
        // The title back button is handled before the switch; its id has no case, so it falls to
        // default after finishing.
        if (v.getId() == R.id.rl_title_bar_back) {
            setResultIntent();
            finish();
        }
        switch (v.getId()) {
            case R.id.tv_autotranslate_desc:
                BrowserWebActivity.start(this,getString(R.string.me_mypoints_btn_pointsandrankrule), AppConfig.integralUserUrl + MingleConfig.getLanguageOrDefault(),true,false);
                break;
        case R.id.item_chat_bg:
            if (groupChat != null) {
                IggAgent.getInstance().onEvent("01010045");
                // Started for result with requestCode, so a RESULT_OK from the background screen
                // also closes this one.
                ChatBackGroundSetActivity
                        .startForResult(this, true, unionName, ChatSettings.getChatBackground(unionName), requestCode);
            }
            break;
        case R.id.item_search_chat:
            // Search still opens when the bean is missing, with a null nickname.
            String nickName = groupChat != null ? groupChat.nickName : null;
            LocalSearchActivity.start(this, LocalSearchType.SEARCH_CHAT_LOG_FORSET, "", unionName, nickName, -1L);
            break;
        case R.id.item_photo:
            // The photo screen opens only when storage is available; otherwise a long toast shows
            // the storage error.
            if (!DeviceUtil.isSDcardEnabel()) {
                ToastUtil.show(R.string.send_voice_sdcard_error, Toast.LENGTH_LONG);
            } else {
                IggAgent.getInstance().onEvent("01010046");
                PhotoCollectActivity.startGroup(this, unionName, 20);
            }
            break;
        case R.id.receivenotice_more:
            IggAgent.getInstance().onEvent("01040109");
            // Picking a row sends that index as the new status; onStatusChanged then updates the
            // description text.
            NoticeTypeDialog.show(UnionChatSetActivity.this, new NoticeTypeDialog.OnNoticeTypeSelectedListener() {
                @Override
                public void onNoticeTypeSelected(int idx) {
                    ((GroupChatSettingView) getPresenter()).setMemberStatus(unionName, idx);
                }
            });
            break;
        case R.id.item_privilega_manage:
            UnionPrivilegeManageSetActivity.start(this, unionName);
            break;
        case R.id.item_clear_chat:
            IggAgent.getInstance().onEvent("01010047");
            // Clearing needs confirmation; only the positive button has a listener, and the
            // negative one passes null.
            Dialog clearDiaglog = DialogUtils.createNoticeDialog(this, getString(R.string.discussion_group_setting_txt_clear_verify), R.string.chat_set_msg_clear, R.string.chat_set_msg_cancle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    UnionChatSetActivity.this.showProgress2(getString(R.string.chat_set_msg_clearing), true, false);
                    ((GroupChatSettingView) getPresenter()).clearChatHistory(unionName);
                    showWaitingDialog(false);
                    ToastUtil.show(R.string.chat_set_msg_clear_success, Toast.LENGTH_LONG);
                    // The value 2 reaches the caller only when the screen is left with back, since
                    // resultIntent is handed over only in setResultIntent.
                    resultIntent.putExtra("clear_chat_history", 2);
                }
            }, null);
            clearDiaglog.show();
            break;
        default:
            break;
        }
    }

    /**
     * One intent for the whole screen: extras added to it stay until the activity ends and go out
     * with every setResultIntent.
     */
    Intent resultIntent = new Intent();

    @Override
    public void onCheckFailed(String errstr) {
        showWaitingDialog(false);
        autoTranslateItem.setChecked(false);
        Dialog dialog = DialogUtils.createMessageDialog(this, errstr, R.string.btn_ok, null);
        dialog.show();
    }
    @Override
    public void onCheckPassed() {
        showWaitingDialog(false);

        ChatSettings.setAutoTranslate(unionName, true);

        String adminUnionName = ChatIdUtil.getAdminChannelIdByRoom(unionName);
        if (!TextUtils.isEmpty(adminUnionName)) {
            ChatSettings.setAutoTranslate(adminUnionName, true);
        }
    }
    private void setResultIntent() {
        setResult(RESULT_OK, resultIntent);
    }

    @Override
    protected void onActivityResult(int requestCodeIn, int resultCode, Intent data) {
        super.onActivityResult(requestCodeIn, resultCode, data);
        // Only a RESULT_OK from the background screen closes this screen; other results are left
        // to the base class.
        if (requestCodeIn == requestCode && resultCode == RESULT_OK ) {
            finish();
        }
    }

    GroupChatSettingView.GroupChatSettingListener chatSetListener = new GroupChatSettingView.GroupChatSettingListener() {
        @Override
        public void onLoadFailed(int errorCode) {
            showWaitingDialog(false);
            ErrorMessages.tryShowErrorToast(errorCode);
            refreshViews();
        }

        @Override
        public void onUserListChanged(List<String> userList) {
            showWaitingDialog(false);
        }

        @Override
        public void onStatusChanged(int status) {
            if(status < 0) {
                noticeMoreView.setVisibility(View.GONE);
            } else {
                noticeMoreView.setVisibility(View.VISIBLE);
                String[] types = getResources().getStringArray(R.array.group_notice_type);
                noticeTypeDesc.setText(types[status]);
            }
        }
    };

    /**
     * Static accessor for the group id of a given screen instance.
     */
    public static String getUnionName(UnionChatSetActivity owner) {
        return owner.unionName;
    }
}
