/*
 * Shows a floating "@ me" hint. showAtMessage shortens the given text, appends a localized suffix
 * and makes the view visible, while hide and show switch it between GONE and VISIBLE. Clicks and
 * delayed work go through AtUserMsgClickListener and AtUserMsgHandler, which reach the listener,
 * the click counter and the handler through the static accessors. The view starts hidden once its
 * layout has been inflated.
 */
package com.syvitia.android.fenbevo.ui.chat.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import app.chat.view.listener.AtUserMsgClickListener;
import app.chat.view.listener.AtUserMsgHandler;

/**
 * 显示在最外层的 \@提示功能 view
 */
public class ChatAtUserMsgView extends RelativeLayout {
    /**
     * Number of characters showAtMessage keeps before the ellipsis.
     */
    public final int truncateLength = 5;
    public TextView contentText;
    public int clickCount = 0;
    public AtUserMsgListener listener;
    /**
     * Bound to the main looper, so its messages run on the UI thread wherever they are posted
     * from.
     */
    public Handler handler = new AtUserMsgHandler(this, Looper.getMainLooper());

    public interface AtUserMsgListener {
        // 点击@消息
        void onAtClick();

    }

    public ChatAtUserMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Accessors used by the click listener and the handler
    public static AtUserMsgListener accessListener(ChatAtUserMsgView view) {
        return view.listener;
    }

    public static int accessClickCount(ChatAtUserMsgView view) {
        return view.clickCount;
    }

    // Returns the count before incrementing it
    public static int incrementClickCount(ChatAtUserMsgView view) {
        return view.clickCount++;
    }

    public static Handler accessHandler(ChatAtUserMsgView view) {
        return view.handler;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Runs after inflation because contentText is one of the inflated children, and showAtMessage
     * writes to it.
     */
    public final void initViews() {
        contentText = (TextView) findViewById(R.id.atmsg_contentTxt);

        setOnClickListener(new AtUserMsgClickListener(this));

        //默认状态为隐藏
        hide();
    }

    public void setChatAtUserMsgViewListener(AtUserMsgListener listener) {
        this.listener = listener;
    }


    /**
     * 显示@消息
     */
    public void showAtMessage(String id, String content, String glUrl) {
        // id and glUrl are not used; null or empty content leaves the view as it is.
        if (TextUtils.isEmpty(content))
            return;

        // Text longer than 6 characters keeps its first 5 plus "...": "abcdefg" becomes
        // "abcde...", while "abcdef" is kept whole.
        if (content.length() > truncateLength + 1) {
            content = content.substring(0, truncateLength) + "...";
        }

        content += getResources().getString(R.string.moments_txt_at_me);

        contentText.setText(content);
        show();
    }

    public void hide() {
        this.setVisibility(View.GONE);
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    public static AtUserMsgListener getListener(ChatAtUserMsgView owner) {
        return owner.listener;
    }
}
