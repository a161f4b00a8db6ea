/*
 * Shows a chat room's settings screen and turns each tap into a request on a ChatRoomPresenter
 * that is built around a ChatRoomSettingCallback. The room id arrives as an intent extra and is
 * handed to the presenter in onCreate, and each onResume asks the presenter to refresh the room.
 * The static accessors near the end let outside callback and listener classes read and replace
 * chatRoomInfo, redraw the screen through fillViews, and reach individual views and state queries.
 * fillViews redraws the screen from chatRoomInfo and recomputes isOwner and canManage, so
 * role-dependent actions such as renaming and leaving use whatever the last fill produced. Toggles
 * and dialogs show a waiting indicator before each presenter call.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.common.CropImageActivity;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.widget.ChatSetItemView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatRoomInfo;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.CommonL11;
import com.pelvobex.appres.view.widget.AvatarImageView;

import appcore.talk.base.common.util.InputChecker;
import com.syvitia.app.framework.util.ToastUtil;
import app.chatroom.listener2.ChatRoomAvatarClickListener;
import app.chatroom.listener2.ChatRoomSettingCallback;
import app.chatroom.listener2.ChatRoomLeaveDialogListener;
import app.chatroom.listener2.ChatRoomKickDialogListener;
import app.chatroom.roommanage.ChatRoomPresenter;
import chatroom.image.ChatRoomImageUtil;
import com.syvitia.android.fenbevo.ui.common.PopMenuListener;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.util.ValueUtils;
import app.chat.room.ConvertUtil;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog2.ItemListAdapter;
import app.media.picker.MediaItem;
import app.media.picker.MediaPicker;

/**
 * 聊天室管理
 */
public class ChatRoomSettingActivity extends BaseSkinActivity<ChatRoomPresenter> implements View.OnClickListener {

    public CommonL11 roomNameItem;
    public LinearLayout roomIconLayout;
    public AvatarImageView roomAvatar;
    public CommonL11 allChannelItem;
    public CommonL11 gameAreaItem;

    public CommonL11 membersItem;

    public CommonL11 blockListItem;   // 聊天室黑名单
    public TextView escRoomButton;

    // 聊天室模式
    public boolean isOwner = false;   // 是否聊天室创建者（群主）
    public boolean canManage = false; // 是否可管理（群主,管理员可管理聊天室）

    /**
     * Latest room snapshot. It stays null until set through setChatRoomInfo or setRoomInfo, and
     * most handlers return early while it is null.
     */
    public ChatRoomInfo chatRoomInfo;
    public ChatSetItemView bannedSpeakItem;   // 群主开启禁言框
    public ChatSetItemView inputPasswordItem; // 聊天室设置框
    public ChatSetItemView openRoomItem;      // 开启房间框
    public ChatSetItemView addToMessageListItem;// 添加到消息列表框
    public ChatSetItemView doNotDisturbItem;

    /**
     * Does nothing for a null activity. The id goes under the same extra key that onCreate reads,
     * and a missing id reads back as 0.
     */
    public static void start(Activity context, long roomId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ChatRoomSettingActivity.class);
        intent.putExtra("EXTRAL_ROOM_ID", roomId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_setting);
        // The room id reaches the presenter before initViews and before onResume, so the first
        // refresh already has it.
        getPresenter().setRoomId(getIntent().getLongExtra("EXTRAL_ROOM_ID", 0));
        setTitle(R.string.screenrec_txt_settings);
        setBackFinish();
        initViews();
    }

    @Override
    public ChatRoomPresenter createPresenter() {
        return new ChatRoomPresenter(new ChatRoomSettingCallback(this));
    }

	@Override
	public void onResume() {
		super.onResume();
		// Re-requests the room every time this screen comes back to the front, including returns
		// from the screens opened in onClick and from the crop screen.
		getPresenter().refreshRoomInfo();
	}

    /**
     * Every field is looked up before bindClickListeners runs, because that method uses each of
     * them without a null check.
     */
    public final void initViews() {
        roomNameItem = (CommonL11) findViewById(R.id.ll_chat_room_name);
        roomIconLayout = (LinearLayout) findViewById(R.id.ll_chat_room_icon);
        roomAvatar = (AvatarImageView) findViewById(R.id.iv_chat_room_icon);
        allChannelItem = (CommonL11) findViewById(R.id.ll_all_channel);
        gameAreaItem = (CommonL11) findViewById(R.id.ll_game_area);

        membersItem = (CommonL11) findViewById(R.id.ll_members);
        blockListItem = (CommonL11) findViewById(R.id.ll_block_list);
        addToMessageListItem = (ChatSetItemView) findViewById(R.id.ll_addto_messagelist);
        doNotDisturbItem = (ChatSetItemView) findViewById(R.id.lldo_not_disturb);
        escRoomButton = (TextView) findViewById(R.id.tv_esc_room);
        bannedSpeakItem = (ChatSetItemView) findViewById(R.id.ll_banned_speak);

        inputPasswordItem = (ChatSetItemView) findViewById(R.id.ll_inputpassword);
        openRoomItem = (ChatSetItemView) findViewById(R.id.ll_openroom);
        bindClickListeners();
    }

    public final void bindClickListeners() {
        roomNameItem.setOnClickListener(this);
        roomIconLayout.setOnClickListener(this);
        allChannelItem.setOnClickListener(this);
        gameAreaItem.setOnClickListener(this);
        membersItem.setOnClickListener(this);
        blockListItem.setOnClickListener(this);
        doNotDisturbItem.setOnClickListener(this);
        escRoomButton.setOnClickListener(this);
        inputPasswordItem.setOnClickListener(this);
        // The active-user row has no field. Its click goes to onClick by id, and fillViews makes
        // it visible only for owners.
        findViewById(R.id.ll_actuser_list).setOnClickListener(this);

        // The mute switch does not send anything by itself. Its click opens a confirmation dialog,
        // and that dialog's cancel button puts the switch back to the stored state.
        bannedSpeakItem.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMuteAllDialog();
            }
        });
        // Each toggle sends the inverse of the value read from chatRoomInfo, not the checkbox
        // state, so the checkbox only triggers the request. The analytics event fires only when
        // the option is being turned on.
        addToMessageListItem.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatRoomInfo != null) {
                    showWaiting(true);
                    if(!isInMessageList()) {
                        BaseActivity.trackEvent("03400028");
                    }
                    getPresenter().setInMessageList(!isInMessageList());
                }
            }
        });
        // A room counts as open when getINotAllowJoin() is 0, so tapping while it is open asks the
        // presenter for false.
        openRoomItem.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatRoomInfo != null) {
                    showWaiting(true);
                    getPresenter().setOpenRoom(!isOpenRoom());
                }
            }
        });
        doNotDisturbItem.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatRoomInfo != null) {
                    showWaiting(true);
                    if(!isDoNotDisturb()) {
                        BaseActivity.trackEvent("03400020");
                    }
                    getPresenter().setDoNotDisturb(!isDoNotDisturb());
                }
            }
        });
    }

    /**
     * 频道名称编辑对话框
     */
    public final void showRoomNameEditor() {
        // Only the owner may rename, and never in a room of type 1000. Carriage returns are
        // stripped, and an empty result sends nothing, while the editor callback returns true
        // either way.
        if (chatRoomInfo != null && 1000L != chatRoomInfo.getIRoomType() && isOwner) {
            PopMenuListener.showGroupEditor(this, chatRoomInfo.getChatRoomName(), 0L, 107,
                    (type, value) -> {
                        value = value.replace("\r", "");
                        if(!TextUtils.isEmpty(value)){
                            showWaiting(true);
                            getPresenter().setRoomName(value);
                        }
                        return true;
                    });
        }
    }

    /**
     * 聊天室头像编辑器
     */
    public final void showAvatarChooser() {
        if (chatRoomInfo == null) {
            return;
        }
        // The string ids travel with their texts into ItemListAdapter, and
        // ChatRoomAvatarClickListener handles whichever of the two entries is chosen.
        int[] textIds = {
                R.string.me_txt_avatar_custom,
                R.string.me_txt_avatar_official};

        String[] items = new String[textIds.length];
        int index = 0;
        for (int textId : textIds) {
            items[index++] = getString(textId);
        }
        DialogUtils.createListDialog(ChatRoomSettingActivity.this, null, new ItemListAdapter(this, items, textIds), new ChatRoomAvatarClickListener(this)).show();
    }

    /**
     * 裁剪最近选择的图片
     */
    public final void cropLatestPhoto() {
        // Uses only the last item in the MediaPicker; with 3 items it takes item 2. The picker is
        // cleared on every path, and a null item or an empty path shows a toast instead of
        // cropping.
        String string;
        MediaPicker gallery = MediaPicker.getInstance();
        int size = gallery.getCount();
        if (size > 0) {
            MediaItem f = gallery.getItem(size - 1);
            if (f != null) {
                string = f.path;
            } else {
                string = "";
            }
            gallery.clear();
            if (TextUtils.isEmpty(string)) {
                ToastUtil.show(R.string.profile_msg_get_photo, 0);
            } else {
                // Request code 203 ties the crop result back to uploadRoomIcon in
                // onActivityResult.
                CropImageActivity.startAvatarCrop(ChatRoomSettingActivity.this, 203, string, 0);
            }
            return;
        }
        gallery.clear();
    }

    public final void fillViews() {
        if (chatRoomInfo == null) {
            return;
        }

        roomNameItem.setDataTips(chatRoomInfo.getChatRoomName());
        roomAvatar.setAvatarGame(ChatRoomImageUtil.getRoomHeadUrl(chatRoomInfo));

        // Falls back to the room's own game name when the presenter returns none for the game id.
        String gameName = getPresenter().getGameName(chatRoomInfo.getIGameBelong());
        if (TextUtils.isEmpty(gameName)) {
            gameName = chatRoomInfo.getPcGameName();
        }
        gameAreaItem.setDataTips(gameName);
        bannedSpeakItem.setChecked(isAllMuted());
        membersItem.setDataTips(String.valueOf(chatRoomInfo.getIRoomMemberCount()));

        addToMessageListItem.setChecked(isInMessageList()); // 添加到消息列表
        doNotDisturbItem.setChecked(isDoNotDisturb());
        openRoomItem.setChecked(isOpenRoom());// 开启房间
        // The password row shows the on text only when getINeedPassWord() is exactly 1; any other
        // value shows off.
        inputPasswordItem.setRightTips((chatRoomInfo.getINeedPassWord() == 1) ? R.string.recent_chat_txt_mute_on : R.string.recent_chat_txt_mute_off);// 是否需要输入密码

        // Roles are recomputed on every fill. hasFlag with 2 on the member flag makes the user
        // owner, and owner status or hasFlag with 4 grants management.
        isOwner = ValueUtils.hasFlag(chatRoomInfo.getIMemberFlag(), 2L);
        canManage = isOwner || ValueUtils.hasFlag(chatRoomInfo.getIMemberFlag(), 4L);
        // The owner branch only changes visibility by room type. For a type 1001 room the delete
        // button is hidden and the open-room row is shown. For a type 1003 room the button stays
        // and the open-room row stays hidden. For type 1000 both are hidden.
        if (isOwner) {
            escRoomButton.setText(R.string.chatroom_button_delete);
            bannedSpeakItem.setVisibility(View.VISIBLE);
            if (1000L == chatRoomInfo.getIRoomType() || 1001L == chatRoomInfo.getIRoomType()) {
                escRoomButton.setVisibility(View.GONE);
            }
            if (1003L != chatRoomInfo.getIRoomType() && 1000L != chatRoomInfo.getIRoomType()) {
                openRoomItem.setVisibility(View.VISIBLE);
            }
            inputPasswordItem.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_actuser_list).setVisibility(View.VISIBLE);
        } else {
            escRoomButton.setText(R.string.chatroom_button_escroom);
            roomIconLayout.setVisibility(View.GONE);
            bannedSpeakItem.setVisibility(View.GONE);
            roomNameItem.setRightArrowVisibility(View.GONE);

        }
        // 不可管理，去掉禁言和黑名单
        if (!canManage) {
            bannedSpeakItem.setVisibility(View.GONE);
            blockListItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results return here, so no waiting indicator or request follows
        // them.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // An official avatar pick sends the source URL and the thumbnail URL together in one
            // request.
            case 100: {
                String thumbUrl = data.getStringExtra("key_ret_thumburl");
                String sourceUrl = data.getStringExtra("key_ret_sourceurl");

                showWaiting(true);
                getPresenter().setOfficialAvatar(sourceUrl, thumbUrl);
            }
            break;
            // Code 201 carries no data that is used here. cropLatestPhoto reads the picker itself
            // and starts the crop, whose result comes back as 203.
            case 201: {
                cropLatestPhoto();
            }
            break;
            // The cropped bitmap path goes to uploadRoomIcon, which ignores an empty path.
            case 203:
                uploadRoomIcon(data.getStringExtra("key_return_bmp_path"));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_chat_room_name: // 频道名称
                showRoomNameEditor();
                break;
            case R.id.ll_chat_room_icon: // 频道icon
                showAvatarChooser();
                break;
            case R.id.ll_all_channel: // 所有频道
                if (chatRoomInfo != null) {
                    BaseActivity.trackEvent("03400018");
                    ChatRoomAllChannelActivity.start(this, chatRoomInfo.getIGameBelong());
                }
                break;
            case R.id.ll_game_area: // 所属游戏，圈子
                if (chatRoomInfo != null) {
                    BaseActivity.trackEvent("03400019");
                    GameProfileActivityNew.start(this, chatRoomInfo.getIGameBelong(), 1);
                }
                break;
            case R.id.ll_members: // 聊天室成员
                if (chatRoomInfo != null) {
                    ChatRoomMembersActivity.start(this, getPresenter().getRoomId(), chatRoomInfo.getIMemberFlag());
                }
                break;
            case R.id.ll_block_list: // 聊天室黑名单
                if (chatRoomInfo != null) {
                    ChatRoomBlackListActivity.start(this, getPresenter().getRoomId());
                }
                break;
            // The same button deletes or leaves depending on isOwner as set by the last fillViews,
            // which also changes its label.
            case R.id.tv_esc_room: // 离开\删除聊天室
                if (chatRoomInfo != null) {
                    showExitRoomDialog();
                }
                break;
            case R.id.ll_inputpassword: //设置加群需要密码
                showPasswordDialog();
                break;
            // Returns instead of breaking when no room is loaded; the effect is the same, since
            // nothing follows the switch.
            case R.id.ll_actuser_list: //加群为活跃用户
                if (chatRoomInfo == null) {
                    return;
                }
                ChatRoomActUserListActivity.start(this, chatRoomInfo.getRoomId());
                break;
        }
    }

    /**
     * 设置加群密码对话框
     */
    public final void showPasswordDialog() {
        if (chatRoomInfo == null) {
            return;
        }
        // The password field starts filled with the current join password, and the cursor is
        // placed at its end.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_chatroom_inputpassword, null);
        final SwitchCompat cbEnableInputPasw = (SwitchCompat) view.findViewById(R.id.cb_input_password);
        final EditText et_input_password = (EditText) view.findViewById(R.id.et_input_password);
        et_input_password.setText(chatRoomInfo.getJoinPassWord());
        et_input_password.setSelection(et_input_password.getText().toString().length());
        // The listener is registered before setChecked, so when the initial setChecked flips the
        // switch the field's visibility follows it.
        cbEnableInputPasw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                et_input_password.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        cbEnableInputPasw.setChecked(chatRoomInfo.getINeedPassWord() == 1);
        DialogUtils.createCustomViewDialog(this, 0, view, R.string.btn_save,
                R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With the switch on, the trimmed password must be exactly 4 characters
                        // and pass InputChecker; " 12a4 " trims to "12a4", which has length 4. On
                        // failure a toast shows and the return skips the dismiss below. With the
                        // switch off, null is sent to clear the password.
                        String password = et_input_password.getText().toString().trim();
                        if(cbEnableInputPasw.isChecked()) {
                            if (password.length() != 4 || !InputChecker.isValid(password)) {
                                ToastUtil.showShort(R.string.chatroom_enterpassword_error);
                                return;
                            } else {
                                showWaiting(true);
                                getPresenter().setJoinPassword(password);
                            }
                        } else {
                            showWaiting(true);
                            getPresenter().setJoinPassword(null);
                        }

                        dialog.dismiss();
                    }
                }, null).show();
    }

    /**
     * The message depends on the current state, so a muted room gets the unmute prompt. Confirm
     * sends the inverse of isAllMuted(), and cancel puts the switch back to isAllMuted().
     */
    public final void showMuteAllDialog() {
        if (chatRoomInfo == null) {
            return;
        }
        // 聊天室全体禁（解）言对话框
		DialogUtils.createDialog(this, (isAllMuted()) ? R.string.chatroom_mutealloff_txt : R.string.chatroom_muteallon_txt, R.string.btn_ok,
				R.string.btn_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showWaiting(true);
						if(!isAllMuted()) {
							BaseActivity.trackEvent("03400017");
						}
						getPresenter().setAllMuted(!isAllMuted());
						dialog.dismiss();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						bannedSpeakItem.setChecked(isAllMuted());
						dialog.dismiss();
					}
				}).show();
    }

    /**
     * Owners get the delete confirmation handled by ChatRoomLeaveDialogListener. Other users get
     * the leave message with ChatRoomKickDialogListener and the current account, and no dialog
     * appears when there is no account. chatRoomInfo is read without a null check here, and
     * onClick checks it before calling.
     */
    public final void showExitRoomDialog() {
        if (isOwner) {
            DialogUtils.createMessageDialog(ChatRoomSettingActivity.this, getString(R.string.chatroom_button_deletetips, chatRoomInfo.getChatRoomName()), R.string.btn_ok,
                    R.string.btn_cancel, new ChatRoomLeaveDialogListener(ChatRoomSettingActivity.this), null).show();
        } else {
            AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
            if (accountInfo == null) {
                return;
            }
            String message = getString(R.string.chatroom_txt_normalmemberexist, chatRoomInfo.getChatRoomName());
            DialogUtils.createMessageDialog(ChatRoomSettingActivity.this, message , R.string.btn_ok,
                    R.string.btn_cancel, new ChatRoomKickDialogListener(ChatRoomSettingActivity.this, accountInfo), null).show();

        }
    }

    /**
     * Reads hasFlag with 128 on the room status. Returns false while no room is loaded.
     */
    public final boolean isAllMuted() {
        if (chatRoomInfo == null) {
            return false;
        }

        return ValueUtils.hasFlag(chatRoomInfo.getIStatus(), 128L);
    }

    /**
     * Reads hasFlag with 1 on the member status. Returns false while no room is loaded.
     */
    public final boolean isDoNotDisturb() {
        if (chatRoomInfo == null) {
            return false;
        }
        return ValueUtils.hasFlag(chatRoomInfo.getIMemberStatus(), 1L);
    }

    /**
     * Only a not-allow-join value of 0 counts as open, so any other value reads as closed.
     */
    public final boolean isOpenRoom() {
        if (chatRoomInfo == null) {
            return false;
        }
        return (chatRoomInfo.getINotAllowJoin() == 0);
    }

    /**
     * The presenter decides membership in the message list. Returns false while no room is loaded.
     */
    public final boolean isInMessageList() {
        if (chatRoomInfo == null) {
            return false;
        }
        return getPresenter().isInMessageList(chatRoomInfo);
    }

    /**
     * 上传群头像
     */
    public final void uploadRoomIcon(String url) {
        // Skips an empty path or a missing room. No waiting indicator is shown before this upload.
        if (!TextUtils.isEmpty(url) && chatRoomInfo != null) {
            getPresenter().uploadRoomIcon(chatRoomInfo, url);
        }
    }

    // 供外部回调类访问的方法
    public static ChatRoomInfo getChatRoomInfo(ChatRoomSettingActivity activity) {
        // getRoomInfo and setRoomInfo act on the same field as these two; the only difference is
        // that setChatRoomInfo returns the value it stored.
        return activity.chatRoomInfo;
    }

    public static ChatRoomInfo setChatRoomInfo(ChatRoomSettingActivity activity, ChatRoomInfo chatRoomInfo) {
        activity.chatRoomInfo = chatRoomInfo;
        return chatRoomInfo;
    }

    /**
     * Redraws every view from the current chatRoomInfo, and does nothing while it is null.
     */
    public static void refreshViews(ChatRoomSettingActivity activity) {
        activity.fillViews();
    }

    public static ChatSetItemView getOpenRoomItem(ChatRoomSettingActivity activity) {
        return activity.openRoomItem;
    }

    public static ChatSetItemView getInputPasswordItem(ChatRoomSettingActivity activity) {
        return activity.inputPasswordItem;
    }

    public static AvatarImageView getRoomAvatar(ChatRoomSettingActivity activity) {
        return activity.roomAvatar;
    }

    public static CommonL11 getRoomNameItem(ChatRoomSettingActivity activity) {
        return activity.roomNameItem;
    }

    public static boolean queryAllMuted(ChatRoomSettingActivity activity) {
        return activity.isAllMuted();
    }

    public static ChatSetItemView getBannedSpeakItem(ChatRoomSettingActivity activity) {
        return activity.bannedSpeakItem;
    }

    public static boolean queryInMessageList(ChatRoomSettingActivity activity) {
        return activity.isInMessageList();
    }

    public static ChatSetItemView getAddToMessageListItem(ChatRoomSettingActivity activity) {
        return activity.addToMessageListItem;
    }

    public static boolean queryDoNotDisturb(ChatRoomSettingActivity activity) {
        return activity.isDoNotDisturb();
    }

    public static ChatSetItemView getDoNotDisturbItem(ChatRoomSettingActivity activity) {
        return activity.doNotDisturbItem;
    }

    public static boolean queryOpenRoom(ChatRoomSettingActivity activity) {
        return activity.isOpenRoom();
    }

    public static ChatRoomInfo getRoomInfo(ChatRoomSettingActivity o) {
        return o.chatRoomInfo;
    }

    public static void setRoomInfo(ChatRoomSettingActivity o, ChatRoomInfo value) {
        o.chatRoomInfo = value;
    }
}
