/*
 * Maps each ChatMsg in the list to a row view chosen by its message type, and falls back to an
 * empty LinearLayout when no row can be made. getItemViewType and createMessageView use the same
 * three type codes, so the list only offers getView a recycled view built for the same code.
 * getView reads the holder back from the view's default tag and binds the message to it, so any
 * view createMessageView returns must carry its BaseMsgViewHolder in that tag.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.pubuser.history.msg.BaseMsgViewHolder;
import app.chat.pubuser.history.msg.ImageMsgViewHolder;
import app.chat.pubuser.history.msg.ImageTextMsgViewHolder;
import app.chat.pubuser.history.msg.TextMsgViewHolder;
import app.imageshow.glide.ViewTags;
import app.view.adapter.BaseListAdapter;

public class ChatMessageAdapter extends BaseListAdapter<ChatMsg> {

    public ChatMessageAdapter(Context context) {
        super(context);
    }

    /**
     * An empty view for rows that cannot be shown; a new one is made on every call.
     */
    public View createPlaceholderView() {
        return new LinearLayout(mContext);
    }

    /**
     * Returns null for any type code other than 1, 3 or 16, and getView turns that null into a
     * placeholder.
     */
    public final View createMessageView(ChatMsg item, ViewGroup parent) {
        if (item.getMsgType().intValue() == 1) {
            return new TextMsgViewHolder(mContext).inflateView( parent);
        } else if (item.getMsgType().intValue() == 3) {
            return new ImageMsgViewHolder(mContext).inflateView(parent);
        } else if (item.getMsgType().intValue() == 16) {
            return new ImageTextMsgViewHolder(mContext).inflateView( parent);
        }

        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType returns besides
        // IGNORE_ITEM_VIEW_TYPE, here 0, 1 and 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMsg item = getItem(position);
        if (item == null) {
            // IGNORE_ITEM_VIEW_TYPE keeps the list from offering the view made for this row for
            // reuse.
            return Adapter.IGNORE_ITEM_VIEW_TYPE;
        }
        if (item.getMsgType().intValue() == 1) {
            return 0;
        } else if (item.getMsgType().intValue() == 3) {
            return 1;
        } else if (item.getMsgType().intValue() == 16) {
            return 2;
        }

        return Adapter.IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMsg item = getItem(position);
        if (item == null) {
            return createPlaceholderView();
        }
        View view = convertView;
        if (view == null) {
            view = createMessageView( item, parent);
        }

        // A view without a holder tag, for example a placeholder recycled under a type code,
        // yields a fresh placeholder instead of binding to a null holder.
        if (view == null || ViewTags.getDefaultTag(view) == null) {
            return createPlaceholderView();
        }

        BaseMsgViewHolder imageHolder = (BaseMsgViewHolder) ViewTags.getDefaultTag(view);
        imageHolder.bind(item);
        return view;
    }

}
