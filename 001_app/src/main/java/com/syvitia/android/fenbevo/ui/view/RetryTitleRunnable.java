/*
 * Runs a delayed TitleStatus retry: it re-applies the last status through setTitle, then clears
 * retryScheduled so that a later setTitle may post another retry.
 */
package com.syvitia.android.fenbevo.ui.view;

final class RetryTitleRunnable
        implements Runnable {

    final TitleStatus titleStatus;

    RetryTitleRunnable(TitleStatus titleStatus) {
        this.titleStatus = titleStatus;
    }

    @Override
    public final void run() {
        titleStatus.setTitle(titleStatus.currentStatus);
        titleStatus.retryScheduled = false;
    }
}
