/*
 * A banner with a title and content, bound to an inflated layout. After inflation it finds its
 * text views and sends taps on the close view and on the whole banner to the ActivityMsgListener,
 * if one is set. setTitle also makes the banner visible.
 */
package com.syvitia.android.fenbevo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

public class ChatUnionActivityMsgView extends LinearLayout {

    private ActivityMsgListener listener;

    private TextView titleText;
    public TextView contentText;

    public ChatUnionActivityMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatUnionActivityMsgView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentText = (TextView) findViewById(R.id.tv_content);
        titleText = (TextView) findViewById(R.id.tv_title);
        // The close view must exist in the layout. A tap on it only calls onCloseClick and does
        // not hide the banner, so hiding is left to the listener.
        View closeView = findViewById(R.id.giftbagmsg_closeImg);
        closeView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick();
                }
            }
        });
    }

    /**
     * titleText is only set after onFinishInflate has run, so this must come after inflation.
     */
    public void setTitle(String title) {
        setVisibility(VISIBLE);
        titleText.setText(title);
    }

    public void setOnViewListener(ActivityMsgListener listener) {
        this.listener = listener;
    }

    public interface ActivityMsgListener {
        void onCloseClick();
        void onViewClick();
    }

}
