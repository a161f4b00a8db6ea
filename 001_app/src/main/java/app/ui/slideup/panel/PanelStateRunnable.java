/*
 * When run, sets the held SlidingPanelHandler's state to 0 and does nothing else.
 */
package app.ui.slideup.panel;

public class PanelStateRunnable implements Runnable {
    public final SlidingPanelHandler handler;

    public PanelStateRunnable(SlidingPanelHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.setState(0);
    }
}
