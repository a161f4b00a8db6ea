/*
 * Turns a tap on a list row into a request on the fragment: it shows loading, then passes the row
 * id, converted to int by ConvertUtil, to the fragment's itemClickHandler. The adapter position is
 * ignored; only the id is used.
 */
package app.chatroom.listener;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomFragment;

import app.chat.room.ConvertUtil;

public class ChatRoomItemClickListener implements AdapterView.OnItemClickListener {
    private final ChatRoomFragment fragment;

    public ChatRoomItemClickListener(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        fragment.showLoading(true);
        fragment.itemClickHandler.handleItemClick(ConvertUtil.toInt(id));
    }
}
