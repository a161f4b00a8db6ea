/*
 * Animation tick for a custom progress bar: while the bar is running, it advances one step and
 * schedules the bar's animation task again 80 ms later.
 */
package app.ui.widget;

import com.syvitia.android.fenbevo.ui.widget.CustomProgressBar;

public class ProgressBarRunnable implements Runnable {
    public final CustomProgressBar progressBar;

    public ProgressBarRunnable(CustomProgressBar progressBar2) {
        this.progressBar = progressBar2;
    }

    @Override
    public void run() {
        // Once the running flag is cleared, nothing is reposted and the chain of ticks stops.
        if (CustomProgressBar.isRunningOf(this.progressBar)) {
            CustomProgressBar.advanceOf(this.progressBar);
            CustomProgressBar.handlerOf(this.progressBar).postDelayed(CustomProgressBar.animationTaskOf(this.progressBar), 80);
        }
    }
}
