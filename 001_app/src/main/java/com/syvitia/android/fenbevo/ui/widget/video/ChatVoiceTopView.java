/*
 * Header for a voice call showing one member's avatar, a title with the nickname and a subtitle
 * whose visibility can be switched. setViewValue fills the avatar and title, and setSubtitle
 * controls the subtitle. bindStatusWithSubtitle does both fills without touching visibility.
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

public class ChatVoiceTopView extends RelativeLayout {
    private AvatarImageView avatarView;
    private TextView subtitleView;
    private TextView titleView;

    public ChatVoiceTopView(Context context) {
        this(context, null);
    }

    public ChatVoiceTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_voice_top, this, true);
        this.avatarView = (AvatarImageView) view.findViewById(R.id.iv_group_voice_top);
        this.titleView = (TextView) view.findViewById(R.id.tv_group_voice_title);
        this.subtitleView = (TextView) view.findViewById(R.id.tv_group_voice_subtitle);
    }

    /**
     * A null status is ignored; an empty nickname keeps the current title, and sex must not be
     * null as it is unboxed.
     */
    public void setViewValue(ChatVideoStatusBean status) {
        if (status != null) {
            this.avatarView.displayAvatar(status.userName, status.sex.intValue(), status.pcSmallImgUrl);
            if (!TextUtils.isEmpty(status.nickName)) {
                this.titleView.setText(status.nickName);
            }
        }
    }

    /**
     * Visibility is set even when subtitle is empty, so setSubtitle(true, "") shows the label with
     * its old text.
     */
    public final void setSubtitle(boolean enable, String subtitle) {
        if (enable) {
            this.subtitleView.setVisibility(VISIBLE);
        } else {
            this.subtitleView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            this.subtitleView.setText(subtitle);
        }
    }

    /**
     * Unlike setSubtitle, this leaves the subtitle's visibility as it is, and it sets the subtitle
     * even when status is null.
     */
    public final void bindStatusWithSubtitle(ChatVideoStatusBean status, String subtitle) {
        setViewValue(status);
        if (!TextUtils.isEmpty(subtitle)) {
            this.subtitleView.setText(subtitle);
        }
    }

    /**
     * Shows the member's name as the title, or hides the title. An empty name keeps the text
     * already shown.
     */
    public final void showName(boolean show, String name) {
        this.titleView.setVisibility(show ? VISIBLE : GONE);
        if (!TextUtils.isEmpty(name)) {
            this.titleView.setText(name);
        }
    }
}
