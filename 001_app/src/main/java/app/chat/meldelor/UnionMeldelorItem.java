/*
 * Concrete bubble that shows a fixed new-level gift bag line in tv_content with the padding2
 * dimensions, then lets MeldeLorViewHolder attach its listeners.
 */
package app.chat.meldelor;

import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

public class UnionMeldelorItem extends MeldeLorViewHolder {
    @Override
    public View createContentView(boolean isGroup) {
        // bindMessage writes to contentView, so this method has to set it first.
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
        return itemView;
    }

    @Override
    public void bindMessage(ChatMsg msg, boolean isGroup) {
        contentView.setText(R.string.group_pointsgiftbag_txt_newlevelbag);
        setViewPadding(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top,
                R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        super.bindMessage(msg, isGroup);
    }

    /**
     * Left empty, so no further body content is drawn.
     */
    @Override
    public void bindBody(ChatMsg msg, boolean isGroup, boolean showTime) {
    }
}
