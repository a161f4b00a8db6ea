/*
 * Delayed task posted by PostAnimEndListener. After that listener's pause, it calls startSequence
 * on the listener's view.
 */
package app.ui.widget;

public class PostAnimDelayRunnable implements Runnable {
    public final PostAnimEndListener animationListener;

    public PostAnimDelayRunnable(PostAnimEndListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void run() {
        animationListener.animView.startSequence();
    }
}
