/*
 * Screen for creating a chat room. The user picks a game through a picker that returns a result,
 * edits a prefilled name, and can set a 4-character password. When the screen was opened with a
 * message id, the user can also set an open-room flag. The presenter is then asked to create the
 * room. The create button is enabled only through updateCreateButton, which needs a non-blank name
 * and a nonzero gameid, so both the name watcher and the game result feed it. The presenter
 * answers through onCreateResult, which opens the new room and closes this screen.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.ChatSetItemView;
import com.syvitia.android.im.core.response.CreateBigRoomResp;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;

import app.chatroom.listener2.ChatRoomLauncher;
import com.syvitia.android.fenbevo.ui.chat.RoomNameWatcher;
import com.syvitia.android.fenbevo.ui.chat.presenter.ChatRoomCreatePresenter;
import com.syvitia.android.fenbevo.ui.chat.presenter.impl.ChatRoomCreatePresenterImpl;
import appcore.talk.base.common.util.InputChecker;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.resources.strings.CoreProvider;

public class ChatRoomCreateActivity extends BaseSkinActivity<ChatRoomCreatePresenter>
        implements ChatRoomCreatePresenter.CreateView, View.OnClickListener {

    /**
     * Intent key for the message id; onSaveInstanceState writes the id under the same key.
     */
    private static final String EXTRAL_MSG_ID = "EXTRAL_MSG_ID";
    public Button btn_create;
    public TextView tv_select_game;
    public EditText et_chatroom_name;
    public ChatSetItemView ll_input_password;
    public EditText et_input_password;
    public ChatSetItemView ll_openroom;
    /**
     * Null or empty when the screen starts without a message id. That hides the open-room row, and
     * the create request then uses type 1003 instead of 1002.
     */
    public String msg_id;
    /**
     * Stays 0 until the game picker returns an id, and 0 keeps the create button disabled.
     */
    public long gameid = 0L;

    public static void start(Context ctx, String msg_id){
        Intent it = new Intent(ctx, ChatRoomCreateActivity.class);
        it.putExtra(EXTRAL_MSG_ID, msg_id);
        ctx.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatroom_create);

        initViews();
    }

    public final void initViews() {

        setBackFinish();
        setTitle(R.string.chatroom_createroom);
        msg_id = getIntent().getStringExtra(EXTRAL_MSG_ID);
        tv_select_game = findViewById(R.id.tv_select_game);
        et_chatroom_name = findViewById(R.id.et_chatroom_name);
        // The default room name is the string resource formatted with the current user's nickname,
        // and the caret goes to its end so typing appends to it.
        String name = String.format(getResources().getString(R.string.chatroom_createname),
                CoreProvider.getInstance().getUserInfo().getNickName());
        et_chatroom_name.setText(name);
        et_chatroom_name.setSelection(et_chatroom_name.getText().toString().length());
        btn_create = findViewById(R.id.btn_create);
        ll_input_password = findViewById(R.id.ll_input_password);
        et_input_password = findViewById(R.id.et_input_password);
        ll_openroom = findViewById(R.id.ll_openroom);

        if(TextUtils.isEmpty(msg_id)){
            ll_openroom.setVisibility(View.GONE);
        }
        // Listeners are bound after the default name is set, so setting that name does not reach
        // RoomNameWatcher.
        bindListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 100 matches the request code that onClick passes to
                // ChatRoomSelectGameActivity.startForResult.
                case 100:
                    // 选择游戏结果回调
                    if (data != null) {
                        String id = data.getStringExtra("key_gameid");
                        if(!TextUtils.isEmpty(id)){
                            gameid = Long.valueOf(id);
                        }
                        String gamename = data.getStringExtra("key_gamename");
                        if(!TextUtils.isEmpty(gamename)){
                            tv_select_game.setText(gamename);
                        }
                        // The button is re-evaluated here because gameid may have just changed
                        // from 0.
                        updateCreateButton(et_chatroom_name.getText().toString());
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_game:
                ChatRoomSelectGameActivity.startForResult(this, 100);
                break;
            case R.id.btn_create:
                String roomName = et_chatroom_name.getText().toString();
                // The password is trimmed before its length is checked, so " 1234 " counts as 4
                // characters, while the room name is sent untrimmed.
                String roomPassword = et_input_password.getText().toString().trim();
                boolean bSetPwd = ll_input_password.getCheckBox().isChecked();
                // The password is checked only when its checkbox is on, and then must be exactly 4
                // characters and pass isValidPassword. With the box off, whatever password text
                // exists is not sent; an empty password is passed instead.
                if (!bSetPwd || (roomPassword.length() == 4 && InputChecker.isValid(roomPassword))) {
                    // The waiting indicator stays up until onCreateResult hides it.
                    showWaiting(true);
                    // A message id selects request type 1002; without one the type is 1003.
                    long iType = TextUtils.isEmpty(msg_id)?1003:1002;
                    getPresenter().createRoom(gameid, roomName, bSetPwd ? roomPassword : "", ll_openroom.getCheckBox().isChecked(), iType);
                }else {
                    ToastUtil.showToast(R.string.chatroom_enterpassword_error);
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence(EXTRAL_MSG_ID, msg_id);
    }

    public final void bindListeners() {
        tv_select_game.setOnClickListener(this);
        btn_create.setOnClickListener(this);
        // The watcher is given this activity; refreshCreateButton offers a static route to
        // updateCreateButton.
        et_chatroom_name.addTextChangedListener(new RoomNameWatcher(this));
        // The password field is visible only while its checkbox is checked, and onClick reads that
        // same checkbox to decide whether to validate and send the password.
        ll_input_password.setOnCheckedChangeListener((buttonView, isChecked) -> et_input_password.setVisibility(isChecked ? View.VISIBLE : View.GONE));
    }

    public static void refreshCreateButton(ChatRoomCreateActivity activity, String name) {
        activity.updateCreateButton(name);
    }

    /**
     * Worked cases: "   " is non-empty but trims to "", so the button is disabled; "Room" with
     * gameid 0 is disabled; "Room" with gameid 42 is enabled.
     */
    public final void updateCreateButton(String name){
        if(!TextUtils.isEmpty(name)) {
            name = name.trim();
            if (name.length() > 0 && gameid != 0) {
                btn_create.setEnabled(true);
            } else {
                btn_create.setEnabled(false);
            }
        }else {
            btn_create.setEnabled(false);
        }
    }

    @Override
    public ChatRoomCreatePresenter createPresenter() {
        return new ChatRoomCreatePresenterImpl(this);
    }

    @Override
    public void onCreateResult(int errCode, CreateBigRoomResp resp) {
        // The waiting indicator is hidden before any outcome. If errCode is 0 but the response is
        // null, has no item, or has group id 0, nothing else happens and the screen stays open.
        showWaiting(false);

        if (errCode == 0) {
            if (resp != null && resp.tBigRoomItem != null && resp.tBigRoomItem.iGroupId != 0) {
                if(!TextUtils.isEmpty(msg_id)){
                    // The invite's message is recorded as used only after the room exists, so a
                    // failed create keeps it open.
                    CoreProvider.getInstance().getChatRoomManager().addCreatedRoomMessage(msg_id);
                }
                ChatRoomLauncher.openChatRoom(ChatRoomCreateActivity.this, resp.tBigRoomItem.iGroupId);
                finish();
            }
        } else {
            // A nonzero code is shown through ErrorToast, and the screen stays open for another
            // try.
            ErrorToast.showError(errCode);
        }
    }
}
