/*
 * Asks for a nickname before a user joins a chat room, then joins either directly or through a
 * password dialog. The join button checks the name and login and calls
 * MemberOptPresenter.setNickName. onNickNameSet then either opens a ChatRoomPasswordView or calls
 * joinRoom, and onJoinSuccess opens the chat and closes this screen. The room id and the password
 * requirement come from the intent extras or, after recreation, from saved state under the same
 * keys. isRequesting blocks a second joinRoom call until a failure clears it.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;

import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import app.chatroom.listener2.EditNickNameCallback;
import app.chatroom.roommanage.MemberOptPresenter;
import app.chatroom.view.ChatRoomRemoveMemberView;
import chatroom.password.ChatRoomPasswordView;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;

public class EditNickNameActivity extends BaseSkinActivity<MemberOptPresenter> implements ChatRoomRemoveMemberView.ChatRoomRemoveMemberCallback, View.OnClickListener {

    public long roomId;
    /**
     * A value of 1 routes the join through the password dialog; any other value joins directly.
     */
    public long needPassword;
    public EditText nickNameEdit;
    public TextView cancelView;
    public TextView joinView;

    public ChatRoomPasswordView joinDialog;
    /**
     * Set when joinRoom is sent. Only onRequestFailed clears it.
     */
    public boolean isRequesting;

    @Override
    public MemberOptPresenter createPresenter() {
        return new MemberOptPresenter(this);
    }

    public static void start(Context mContext, long roomId, long needPassword) {
        Intent intent = new Intent(mContext, EditNickNameActivity.class);
        intent.putExtra("EXTRAL_ROOM_ID", roomId);
        intent.putExtra("EXTRAL_INEEDPASSWORD", needPassword);
        mContext.startActivity(intent);
    }

    // 供外部回调类访问的方法
    public static long getRoomId(EditNickNameActivity activity) {
        return activity.roomId;
    }

    public static boolean isActivityFinished(EditNickNameActivity activity) {
        return activity.isFinished();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nick_name);
        initData(savedInstanceState);
        initViews();
    }

    public final void initData(Bundle savedInstanceState) {
        // Saved state is used in place of the intent after recreation. Both bundles use the keys
        // that onSaveInstanceState writes back.
        Bundle bundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        roomId = bundle.getLong("EXTRAL_ROOM_ID", 0);
        needPassword = bundle.getLong("EXTRAL_INEEDPASSWORD", 0);

    }

    public final void initViews() {
        nickNameEdit = (EditText) findViewById(R.id.et_nick_name);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        joinView = (TextView) findViewById(R.id.tv_join);
        cancelView.setOnClickListener(this);
        joinView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_join:
                // The raw text is checked, but the trimmed text is sent. Text that is only
                // whitespace clears the field. " a " trims to length 1 and is rejected, while "ab"
                // passes. Nothing is sent unless checkLogin(true) returns true.
                String nickName = nickNameEdit.getText().toString();
                if (TextUtils.isEmpty(nickName.trim())) {
                    ToastUtil.showShort(R.string.chatroom_tourist_name);
                    nickNameEdit.setText("");
                    return;
                } else if (nickName.trim().toLowerCase().length() < 2) {
                    ToastUtil.showShort(R.string.nickname_edit_txt_limit2);
                    return;
                } else {
                    if (checkLogin(true)) {
                        showWaiting(true);
                        getPresenter().setNickName(roomId, nickName.trim());
                    }
                }
                break;
        }
    }

    @Override
    public void onNickNameSet() {
        // Runs once the nickname has been saved, and decides whether a password is needed before
        // joining.
        if (needPassword == 1) {
            showJoinDialog();
        } else {
            if (isRequesting) {
                return;
            }
            isRequesting = true;
            getPresenter().joinRoom(roomId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("EXTRAL_ROOM_ID", roomId);
        outState.putLong("EXTRAL_INEEDPASSWORD", needPassword);
    }

    /**
     * Hides the nickname form and reuses a single dialog instance, reattaching a fresh
     * EditNickNameCallback each time it is shown.
     */
    public final void showJoinDialog() {
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        if (joinDialog == null) {
            joinDialog = new ChatRoomPasswordView(this);
        }
        joinDialog.setJoinListener(new EditNickNameCallback(this));
        joinDialog.show();
    }

    @Override
    public void onRequestFailed(int callBackErr) {
        showWaiting(false);
        isRequesting = false;
        // -461 gets its own long toast. -453 opens the password dialog only if none has been
        // created yet, so a repeated -453 falls through to the generic error toast.
        if (callBackErr == -461) {
            ToastUtil.show(R.string.myprofile_info_txt_nameexit, Toast.LENGTH_LONG);
        } else if (callBackErr == -453 && joinDialog == null) {
            showJoinDialog();
        } else {
            ErrorToast.show(callBackErr);
        }
    }

    @Override
    public void onJoinSuccess(String chatRoomId) {
        showWaiting(false);
        if (joinDialog != null) {
            joinDialog.dismiss();
        }
        ChatLauncher.openChatWithNickName(this, chatRoomId, null);
        finish();
    }

    @Override
    public void onLoginRequired() {
        LoginActivity.start(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }
}
