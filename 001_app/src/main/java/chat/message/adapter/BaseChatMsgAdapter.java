/*
 * Backs a chat RecyclerView with an in-memory list of ChatMsg rows and keeps its
 * LinearLayoutManager's stack-from-end setting in step with how much content there is. Messages
 * live in messages, while holder creation, selection and the message cache are handed to a
 * ChatAdapter delegate. Header views come before the messages, so every notify call adds
 * recyclerView.getHeadersCount() to the list index. setRecyclerView must run before the methods
 * that dereference recyclerView, such as replaceMessages, appendMessage, removeMessage, the notify
 * helpers and clearMessages. A row change that arrives while the list is scrolling or laying out
 * is re-posted as a NotifyItemChangedTask, and a removal schedules a CheckStackFromEndTask.
 */
package chat.message.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.ChatListHeadView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.im.core.dao.model.ChatMsg;

import android.support.v4.util.ArrayMap;

import app.audio.AudioPlayer;
import app.util.DisplayUtils;
import com.syvitia.util2.LogUtils;

import chat.msg.list.ChatAdapter;
import chat.message.view.ChatListView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChatMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ChatListView, AudioPlayer.PlaybackStopListener {

    public WrapRecyclerView recyclerView;
    public ChatAdapter delegate;
    /**
     * Backing list in display order; message i sits at adapter position i plus
     * recyclerView.getHeadersCount(), and getMessages hands out this same list object.
     */
    public List<ChatMsg> messages = new ArrayList<>();

    /**
     * While true, checkSetStackFromEnd leaves the layout manager's setting alone; appendMessage
     * and setMessageAt set it back to false.
     */
    public boolean skipStackFromEnd;
    /**
     * Largest list height seen by checkSetStackFromEnd; a smaller height makes the check return
     * early without touching it, so the value only grows.
     */
    public int lastHeight;
    public final Context mContext;

    public BaseChatMsgAdapter(Context context) {
        mContext = context;
        delegate = new ChatAdapter();
        delegate.addTouchListener(this);
    }

    public void setFastScrolling(boolean scrolling) {
        applyScrollState(scrolling, false);
    }

    public void setSkipStackFromEnd(boolean skip) {
        skipStackFromEnd = skip;
    }

    @Override
    public void onHostDestroy() {
        delegate.releaseHolders();
    }

    /**
     * Swaps in the whole list only when the list is idle (scroll state 0) and not computing
     * layout; otherwise the call is dropped rather than queued, and a null list is ignored.
     */
    public void replaceMessages(List<ChatMsg> newMessages) {
        if (newMessages == null) {
            return;
        }

        if (recyclerView.getScrollState() == 0 && !recyclerView.isComputingLayout()) {
            messages.clear();
            messages.addAll(newMessages);
            notifyDataSetChanged();
            checkSetStackFromEnd();
        }
    }

    @Override
    public void refreshAll() {
        notifyDataSetChanged();
    }

    public void appendMessage(ChatMsg message) {
        if (message == null) {
            return;
        }

        // Duplicate guard compares only with the last message's client ID, so a repeat further
        // back is still added, and an empty ID on the last message turns the check off.
        if (messages.size() != 0) {
            ChatMsg lastMsg = messages.get(messages.size() - 1);
            if (lastMsg != null && !TextUtils.isEmpty(lastMsg.getClientMsgID()) &&
                    lastMsg.getClientMsgID().equals(message.getClientMsgID())) {
                return;
            }
        }

        // Clearing the flag lets the check at the end change stack-from-end for the new message.
        skipStackFromEnd = false;
        messages.add(message);
        try {
            // List index plus header count gives the adapter position, e.g. the 11th message with
            // one header notifies position 11.
            notifyItemInserted(messages.size() - 1 + recyclerView.getHeadersCount());
        } catch (Exception e) {
        }

        checkSetStackFromEnd();
    }

    public void removeMessage(ChatMsg message) {
        int tmpIndex = -1;
        // The loop walks from the end but overwrites tmpIndex on each match, so it ends at the
        // lowest matching index: with IDs a, b, a, removing a drops index 0 only.
        for (int i = messages.size() - 1; i >= 0; --i) {
            ChatMsg msg = messages.get(i);
            if (message.getClientMsgID().equals(msg.getClientMsgID())) {
                tmpIndex = i;
            }
        }

        if (tmpIndex == -1) {
            return;
        }

        messages.remove(tmpIndex);
        // Passes the raw list index, because notifyItemRemovedSafely adds the header count itself.
        notifyItemRemovedSafely(tmpIndex);
    }

    public void updateMessage(boolean state, ChatMsg message) {
        delegate.setCurrentMsg(state, message);
        refreshAll();
    }

    public void handleMessage(ChatMsg message) {
        delegate.updateMsg(message);
    }

    /**
     * A non-null slot is replaced and refreshed; a null slot gets the message inserted before it,
     * shifting the rest down. An index outside the list throws from messages.get, the exception is
     * caught, and nothing changes.
     */
    public void setMessageAt(int index, ChatMsg message) {
        try {
            skipStackFromEnd = false;
            if (messages.get(index) != null) {
                messages.set(index, message);
                notifyItemChangedSafely(index);
            } else {
                messages.add(index, message);
                notifyItemInserted(index + recyclerView.getHeadersCount());
            }
        } catch (Exception e) {
        }
    }

    public ChatMsg getItem(int index) {
        // Out-of-range indexes return null instead of throwing.
        if (index < 0 || index >= getItemCount()) {
            return null;
        }

        return messages.get(index);
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public boolean isLastMessage(ChatMsg message) {
        // An empty list, a null message or a null client ID all count as the last message.
        if (messages == null || messages.size() == 0 || message == null || message.getClientMsgID() == null) {
            return true;
        }
        ChatMsg last = messages.get(messages.size() - 1);
        return (message.getClientMsgID() != null && message.getClientMsgID().equals(last.getClientMsgID()));
    }

    /**
     * Inserts at start, then empties the caller's list and refreshes every row, so the caller's
     * list is empty afterwards.
     */
    public void addMessages(int start, List<ChatMsg> list) {
        if (list != null && list.size() > 0) {
            messages.addAll(start, list);
            list.clear();
            refreshAll();
        }
    }

    /**
     * Shows or hides the delegate's selection, then, when check is true, refreshes every visible
     * row.
     */
    public void applyScrollState(boolean fast, boolean check) {
        if (fast) {
            delegate.showSelection();
        } else {
            delegate.hideSelection();
        }

        // setFastScrolling passes false, so only direct callers refresh the range lm.findFirstVisibleItemPosition() through
        // lm.findLastVisibleItemPosition().
        if (check) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            for (int i = lm.findFirstVisibleItemPosition(); i <= lm.findLastVisibleItemPosition(); ++i) {
                // Visible positions include headers; subtracting their count gives the message
                // index that notifyItemChangedSafely expects.
                notifyItemChangedSafely(i - recyclerView.getHeadersCount());
            }
        }
    }

    /**
     * Turns stack-from-end on or off from content size. It returns early while the first header
     * shows progress, when the header lookup or cast throws, on an empty list, or when the list is
     * shorter than lastHeight.
     */
    public void checkSetStackFromEnd() {
        if (recyclerView == null || messages == null) {
            return;
        }

        try {
            List<View> headers = recyclerView.getHeadersView();
            int count = headers.size();
            if (count > 0 && ((ChatListHeadView) headers.get(0)).isProgressShowing()) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        if (messages.size() == 0) {
            return;
        }

        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        final int currentHeight = recyclerView.getHeight();
        // A shrinking list, such as 1200 px falling to 800 px, keeps lastHeight at 1200 and skips
        // the check.
        if (currentHeight < lastHeight) {
            return;
        }

        lastHeight = currentHeight;
        // Stack from the end only once the content overflows the list by a margin
        boolean shouldStackFromEnd = messages.size() >= 3 &&
                recyclerView.computeVerticalScrollRange() >= (lastHeight + DisplayUtils.dpToPx(105f));
        try {
            // Writes only when the value differs and skipStackFromEnd is false; any exception is
            // printed and the setting kept.
            if (shouldStackFromEnd != lm.getStackFromEnd() && !skipStackFromEnd) {
                LogUtils.debugLink("checkSetStackFromEnd isFromEnd = " + shouldStackFromEnd);
                lm.setStackFromEnd(shouldStackFromEnd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the list, refreshes and forces stack-from-end off; lastHeight and skipStackFromEnd
     * are not reset.
     */
    public void clearMessages() {
        if (messages != null) {
            messages.clear();
        }

        refreshAll();
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        lm.setStackFromEnd(false);
    }

    public ArrayMap<Integer, ChatMsg> getMessageHistory() {
        return delegate.getMsgCache();
    }

    /**
     * Returns the live list itself, so changes made through it reach the adapter without any
     * notification.
     */
    public List<ChatMsg> getMessages() {
        return messages;
    }

    @Override
    public void onDetach() {
        if (recyclerView == null) {
        }
    }

    public void notifyItemChangedSafely(int position) {
        // While the list is busy, retry the update later
        if (recyclerView.getScrollState() == 0 && !recyclerView.isComputingLayout()) {
            // Payload 1 sends ChatMsgAdapter down its payload bind path, bindHolder, instead of
            // updateHolder.
            notifyItemChanged(position + recyclerView.getHeadersCount(), 1);
        } else {
            // The task calls this method again, so the update is re-posted every 200 ms until the
            // list is idle and not laying out.
            recyclerView.postDelayed(new NotifyItemChangedTask(this, position), 200L);
        }
    }

    public void notifyItemRemovedSafely(int position) {
        LogUtils.debugLink("==notifyRemoved==");
        // Notifies at once with no busy check, then re-runs the stack-from-end check 500 ms later.
        notifyItemRemoved(position + recyclerView.getHeadersCount());
        recyclerView.postDelayed(new CheckStackFromEndTask(this), 500L);
    }

    /**
     * Call before the methods that use recyclerView; among them only checkSetStackFromEnd checks
     * it for null.
     */
    public void setRecyclerView(WrapRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
