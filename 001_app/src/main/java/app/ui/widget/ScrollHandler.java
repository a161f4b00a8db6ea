/*
 * Handler that polls a scroll view until scrolling settles. While the scroll offset keeps
 * changing, it stores the new offset and polls again 5 ms later. On every message it reports the
 * current offset to an optional scroll listener.
 */
package app.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvitia.android.fenbevo.ui.widget.CustomScrollView;

public class ScrollHandler extends Handler {
    public final CustomScrollView scrollView;

    public ScrollHandler(CustomScrollView scrollView2, Looper loop) {
        super(loop);
        this.scrollView = scrollView2;
    }

    @Override
    public void handleMessage(Message msg) {
        int scrollY = this.scrollView.getScrollY();
        // When two polls see the same offset, no further message is sent, which ends the loop; the
        // listener still gets that final offset.
        if (CustomScrollView.lastScrollOf(this.scrollView) != scrollY) {
            CustomScrollView.setLastScrollOf(this.scrollView, scrollY);
            CustomScrollView.handlerOf(this.scrollView).sendMessageDelayed(CustomScrollView.handlerOf(this.scrollView).obtainMessage(), 5);
        }
        if (CustomScrollView.scrollListenerOf(this.scrollView) != null) {
            CustomScrollView.scrollListenerOf(this.scrollView).onScrollChanged(scrollY);
        }
    }
}
