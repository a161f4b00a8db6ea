/*
 * Scrolls the comment list vertically so the given view ends up above the bottom input column,
 * adjusted for the keyboard height and the status bar.
 */
package app.moment.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.android.pelvobex.R;

import app.util.DisplayUtils;

public class ScrollToViewRunnable implements Runnable {
    public final SnsDetailActivity activity;
    public final View view;
    public final int[] location;

    public ScrollToViewRunnable(SnsDetailActivity activity, View view, int[] location) {
        this.activity = activity;
        this.view = view;
        this.location = location;
    }

    @Override
    public void run() {
        int viewHeight = view.getHeight();
        // This is the screen height minus the column's height, the lowest y the view may reach.
        int degreeHeight = DisplayUtils.getRealScreenHeight(activity)
                - activity.getResources().getDimensionPixelOffset(R.dimen.add_column_height_moment);
        // Example: a limit of 1850, a view at y 1700 and a height of 300 give 150. With a keyboard
        // height of 800 and a status bar of 60, the list scrolls by 890.
        int needScroll = viewHeight + location[1] - degreeHeight;
        int statusBarHeight = DisplayUtils.getStatusBarHeight();
        // location[1] is read as the view's top y. A negative total scrolls the list the other
        // way.
        SnsDetailActivity.getCommentList(activity).smoothScrollBy(0, needScroll + activity.keyboardHeight - statusBarHeight);
    }
}
