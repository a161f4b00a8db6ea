/*
 * A Runnable that calls StrokeClipView.updateHandles with -1, false, false; the drag listener
 * passes true last instead.
 */
package app.photo.clip.touch;

import com.syvitia.app.framework.lm.ui.widget.photo.StrokeClipView;

public class ClipRefreshTask implements Runnable {
    public final StrokeClipView strokeClipView;

    public ClipRefreshTask(StrokeClipView strokeClipView) {
        this.strokeClipView = strokeClipView;
    }

    @Override
    public void run() {
        StrokeClipView.updateHandles(strokeClipView, -1, false, false);
    }
}
