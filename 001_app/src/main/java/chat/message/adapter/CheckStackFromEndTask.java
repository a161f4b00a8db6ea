/*
 * Runnable that reruns the adapter's stack-from-end check; notifyItemRemovedSafely posts it 500 ms
 * after a removal.
 */
package chat.message.adapter;

public class CheckStackFromEndTask implements Runnable {

    public final BaseChatMsgAdapter mAdapter;

    public CheckStackFromEndTask(BaseChatMsgAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void run() {
        mAdapter.checkSetStackFromEnd();
    }
}
