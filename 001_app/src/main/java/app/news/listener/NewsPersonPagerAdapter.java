/*
 * Supplies the activity's fragment list to a pager: the count and each page come from getFragments
 * on every call, so pos must be below the list size and each element must be a Fragment.
 */
package app.news.listener;

import android.support.v4.app.Fragment;

import com.syvitia.android.fenbevo.ui.news.NewsPersonNewActivity;

public class NewsPersonPagerAdapter extends a.b.i.a.y {

    public final NewsPersonNewActivity activity;

    public NewsPersonPagerAdapter(NewsPersonNewActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return NewsPersonNewActivity.getFragments(activity).size();
    }

    @Override
    public Fragment getItem(int pos) {
        return (Fragment) NewsPersonNewActivity.getFragments(activity).get(pos);
    }
}
