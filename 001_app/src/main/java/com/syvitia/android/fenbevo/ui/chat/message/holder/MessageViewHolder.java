/*
 * Pairs a chat row's view with the content item bound to it; contentHandler stays null for rows
 * that MessageViewFactory builds without an item.
 */
package com.syvitia.android.fenbevo.ui.chat.message.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public MessageItemBase contentHandler;

    public MessageViewHolder(View itemView, MessageItemBase contentHandler) {
        super(itemView);
        this.contentHandler = contentHandler;
    }
}
