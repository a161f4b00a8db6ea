/*
 * Chat row view for a shared item. bindMessage sets the avatar and sender name, then parses the
 * message content as XML with MsgTagParser, which writes the title, thumbnail and click target
 * straight into this holder's views. It then attaches the long-press menu and sets padding before
 * the base bind, and bindContent applies bubble styling to the layout and the texts.
 */
package app.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.imageshow.GlideImageView;

import app.chat.bubble.BaseChatItemView;
import app.chat.msgxml.XmlUtil;

public class ShareMsgHolder extends BaseChatItemView {

    public LinearLayout bubblesLayout;

    public TextView contentText;

    public GlideImageView retweetImg;

    public TextView moreText;

    @Override
    public View createContentView(boolean isBubbleOnTop) {

        // bubblesLayout is looked up only when the bubble is not on top, so it stays null in that
        // layout.
        if(!isBubbleOnTop) {
            bubblesLayout = itemView.findViewById(R.id.ll_bubbles);
        }
        contentText = itemView.findViewById(R.id.tv_content);
        retweetImg = itemView.findViewById(R.id.iv_image);
        retweetImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        moreText = itemView.findViewById(R.id.tv_more);
        return itemView;
    }

    @Override
    public void bindMessage(ChatMsg msg, boolean isEveryLast) {
        bindAvatar(avatarView,msg);
        bindSenderName(nicknameView,msg);
        XmlUtil.parseXml(msg.getContent(), new MsgTagParser(this));
        // The menu opens only when select mode is off. The long press is consumed only when the
        // menu is shown.
        parentView.setOnLongClickListener((v)->{
            if (!isSelectModeOff()) {
                return false;
            }
            chatAdapterHelper.showMenu(msg);
            return true;
        });

        // When isEveryLast is true the padding goes on parentView; otherwise it goes on
        // bubblesLayout.
        if (isEveryLast) {
            setViewPadding(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top, R.dimen. chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        } else {
            setViewPadding(bubblesLayout, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top, R.dimen. chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        }
        super.bindMessage(msg, isEveryLast);
    }

    /**
     * Left empty, so shared items show no send state and no read receipt.
     */
    @Override
    public void bindBody(ChatMsg msg, boolean isGroup, boolean isEveryLast) {

    }

    @Override
    public void bindContent(ChatMsg msg, boolean isGroup, boolean isEveryLast) {
        super.bindContent(msg, isGroup, isEveryLast);

        applyBubbleStyle(isGroup, isEveryLast, parentView, bubblesLayout, contentText, moreText);

    }
}
