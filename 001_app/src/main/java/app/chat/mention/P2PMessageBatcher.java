/*
 * Gathers the server ids of messages from one peer and sends one read receipt covering the lowest
 * to highest id, 800 ms after the first message of a burst. enqueue records each id and starts a
 * Timer only when none is running. FlushTimerTask then clears that timer and calls flush(false),
 * which sorts the ids, sends the receipt when logged in and drops the list. enqueue and flush both
 * lock the batcher, so an id arriving during a flush waits and lands in the next batch.
 */
package app.chat.mention;

import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

import app.chat.room.LogHelper;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.util2.LogUtils;

public class P2PMessageBatcher {

    public static P2PMessageBatcher mInstance = null;
    public String peerId = null;
    public Timer timer = null;
    public TimerTask task = null;
    public ArrayList<Integer> indexList = null;

    public P2PMessageBatcher(String userName) {
        this.peerId = userName;
    }

    public static Timer getTimer(P2PMessageBatcher batcher) {
        return batcher.timer;
    }

    public static String getPeerId(P2PMessageBatcher batcher) {
        return batcher.peerId;
    }

    /**
     * Replaces the instance when none exists, when it has no peer, or when a non-null userName
     * names another peer; a null userName keeps the current one. Example: with an instance for A,
     * getInstance("B") returns a new one for B.
     */
    public static synchronized P2PMessageBatcher getInstance(String userName) {
        if (mInstance == null) {
            mInstance = new P2PMessageBatcher(userName);
        } else if (mInstance.peerId == null) {
            mInstance = new P2PMessageBatcher(userName);
        } else {
            if (userName != null) {
                if (!mInstance.peerId.equals(userName)) {
                    mInstance = new P2PMessageBatcher(userName);
                }
            }
        }
        return mInstance;
    }

    public synchronized void enqueue(ChatMsg chatMsg) {
        flush(true, chatMsg, peerId);


        if (timer == null) {
            timer = new Timer();
            task = null;
            task = new FlushTimerTask(this);
            timer.schedule(task, 800L);
        }
    }

    public static Timer setTimer(P2PMessageBatcher batcher, Timer timer) {
        batcher.timer = timer;
        return timer;
    }

    public synchronized void flush(boolean isBlock, ChatMsg chatMsg, String userName) {
        try {
            if (indexList == null) {
                indexList = new ArrayList<Integer>();
            }
            if (isBlock) {
                indexList.add(chatMsg.getServerMsgID());
                chatMsg.setDestroyDuration(-100);
            } else {
                if (indexList != null) {
                    if (indexList.size() > 0) {
                        // Sorted ascending so the ends give the range: ids 7, 3, 5 become 3, 5, 7
                        // and the receipt covers 3 to 7.
                        Comparator<Integer> comp = new AscendingIntComparator();
                        Collections.sort(indexList, comp);
                        int minIndex = indexList.get(0);
                        int maxIndex = indexList.get(indexList.size() - 1);
                        if (CoreProvider.getInstance().getLoginModule().isLogined()) {
                            CoreModuleHolder.getInstance().getChatModule().sendReadReceipt(userName, minIndex, maxIndex);
                        }
                    }
                }
                // The list is dropped even when not logged in, so those ids never get a receipt
                // later.
                indexList.clear();
                indexList = null;
            }
        } catch (Throwable ex) {
            // Any failure, such as a null message passed with isBlock true, is logged and
            // swallowed, so callers never see it.
            LogUtils.errorLink("P2PSecureChatBuss,err msg=" + LogHelper.getStackTraceString(ex));
        }
    }

    class AscendingIntComparator implements Comparator {
        public AscendingIntComparator() {
        }

        @Override
        public int compare(Object o1, Object o2) {
            int right = (Integer) o2;
            return (Integer) o1 - right;
        }
    }

}
