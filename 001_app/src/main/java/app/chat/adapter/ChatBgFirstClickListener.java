/*
 * Handles clicks on the first cell of a row, which shows entry position*3. Positions past the list
 * do nothing. Index 0 is the white placeholder, so it is reported to the listener at once. Every
 * other entry goes through the adapter's download-or-select path.
 */
package app.chat.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatBg;

public class ChatBgFirstClickListener implements View.OnClickListener {

    public final ChatBgAdapter adapter;
    public final int position;
    public final ChatBgAdapter.ChatBgViewHolder holder;

    public ChatBgFirstClickListener(ChatBgAdapter adapter, int position, ChatBgAdapter.ChatBgViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int index = position * 3;
        if (index >= ChatBgAdapter.getList(adapter).size()) {
            return;
        }
        ChatBg chatBg = (ChatBg) ChatBgAdapter.getList(adapter).get(index);
        // The placeholder has no file to download, so selecting it skips downloadBackground.
        if (index == 0) {
            if (ChatBgAdapter.getListener(adapter) != null) {
                ChatBgAdapter.getListener(adapter).onBgSelected(chatBg, holder.firstTag, ChatBgAdapter.getSelectedView(adapter));
            }
        } else {
            ChatBgAdapter.startDownload(adapter, holder.firstProgress, holder.firstTag, chatBg);
        }
    }
}
