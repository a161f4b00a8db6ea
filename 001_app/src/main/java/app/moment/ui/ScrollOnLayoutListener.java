/*
 * One-shot layout listener for the detail screen. On the first layout change it removes itself
 * from the comment list. It then posts a ScrollToItemRunnable on the root layout with a 300 ms
 * delay, and that runnable scrolls to row position + 1.
 */
package app.moment.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

public class ScrollOnLayoutListener implements View.OnLayoutChangeListener {
    public final SnsDetailActivity detailActivity;
    public final int position;

    public ScrollOnLayoutListener(SnsDetailActivity detailActivity,
                                  int position) {
        this.detailActivity = detailActivity;
        this.position = position;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                               int oldTop, int oldRight, int oldBottom) {
        // Removing itself first means later layout passes do not post more scrolls; the listener
        // therefore fires only once per registration.
        SnsDetailActivity.getCommentList(this.detailActivity).removeOnLayoutChangeListener(this);
        SnsDetailActivity.getRootLayout(this.detailActivity).postDelayed(new ScrollToItemRunnable(this), 300L);
    }
}
