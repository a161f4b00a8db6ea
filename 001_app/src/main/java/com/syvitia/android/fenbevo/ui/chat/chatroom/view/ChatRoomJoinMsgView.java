/*
 * Slides a one-line join notice in from the right edge and back out again. addMessage always
 * queues the text. Only when the view is hidden does it show the newest entry, empty the queue and
 * start the slide-in, and a second later the handler, which was built with this view, receives
 * message 1. The static accessors give code outside the class the counter, the queue, the handler
 * and the text view.
 */
package com.syvitia.android.fenbevo.ui.chat.chatroom.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import lib.base.widget.effect.anim.AnimationUtil;
import app.chat.room.joinmsg.JoinMessageHandler;
import com.syvitia.util2.ScreenUtil;

import java.util.Vector;

/**
 * 聊天室 某个玩家进入的提示UI
 */
public class ChatRoomJoinMsgView extends RelativeLayout {

    public TextView contentText;

    /**
     * Filled by addMessage; while the view is showing, new messages wait here instead of being
     * displayed.
     */
    public Vector<String> pendingMessages = new Vector<String>();

    public final int maxMessageCount = 2;

    public int shownCount = 0;

    public ChatRoomJoinMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        pendingMessages.add(message);
        if (getVisibility() == View.GONE) { // 当前不在显示时更新
            // Only the newest queued text is shown, and the clear on the next line drops any older
            // texts that piled up.
            contentText.setText(pendingMessages.get(pendingMessages.size() - 1));
            pendingMessages.clear();
            show();
            shownCount = 0;
            // Message 1 goes to JoinMessageHandler after 1000 ms, with shownCount reset for the new
            // showing.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    public final void initViews() {
        contentText = (TextView) findViewById(R.id.roomjoin_contentTxt);
        // Starting as GONE makes the first addMessage take the display branch.
        setVisibility(View.GONE);
    }

    public void hide() {
        // Slides over 300 ms to one screen width off to the right. Visibility turns GONE only
        // after the same 300 ms so the slide stays visible, and until then addMessage just queues.
        AnimationUtil.animateTranslationX(this, 0, ScreenUtil.getScreenWidth(), 300);
        handler.postDelayed(() -> setVisibility(View.GONE), 300);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void show() {
        setVisibility(View.VISIBLE);
        AnimationUtil.animateTranslationX(this, ScreenUtil.getScreenWidth(), 0, 550);
    }

    public Handler handler = new JoinMessageHandler(this, Looper.getMainLooper());

    public static int getTickCount(ChatRoomJoinMsgView owner) {
        return owner.shownCount;
    }

    public static void setTickCount(ChatRoomJoinMsgView owner, int value) {
        owner.shownCount = value;
    }

    public static void increaseTickCount(ChatRoomJoinMsgView owner) {
        owner.shownCount++;
    }

    public static Vector<String> getJoinNames(ChatRoomJoinMsgView owner) {
        return owner.pendingMessages;
    }

    public static Handler getTickHandler(ChatRoomJoinMsgView owner) {
        return owner.handler;
    }

    public static TextView getNameText(ChatRoomJoinMsgView owner) {
        return owner.contentText;
    }
}
