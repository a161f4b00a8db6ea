/*
 * Opens the tag list activity for a friend card's file path when the card is clicked, unless the
 * holder's select handling rejects the click.
 */
package app.chat.holder;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.home.SnsTagListActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * Handles clicks on friend cards.
 */
public class FriendCardClickListener2 implements View.OnClickListener {

    public final ChatMsg message;
    public final FriendCardHolder2 holder;

    public FriendCardClickListener2(FriendCardHolder2 holder, ChatMsg message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (!holder.handleSelectClick(message)) {
            return;
        }
        String filePath = message.getFilePath();
        // An empty or null file path makes the click do nothing; the list opens on tab index 0.
        if (!TextUtils.isEmpty(filePath)) {
            SnsTagListActivity.startForTab(FriendCardHolder2.getActivity(holder), filePath, 0);
        }
    }
}
