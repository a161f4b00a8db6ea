/*
 * Orders chat messages newest first by timestamp, as a raw Comparator that casts both arguments to
 * ChatMsg.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.Comparator;

public final class UnionMemberComparator implements Comparator {
    final PendingMessageNotifier notifier;


    public UnionMemberComparator(final PendingMessageNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public final int compare(final Object lhs, final Object rhs) {
        final ChatMsg lhs2 = (ChatMsg) lhs;
        final ChatMsg rhs2 = (ChatMsg) rhs;

        // Explicit comparisons avoid the int overflow that subtracting long timestamps could
        // cause; equal times return 0.
        if (lhs2.getTimeStamp() > rhs2.getTimeStamp()) {
            return -1;
        }
        if (lhs2.getTimeStamp() < rhs2.getTimeStamp()) {
            return 1;
        }
        return 0;
    }
}
