/*
 * Task run after a send finishes. It refreshes the main tab badge and, when success is false,
 * marks momentId as send-failed in the adapter and shows the failed-post tip.
 */
package com.syvitia.android.fenbevo.ui.moment;

final class TimeLineRefreshRunnable implements Runnable {

    TimeLineRefreshRunnable(TimeLineFragment fragment, Boolean success, String momentId) {
        this.fragment = fragment;
        this.success = success;
        this.momentId = momentId;
    }

    final TimeLineFragment fragment;
    final Boolean success;
    final String momentId;

    @Override
    public final void run() {
        // The badge and the adapter are touched only when the fragment still has a safe activity
        // at run time.
        if (this.fragment.getSafeActivity() == null) {
            return;
        }
        fragment.updateMainTabBadge();
        if(!success) {
            fragment.adapter.markSendFailed(momentId);
            fragment.showFailedPostTip();
        }
    }
}
