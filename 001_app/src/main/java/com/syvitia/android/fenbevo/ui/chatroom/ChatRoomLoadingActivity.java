/*
 * Short-lived screen that fetches a room through the presenter and hands off to the chat screen,
 * first showing a password view when the room needs one. Its four inputs come from the launching
 * intent or, after recreation, from saved state under the same keys. On success onRoomLoaded opens
 * the chat and sets isFinish, and onPause then finishes this screen. On an error it shows a toast
 * and finishes unless the password view is showing.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;

import app.chatroom.listener2.LoadingRoomLoadListener;
import com.syvitia.android.fenbevo.ui.chat.presenter.ChatRoomLoadingPresenter;
import com.syvitia.android.fenbevo.ui.chat.presenter.impl.ChatRoomLoadingPresenterImpl;
import chatroom.password.ChatRoomPasswordView;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.skin.core.SkinManager;

/**
 * Opens a room by id. needPassword 1 asks through JoinDialog first; otherwise it fetches the room
 * and opens the chat of the room id it returns.
 */
public class ChatRoomLoadingActivity extends BaseSkinActivity<ChatRoomLoadingPresenter>
implements ChatRoomLoadingPresenter.LoadingView {

    private static final String EXTRAL_ROOM_ID = "EXTRAL_ROOM_ID";
    private static final String EXTRAL_INEEDPASSWORD = "EXTRAL_INEEDPASSWORD";
    private static final String EXTRAL_ISSHOWFULLLOADING = "EXTRAL_ISSHOWFULLLOADING";
    private static final String EXTRAL_ROOMNAME = "EXTRAL_ROOMNAME";
    public long roomId;
    /**
     * Only the value 1 counts as needing a password; every other value fetches the room directly.
     */
    public long needPassword;
    public boolean showFullLoading;
    /**
     * Set after the chat is launched. The screen is then finished in onPause, once the chat covers
     * it, rather than right away.
     */
    public boolean isFinish;
    /**
     * Created lazily on the first need and reused afterwards.
     */
    public ChatRoomPasswordView joinDialog;
    public String roomName;

    public static void startLoading(Context ctx, long roomId, long needPassword, boolean isFullLoading, String roomName) {
        Intent it = new Intent(ctx, ChatRoomLoadingActivity.class);
        it.putExtra(EXTRAL_ROOM_ID, roomId);
        it.putExtra(EXTRAL_INEEDPASSWORD, needPassword);
        it.putExtra(EXTRAL_ISSHOWFULLLOADING, isFullLoading);
        it.putExtra(EXTRAL_ROOMNAME, roomName);
        ctx.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read before the layout is set, because showFullLoading decides whether
        // the title bar is shown.
        readExtras(savedInstanceState);

        setContentView(R.layout.activity_chat_room_loading);

        // Full loading shows the title bar with a skinned background, and shows the room name in a
        // normal typeface when one was given.
        if(showFullLoading){
            View titlebar = findViewById(R.id.layout_title_bar);
            titlebar.setVisibility(View.VISIBLE);
            SkinManager.getInstance().setBackgroundSkin(findViewById(R.id.view_layout), R.color.c1);
            getTitleBar().setTitleBarState(R.drawable.skinning_ic_title_chat, true);
            if(!TextUtils.isEmpty(roomName)) {
                getTitleBar().setTitle(roomName);
                getTitleBar().getTitleTextView().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        loadRoom();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(isFinish){
            finish();
        }
    }

    /**
     * 提取上面Activity传递的参数
     */
    public final void readExtras(Bundle savedInstanceState) {
        // Saved state wins over intent extras. Saved state holds the room id, needPassword,
        // roomName and showFullLoading.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }

        roomId = savedInstanceState.getLong(EXTRAL_ROOM_ID, 0L);
        needPassword = savedInstanceState.getLong(EXTRAL_INEEDPASSWORD, 0L);
        roomName = savedInstanceState.getString(EXTRAL_ROOMNAME, null);
        showFullLoading = savedInstanceState.getBoolean(EXTRAL_ISSHOWFULLLOADING, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys and types match what readExtras reads, so a recreated screen restores the
        // same room and mode.
        outState.putLong(EXTRAL_ROOM_ID, roomId);
        outState.putLong(EXTRAL_INEEDPASSWORD, needPassword);
        outState.putString(EXTRAL_ROOMNAME, roomName);
        outState.putBoolean(EXTRAL_ISSHOWFULLLOADING, showFullLoading);
    }

    @Override
    public ChatRoomLoadingPresenter createPresenter() {
        return new ChatRoomLoadingPresenterImpl(this);
    }

    @Override
    public void onRoomLoaded(String loginLink) {
        showWaiting(false);
        ChatLauncher.openChatWithNickName(ChatRoomLoadingActivity.this, loginLink, null);
        // No transition animation is played when the chat opens.
        overridePendingTransition(0, 0);
        isFinish = true;
    }

    @Override
    public void onError(int errCode) {
        showWaiting(false);
        // On the first -453 the password view is shown instead of a toast. Later errors are
        // toasted, and the screen stays only while the view is showing; for example, a wrong
        // password entered in the open view leaves the user there to retry.
        if (errCode == -453) {
            if (joinDialog == null) {
                showJoinDialog();
                return;
            }
        }
        ErrorToast.showError(errCode);
        if (joinDialog == null || !joinDialog.isShowing()) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    public final void loadRoom() {
        if (needPassword == 1) {
            showJoinDialog();
        } else {
            // Full loading shows loading text in the title bar over a transparent colour;
            // otherwise a waiting indicator is used.
            if (showFullLoading) {
                showTitleBarLoadingText(R.color.transparent);
            } else {
                showWaiting(true);
            }
            getPresenter().fetchRoom(roomId);
        }
    }

    public final void showJoinDialog() {
        if (joinDialog == null) {
            joinDialog = new ChatRoomPasswordView(this);
        }
        // The listener is set again on every show, so it always refers to this activity.
        joinDialog.setJoinListener(new LoadingRoomLoadListener(ChatRoomLoadingActivity.this));
        joinDialog.show();
    }

    public static long getRoomId(ChatRoomLoadingActivity activity) {
        return activity.roomId;
    }

    /** True once the room was joined and its chat opened. */
    public static boolean hasJoinedRoom(ChatRoomLoadingActivity activity) {
        return activity.isFinish;
    }

    public static boolean isActivityFinished(ChatRoomLoadingActivity activity) {
        return activity.isFinished();
    }
}
