/*
 * Chat-room announcement panel. setNoticeContent fills the text, show reveals the panel with the
 * pop-in animation after 80 ms, and the OK button or hide removes it.
 */
package com.syvitia.android.fenbevo.ui.chat.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

/**
 * 聊天室- 公告
 */
public class ChatRoomNoticeView extends LinearLayout {

    public TextView noticeText;

    public ChatRoomNoticeView(Context context) {
        super(context);
    }

    public ChatRoomNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // setNoticeContent uses this field, so it must not be called before inflation finishes or
        // it throws on null.
        noticeText = (TextView) findViewById(R.id.tv_notice);
        findViewById(R.id.btn_ok).setOnClickListener(v -> setVisibility(GONE));
    }

    public void setNoticeContent(String content) {
        noticeText.setText(content);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        // The delayed reveal runs on the UI thread, and a hide called within the 80 ms gap is
        // undone when it runs.
        postDelayed(() -> {
            setVisibility(VISIBLE);
            startAnimation(AnimationUtils
                    .loadAnimation(getContext(), R.anim.room_pop_to_in));
        }, 80);
    }

}
