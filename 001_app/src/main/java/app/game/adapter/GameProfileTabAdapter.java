/*
 * Backs the game profile pager from a list of TabInfo pages. Each page gives the fragment, a page
 * number used as its tag, and a title. createTabView copies text size and colour from tabStrip
 * when it is set, so tabStrip has to be assigned before the tabs are built for this to apply.
 */
package app.game.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;

import java.util.List;

public class GameProfileTabAdapter extends FragmentPagerStateAdapter implements PagerSlidingTabStrip.TabViewProvider {

    public Context                 mContext;

    public List<TabInfo>    pages;
    public PagerSlidingTabStrip tabStrip;

    public GameProfileTabAdapter(android.support.v4.app.FragmentManager fm, Context context, List<TabInfo> pages) {
        super(fm);
        mContext = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).fragment;
    }

    @Override
    public String getItemTag(int position) {
        // The tag is the page number as text, so page 3 gives "3" at whatever position it holds.
        return String.valueOf(pages.get(position).page);
    }


    @Override
    public View createTabView(int position) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.item_game_profile_acitivity_pagersliding, null);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        tvTitle.setText(pages.get(position).title);
        if (tabStrip != null) {
            // The strip's text size is applied in pixel units.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabStrip.getTextSize());
            tvTitle.setTextColor(tabStrip.getTextColor());
        }
        return v;
    }

    @Override
    public boolean onTabStateChanged(View v, int position, boolean selected) {
        return false;
    }


    /**
     * Fragments that appear in the new list as the same objects are matched by getItemPosition and
     * given their new index.
     */
    public void setPages(List<TabInfo> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Matches by reference and returns the fragment's new index. The -2 below is
        // PagerAdapter.POSITION_NONE.
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).fragment == object) {
                return i;
            }
        }
        // fragment is no longer in the pages
        return -2;
    }

    public static class TabInfo {
        public Fragment fragment;
        public int      page;
        public String   title;
    }
}
