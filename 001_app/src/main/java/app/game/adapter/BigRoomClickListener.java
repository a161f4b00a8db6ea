/*
 * Handles taps on the big-room game view set up by GameProfileChatRoomAdapter and reports the
 * tapped room to the adapter's listener.
 */
package app.game.adapter;

import android.view.View;

import com.syvitia.android.im.core.model.BigRoomItem;

import app.imageshow.glide.ViewTags;

public class BigRoomClickListener implements View.OnClickListener {
    private final GameProfileChatRoomAdapter adapter;
    private final GameProfileChatRoomAdapter.ChatRoomViewHolder holder;

    public BigRoomClickListener(GameProfileChatRoomAdapter.ChatRoomViewHolder holder, GameProfileChatRoomAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // bindBigRoom sets the room as the view's default tag only when the bean has a
        // BigRoomItem, so an untagged view or a missing listener makes the tap do nothing.
        if (adapter.getListener() != null
                && ViewTags.getDefaultTag(v) != null
                && ViewTags.getDefaultTag(v) instanceof BigRoomItem) {
            BigRoomItem item = (BigRoomItem) ViewTags.getDefaultTag(v);
            adapter.getListener().onBigRoomClicked(item);
        }
    }

}
