/*
 * Opens a collection detail list when a chat-log card is clicked, unless the holder's selection
 * handling consumes the click first.
 */
package app.chat.holder;

import android.view.View;

import com.syvitia.android.fenbevo.ui.collection.CollectionDetailListActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.room.ConvertUtil;

public class CollectionClickListener implements View.OnClickListener {

    public final ChatLogCardHolder holder;

    public final ChatMsg msg;

    public final String[] localIds;

    public final String viewTitle;

    public CollectionClickListener(ChatLogCardHolder holder, ChatMsg msg, String viewTitle, String[] localIds) {
        this.holder = holder;
        this.msg = msg;
        this.viewTitle = viewTitle;
        this.localIds = localIds;
    }

    @Override
    public void onClick(View v) {
        if (!holder.handleSelectClick(msg)) {
            return;
        }

        // Passes only localIds[0], so the array needs at least one entry, and converts the
        // message's account id to a long.
        CollectionDetailListActivity.start(holder.mActivity , viewTitle, localIds[0],
                ConvertUtil.toLong(msg.getAccountId()));
    }
}
