/*
 * When run, plays a sound through NotifyCenter's sound helper for the activity that hosts the
 * callback's fragment, read at run time.
 */
package app.sns.comment.listener;

import app.notify.NotifyCenter;

public class DelayedRefreshRunnable implements Runnable {

    private final MyCommentsLoadCallback callback;

    public DelayedRefreshRunnable(MyCommentsLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        NotifyCenter.getSoundHelper(callback.fragment.getActivity()).playSound();
    }

}
