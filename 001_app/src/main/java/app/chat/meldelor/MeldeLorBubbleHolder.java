/*
 * Binds a fixed-text bubble on top of MeldeLorViewHolder. createContentView fills the inherited
 * contentView, giftImageView and containerLayout. bindMessage sets the selector background, hides
 * the gift image, applies padding and shows a fixed string resource before calling the base
 * bindMessage. createContentView must run first, because bindMessage uses those fields.
 */
package app.chat.meldelor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.imageshow.GlideImageView;

public class MeldeLorBubbleHolder extends MeldeLorViewHolder {

    @Override
    public View createContentView(boolean self) {
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
        giftImageView = (GlideImageView) itemView.findViewById(R.id.img_gift_christmas_num);
        containerLayout = (LinearLayout) itemView.findViewById(R.id.parent_view);
        return itemView;
    }

    @Override
    public void bindMessage(ChatMsg chatMsg, boolean last) {
        containerLayout.setBackgroundResource(R.drawable.chat_bubbles_meldelor_selector);
        giftImageView.setVisibility(View.GONE);
        setViewPadding(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top, R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        contentView.setText(R.string.group_pointsgiftbag_txt_newbag);
        super.bindMessage(chatMsg, last);
    }

    @Override
    public void bindBody(ChatMsg chatMsg, boolean last, boolean needBuildSpanabelContent) {

    }

}
