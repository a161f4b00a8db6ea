/*
 * Scrolls the detail layout manager so adapter row position + 1 sits at the top. The activity and
 * the position are read from the ScrollOnLayoutListener that posted it.
 */
package app.moment.ui;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

public class ScrollToItemRunnable implements Runnable {
    public final ScrollOnLayoutListener listener;
    public ScrollToItemRunnable(ScrollOnLayoutListener layoutListener) {
        this.listener = layoutListener;
    }

    @Override
    public void run() {
        SnsDetailActivity.getLayoutManager(this.listener.detailActivity).scrollToPositionWithOffset(this.listener.position + 1, 0);
    }
}
