/*
 * Keeps the two tabs of the personal news screen in step with its pager. When Tc runs, the pager's
 * current item decides which tab gets the title color and the visible divider, which fragment
 * reloads for the owner, and which badge and count are cleared. The counts reset here are the
 * totals that NewsPersonCountListener adds to.
 */
package app.news.listener;

import static com.syvitia.android.fenbevo.ui.news.NewsPersonNewActivity.getCommentNumText;
import static com.syvitia.android.fenbevo.ui.news.NewsPersonNewActivity.getLeftDivider;
import static com.syvitia.android.fenbevo.ui.news.NewsPersonNewActivity.getLeftTabText;
import static com.syvitia.android.fenbevo.ui.news.NewsPersonNewActivity.getLikeFragment;
import static com.syvitia.android.fenbevo.ui.news.NewsPersonNewActivity.getLikeNumText;
import static com.syvitia.android.fenbevo.ui.news.NewsPersonNewActivity.getListFragment;
import static com.syvitia.android.fenbevo.ui.news.NewsPersonNewActivity.getOwnerId;
import static com.syvitia.android.fenbevo.ui.news.NewsPersonNewActivity.getPager;
import static com.syvitia.android.fenbevo.ui.news.NewsPersonNewActivity.getRightDivider;
import static com.syvitia.android.fenbevo.ui.news.NewsPersonNewActivity.getRightTabText;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsPersonNewActivity;
import com.syvitia.android.pelvobex.R;

public class NewsPersonPageListener implements ViewPager.OnPageChangeListener {

    public final NewsPersonNewActivity activity;

    public NewsPersonPageListener(NewsPersonNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void Mc(int value) {

    }

    @Override
    public void Tc(int position) {
        // The int argument is not used; the page is read from the pager itself, so for pages other
        // than 0 and 1 only the indicator changes.
        int pos = getPager(activity).getCurrentItem();
        activity.getPageIndicator().setStatus(pos);
        switch (pos) {
            case 0:
                getLeftTabText(activity).setTextColor(android.support.v4.content.ContextCompat.l(activity, R.color.title_text_color));
                getRightTabText(activity).setTextColor(android.support.v4.content.ContextCompat.l(activity, R.color.tip_text_A_color));
                getLeftDivider(activity).setVisibility(View.VISIBLE);
                getRightDivider(activity).setVisibility(View.INVISIBLE);
                // Opening this tab reloads the list fragment and sets iCommentCount to 0, so later
                // non-override updates start counting from zero; the numeric arguments are passed
                // as given.
                getListFragment(activity).loadData(1L, -1L, true, getOwnerId(activity));
                getCommentNumText(activity).setText("");
                getCommentNumText(activity).setVisibility(View.GONE);
                activity.iCommentCount = 0;
                break;
            case 1:
                getRightTabText(activity).setTextColor(android.support.v4.content.ContextCompat.l(activity, R.color.title_text_color));
                getLeftTabText(activity).setTextColor(android.support.v4.content.ContextCompat.l(activity, R.color.tip_text_A_color));
                getRightDivider(activity).setVisibility(View.VISIBLE);
                getLeftDivider(activity).setVisibility(View.INVISIBLE);
                // Mirrors the first case with the like fragment, the like badge, iLikeCount and
                // its own first argument 2L.
                getLikeFragment(activity).loadData(2L, -1L, true, getOwnerId(activity));
                getLikeNumText(activity).setText("");
                getLikeNumText(activity).setVisibility(View.GONE);
                activity.iLikeCount = 0;
                break;
        }
    }
}
