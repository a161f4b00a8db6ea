/*
 * Shows an invitation to join a chat room and routes the user when they tap join. start() packs
 * the room data into the launch Intent, and initData() reads it back into the views. Only the room
 * id and the password flag are kept across recreation. When join is tapped, onClick() picks one of
 * four outcomes from the local room record, the network check, the account nickname and the
 * password flag: open the chat, ask for a nickname, ask for a password, or ask the presenter to
 * join. Presenter failures come back through onRequestFailed() and onJoinError().
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatRoomInfo;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.widget.AvatarImageView;

import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import app.chatroom.listener2.InviteChatRoomCallback;
import chatroom.password.ChatRoomPasswordView;
import app.chatroom.roommanage.SimpleMemberOptPresenter;
import app.chatroom.view.ChatRoomKickView;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.resources.strings.CoreProvider;
import com.belrito.newslibrary.util.NetworkUtil;

/**
 * @Description 加入群聊界面
 */
public class InviteChatRoomActivity extends BaseSkinActivity<SimpleMemberOptPresenter> implements ChatRoomKickView.ChatRoomKickCallback, View.OnClickListener {

    /**
     * Extra keys shared by start(), initData() and onSaveInstanceState(). Only EXTRAL_ROOM_ID and
     * EXTRAL_NEEDPASSWORD are also written to the saved state.
     */
    private static final String EXTRAL_ROOM_ID = "EXTRAL_ROOM_ID";
    private static final String EXTRAL_ROOM_ICON = "EXTRAL_ROOM_ICON";
    private static final String EXTRAL_ROOM_NICKNAME = "EXTRAL_ROOM_NICKNAME";
    private static final String EXTRAL_ROOM_NAME = "EXTRAL_ROOM_NAME";
    private static final String EXTRAL_ROOM_NUM = "EXTRAL_ROOM_NUM";
    private static final String EXTRAL_NEEDPASSWORD = "EXTRAL_NEEDPASSWORD";

    public TextView inviteNameView;
    public TextView chatRoomNameView;
    public TextView memberNumView;
    public TextView cancelView;
    public TextView joinView;
    public AvatarImageView avatarView;
    public long roomId;
    /**
     * A value of 1 makes onClick() show the password dialog before joining. Any other value,
     * including the default 0, joins directly.
     */
    public long iNeedPassWord;
    /**
     * Created lazily and then reused. Once it is non-null, onRequestFailed() no longer opens it
     * for a -453 error and shows the error toast instead.
     */
    public ChatRoomPasswordView passwordDialog;

    public static long getRoomId(InviteChatRoomActivity activity) {
        return activity.roomId;
    }

    public static boolean isActivityFinished(InviteChatRoomActivity activity) {
        return activity.isFinished();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews() must run before initData(), because initData() writes straight into the
        // found views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_chat_room);
        initViews();
        initData(savedInstanceState);
    }

    public final void initViews() {
        inviteNameView = (TextView) findViewById(R.id.tv_invite_name);
        chatRoomNameView = (TextView) findViewById(R.id.tv_invite_chatroom);
        chatRoomNameView.getPaint().setFakeBoldText(true);
        memberNumView = (TextView) findViewById(R.id.tv_invite_num);
        memberNumView.getPaint().setFakeBoldText(true);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        avatarView = (AvatarImageView) findViewById(R.id.iv_avatar);
        joinView = (TextView) findViewById(R.id.tv_join);
        cancelView.setOnClickListener(this);
        joinView.setOnClickListener(this);
    }

    /**
     * Expects the extras written by start(). When recreating, the id and the password flag come
     * from the saved bundle, but the icon, nickname, name and count are always read from
     * getIntent().
     */
    public final void initData(Bundle savedInstanceState) {
        Bundle bundle;
        if (savedInstanceState == null) {
            bundle = this.getIntent().getExtras();
        } else {
            bundle = savedInstanceState;
        }
        roomId = bundle.getLong(InviteChatRoomActivity.EXTRAL_ROOM_ID, 0);
        iNeedPassWord = bundle.getLong(InviteChatRoomActivity.EXTRAL_NEEDPASSWORD, 0);
        String icon = getIntent().getStringExtra(InviteChatRoomActivity.EXTRAL_ROOM_ICON);
        String nickName = getIntent().getStringExtra(InviteChatRoomActivity.EXTRAL_ROOM_NICKNAME);
        String name = getIntent().getStringExtra(InviteChatRoomActivity.EXTRAL_ROOM_NAME);
        int number = getIntent().getIntExtra(InviteChatRoomActivity.EXTRAL_ROOM_NUM, 0);
        // Empty or missing strings leave the layout's default content in place rather than showing
        // blank text.
        if (!TextUtils.isEmpty(icon)) {
            avatarView.setAvatarUser(icon);
        }
        if (!TextUtils.isEmpty(nickName)) {
            inviteNameView.setText(String.format(getResources().getString(R.string.chatroom_jointxt), nickName));
        }
        if (!TextUtils.isEmpty(name)) {
            chatRoomNameView.setText(name);
        }
        // A missing count falls back to 0, so the text reads as 0 followed by the member suffix.
        memberNumView.setText(number + getResources().getString(R.string.groupchat_txt_member));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(InviteChatRoomActivity.EXTRAL_ROOM_ID, roomId);
        outState.putLong(InviteChatRoomActivity.EXTRAL_NEEDPASSWORD, iNeedPassWord);
    }

    @Override
    public SimpleMemberOptPresenter createPresenter() {
        return new SimpleMemberOptPresenter(this);
    }

    @Override
    public void finish() {
        // Enter animation 0 means the next screen gets no entry animation, while this screen fades
        // out. Because this override also runs for the internal finish() calls in onClick(), every
        // exit fades.
        super.finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_join:
                // The branches below depend on whether this lookup finds a local record for
                // roomId, and on whether the account has a nickname.
                ChatRoomInfo chatRoomInfo = CoreProvider.getInstance().getChatRoomModule().getChatRoomInfo(roomId);
                String nickName = CoreProvider.getInstance().getAccountModule().getNickName();
                if (chatRoomInfo != null) {
                    // With a local record: if isNetworkUnavailable() is false, open the chat. If
                    // it is true, open the chat only when a nickname exists, and otherwise
                    // redirect to nickname entry.
                    if (!NetworkUtil.isNetworkUnavailable()) {
                        ChatLauncher.openChat(this, chatRoomInfo.getTUserName());
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(nickName)) {
                            ChatLauncher.openChat(this, chatRoomInfo.getTUserName());
                            finish();
                        } else {
                            // Records an analytics event before sending the user to nickname entry
                            // with the same room id and password flag.
                            IGGAgent.getInstance().onEvent("03400021");
                            EditNickNameActivity.start(this, roomId, iNeedPassWord);
                            finish();
                        }
                    }
                } else {
                    // Without a local record, nickname entry is used only when
                    // isNetworkUnavailable() is true and the nickname is empty. Otherwise the
                    // password flag decides between the dialog and a direct join.
                    if (NetworkUtil.isNetworkUnavailable() && TextUtils.isEmpty(nickName)) {
                        EditNickNameActivity.start(this, roomId, iNeedPassWord);
                        finish();
                    } else {
                        if (iNeedPassWord == 1) {
                            showPasswordDialog();
                        } else {
                            // The waiting indicator turned on here is turned off in
                            // onRequestFailed() or onJoinError().
                            showWaiting(true);
                            getPresenter().joinChatRoom(roomId);
                        }
                    }
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    public final void showPasswordDialog() {
        // The invitation content is hidden while the password view is up, and this class never
        // makes it visible again.
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        if (passwordDialog == null) {
            passwordDialog = new ChatRoomPasswordView(this);
        }
        // A new InviteChatRoomCallback wraps this activity every time the dialog is shown,
        // including when an existing dialog is reused.
        passwordDialog.setJoinListener(new InviteChatRoomCallback(this));
        passwordDialog.show();
    }

    @Override
    public void onRequestFailed(final int errCode) {
        showWaiting(false);
        // -453: the room requires a password
        if (errCode == -453 && passwordDialog == null) {
            showPasswordDialog();
        } else {
            ErrorToast.showError(errCode);
        }
    }

    @Override
    public void onJoinError(final String strUser) {
        showWaiting(false);
        ChatLauncher.openChatWithNickName(this, strUser, null);
        finish();
    }

    /**
     * Any of the strings may be null or empty, because initData() skips those. The number and the
     * password flag are stored as int and long extras.
     */
    public static void start(final Context context, final long roomId, final String icon, final String nickName, final String roomName, final int number, final long iNeedPassWord) {
        Intent intent = new Intent(context, InviteChatRoomActivity.class);
        intent.putExtra(InviteChatRoomActivity.EXTRAL_ROOM_ID, roomId);
        intent.putExtra(InviteChatRoomActivity.EXTRAL_ROOM_ICON, icon);
        intent.putExtra(InviteChatRoomActivity.EXTRAL_ROOM_NICKNAME, nickName);
        intent.putExtra(InviteChatRoomActivity.EXTRAL_ROOM_NAME, roomName);
        intent.putExtra(InviteChatRoomActivity.EXTRAL_ROOM_NUM, number);
        intent.putExtra(InviteChatRoomActivity.EXTRAL_NEEDPASSWORD, iNeedPassWord);
        context.startActivity(intent);
    }
}
