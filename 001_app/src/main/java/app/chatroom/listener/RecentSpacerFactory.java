/*
 * Supplies spacer rows for the recent rooms list. Each holder wraps an empty LinearLayout at least
 * 15 dp tall, built with the activity as its context.
 */
package app.chatroom.listener;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomRecentActivity;

import app.view.adapter.expand.ItemViewFactory;
import app.view.adapter.SimpleViewHolder;
import app.util.DisplayUtils;

public class RecentSpacerFactory implements ItemViewFactory {

    public final ChatRoomRecentActivity activity;

    public RecentSpacerFactory(ChatRoomRecentActivity chatRoomRecentActivity) {
        this.activity = chatRoomRecentActivity;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup group) {
        final LinearLayout spaceView = new LinearLayout(activity);
        spaceView.setMinimumHeight(DisplayUtils.dpToPx(15));
        return new SimpleViewHolder(spaceView);
    }

    /**
     * Binding has nothing to do because the spacer carries no data.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {

    }
}
