/*
 * Splits one list of emojis of a single type into fixed-size pages, each page a GridView driven by
 * an EmojiGridAdapter over a sublist. The constructor settles the page size and prebuilds one page
 * view per page. instantiateItem attaches the grid adapter and click listener to page view i and
 * adds it to the pager. destroyItem only removes it, so the views in pageViews are reused.
 * updatePages recomputes the page count after emojis changes, then either rebuilds the views and
 * re-sets the adapter or swaps new sublists into the existing grid adapters.
 */
package com.syvitia.android.fenbevo.emoji;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.syvitia.android.fenbevo.model.EmojiChat;
import com.syvitia.android.pelvobex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板适配器，含表情、贴图与脸谱
 */
public final class EmojiPagerAdapter extends PagerAdapter {

    /** 表情 */
    private ArrayList<EmojiChat> emojis;
    /**
     * Items per page; a zero passed to the constructor means the type's default from
     * computePageSize is used.
     */
    private int pageSize;
    private int pageCount;
    /** 表情类型 */
    private int emojiType;

    /**
     * One prebuilt view per page, indexed by page number.
     */
    private ArrayList<View> pageViews = new ArrayList<>();
    private LayoutInflater inflater;
    /** 表情项单击监听器 */
    public OnEmojiClickListener clickListener;

    public EmojiPagerAdapter(ArrayList<EmojiChat> emojis, int emojiType, int pageSize, LayoutInflater inflater) {
        this.emojis = emojis;
        this.emojiType = emojiType;
        this.pageSize = pageSize;
        this.inflater = inflater;

        init();
    }

    private void init() {
        this.pageSize = computePageSize();
        // Rounds up. For example, 45 emojis at 21 per page give 45/21 = 2 full pages plus 1 for
        // the 3 left over, so 3 pages; an empty list gives 0 pages.
        int more = emojis.size() % pageSize > 0 ? 1 : 0;
        pageCount = emojis.size() / pageSize + more;
        for (int i = 0; i < pageCount; i++) {
            View page = createPageView();
            pageViews.add(page);
        }
    }

    private View createPageView() {
        int res = 0;
        // Type 1 uses the emoji panel layout; types 2 and 4 use the sticker layout.
        switch (emojiType) {
            case 1:
                res = R.layout.fragment_emoji_panel;
                break;
            case 2:
                res = R.layout.fragment_sticker_panel;
                break;
            case 4:
                res = R.layout.fragment_sticker_panel;
                break;
            default:
                break;
        }
        return inflater.inflate(res, null);
    }

    /**
     * A page size given by the caller wins; otherwise type 1 gets 21 per page and every other type
     * gets 8.
     */
    private int computePageSize() {
        if (pageSize != 0) {
            return pageSize;
        }

        if (emojiType == 1) {
            return 21;
        } else if (emojiType == 2) {
            return 8;
        }
        return 8;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup group, int position) {
        // Page bounds are clamped to the list. For example, page 2 at 21 per page covers 42 up to
        // 63, cut to 45 for a 45-item list.
        int startIndex = position * pageSize;
        int endIndex = startIndex + pageSize;
        if (endIndex > emojis.size()) {
            endIndex = emojis.size();
        }

        View view = pageViews.get(position);
        GridHolder holder = createHolder(view, emojiType);
        // subList is a view onto emojis, not a copy, so the grid sees the list's current contents.
        List<EmojiChat> pageEmojis = emojis.subList(startIndex, endIndex);
        EmojiGridAdapter adapter = new EmojiGridAdapter(inflater, pageEmojis);
        holder.gridView.setAdapter(adapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickListener != null) {
                    clickListener.onClick((EmojiChat) view.getTag(R.id.tag_first), position);
                }
            }
        });

        group.addView(view);
        return view;
    }

    private GridHolder createHolder(View view, int emojiType) {
        GridHolder holder = new GridHolder();
        holder.gridView = (GridView) view.findViewById(R.id.gv_emoji);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void updatePages(ViewPager viewPager) {
        this.pageSize = computePageSize();
        int more = emojis.size() % pageSize > 0 ? 1 : 0;
        pageCount = emojis.size() / pageSize + more;

        // A changed page count means the prebuilt views no longer match, so they are rebuilt and
        // the adapter is set again to make the pager re-instantiate every page.
        if (viewPager.getChildCount() != pageCount) {
            if (pageViews != null) {
                pageViews.clear();
            }
            for (int i = 0; i < pageCount; i++) {
                View page = createPageView();
                pageViews.add(page);
            }
            viewPager.setAdapter(this);
        } else {
            for (int i = 0; pageCount == viewPager.getChildCount() && i < viewPager.getChildCount(); i++) {
                int startIndex = i * pageSize;
                int endIndex = startIndex + pageSize;
                if (endIndex > emojis.size()) {
                    endIndex = emojis.size();
                }

                // Page view i is page i; pager children are in attach order, not page order.
                View pageView = pageViews.get(i);
                GridHolder holder = createHolder(pageView, emojiType);
                // Reuses the grid adapter installed by instantiateItem and only replaces its
                // sublist, avoiding a full pager reset.
                EmojiGridAdapter gridAdapter = (EmojiGridAdapter) holder.gridView.getAdapter();
                gridAdapter.emojis = emojis.subList(startIndex, endIndex);
                gridAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 表情项单击监听器
     */
    public interface OnEmojiClickListener {

        /**
         * 表情被单击
         *
         * @param info 被单击的表情
         * @param index 在 Grid 中的位置，从 0 开始
         */
        void onClick(EmojiChat info, int index);
    }

    /**
     * Wraps the GridView found by id gv_emoji in a page view; createHolder makes a new wrapper on
     * each lookup.
     */
    final class GridHolder {
        public GridView gridView;
    }
}
