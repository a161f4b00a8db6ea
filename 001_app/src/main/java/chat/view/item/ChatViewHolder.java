/*
 * Pairs a RecyclerView row view with its BaseChatItemView, which is null for view types that
 * ChatItemFactory creates without one.
 */
package chat.view.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.chat.bubble.BaseChatItemView;

public class ChatViewHolder extends RecyclerView.ViewHolder {
    public BaseChatItemView holder;

    public ChatViewHolder(View itemView, BaseChatItemView holder) {
        super(itemView);
        this.holder = holder;
    }

    public BaseChatItemView getHolder() {
        return holder;
    }
}
