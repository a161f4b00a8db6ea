/*
 * Slides the search screen's title bar out of view and back as the list scrolls, by moving its top
 * margin between 0 and minus the title height. Any change in scroll state hides the keyboard.
 * isDragging follows the scroll state, and isScrollIgnored makes every other scroll event skip the
 * margin change while the list is moving.
 */
package app.sns.add.listener;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.syvitia.android.fenbevo.ui.sns.add.SearchGameOrUnionActivity;

import com.syvitia.util2.KeyboardUtil;

public class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final SearchGameOrUnionActivity activity;
    /**
     * True in every scroll state except idle, as set by onScrollStateChanged.
     */
    public boolean isDragging;
    public boolean isScrollIgnored;

    public SearchScrollListener(SearchGameOrUnionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (SearchGameOrUnionActivity.getSearchAdapter(activity).getItemCount() < 0) {
            return;
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) SearchGameOrUnionActivity
                .getTitleLayout(activity).getLayoutParams();
        // The margin is stored as a negative value. Negating it gives how far the title is hidden
        // now, where 0 means fully shown.
        int topMargin = -params.topMargin;
        if (!isScrollIgnored) {
            topMargin += dy;
            // The hidden amount is clamped to the range 0 to the title height. For example, margin
            // -30, dy 50 and max 60 give 80, which is clamped to 60, so the margin becomes -60.
            if (topMargin > SearchGameOrUnionActivity.getTitleHeight(activity)) {
                topMargin = SearchGameOrUnionActivity.getTitleHeight(activity);
            }
            if (topMargin < 0) {
                topMargin = 0;
            }
            params.topMargin = -topMargin;
            SearchGameOrUnionActivity.getTitleLayout(activity).setLayoutParams(params);
            // While moving, each applied step sets the flag, so the next onScrolled call skips and
            // clears it. As a result, only every other event moves the title.
            if (isDragging) {
                isScrollIgnored = true;
            }
        } else {
            isScrollIgnored = false;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The keyboard is hidden on any state change, including the return to idle.
        KeyboardUtil.hideKeyboard(SearchGameOrUnionActivity.getSearchEditText(activity));
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            isDragging = false;
        } else {
            isDragging = true;
        }
    }
}
