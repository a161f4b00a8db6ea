/*
 * Settings screen for a one-to-one chat. It reads the peer's user name and mark name from the
 * launching intent or from saved state, and asks a ChatSettingPresenterImpl for the peer's profile
 * and per-chat flags. It then shows those flags in the notice, pin and auto-translate switches.
 * User toggles go to the presenter, and its answers come back through the ChatSettingListener
 * field and the ChatSettingCallback methods implemented here. Results for the caller collect in
 * one shared Intent, which is handed over only through setResultIfFriend when the user leaves by
 * back.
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
import com.syvitia.android.fenbevo.ui.chat.group.CreateDiscussionGroupActivity;
import com.syvitia.android.fenbevo.ui.chat.setting.presenter.ChatSettingPresenterImpl;
import com.syvitia.android.fenbevo.ui.chat.setting.view.ChatSettingView;
import com.syvitia.android.fenbevo.ui.photo.PhotoCollectActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.search.LocalSearchActivity;
import com.syvitia.android.fenbevo.ui.search.LocalSearchType;
import com.syvitia.android.fenbevo.ui.widget.ChatSetItemView;
import com.syvitia.android.fenbevo.ui.widget.SexAgeView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.AgeCalculator;
import com.syvitia.util2.DeviceUtil;

import java.util.List;

/**
 * 点对点聊天设置
 */
public class ChatSetActivity extends BaseActivity implements View.OnClickListener, ChatSettingView.ChatSettingCallback {
    /**
     * Request code for the chat background screen, and onActivityResult closes this screen when
     * that request returns RESULT_OK; it is separate from the code 7 that start uses toward this
     * activity's own caller.
     */
    private final int requestCode = 100;
    private AvatarImageView avatarView;
    private OfficeTextView friendNameView;
    private SexAgeView sexAgeView;
    private ChatSetItemView noticeItem, chatBgItem, pinItem, autoTranslateItem;
    private String nickName;
    UserInfo friend;
    String friendName;
    /**
     * Collects result extras such as clear_chat_history while the screen is open; the caller
     * receives them only when setResultIfFriend runs on back.
     */
    Intent resultIntent = new Intent();
    /**
     * Receives presenter results for loading and mute state, and each handler first hides the
     * waiting dialog that the toggles show.
     */
    ChatSettingView.ChatSettingListener callback = new ChatSettingView.ChatSettingListener() {
        @Override
        public void onLoadFailed(int errorCode) {
            showWaitingDialog(false);
            ErrorMessages.tryShowErrorToast(errorCode);
            // Redraws every switch from what the presenter reports, so a toggle that failed to
            // load is replaced by the reported state.
            refreshView();
        }

        @Override
        public void onUserListChanged(List<String> userChatList) {
            // The list holds user names, and the notice switch is refreshed only when this chat's
            // peer is among them; for example, a list of [a, b] for peer c leaves the switch
            // unchanged.
            boolean isExist = false;
            showWaitingDialog(false);
            for (String userName : userChatList) {
                if (friendName.equals(userName)) {
                    isExist = true;
                    break;
                }
            }
            if (isExist) {
                final boolean isMuted = ((ChatSettingView) getPresenter()).isChatMuted(friendName);
                // Checked means notifications are on, so the switch shows the inverse of the muted
                // flag.
                noticeItem.setChecked(!isMuted);
            }
        }
    };

    @Override
    protected final ActivityPresenter createPresenter() {
        // The activity passes itself as the ChatSettingCallback, which receives onCheckPassed and
        // onCheckFailed, and passes the field listener for load and mute results.
        return new ChatSettingPresenterImpl(this, callback);
    }

    /**
     * Launches with request code 7; the nick name travels under the key markName, which onCreate
     * and onSaveInstanceState also use.
     */
    public static void start(Activity activity, String friendName, String nickName) {
        Intent intent = new Intent();
        intent.setClass(activity, ChatSetActivity.class);
        intent.putExtra("friendName", friendName);
        intent.putExtra("markName", nickName);
        activity.startActivityForResult(intent, 7);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("friendName", friendName);
        outState.putString("markName", nickName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_set);
        // A fresh launch reads the intent, and a re-creation reads the same keys from the bundle
        // written by onSaveInstanceState.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            friendName = intent.getStringExtra("friendName");
            nickName = intent.getStringExtra("markName");
        } else {
            friendName = savedInstanceState.getString("friendName");
            nickName = savedInstanceState.getString("markName");
        }
        // May be null here; onResume fetches it again and substitutes a placeholder before calling
        // refreshView.
        friend = ((ChatSettingView) getPresenter()).getUserInfo(friendName);

        setTitle(R.string.chat_set_txt_title);
        avatarView = (AvatarImageView) findViewById(R.id.img_avatar);
        friendNameView = (OfficeTextView) findViewById(R.id.tv_friendName);
        sexAgeView = (SexAgeView) findViewById(R.id.contacts_sort_item_age);
        chatBgItem = (ChatSetItemView) findViewById(R.id.item_chat_bg);
        noticeItem = (ChatSetItemView) findViewById(R.id.item_notice);
        pinItem = (ChatSetItemView) findViewById(R.id.item_pin);
        autoTranslateItem = (ChatSetItemView) findViewById(R.id.item_autotranslate);

        setBackClickListener(this);

        noticeItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out programmatic setChecked calls, such as those in
                // refreshView and onUserListChanged, so only a user tap reaches the presenter.
                if (buttonView.isPressed()) {
                    // The switch means notifications are on, so the mute flag sent is its inverse:
                    // turning it off calls setChatMute(name, true). The listener's handlers hide
                    // the waiting dialog again.
                    showWaitingDialog(true);
                    StatsAgent.getInstance().onEvent("01010033");
                    ((ChatSettingView) getPresenter()).setChatMute(friend.getUserName(), !isChecked);
                }
            }
        });
        pinItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    StatsAgent.getInstance().onEvent("01010035");
                    ((ChatSettingView) getPresenter()).setChatTop(friendName, isChecked);
                }
            }
        });
        autoTranslateItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    // Turning the switch on is not applied directly: checkFunction runs first, and
                    // the outcome arrives in onCheckPassed or onCheckFailed. Turning it off calls
                    // setChatNotify with false at once, with no waiting dialog.
                    if (isChecked) {
                        StatsAgent.getInstance().onEvent("01060301");
                    } else {
                        StatsAgent.getInstance().onEvent("01060302");
                    }
                    if(isChecked){
                        showWaitingDialog(true);
                        ((ChatSettingView) getPresenter()).checkFunction();
                    }else{
                        ((ChatSettingView) getPresenter()).setChatNotify(friendName, isChecked);
                    }
                }
            }
        });
        findViewById(R.id.rl_profile).setOnClickListener(this);
        findViewById(R.id.item_chat_bg).setOnClickListener(this);
        findViewById(R.id.item_clear_chat_history).setOnClickListener(this);
        findViewById(R.id.item_photo).setOnClickListener(this);
        findViewById(R.id.item_creat_discuss_group).setOnClickListener(this);
        findViewById(R.id.item_search_chat).setOnClickListener(this);
        findViewById(R.id.tv_autotranslate_desc).setOnClickListener(this);
    }

    /**
     * Does nothing while friend is null. It reads the pin, mute and auto-translate flags from the
     * presenter on every call, so it also resets the switches after a failed load.
     */
    private void refreshView() {
        if (friend != null) {
            avatarView.displayAvatar(friend.getUserName(), friend.getSex(), friend.getPcSmallHeadImgUrl());
            friendNameView.setName(friend);
            sexAgeView.setSexAge(AgeCalculator.calculateAge(0, 0, 0), friend.getSex());

            final boolean isTop = ((ChatSettingView) getPresenter()).isChatTop(friendName);
            pinItem.setChecked(isTop);
            noticeItem.setChecked(!((ChatSettingView) getPresenter()).isChatMuted(friendName));
            autoTranslateItem.setChecked(((ChatSettingView) getPresenter()).isChatPinned(friendName));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetched on every resume. When the presenter has no record, a placeholder built from the
        // passed user name and nick name keeps friend non-null for refreshView and the click
        // handlers.
        friend = ((ChatSettingView) getPresenter()).getUserInfo(friendName);
        if (friend == null) {
            friend = new UserInfo();
            friend.setUserName(friendName);
            friend.setNickName(nickName);
        }
        refreshView();
        // service id of the chat background feature
        boolean hasPermission = ((ChatSettingView) getPresenter()).hasPermission(13000001L);
        if (hasPermission) {
            chatBgItem.setNewTagVisibility(View.VISIBLE);
        } else {
            chatBgItem.setNewTagVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back delivers resultIntent, including any clear_chat_history extra, before closing.
        setResultIfFriend();
        finish();
    }

    @Override
    public void onClick(View v) {
        // The title-bar back ID has no case in the switch below, so after finish it falls through
        // to default.
        if (v.getId() == R.id.rl_title_bar_back) {
            setResultIfFriend();
            finish();
        }
        switch (v.getId()) {
            case R.id.tv_autotranslate_desc:
                BrowserWebActivity.start(ChatSetActivity.this, getString(R.string.me_mypoints_btn_pointsandrankrule),
                        AppConfig.integralUserUrl + MingleConfig.getLanguageOrDefault(), true, false);
                break;
            case R.id.item_chat_bg:
                if (null != friend) {
                    StatsAgent.getInstance().onEvent("01010036");
                    // Uses requestCode, so a RESULT_OK from the background screen also closes this
                    // one in onActivityResult.
                    ChatBackGroundSetActivity.startForResult(ChatSetActivity.this, false, friendName, ChatSettings.getChatBackground(friend.getUserName()), requestCode);
                }
                break;
            case R.id.rl_profile:
                StatsAgent.getInstance().onEvent("01010031");
                ProfileRouter.openProfile(this, friendName, 125, "");
                break;
            case R.id.item_creat_discuss_group:
                StatsAgent.getInstance().onEvent("01010032");
                CreateDiscussionGroupActivity.startWithChatName(this, friendName);
                break;
            case R.id.item_search_chat:
                // This local shadows the nickName field; it takes the loaded profile's nick name
                // and passes null when there is no friend.
                String nickName = friend != null ? friend.getNickName() : null;
                LocalSearchActivity.start(this, LocalSearchType.SEARCH_CHAT_LOG_FORSET, "", friendName, nickName, -1L);
                break;
            case R.id.item_photo:
                // Photo collection needs external storage; without it, only a toast is shown.
                if (!DeviceUtil.isSDcardEnabel()) {
                    ToastUtil.showToast(R.string.send_voice_sdcard_error, 1);
                } else {
                    StatsAgent.getInstance().onEvent("01010037");
                    PhotoCollectActivity.startPersonal(this, friendName, 20);
                }
                break;
            case R.id.item_clear_chat_history:
                StatsAgent.getInstance().onEvent("01010038");
                // The confirmation text names the peer by the displayed name, normalized through
                // ContactLookup.
                DialogUtils.createNoticeDialog(this,
                        getString(R.string.chat_set_msg_clear_history,
                                ContactLookup.normalizeName(friendNameView.getText().toString())), R.string.chat_set_msg_clear, R.string.chat_set_msg_cancle, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showProgress2(getString(R.string.chat_set_msg_clearing), true, false);
                                ((ChatSettingView) getPresenter()).clearChatHistory(friendName);
                                showWaitingDialog(false);
                                ToastUtil.showToast(R.string.chat_set_msg_clear_success, 1);
                                // 1 marks a cleared one-to-one chat, while FenneVanSetActivity
                                // sends 2. The caller only receives it on back, through
                                // setResultIfFriend.
                                resultIntent.putExtra("clear_chat_history", 1);
                            }
                        }, null).show();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCheckFailed(String errorMessage) {
        showWaitingDialog(false);
        autoTranslateItem.setChecked(false);
        DialogUtils.createMessageDialog(this, errorMessage, R.string.btn_ok, null).show();
    }

    @Override
    public final void onCheckPassed() {
        // The check passed, so the enable that the switch deferred is now applied.
        showWaitingDialog(false);
        ((ChatSettingView) getPresenter()).setChatNotify(friendName, true);
    }

    /**
     * No result is set while friend is null, so the caller then gets RESULT_CANCELED unless a
     * result was set elsewhere.
     */
    private void setResultIfFriend() {
        if (friend != null) {
            setResult(RESULT_OK, resultIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the background request (code 100) with RESULT_OK closes this screen; other results
        // are ignored here.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Static accessors for the package-private fields friend and friendName.
     */
    public static UserInfo getFriend(ChatSetActivity owner) {
        return owner.friend;
    }

    public static String getFriendName(ChatSetActivity owner) {
        return owner.friendName;
    }
}
