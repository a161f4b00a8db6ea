/*
 * Compound button row inflated from a layout, holding an icon, a text line and a time label. Only
 * taps on the icon are forwarded, and they go to the one listener set through
 * setChatVideoButtonListener. The other setters change the labels' text and visibility, and an
 * empty string never clears text already shown.
 */
package com.syvitia.android.fenbevo.ui.widget.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

public class ChatVideoButtonView extends LinearLayout {
    /**
     * Read at click time, so it can be set, replaced or cleared with null after the view is built.
     */
    private OnChatVideoButtonClickListener clickListener;
    private ImageView iconView;
    private TextView textView;
    private TextView timeView;

    public interface OnChatVideoButtonClickListener {
        void onButtonClick(View view);
    }

    public ChatVideoButtonView(Context context) {
        super(context);
        initViews();
    }

    public ChatVideoButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, inflate returns this view itself, so view is the button and the
        // lookups below search its inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_video_bottom, this, true);
        this.iconView = (ImageView) view.findViewById(R.id.iv_video_bottom);
        this.textView = (TextView) view.findViewById(R.id.tv_video_bottom);
        this.timeView = (TextView) view.findViewById(R.id.tv_video_time);
        // Only the icon is clickable here; taps on the text or time label reach no listener.
        this.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // the listener receives the whole inflated button layout
                if (ChatVideoButtonView.this.clickListener != null) {
                    ChatVideoButtonView.this.clickListener.onButtonClick(view);
                }
            }
        });
    }

    public void setChatVideoButtonListener(OnChatVideoButtonClickListener l) {
        this.clickListener = l;
    }

    public final void setIconAndText(int iconResource, String text) {
        this.iconView.setImageResource(iconResource);
        this.textView.setText(text);
    }

    /**
     * Visibility is applied even when time is empty; e.g. setTime(false, null) hides the label and
     * keeps its old text.
     */
    public final void setTime(boolean enable, String time) {
        setTimeVisible(enable);
        if (!TextUtils.isEmpty(time)) {
            this.timeView.setText(time);
        }
    }

    public final void setTimeVisible(boolean visible) {
        if (visible) {
            this.timeView.setVisibility(VISIBLE);
        } else {
            this.timeView.setVisibility(GONE);
        }
    }

    /**
     * Returns the stored listener, which is null until one is set.
     */
    public static OnChatVideoButtonClickListener getButtonListener(ChatVideoButtonView owner) {
        return owner.clickListener;
    }

    /**
     * Shows a member's name as the button's text line, or hides the line. An empty name keeps the
     * text already shown.
     */
    public final void showName(boolean show, String name) {
        this.textView.setVisibility(show ? VISIBLE : GONE);
        if (!TextUtils.isEmpty(name)) {
            this.textView.setText(name);
        }
    }
}
