/*
 * Tells the sidebar's four-column grid how many columns each list item takes, reading the items
 * through the sidebar's adapter.
 */
package app.chatroom.listener;

import android.support.v7.widget.RecyclerView;

import com.syvitia.android.fenbevo.ui.chat.chatroom.model.ChatRoomListBean;

import app.ui.recycler.HeaderWrapperAdapter;

import java.util.List;

/**
 * 分隔线、标题、自建列表及官方主频道条目占满一整行，其余条目占一格
 */
public class ChatRoomListWrapperAdapter extends HeaderWrapperAdapter {

    public final ChatRoomSidebarPopup sidebar;

    public ChatRoomListWrapperAdapter(ChatRoomSidebarPopup sidebar, RecyclerView.Adapter adapter) {
        super(adapter);
        this.sidebar = sidebar;
    }

    @Override
    public int getItemSpanSize(int position) {
        List<ChatRoomListBean> items = sidebar.getAdapter(sidebar).getItems();
        if (items.size() > position) {
            ChatRoomListBean chatRoomListBean = items.get(position);
            if (chatRoomListBean.isLine || chatRoomListBean.isTitle || chatRoomListBean.meCreateList != null
                    || (chatRoomListBean.isOfficial && !chatRoomListBean.isSubChannel)) {
                // 4 equals the grid's span count in ChatRoomSidebarPopup. Positions beyond the end
                // of the item list fall through to a single cell.
                return 4;
            }
        }
        return 1;
    }
}
