/*
 * A Runnable that RefreshTimerTask posts to the UI thread; it calls refreshRoomInfo on that task's
 * fragment.
 */
package app.chatroom.listener;

public class FragmentRefreshTask implements Runnable {
    public final RefreshTimerTask refreshTimerTask;

    public FragmentRefreshTask(RefreshTimerTask refreshTimerTask) {
        this.refreshTimerTask = refreshTimerTask;
    }

    public void run() {
        refreshTimerTask.fragment.refreshRoomInfo();
    }
}
