/*
 * A dismissible chat banner with a title and a "user:text" line; setTitle and showMessage both
 * make it visible, and hide sets it to GONE. After inflation, the close image and the banner
 * itself get listener objects that read the registered ActivityMsgListener through the static
 * accessors when clicked. setOnViewListener sets the listener they read.
 */
package com.syvitia.android.fenbevo.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import app.chat.view.listener.UnionActivityMsgActionListener;
import app.chat.view.listener.UnionActivityMsgClickListener;

/**
 * 聊天界面公会活动提示
 */
public class ChatUnionActivityMsgView extends LinearLayout {

    public TextView contentText;
    public TextView titleText;

    public ActivityMsgListener listener;

    public ChatUnionActivityMsgView(Context context) {
        super(context);
    }

    public ChatUnionActivityMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Accessor used by the close and click listeners
    public static ActivityMsgListener accessListener(ChatUnionActivityMsgView view) {
        return view.listener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children are looked up here, so setTitle and showMessage can only work after inflation.
        contentText = (TextView) findViewById(R.id.tv_content);
        titleText = (TextView) findViewById(R.id.tv_title);

        //初始化View 添加事件
        findViewById(R.id.giftbagmsg_closeImg).setOnClickListener(new UnionActivityMsgActionListener(this));
        setOnClickListener(new UnionActivityMsgClickListener(this));
    }

    public void setTitle(String title) {
        this.setVisibility(View.VISIBLE);
        this.titleText.setText(title);
    }

    /**
     * content is a string resource id, not text: user "user1" with an id whose string is "joined"
     * shows "user1:joined".
     */
    public void showMessage(String userName, int content) {
        this.setVisibility(View.VISIBLE);
        contentText.setText(userName + ":" + getContext().getString(content));
    }

    public void hide() {
        this.setVisibility(View.GONE);
    }

    public void setOnViewListener(ActivityMsgListener listener) {
        this.listener = listener;
    }

    public interface ActivityMsgListener {
        void onCloseClick();

        void onActivityClick();
    }

    public static ActivityMsgListener getListener(ChatUnionActivityMsgView owner) {
        return owner.listener;
    }
}
