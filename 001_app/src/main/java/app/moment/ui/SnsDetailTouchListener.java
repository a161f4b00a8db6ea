/*
 * Touch listener for the detail screen's content. A touch clears and hides the comment panel and
 * shows the bottom share layout and empty view again. The event is never consumed.
 */
package app.moment.ui;

import android.view.MotionEvent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

public class SnsDetailTouchListener implements View.OnTouchListener {

    public final SnsDetailActivity detailActivity;

    public SnsDetailTouchListener(SnsDetailActivity momentDetailActivity) {
        detailActivity = momentDetailActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Nothing happens unless the comment fragment and the moment exist and the moment's delete
        // flag is not 2. The flag must be non-null.
        if (detailActivity.commentFragment != null && SnsDetailActivity.getMoment(detailActivity) != null && SnsDetailActivity.getMoment(detailActivity).getIDeleteFlag().intValue() != 2) {
            detailActivity.commentFragment.clearInput();
            detailActivity.commentFragment.hide();
            SnsDetailActivity.getBottomShareLayout(detailActivity).setVisibility(View.VISIBLE);
            SnsDetailActivity.getBottomEmptyView(detailActivity).setVisibility(View.VISIBLE);
        }
        // Returning false lets the touched view still handle scrolling and clicks.
        return false;
    }
}
