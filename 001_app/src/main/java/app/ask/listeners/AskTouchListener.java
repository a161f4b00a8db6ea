/*
 * Closes the comment input when the question detail view is touched.
 */
package app.ask.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;

public class AskTouchListener implements View.OnTouchListener {

    private final AskDetailActivity activity;

    public AskTouchListener(final AskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.commentFragment != null) {
            activity.commentFragment.hide();
            activity.commentFragment.hideKeyboard();
        }
        // Returning false leaves the touch unconsumed, so the view still scrolls and handles taps
        // as usual.
        return false;
    }
}
