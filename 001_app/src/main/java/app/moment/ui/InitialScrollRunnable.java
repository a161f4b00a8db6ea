/*
 * Scrolls the detail screen's layout manager so that adapter row position + 1 is at the top with
 * zero offset. For example, position 0 scrolls to row 1.
 */
package app.moment.ui;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

public class InitialScrollRunnable implements Runnable {

    public final int position;
    public final SnsDetailActivity detailActivity;

    public InitialScrollRunnable(SnsDetailActivity detailActivity, int position) {
        this.detailActivity = detailActivity;
        this.position = position;
    }

    @Override
    public void run() {
        SnsDetailActivity.getLayoutManager(detailActivity).scrollToPositionWithOffset(this.position + 1, 0);
    }
}
