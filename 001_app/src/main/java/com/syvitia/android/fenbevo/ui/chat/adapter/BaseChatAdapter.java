/*
 * Holds a chat's messages for a RecyclerView that also shows header rows, and turns list changes
 * into RecyclerView notifications whose positions are shifted by the header count. One
 * ChatHandlerManager is shared with subclasses, and its uiDispatcher carries row state: the
 * selection map, the loading flag, and the listeners that holders register. updateStackFromEnd
 * decides whether the layout manager fills from the bottom, and it reruns after adds, replacements
 * and removals. setRecyclerView must be called before addItem, updateItem, onItemRemoved,
 * clearItems or the loading and refresh calls, because only updateStackFromEnd checks for a null
 * recyclerView.
 */
package com.syvitia.android.fenbevo.ui.chat.adapter;

import android.content.Context;

import chat.message.adapter.BaseChatMsgAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.handler.ChatHandlerManager;
import com.syvitia.android.fenbevo.ui.chat.listener.ChatMsgSelectionListener;
import com.syvitia.android.fenbevo.ui.chat.listener.ChatViewListener;
import com.syvitia.android.fenbevo.ui.audio.VoicePlayer;
import com.syvitia.android.fenbevo.ui.widget.ChatListHeadView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChatAdapter extends BaseChatMsgAdapter
        implements VoicePlayer.ChatViewCallback, ChatMsgSelectionListener {

    /**
     * Largest viewport height seen so far. It starts at 0 and is only ever raised, so a shrink
     * such as 1800px to 1000px makes updateStackFromEnd return early and keep the current setting.
     */
    private int lastViewportHeight;

    /** The base adapter's message list under this adapter's name, so both adapters' members see one list. */
    protected List<ChatMsg> items;
    /**
     * Holds the registry and the uiDispatcher that every row reads. The subclass reads the
     * registry and, through the setters, writes the dispatcher fields.
     */
    protected ChatHandlerManager controller;
    /**
     * While true, updateStackFromEnd leaves stackFromEnd alone. addItem and updateItem reset it to
     * false.
     */
    public boolean scrollLocked;

    public BaseChatAdapter(Context context) {
        super(context);
        items = messages;
        controller = new ChatHandlerManager();
        // Registers this adapter as the holders' selection listener for the lifetime of the
        // controller.
        controller.uiDispatcher.itemPresenter = this;
    }

    /**
     * Moves the caller's messages into the list at a message index and then empties the caller's
     * list, so that list is empty afterwards. notifyDataSetChanged redraws everything, so no
     * header offset is applied.
     */
    public final void insertItems(int position, List<ChatMsg> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(position, items);
            items.clear();
            notifyDataSetChanged();
        }
    }

    public final void addItem(final ChatMsg message) {
        // Skips null, and skips a message whose client id equals the newest item's. Only the last
        // item is compared, so a duplicate of an older message is still added.
        if (message != null && (items.size() == 0 || !items.get(items.size() - 1).getClientMsgID().equals(message.getClientMsgID()))) {
            scrollLocked = false;
            if (AppConfig.debug) LogUtils.debugLink("add chat item " + message.getContent());
            items.add(message);
            if (AppConfig.debug) recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debugLink("add chat item2 " + items.get(items.size() - 1).getContent());
                }
            }, 100);

            // Adapter positions include the header rows. With 2 headers and 5 messages, the new
            // message at index 4 is notified at position 6.
            notifyItemInserted(items.size() - 1 + recyclerView.getHeadersCount());

            // Rechecked on every add, because each new row lengthens the scroll range.
            updateStackFromEnd();
        }
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public final List<ChatMsg> getItems() {
        return items;
    }

    public final void setItems(List<ChatMsg> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
            updateStackFromEnd();
        }
    }

    /**
     * 聊天足够长时，设置 StackFromEnd
     */
    public final void updateStackFromEnd() {
        if (recyclerView == null || items == null) {
            return;
        }
        // Returns without change while the first header shows progress. If that header is not a
        // ChatListHeadView, the cast throws and the method also returns.
        try {
            List<View> headersView = recyclerView.getHeadersView();
            if (headersView.size() > 0 && ((ChatListHeadView)headersView.get(0)).isProgressShowing()) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        // An empty list keeps whatever setting it had.
        if (items.size() == 0) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int viewportHeight = recyclerView.getHeight();
        if (viewportHeight < lastViewportHeight) {
            return;
        }
        lastViewportHeight = viewportHeight;
        // Stacking from the end needs at least 3 messages and a content height of at least the
        // viewport plus 105dp. For example, with a 1600px viewport and a dpToPx result of 315px,
        // the scroll range must reach 1915px.
        boolean isFromEnd = items.size() >= 3
                && recyclerView.computeVerticalScrollRange() >= lastViewportHeight + ScreenUtil.dpToPx(105.0F);
        if (isFromEnd != layoutManager.getStackFromEnd()) {
            // The change is applied only when the wanted value differs from the current one and
            // scrollLocked is false.
            if (!scrollLocked) {
                LogUtils.debugLink("checkSetStackFromEnd isFromEnd = " + isFromEnd);
                layoutManager.setStackFromEnd(isFromEnd);
            }
        }
    }

    /**
     * A position past the end throws, and the exception is swallowed, so nothing changes. A null
     * slot is not overwritten: the message is inserted at that index, which pushes the null entry
     * one place down.
     */
    public final void updateItem(int position, ChatMsg message) {
        try {
            scrollLocked = false;
            if (items.get(position) != null) {
                items.set(position, message);
                notifyItemChangedSafely(position);
            } else {
                items.add(position, message);
                notifyItemInserted(recyclerView.getHeadersCount() + position);
            }
        } catch (Exception e) {
            // index out of range is ignored
        }
    }

    public final void notifyItemChangedSafely(final int position) {
        // RecyclerView rejects change notices while it is computing layout. The call therefore
        // waits for an idle, non-laying-out list by retrying every 200 ms. The payload 1 sends
        // ChatAdapter down its partial-update bind path.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
            notifyItemChanged(recyclerView.getHeadersCount() + position, (Object) 1);
        } else {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyItemChangedSafely(position);
                }
            }, 200);
        }
    }

    /**
     * Only notifies, so the caller must already have removed the message from items. The
     * stack-from-end check runs 500 ms later.
     */
    public final void onItemRemoved(int position) {
        LogUtils.debugLink("==notifyRemoved==");
        notifyItemRemoved(recyclerView.getHeadersCount() + position);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateStackFromEnd();
            }
        }, 500);
    }

    public final void clearItems() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // An emptied list goes back to filling from the top. lastViewportHeight is kept as it was.
        layoutManager.setStackFromEnd(false);
    }

    public final ChatMsg getItem(int position) {
        // An out-of-range position gives null instead of throwing.
        return position >= 0 && position < getItemCount() ? items.get(position) : null;
    }

    public final void setSelectedMessage(boolean select, ChatMsg mesId) {
        // The selection holds at most one message, keyed by server id. Passing false or null
        // leaves it empty. The select flag is also written to isLoading, the same field
        // setLoadingState sets.
        controller.uiDispatcher.getMessageMap().clear();
        if (select && null != mesId) {
            controller.uiDispatcher.getMessageMap().put(mesId.getServerMsgID(), mesId);
        }
        controller.uiDispatcher.isLoading = select;
        notifyDataSetChanged();
    }

    public final android.support.v4.util.ArrayMap<Integer, ChatMsg> getSelectedMessages() {
        return controller.uiDispatcher.getMessageMap();
    }

    @Override
    public final void onSelectionStart() {
        notifyDataSetChanged();
    }

    @Override
    public final void onSelectionEnd() {
        // Each listener here was added by ChatAdapter.onCreateViewHolder when its holder was
        // created.
        if (controller.uiDispatcher.itemList.size() > 0) {
            for (ChatViewListener observer : controller.uiDispatcher.itemList) {
                observer.onRefresh();
            }
        }
    }

    @Override
    public final boolean canSelect(ChatMsg msg) {
        boolean flag = true;
        // Returns true for an empty list and for a message without a client id. Otherwise only the
        // newest message passes. With items A, B, C, canSelect(B) is false and canSelect(C) is
        // true.
        if (items == null || items.size() == 0) {
            return true;
        }
        if (msg == null || msg.getClientMsgID() == null) {
            return flag;
        }
        final ChatMsg lastChatMsg = items.get(items.size() - 1);
        flag = msg.getClientMsgID() != null && msg.getClientMsgID().equals(lastChatMsg.getClientMsgID()) ? true : false;
        return flag;
    }

    public final void setLoadingState(boolean isLoading) {
        updateLoadingState(isLoading, false);
    }

    public final void updateLoadingState(boolean isLoading, boolean force) {
        if (isLoading) {
            controller.uiDispatcher.isLoading = true;
        } else {
            controller.uiDispatcher.isLoading = false;
        }

        if (force) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int headersCount = recyclerView.getHeadersCount();
            // Visible positions are adapter positions, so the header count is subtracted. With 1
            // header and positions 0 to 7 visible, messages 0 to 6 are refreshed, and a negative
            // start is clamped to 0.
            for (int i = Math.max(0, layoutManager.findFirstVisibleItemPosition() - headersCount); i <= layoutManager.findLastVisibleItemPosition() - headersCount; i++) {
                notifyItemChangedSafely(i);
            }
        }
    }

    public final void triggerMessageAction(ChatMsg item) {
        // Only message types 1 and 7 reach the handler, and only when one is set. It is always
        // called with false.
        if (item != null && (item.getMsgType().intValue() == 1 || item.getMsgType().intValue() == 7)
                && controller.uiDispatcher.messageActionHandler != null) {
            controller.uiDispatcher.messageActionHandler.handleMessage(item, false);
        }
    }

    public final void scrollToMessage(ChatMsg item) {
        int index = -1;
        // The loop walks backwards and overwrites index on every match, so the lowest matching
        // index wins. The method only redraws that row through notifyItemChangedSafely; it does
        // not scroll.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (item.getClientMsgID().equals(items.get(i).getClientMsgID())) {
                index = i;
            }
        }
        if (index != -1) {
            notifyItemChangedSafely(index);
        }
    }

    public final void setRecyclerView(WrapRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onTextChanged(String text) {
        notifyDataSetChanged();
    }

    /**
     * True when the message is in the selection, which is keyed by server id like
     * setSelectedMessage.
     */
    public final boolean isMsgSelected(ChatMsg msg) {
        return msg != null && getSelectedMessages().containsKey(msg.getServerMsgID());
    }

    /**
     * Stops the voice message that is playing, when this list is the one that started it.
     */
    public final void stopVoice() {
        VoicePlayer player = VoicePlayer.getInstance();
        // The identity check means playback started by another list keeps running.
        if (player.playCallback == this) {
            player.stop();
        }
    }

    /** Playback ended: the rows redraw so no voice bubble stays in its playing state. */
    @Override
    public void onPlaybackStopped(String filePath) {
        notifyDataSetChanged();
    }
}
