/*
 * Batches read receipts for burn-after-reading messages in one conversation. addMessage records a
 * message's server ID and starts an 800 ms Timer if none is pending. When the timer fires, the
 * collected IDs are sorted and one receipt covering the lowest to highest ID is sent, then the
 * list is dropped. One shared instance exists, replaced when a different chat user is requested.
 */
package com.syvitia.android.fenbevo.ui.chat.helper;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 该类是处理秘聊（阅后即焚）的消息的
 */

public final class P2PSecureChat {
    Timer timer = null;
    private TimerTask timerTask = null;

    private ArrayList<Integer> msgIds = null;

    String chatUserId;

    private static P2PSecureChat instance;

    private P2PSecureChat(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    /**
     * The instance is replaced when its stored ID is null or a different non-null ID is passed;
     * passing null otherwise returns the existing one. A replaced instance's pending timer still
     * fires for its own IDs.
     */
    public static synchronized P2PSecureChat getInstance(String chatUserId) {
        if(instance == null) {
            instance = new P2PSecureChat(chatUserId);

        } else if(instance.chatUserId == null || (chatUserId != null && !instance.chatUserId.equals(chatUserId))) {
            instance = new P2PSecureChat(chatUserId);
        }

        return instance;
    }

    public synchronized void addMessage(ChatMsg msg) {

        handleMessage(true, msg, chatUserId);

        // Only the first message in a window starts a timer; messages added before it fires join
        // the same batch.
        if(timer == null){

            timer = new Timer();
            timerTask = null;
            // collect messages for a short while, then report them in one go
            timerTask = new TimerTask() {

                @Override
                public void run() {

                    // The task clears timer before flushing, so the next addMessage opens a new
                    // window.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }

                    handleMessage(false, null, chatUserId);
                }
            };
            timer.schedule(timerTask, 800);
        }
    }

    public synchronized void handleMessage(boolean isAdd, ChatMsg msg, String toUserName) {

        try {

            if(msgIds == null) {
                msgIds = new ArrayList<>();
            }

            if(isAdd) {

                msgIds.add(msg.getServerMsgID());

                msg.setDestroyDuration(-100);

            } else {

                if(msgIds != null && msgIds.size() > 0) {

                    AscendingIntComparator comparator = new AscendingIntComparator();
                    Collections.sort(msgIds, comparator);

                    // After sorting, the first and last IDs are the range bounds, e.g. IDs 7, 3, 5
                    // give a receipt for 3 to 7.
                    int msgIdStart = msgIds.get(0), msgIdEnd = msgIds.get(msgIds.size() - 1);

                    // When logged out, no receipt is sent, but the IDs are still discarded below.
                    if (CoreModuleHolder.getInstance().getLoginModule().isLogined()) {

                        CoreModuleHolder.getInstance().getChatModule().sendReadReceipt(toUserName, msgIdStart, msgIdEnd);
                    }

                }

                msgIds.clear();
                msgIds = null;
            }

        } catch (Throwable e) {

            // Any throwable, such as a null message in add mode, is only logged.
            LogUtils.e("P2PSecureChatBuss,err msg=" + e.getMessage());
        }
    }

    final class AscendingIntComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {

            int m1 = (Integer) o2;
            int m2 = (Integer) o1;

            // Equals o1 minus o2, giving ascending order.
            return m2 - m1;
        }
    }

}
