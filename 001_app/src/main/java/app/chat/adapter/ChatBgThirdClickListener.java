/*
 * Handles clicks on the right cell of a row by passing entry position*3+2 to the adapter's
 * download-or-select path. For example, row 1 gives entry 5; an index past the list is ignored.
 */
package app.chat.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatBg;

public class ChatBgThirdClickListener implements View.OnClickListener {

    public final ChatBgAdapter adapter;
    public final int position;
    public final ChatBgAdapter.ChatBgViewHolder holder;

    public ChatBgThirdClickListener(ChatBgAdapter adapter, int position, ChatBgAdapter.ChatBgViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int index = position * 3 + 2;
        if (index >= ChatBgAdapter.getList(adapter).size()) {
            return;
        }
        ChatBg chatBg = (ChatBg) ChatBgAdapter.getList(adapter).get(index);
        ChatBgAdapter.startDownload(adapter, holder.thirdProgress, holder.thirdTag, chatBg);
    }
}
