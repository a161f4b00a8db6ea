/*
 * Stores list display settings and listeners in one shared ChatViewState and creates view holders
 * through a ChatItemRegistry. createViewHolder looks up a factory by view type and passes it the
 * shared state. It also records each holder that implements ChatListEmptyListener in the state's
 * item list, and releaseHolders later calls onListEmpty on every one of them. getItemViewType and
 * findItemFor resolve messages through the same registry. The remaining methods only write values
 * into the shared state.
 */
package chat.msg.list;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.UserInfo;

import android.support.v4.util.ArrayMap;
import app.chat.msgxml.ChatMsgUtil;
import app.collection.ValueScaleUtil;
import chat.view.item.ChatItemFactory;
import chat.view.item.ChatViewHolder;
import app.chat.bubble.menu.MessageMenu2;
import chat.view.state.ChatViewState;
import chat.message.view.ChatListEmptyListener;
import chat.message.view.ChatListView;
import chat.message.view.ChatMsgActionListener;
import chat.message.view.ChatMsgOperationListener;

public class ChatAdapter {

    // View factory
    public ChatItemRegistry itemFactory = new ChatItemRegistry();

    // Shared view state
    public ChatViewState baseAdapter = new ChatViewState();


    public ChatAdapter() {
        // The handler is bound to the main looper, so anything posted through the shared state
        // runs on the UI thread.
        baseAdapter.setHandler(new Handler(Looper.getMainLooper()));
    }

    public void setLoadingEnabled(boolean isAdapter) {
        // The flag is stored as the shared state's nickname visibility.
        baseAdapter.setShowNickname(isAdapter);
    }

    public void setEditEnabled(boolean isEdit) {
        // The flag is stored as the shared state's time visibility.
        baseAdapter.setShowTime(isEdit);
    }

    public void releaseHolders() {
        // Release view holders
        if (baseAdapter.getItems().size() > 0) {
            // Notifies every holder that createViewHolder collected. The list is not cleared here,
            // so a second call notifies the same holders again.
            for (ChatListEmptyListener listener : baseAdapter.getItems()) {
                listener.onListEmpty();
            }
        }
    }

    public void setTextColorFromHex(String hex) {
        // A null or empty string falls back to white. Anything else goes to Color.parseColor,
        // which accepts "#FF0000" but throws IllegalArgumentException for an unrecognized form
        // such as "#12".
        if (!TextUtils.isEmpty(hex)) {
            baseAdapter.setTextColor(Color.parseColor(hex));
        } else {
            baseAdapter.setTextColor(Color.WHITE);
        }
    }


    public void setCurrentMsg(boolean search, ChatMsg currentMsg) {
        // The cache is cleared first, so it holds at most one message, keyed by its server ID.
        // When search is false or the message is null, the cache ends up empty.
        baseAdapter.getMsgCache().clear();
        if (search && currentMsg != null) {
            baseAdapter.getMsgCache().put(currentMsg.getServerMsgID(), currentMsg);
        }

        // The avatar flag follows search whether or not a message was cached.
        baseAdapter.setShowAvatar(search);
    }


    // Update message
    public void updateMsg(final ChatMsg message) {
        if (message == null) {
            return;
        }

        // Only text and notice messages
        if (message.getMsgType() != 1 && message.getMsgType() != 7) {
            return;
        }

        // Try to update
        if (baseAdapter.getPresenter() != null) {
            // When no presenter has been set, the update is dropped with no error.
            baseAdapter.getPresenter().updateMessage(message, false);
        }
    }


    public void addItemListener(ChatMsgOperationListener listener) {
        baseAdapter.setFriendView(listener);
    }


    public void hideSelection() {
        baseAdapter.setGroupMode(false);
    }


    public void showSelection() {
        baseAdapter.setGroupMode(true);
    }


    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The view type goes through ValueScaleUtil.isUnscaled, and the result becomes the
        // factory's isCome argument. The registry's get unscales the type before lookup and falls
        // back to the key 90 factory.
        final boolean isCome = ValueScaleUtil.isUnscaled(viewType);

        // Create view holder
        ChatViewHolder holder = itemFactory.get(viewType).createViewHolder(parent, viewType, isCome, baseAdapter);
        // Only holders implementing ChatListEmptyListener are kept. The list grows by one for each
        // such holder created.
        if (holder instanceof ChatListEmptyListener) {
            baseAdapter.getItems().add((ChatListEmptyListener) holder);
        }

        return holder;
    }


    public ChatItemFactory findItemFor(ChatMsg msg) {
        return itemFactory.getItemFor(msg);
    }

    public int getItemViewType(ChatMsg msg) {
        // The outgoing check becomes the isCome argument. The registry falls back to type 90 for a
        // null message or an unregistered type.
        final boolean isCome = ChatMsgUtil.isOutgoing(msg);
        return itemFactory.getViewType(msg, isCome);
    }


    public ArrayMap<Integer, ChatMsg> getMsgCache() {
        return baseAdapter.getMsgCache();
    }


    public void setUserInfo(UserInfo userInfo) {
        baseAdapter.setUserInfo(userInfo);
    }


    public void addScrollListener(ChatMsgActionListener listener) {
        // The scroll listener is stored as the state's chat view.
        baseAdapter.setChatView(listener);
    }

    public void addActionListener(MessageMenu2.MenuCallback listener) {
        // The menu callback is stored as the state's adapter listener.
        baseAdapter.setAdapterListener(listener);
    }

    public void addTouchListener(ChatListView listener) {
        // The list view is stored as the state's message filter.
        baseAdapter.setMsgFilter(listener);
    }

}
