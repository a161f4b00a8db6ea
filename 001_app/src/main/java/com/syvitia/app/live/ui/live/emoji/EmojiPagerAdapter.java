/*
 * Splits an emoji list into fixed-size pages for a ViewPager and inflates one page view per page
 * up front in init. When a page is shown, instantiateItem gives the grid on it a sub-list of that
 * page's emojis. Grid taps go to clickListener with the emoji read from the tapped cell's tag.
 */
package com.syvitia.app.live.ui.live.emoji;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.model.SimpleEmojiChat;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情分页加载适配器
 */
public final class EmojiPagerAdapter extends PagerAdapter {

    /** 各页面View **/
    private ArrayList<View> pageViews = new ArrayList<>();

    /** 表情列表 **/
    private ArrayList<SimpleEmojiChat> emojis;

    /** 每页表情个数 **/
    private int pageSize;

    /** 页面类型 **/
    private int pageType;

    /** 填充器 **/
    private LayoutInflater inflater;

    /** 页数 **/
    private int pageCount;

    /** 点击监听器 **/
    EmojiClickListener clickListener;

	public EmojiPagerAdapter(ArrayList<SimpleEmojiChat> emojis, int pageType, int pageSize, LayoutInflater inflater) {
		this.emojis = emojis;
		// Whatever is passed in, the page type becomes 1 and the page size 28, so init uses the
		// emoji panel layout and does not fall back to 21.
		this.pageType = 1;
		this.pageSize = 28;
		this.inflater = inflater;
		init();
    }

    private void init() {
        pageSize = pageSize != 0 ? pageSize : 21;
        // The count rounds up. For example, 50 emojis at 28 per page give one full page plus one
        // partial, so 2 pages; an empty list gives 0.
        pageCount = (emojis.size() / pageSize) + (emojis.size() % pageSize > 0 ? 1 : 0);

        for (int i = 0; i < pageCount; i++) {
            int resId = 0;
            switch (pageType) {
                case 1:
                    resId = R.layout.fragment_emoji_panel;
                    break;
            }

            // Page views are inflated without a parent and attached later by instantiateItem.
            pageViews.add(inflater.inflate(resId, null));
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is the
        // match.
        return view == object;
    }

    final class EmojiPageHolder {
        public GridView gridView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int start = position * pageSize;
        int end = start + pageSize;
        // The last page is clipped to the list, so page 1 of 50 emojis runs from 28 to 50 rather
        // than to 56.
        end = end > emojis.size() ? emojis.size() : end;

        View pageView = pageViews.get(position);
        EmojiPageHolder holder = new EmojiPageHolder();
        holder.gridView = (GridView) pageView.findViewById(R.id.gv_emoji);
        List<SimpleEmojiChat> pageEmojis = emojis.subList(start, end);
        EmojiGridAdapter adapter = new EmojiGridAdapter(inflater, pageEmojis);
        holder.gridView.setAdapter(adapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (clickListener != null) {
                    // position is the index within this page, not within the whole emoji list.
                    clickListener.onClick((SimpleEmojiChat) view.getTag(R.id.tag_first), position);
                }
            }
        });
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** 表情点击监听器 **/
    public interface EmojiClickListener {
        void onClick(SimpleEmojiChat emoji, int positon);
    }

}
