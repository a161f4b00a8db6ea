/*
 * Renders system tip rows in a chat, choosing a variant from the message's first reserved integer.
 * Values 1, 2 and 3 each make the text clickable and, when onSelectClick allows it, open the
 * feedback screen, the friend verification screen or the group notification settings. A tip with
 * both a file path and an md5 shows the content with the file path highlighted. Tapping that text
 * reveals an open button, which looks up an installed package by the md5 and launches it or shows
 * a not-found toast. onRefresh and each new bind collapse that button again.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble.holder;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.add.AddFriendVerifyActivity;
import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.chat.listener.ChatViewListener;
import com.syvitia.android.fenbevo.ui.chat.setting.UnionChatSetActivity;
import com.syvitia.android.fenbevo.ui.setting.FeedbackSettingActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.d.skin.listener.SkinViewProvider;
import com.syvitia.d.skin.resource.SkinManager;

import java.util.Locale;

public class ChatTipHolder extends MessageItemBase implements ChatViewListener {
    private TextView contentView;
    private TextView openButton;

    @Override
    public final View createContentView(boolean isLeft) {
        contentView = (TextView) rootView.findViewById(R.id.tv_content);
        openButton = (TextView) rootView.findViewById(R.id.tv_btn_open);
        return rootView;
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean isLeft, boolean isFailed) {
    }

    @Override
    public final void bindMessage(final ChatMsg msg, boolean isSelected) {
        // Reset for reused rows: the text starts disabled and any open button left visible is
        // hidden; each clickable variant enables it again.
        contentView.setEnabled(false);
        updateOpenButton(true);
        if (2 == msg.getResereInt1().intValue()) {
            // 开通好友提示
            contentView.setEnabled(true);
            contentView.setText(Html.fromHtml(msg.getContent()));
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onSelectClick(msg)) {
                        AddFriendVerifyActivity.start(mActivity, msg.getChatFriend());
                    }
                }
            });
            super.bindMessage(msg, isSelected);

        } else if (1 == msg.getResereInt1().intValue()) {
            // 问题反馈
            String textClk = mActivity.getString(R.string.wg_cs_account_button_feedback);
            String html = buildClickableText(contentView, textClk, mActivity.getString(R.string.wg_cs_account_endtips),"");
            contentView.setEnabled(true);
            contentView.setText(Html.fromHtml(html));
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onSelectClick(msg)) {
                        FeedbackSettingActivity.start(mActivity);
                    }
                }
            });
            super.bindMessage(msg, isSelected);

        } else if (3 == msg.getResereInt1().intValue()) {
            // 新消息未读 点击开启通知
            String textClk = mActivity.getString(R.string.group_chatsetting_btn_clickon);
            String html = buildClickableText(contentView, textClk, mActivity.getString(R.string.group_chatsetting_txt_turnontips)," ");
            contentView.setEnabled(true);
            contentView.setText(Html.fromHtml(html));
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onSelectClick(msg)) {
                        IggAgent.getInstance().onEvent("01040110");
                        UnionChatSetActivity.startMoreSet(mActivity, msg.getChatFriend());
                    }
                }
            });
            super.bindMessage(msg, isSelected);

        } else if (!TextUtils.isEmpty(msg.getFilePath()) && !TextUtils.isEmpty(msg.getMd5())) {
            contentView.setEnabled(true);

            int colorClk = mActivity.getResources().getColor(R.color.chat_text_clickable_color);
            // The color is formatted as upper-case hex and its first two characters, the alpha,
            // are dropped; for example, 0xFF3366CC becomes "FF3366CC" and then "3366CC".
            String hex = String.format(Locale.ENGLISH, "%X", colorClk); // 透明度,R,G,B
            hex = hex.substring(2);
            String textClk = msg.getFilePath();
            // Only the file-path text is HTML-escaped before being wrapped in the font tag; the
            // message content is inserted as it is.
            String html = msg.getContent() + String.format("<font color=\"#%s\">%s</font>", hex, TextUtils.htmlEncode(textClk));

            contentView.setBackgroundResource(R.drawable.skin_ic_chat_tips_background);
            SkinViewProvider skin = ((BaseActivity) mActivity).getSkin();
            // The skinned version of the tip background is applied only when a skin is active.
            SkinUtils.setSrcWhen(SkinUtils.wrapView(contentView, skin), R.drawable.skin_ic_chat_tips_background,
                    SkinManager.getInstance().isSkinApplied());
            contentView.setText(Html.fromHtml(html));
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false lets this tap show the button when it is hidden; a tap while
                    // it is showing hides it again.
                    updateOpenButton(false);
                }
            });
            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = ClipboardUtils.findInstalledPackage(mActivity, msg.getMd5());
                    IggAgent.getInstance().onEvent("01090101");
                    // An empty path from the md5 lookup means no matching app was found, so the
                    // user sees a toast instead.
                    if(TextUtils.isEmpty(path)) {
                        ToastUtil.show(R.string.group_chat_waralarm_txt_notfound);
                    }else {
                        ClipboardUtils.launchApp(mActivity, path);
                    }
                }
            });
            super.bindMessage(msg, isSelected);

        } else {
            // 文本提示
            contentView.setText(msg.getContent());
            super.bindMessage(msg, isSelected);
        }
    }

    @Override
    public final void onRefresh() {
        updateOpenButton(true);
    }

    /**
     * Toggles the button: a visible button is hidden and the tip background is restored. A hidden
     * one is shown, with a flat color replacing the background, only when the argument is false;
     * with true, the call can only hide it.
     */
    final void updateOpenButton(boolean forceloss) {
        if (openButton.getVisibility() == View.VISIBLE) {
            openButton.setVisibility(View.GONE);
            contentView.setBackgroundResource(R.drawable.skin_ic_chat_tips_background);
            SkinViewProvider skin = ((BaseActivity) mActivity).getSkin();
            SkinUtils.setSrcWhen(SkinUtils.wrapView(contentView, skin), R.drawable.skin_ic_chat_tips_background,
                    SkinManager.getInstance().isSkinApplied());
        } else if (!forceloss) {
            openButton.setVisibility(View.VISIBLE);
            contentView.setBackgroundColor(Color.parseColor("#adbed1"));
        }
    }
}
