/*
 * A chat banner that shows "user:gift" text; showGiftMessage fills it in and makes it visible, and
 * hide sets it to GONE. A click anywhere on the banner goes to the listener given to
 * setChatGiftViewListener, and after inflation the close image is bound to
 * UnionMeldeLorMsgHideListener.
 */
package com.syvitia.android.fenbevo.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import app.chat.view.listener.UnionMeldeLorMsgHideListener;

/**
 * 聊天界面公会礼包提示
 */
public class ChatUnionMeldeLorMsgView extends LinearLayout {

    public TextView contentText;

    public ChatUnionMeldeLorMsgView(Context context) {
        super(context);
    }

    public ChatUnionMeldeLorMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs onFinishInflate to have run, since contentText is found there; "user1" and "box"
     * become "user1:box".
     */
    public void showGiftMessage(String userName, String giftName) {
        this.setVisibility(View.VISIBLE);
        contentText.setText(userName + ":" + giftName);
    }

    public void hide() {
        this.setVisibility(View.GONE);
    }

    public void setChatGiftViewListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        contentText = (TextView) findViewById(R.id.giftbagmsg_contentTxt);

        //初始化View 添加事件
        findViewById(R.id.giftbagmsg_closeImg).setOnClickListener(new UnionMeldeLorMsgHideListener(this));
    }
}
