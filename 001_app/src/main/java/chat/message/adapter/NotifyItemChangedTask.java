/*
 * Runnable that retries notifyItemChangedSafely for one message index; it is posted while the list
 * is busy and may post another copy of itself.
 */
package chat.message.adapter;

public class NotifyItemChangedTask implements Runnable {

    public final BaseChatMsgAdapter mAdapter;
    public final int mPosition;

    public NotifyItemChangedTask(BaseChatMsgAdapter adapter, int position) {
        mAdapter = adapter;
        mPosition = position;
    }

    @Override
    public void run() {
        mAdapter.notifyItemChangedSafely(mPosition);
    }
}
