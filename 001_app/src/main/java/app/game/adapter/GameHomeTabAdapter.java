/*
 * Backs the game home pager. Each HomeTabInfo supplies a page's fragment and title, and
 * createTabView builds its tab with the title and an optional count. The tab strip calls
 * onTabStateChanged to switch both texts between the t3 colour when selected and the t1 colour
 * otherwise. setTabItems swaps the list and tells the pager to refresh, and getCount treats a null
 * list as empty.
 */
package app.game.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.pelvobex.appres.base.LazyFragment;

import app.skin.core.SkinManager;
import app.util.DisplayUtils;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 *
 * 游戏tab adapter
 */
public class GameHomeTabAdapter extends android.support.v4.app.FragmentPagerAdapter implements PagerSlidingTabStrip.TabViewProvider {

    public Context                 mContext;

    public List<HomeTabInfo>        tabItems;

    /**
     * Top padding for every tab in pixels, converted from 0 dp.
     */
    public int                     topMargin;

    public GameHomeTabAdapter(android.support.v4.app.FragmentManager fm, Context context, List<HomeTabInfo> tabItems) {
        super(fm);
        mContext = context;
        this.tabItems = tabItems;
        topMargin = DisplayUtils.dpToPx(0);
    }

    @Override
    public int getCount() {
        return tabItems != null ? tabItems.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment stored in the info, so the same instance comes back for a position
        // while the list is unchanged.
        return tabItems.get(position).fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabItems.get(position).title;
    }


    @Override
    public View createTabView(int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_game_home_pagersliding_item, null);

        HomeTabInfo item = tabItems.get(position);

        LinearLayout llContent = v.findViewById(R.id.ll_content);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvCount = v.findViewById(R.id.tv_count);

        // These colour state lists are replaced by fixed colours whenever onTabStateChanged runs
        // for the tab.
        tvTitle.setTextColor(SkinManager.getInstance().getColorStateList(R.color.skinning_game_title_tab_selector));
        tvCount.setTextColor(SkinManager.getInstance().getColorStateList(R.color.skinning_game_title_tab_selector));

        // The first tab has no start padding, and each later tab gets 20 dp before it. The padding
        // is relative to layout direction, so start means right in right-to-left layouts.
        if (position == 0) {
            android.support.v4.view.ViewCompat.setPaddingRelative(llContent, 0, topMargin, 0, 0);
        } else {
            android.support.v4.view.ViewCompat.setPaddingRelative(llContent, DisplayUtils.dpToPx(20), topMargin, 0, 0);
        }

        tvTitle.setText(item.title);
        // A negative count hides the count view. Zero and above go through formatCount, so a count
        // of 0 shows "0".
        String count = item.count >= 0 ? formatCount(item.count) : "";
        tvCount.setVisibility(TextUtils.isEmpty(count) ? View.GONE : View.VISIBLE);
        tvCount.setText(count);

        return v;
    }

    @Override
    public boolean onTabStateChanged(View v, int position, boolean selected) {
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvCount = v.findViewById(R.id.tv_count);
        if (selected) {
            tvTitle.setTextColor(SkinManager.getInstance().getColor(R.color.t3));
            tvCount.setTextColor(SkinManager.getInstance().getColor(R.color.t3));
        } else {
            tvTitle.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
            tvCount.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
        }
        return true;
    }


    public HomeTabInfo getTabItem(int position) {
        // Gives null for a null list or for a position at or past the end.
        if (tabItems != null && position < tabItems.size()) {
            return tabItems.get(position);
        }
        return null;
    }

    /**
     * Stores the given list itself, not a copy, and refreshes the pager.
     */
    public void setTabItems(List<HomeTabInfo> HomeTabInfos) {
        this.tabItems = HomeTabInfos;
        notifyDataSetChanged();
    }

    /**
     * Per-tab data. A count below zero means no count is shown for the tab.
     */
    public static class HomeTabInfo {
        public LazyFragment  fragment;
        public int             page;
        public String          title;
        public long            count;
        public long            sortKey;
    }

    /**
     * Uses at most one fraction digit with US separators. For example, 999 stays "999", 1,500
     * gives "1.5K" and 12,345 gives "12.3K". The division is done in float before formatting.
     */
    public final String formatCount(long num) {
        NumberFormat nf= NumberFormat.getInstance(Locale.US);
        nf.setMaximumFractionDigits(1);
        if (num < 1000) {
            return String.valueOf(num);
        } else if (num < 999950) {
            // From 999,950 on (which would round to 1,000K), the M branch applies: 1,000,000
            // gives "1M", 2,500,000 gives "2.5M".
            return nf.format((float)num / 1000) + "K";
        } else {
            return nf.format((float)num / 1000000) + "M";
        }
    }
}
