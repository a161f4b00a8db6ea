/*
 * Shows a shared news item. bindMessage streams the content XML through an anonymous tag handler.
 * On a "msg" tag, the handler fills the title and thumbnail and sets a tap that opens the item
 * through NewsRouter. A long press shows the default menu, and padding goes on parentView or the
 * inner bubble layout depending on the sender. onBindExtra skins the same views, and bindContent
 * is empty, so no send or read state is bound for this type.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.news.NewsRouter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.XmlParser;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.xml.XmlAttributes;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShareMsgHolder extends MessageItemBase {

    /**
     * Found only for messages from others; null for self messages.
     */
    private LinearLayout bubblesLayout;

    private TextView contentText;
    private ImageView imageView;
    private TextView moreText;

    @Override
    public final View createContentView(boolean isSelfMsg) {
        if (!isSelfMsg) {
            bubblesLayout = (LinearLayout) rootView.findViewById(R.id.ll_bubbles);
        }
        contentText = (TextView) rootView.findViewById(R.id.tv_content);
        imageView = (ImageView) rootView.findViewById(R.id.iv_image);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        moreText = (TextView) rootView.findViewById(R.id.tv_more);
        return rootView;
    }

    @Override
    public final void bindMessage(final ChatMsg msg, boolean isSelfMsg) {
        bindAvatar(avatarView, msg);
        bindNickname(nicknameView, msg);

        XmlParser.parseXml(msg.getContent(), new XmlTagHandler() {
            @Override
            public void onParserStartTag(XmlAttributes attrs) {
                super.onParserStartTag(attrs);
                // The tag name matches case-insensitively; content without such a tag sets no
                // text, image or tap handler in this bind.
                if ("msg".equalsIgnoreCase(attrs.getName())) {
                    // Each attribute is read with an empty namespace.
                    final String infoId = attrs.getAttributeValue("", "infoid");
                    final String objectType = attrs.getAttributeValue("", "objecttype");
                    String media = attrs.getAttributeValue("", "thumb");
                    String title = attrs.getAttributeValue("", "title");
                    contentText.setText(title);

                    ImageLoader.getInstance().displayImage(media, imageView, ImageOptions.createDefaultOptions(true));

                    // This tap opens the item without an onSelectClick check.
                    parentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // objecttype is parsed to a long to pick the route; infoid is passed
                            // through as it is.
                            NewsRouter.open(mActivity, ValueUtils.parseLong(objectType), infoId);
                        }
                    });
                }
            }
        });

        parentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (isNotSelectMode()) {
                    bubbleHelper.showDefaultMenu(msg);
                    // Unlike the other holders, this long press is consumed when the menu shows
                    // and left unconsumed in select mode.
                    return true;
                }
                return false;
            }
        });

        if (isSelfMsg) {
            setPaddingDimens(parentView, R.dimen.chat_bubbles_padding2_left,
                    R.dimen.chat_bubbles_padding2_top,
                    R.dimen.chat_bubbles_padding2_right,
                    R.dimen.chat_bubbles_padding2_bottom);
        } else {
            // Messages from others pad the inner bubble layout; self messages pad parentView.
            setPaddingDimens(bubblesLayout, R.dimen.chat_bubbles_padding2_left,
                    R.dimen.chat_bubbles_padding2_top,
                    R.dimen.chat_bubbles_padding2_right,
                    R.dimen.chat_bubbles_padding2_bottom);
        }
        super.bindMessage(msg, isSelfMsg);
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean isSelfMsg, boolean isLastOne) {

    }

    @Override
    public final void onBindExtra(ChatMsg msg, boolean isSelfMsg, boolean isLastOne) {
        super.onBindExtra(msg, isSelfMsg, isLastOne);
        // bubblesLayout is null here for self messages.
        applyBubbleSkin(isSelfMsg, isLastOne, parentView, bubblesLayout, contentText, moreText);
    }

}
