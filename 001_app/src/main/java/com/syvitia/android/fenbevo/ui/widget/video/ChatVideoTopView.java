/*
 * Header for a video call showing one member's avatar, nickname and a subtitle line, all set in
 * one call to bindStatus.
 */
package com.syvitia.android.fenbevo.ui.widget.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;

public class ChatVideoTopView extends RelativeLayout {
    private AvatarImageView avatarView;
    private TextView nameView;
    private TextView subtitleView;

    public ChatVideoTopView(Context context) {
        this(context, null);
    }

    public ChatVideoTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this view, so the three lookups search the inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_video_top, this, true);
        this.avatarView = (AvatarImageView) view.findViewById(R.id.iv_video_top);
        this.nameView = (TextView) view.findViewById(R.id.iv_video_name);
        this.subtitleView = (TextView) view.findViewById(R.id.iv_video_subtitle);
    }

    /**
     * A null status changes nothing, not even the subtitle. An empty nickname or subtitle keeps
     * the text already shown, and sex must not be null since it is unboxed.
     */
    public final void bindStatus(ChatVideoStatusBean status, String subtitle) {
        if (status != null) {
            this.avatarView.displayAvatar(status.userName, status.sex.intValue(), status.pcSmallImgUrl);
            if (!TextUtils.isEmpty(status.nickName)) {
                this.nameView.setText(status.nickName);
            }
            if (!TextUtils.isEmpty(subtitle)) {
                this.subtitleView.setText(subtitle);
            }
        }
    }
}
