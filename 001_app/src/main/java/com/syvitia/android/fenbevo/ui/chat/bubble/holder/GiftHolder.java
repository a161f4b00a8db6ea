/*
 * Renders a gift-share chat bubble. bindMessage parses the message content as XML into a four-slot
 * string array through ShareGiftParser. It shows slot 0 as the title, slot 2 as the body text and
 * slot 1 as a rounded image, and a tap opens the gift detail with slot 3. createContentView must
 * run first, because it caches the views that bindMessage, the padding step and onBindExtra use.
 * bindContent handles send and read state, and onBindExtra hands the cached views to the base
 * skinning helper.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ShareGiftParser;
import com.syvitia.im.core.module.chat.helper.XmlParser;
import com.syvitia.util2.ScreenUtil;

public class GiftHolder extends MessageItemBase {

    /**
     * Looked up only for messages from others and stays null for self messages, so self messages
     * take their padding on parentView instead.
     */
    private LinearLayout bubblesLayout;

    private TextView titleText;
    private AvatarImageView giftImage;
    private TextView contentText;
    private TextView moreText;

    @Override
    public final View createContentView(boolean isSelfMsg) {
        if (!isSelfMsg) {
            bubblesLayout = (LinearLayout) rootView.findViewById(R.id.ll_bubbles);
        }
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        contentText = (TextView) rootView.findViewById(R.id.tv_content);
        giftImage = (AvatarImageView) rootView.findViewById(R.id.iv_gift_image);
        moreText = (TextView) rootView.findViewById(R.id.tv_more);
        return rootView;
    }

    @Override
    public final void bindMessage(final ChatMsg msg, boolean isSelfMsg) {
        bindAvatar(avatarView, msg);
        bindNickname(nicknameView, msg);
        updateStatusVisibility(this, msg, isSelfMsg);

        String xml = msg.getContent();
        String[] stringList = null;
        // Empty or null content leaves stringList null, and then nothing below runs, not even
        // super.bindMessage.
        if (!TextUtils.isEmpty(xml)) {
            // Four slots, read below as title, image URL, body text and gift id.
            stringList = new String[4];
            XmlParser.parseXml(xml, new ShareGiftParser(stringList));
        }

        if (stringList != null) {
            titleText.setText(stringList[0]);
            contentText.setText(stringList[2]);
            // Converts a 4 dp corner radius to pixels for the current screen density.
            giftImage.setCornerPix(ScreenUtil.dpToPx(4.0F));
            giftImage.loadAvatarWithType(stringList[1], R.drawable.image_loading);

            // An anonymous listener can capture only an effectively final local, and stringList is
            // reassigned above, so it needs a final copy.
            final String[] finalStringList = stringList;
            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen opens only when onSelectClick(msg) returns true.
                    if (onSelectClick(msg)) {
                        NorbeRiaDetailActivity.startWithGiftId(mActivity, finalStringList[3]);
                    }
                }
            });

            parentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (isNotSelectMode()) {
                        bubbleHelper.showDefaultMenu(msg);
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

            if (isSelfMsg) {
                setPaddingDimens(parentView,
                        R.dimen.chat_bubbles_padding2_left,
                        R.dimen.chat_bubbles_padding2_top,
                        R.dimen.chat_bubbles_padding2_right,
                        R.dimen.chat_bubbles_padding2_bottom);
            } else {
                setPaddingDimens(bubblesLayout,
                        R.dimen.chat_bubbles_padding2_left,
                        R.dimen.chat_bubbles_padding2_top,
                        R.dimen.chat_bubbles_padding2_right,
                        R.dimen.chat_bubbles_padding2_bottom);
            }
            super.bindMessage(msg, isSelfMsg);
        }
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean isSelfMsg, boolean isLastOne) {
        // Status 11 skips the send-state update for messages from others; the read state is bound
        // in every case.
        if (!isSelfMsg && msg.getStatus().intValue() != 11) {
            bindSendState(msg);
        }
        bindReadState(isSelfMsg, isLastOne, msg.getStatus().intValue());
    }

    @Override
    public final void onBindExtra(ChatMsg msg, boolean isSelfMsg, boolean isLastOne) {
        super.onBindExtra(msg, isSelfMsg, isLastOne);
        // bubblesLayout is null here for self messages, since createContentView looks it up only
        // for messages from others.
        applyBubbleSkin(isSelfMsg, isLastOne, parentView, bubblesLayout, titleText, contentText, moreText);
    }
}
