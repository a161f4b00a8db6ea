/*
 * Updates the comment and like badges on the personal news screen when counts change. With
 * override set the totals kept on the activity are replaced, otherwise the given values are added
 * to them; the activity's new counts are then cleared and each badge is shown, capped or hidden. A
 * positive total also refreshes the matching fragment.
 */
package app.news.listener;

import static com.syvitia.android.fenbevo.ui.news.NewsPersonNewActivity.clearNewCountsOf;
import static com.syvitia.android.fenbevo.ui.news.NewsPersonNewActivity.getCommentNumText;
import static com.syvitia.android.fenbevo.ui.news.NewsPersonNewActivity.getLikeFragment;
import static com.syvitia.android.fenbevo.ui.news.NewsPersonNewActivity.getLikeNumText;
import static com.syvitia.android.fenbevo.ui.news.NewsPersonNewActivity.getListFragment;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsPersonNewActivity;

import news.info.view.InfoStateView;

public class NewsPersonCountListener implements InfoStateView.StateCallback {

    public final NewsPersonNewActivity activity;

    public NewsPersonCountListener(NewsPersonNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean override, long cmtCount, long likeCount) {
        if (override) {
            activity.iCommentCount = cmtCount;
            activity.iLikeCount = likeCount;
        } else {
            activity.iCommentCount += cmtCount;
            activity.iLikeCount += likeCount;
        }
        clearNewCountsOf(activity);

        if (activity.iCommentCount > 0) {
            // Totals above 999 show as "999+", so 1200 displays "999+" while 42 displays "42".
            if (activity.iCommentCount > 999) {
                getCommentNumText(activity).setText(String.valueOf(999));
                getCommentNumText(activity).append("+");
            } else {
                getCommentNumText(activity).setText(String.valueOf(activity.iCommentCount));
            }
            getCommentNumText(activity).setVisibility(View.VISIBLE);
            getListFragment(activity).refresh();
        } else {
            // A zero or negative total hides the badge and skips the fragment refresh.
            getCommentNumText(activity).setVisibility(View.GONE);
        }
        if (activity.iLikeCount > 0) {
            if (activity.iLikeCount > 999) {
                getLikeNumText(activity).setText(String.valueOf(999));
                getLikeNumText(activity).append("+");
            } else {
                getLikeNumText(activity).setText(String.valueOf(activity.iLikeCount));
            }
            getLikeFragment(activity).refresh();
            getLikeNumText(activity).setVisibility(View.VISIBLE);
        } else {
            getLikeNumText(activity).setVisibility(View.GONE);
        }
    }
}
