/*
 * Renders a hero-card chat bubble from ChatMsg fields reused for this type. The file path is shown
 * as the name and the URL feeds the avatar. The content is passed to HeroCardActivity when the
 * bubble is tapped. createContentView caches the views, bindMessage fills them and sets the tap
 * and long-press handlers, and onBindExtra skins the bubble.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble.holder;

import app.analytics2.IGGAgent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.chat.extend.HeroCardActivity;
import com.syvitia.android.fenbevo.ui.widget.SexAgeView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.dao.model.ChatMsg;

public class HeroCardHolder extends MessageItemBase {

    private TextView titleView;
    private AvatarImageView avatarView3;
    private OfficeTextView nameView;
    private SexAgeView ageView;

    @Override
    public final View createContentView(boolean isSelfMsg) {
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        avatarView3 = (AvatarImageView) rootView.findViewById(R.id.friend_avatar);
        nameView = (OfficeTextView) rootView.findViewById(R.id.friend_name);
        ageView = (SexAgeView) rootView.findViewById(R.id.friend_age);
        return rootView;
    }

    @Override
    public final void bindMessage(final ChatMsg msg, boolean isSelfMsg) {
        // The title is a fixed string resource, not a value taken from the message.
        titleView.setText(R.string.groupchat_txt_herocard);
        final String userGameId = msg.getFilePath();
        nameView.setText(userGameId);

        final String uid3 = msg.getUrl();
        avatarView3.setAvatar(uid3);

        // The sex and age view is hidden on every bind.
        ageView.setVisibility(View.GONE);
        updateStatusVisibility(HeroCardHolder.this, msg, isSelfMsg);
        parentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isNotSelectMode()) {
                    bubbleHelper.showDefaultMenu(msg);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the analytics event and launches the card screen only when
                // onSelectClick(msg) returns true.
                if (onSelectClick(msg)) {
                    IGGAgent.getInstance().onEvent("07030101");
                    HeroCardActivity.launch(mActivity, msg.getContent());
                }
            }
        });
        bindNickname(nicknameView, msg);
        bindAvatar(avatarView, msg);
        setPaddingDimens(parentView, R.dimen.chat_bubbles_padding2_left,
                R.dimen.chat_bubbles_padding2_top,
                R.dimen.chat_bubbles_padding2_right,
                R.dimen.chat_bubbles_padding2_bottom);
        super.bindMessage(msg, isSelfMsg);
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean isSelfMsg, boolean isLastOne) {

        // Send state is bound for messages from others whatever their status, unlike GiftHolder,
        // which skips status 11.
        if (!isSelfMsg) {
            bindSendState(msg);
        }
        bindReadState(isSelfMsg, isLastOne, msg.getStatus().intValue());
    }

    @Override
    public final void onBindExtra(ChatMsg msg, boolean isSelfMsg, boolean isLastOne) {
        super.onBindExtra(msg, isSelfMsg, isLastOne);
        // This holder has no separate inner layout, so parentView fills both container slots,
        // followed by null and titleView.
        applyBubbleSkin(isSelfMsg, isLastOne, parentView, parentView, null, titleView);
    }
}
