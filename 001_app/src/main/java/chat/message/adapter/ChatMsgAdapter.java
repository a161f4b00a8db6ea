/*
 * Concrete chat adapter that binds each ChatMsg to a view holder chosen by the ChatAdapter
 * delegate. For each row it looks up the message, asks the delegate for its item factory, links
 * the message to its neighbours, then lets the factory fill the holder. A bind with a payload,
 * such as the payload 1 sent by notifyItemChangedSafely, goes to bindHolder, and a plain bind goes
 * to updateHolder. The setters forward modes, user info and listeners to the delegate, and a
 * stopped audio playback redraws every row.
 */
package chat.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.UserInfo;

import app.audio.AudioPlayer;
import app.chat.bubble.menu.MessageMenu2;
import app.chat.msgxml.ChatMsgUtil;
import chat.message.view.ChatMsgActionListener;
import chat.message.view.ChatMsgOperationListener;
import chat.view.item.ChatItemFactory;
import chat.view.item.ChatViewHolder;

import java.util.List;

public class ChatMsgAdapter extends BaseChatMsgAdapter implements AudioPlayer.PlaybackStopListener {

    public ChatMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an insert or removal shifts the id of every row after it.
        return position;
    }

    public void setSelectMode(boolean selected) {
        delegate.setLoadingEnabled(selected);
    }

    public void setBatchMode(boolean enable) {
        delegate.setEditEnabled(enable);
    }

    @Override
    public void onPlaybackStopped(String session) {
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        delegate.setTextColorFromHex(keyword);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index, List<Object> list) {
        // An empty payload list means a full bind, handled by the two-argument overload.
        if (list.isEmpty()) {
            onBindViewHolder(holder, index);
        } else {
            ChatMsg chatMessageBean = getMessages().get(index);
            if (holder != null && chatMessageBean != null) {
                boolean outgoing = ChatMsgUtil.isOutgoing(chatMessageBean);
                ChatItemFactory factory = delegate.findItemFor(chatMessageBean);
                linkNeighbors(index, chatMessageBean);
                factory.bindHolder((ChatViewHolder) holder, chatMessageBean, outgoing);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        ChatMsg chatMessageBean = getMessages().get(index);
        if (holder != null && chatMessageBean != null) {
            boolean outgoing = ChatMsgUtil.isOutgoing(chatMessageBean);
            ChatItemFactory factory = delegate.findItemFor(chatMessageBean);
            linkNeighbors(index, chatMessageBean);
            factory.updateHolder((ChatViewHolder) holder, chatMessageBean, outgoing);
        }
    }

    /**
     * Points the message at the rows before and after it; in a list of three, index 0 sets only
     * mNextChatMsg to index 1. At the first index mPreChatMsg, and at the last index mNextChatMsg,
     * are not assigned.
     */
    public final void linkNeighbors(int index, ChatMsg chatMessageBean) {
        if (index > 0) {
            chatMessageBean.mMessageBean.mPreChatMsg = getMessages().get(index - 1);
        }
        if (index < getItemCount() - 1) {
            chatMessageBean.mMessageBean.mNextChatMsg = getMessages().get(index + 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegate.createViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int index) {
        // The delegate picks the view type from the message, and onCreateViewHolder hands that
        // type back to it.
        ChatMsg chatMessageBean = getMessages().get(index);
        return delegate.getItemViewType(chatMessageBean);
    }

    public void setUserInfo(UserInfo userInfo) {
        delegate.setUserInfo(userInfo);
    }

    public void setMessageListener(ChatMsgActionListener listener) {
        delegate.addScrollListener(listener);
    }

    public void setOperationListener(ChatMsgOperationListener listener) {
        delegate.addItemListener(listener);
    }

    public void setMenuListener(MessageMenu2.MenuCallback callback) {
        delegate.addActionListener(callback);
    }
}
