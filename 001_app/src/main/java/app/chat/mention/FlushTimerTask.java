/*
 * Timer task that fires a batcher's pending flush: it first cancels and clears the batcher's timer
 * so the next enqueue schedules a fresh one, then sends the read receipt for its peer.
 */
package app.chat.mention;

import java.util.TimerTask;

public class FlushTimerTask extends TimerTask {

    public final P2PMessageBatcher batcher;

    public FlushTimerTask(P2PMessageBatcher batcher) {
        this.batcher = batcher;
    }

    @Override
    public void run() {
        if (P2PMessageBatcher.getTimer(batcher) != null) {
            P2PMessageBatcher.getTimer(batcher).cancel();
            P2PMessageBatcher.setTimer(batcher, null);
        }
        batcher.flush(false, null,P2PMessageBatcher.getPeerId((batcher)));
    }
}
