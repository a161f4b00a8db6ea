/*
 * Turns chat messages into list rows according to their message type. Types 1, 3 and 16 each get a
 * view built by their own holder class, which keeps the holder as the view's tag and rebinds it to
 * each message. A null item or any other type gets a blank LinearLayout. getItemViewType maps the
 * same three types to view types 0 to 2, so the list recycles a view only into a row of the same
 * type.
 */
package com.syvitia.android.fenbevo.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;

import com.syvitia.android.fenbevo.ui.chat.publicuser.holder.ImageMsgViewHolder;
import com.syvitia.android.fenbevo.ui.chat.publicuser.holder.MsgViewHolder;
import com.syvitia.android.fenbevo.ui.chat.publicuser.holder.TextImageMsgViewHolder;
import com.syvitia.android.fenbevo.ui.chat.publicuser.holder.TextMsgViewHolder;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.im.core.dao.model.ChatMsg;

public final class ChatMsgAdapter extends SimpleListAdapter<ChatMsg> {

    public ChatMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View contentView, ViewGroup parent) {
        ChatMsg item = getItem(position);
        View v;
        if (item == null) {
            v = createEmptyView();
        } else {
            // A recycled view is reused without checking its type, relying on getItemViewType to
            // keep the three handled types in separate recycling slots.
            if (contentView != null) {
                v = contentView;
            } else if (item.getMsgType().intValue() == 1) {
                v = new TextMsgViewHolder(mContext).createView(parent);
            } else if (item.getMsgType().intValue() == 3) {
                v = new ImageMsgViewHolder(mContext).createView(parent);
            } else if (item.getMsgType().intValue() == 16) {
                v = new TextImageMsgViewHolder(mContext).createView(parent);
            } else {
                v = null;
            }
            // A view without a holder tag cannot be bound, so it is replaced by a blank
            // placeholder instead of being cast.
            if (v == null || v.getTag() == null) {
                v = createEmptyView();
            } else {
                ((MsgViewHolder) v.getTag()).bind(item);
            }
        }
        return v;
    }

    private View createEmptyView() {
        return new LinearLayout(mContext);
    }

    @Override
    public final int getViewTypeCount() {
        // Must equal the number of distinct values that getItemViewType returns, which is 0, 1 and
        // 2.
        return 3;
    }

    @Override
    public final int getItemViewType(int position) {
        ChatMsg item = getItem(position);
        if (item == null) {
            return Adapter.IGNORE_ITEM_VIEW_TYPE;
        }
        if (item.getMsgType().intValue() == 1) {
            return 0;
        } else if (item.getMsgType().intValue() == 3) {
            return 1;
        } else if (item.getMsgType().intValue() == 16) {
            return 2;
        }
        // Other message types get no recycled view, so getView shows them the empty placeholder.
        return Adapter.IGNORE_ITEM_VIEW_TYPE;
    }

}
