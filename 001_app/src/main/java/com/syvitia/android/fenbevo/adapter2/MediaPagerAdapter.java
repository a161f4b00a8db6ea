/*
 * Splits media items into pages of six and shows each page as a grid, backed by a MediaGridAdapter
 * over that page's slice of the list. initPages works out the page count and inflates one grid
 * layout per page ahead of time. instantiateItem attaches a fresh grid adapter each time a page is
 * shown. updateMediaItems swaps the list, rebuilds the pages and, through getItemPosition, makes
 * the pager drop the pages it holds.
 */
package com.syvitia.android.fenbevo.adapter2;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.syvitia.android.fenbevo.ui.chat.model.MediaItemBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.listener.SkinViewProvider;

import java.util.ArrayList;
import java.util.List;

public final class MediaPagerAdapter extends PagerAdapter {

    private ArrayList<MediaItemBean> mediaItems;
    private int pageSize;
    private int pageCount;
    private LayoutInflater inflater;
    private SkinViewProvider skinConfig;

    /**
     * Counts down how many POSITION_NONE answers are still owed after an update; zero means
     * getItemPosition behaves as the default.
     */
    private int pendingRefreshCount = 0;
    private ArrayList<View> gridViews = new ArrayList<>();

    /**
     * Copied into each grid adapter when its page is instantiated, so pages already shown keep the
     * old listener until they are rebuilt.
     */
    public OnMediaItemClickListener mediaClickListener;

    public MediaPagerAdapter(ArrayList<MediaItemBean> mediaItems, LayoutInflater inflater, SkinViewProvider skinConfig) {
        this.mediaItems = mediaItems;
        this.inflater = inflater;
        this.skinConfig = skinConfig;

        initPages();
    }

    /**
     * 更新项目并刷新
     */
    public final void updateMediaItems(ArrayList<MediaItemBean> mediaItems) {
        this.mediaItems = mediaItems;
        // The larger of the old and new page counts is stored so that that many next calls to
        // getItemPosition report POSITION_NONE, making the pager drop and rebuild every held page.
        int oldPageCount = pageCount;
        pendingRefreshCount = Math.max(oldPageCount, initPages());
        super.notifyDataSetChanged();
    }

    /**
     * 修复更新时Item 没有刷新问题
     */
    @Override
    public final int getItemPosition(Object object) {
        // Only the first pendingRefreshCount calls after an update return POSITION_NONE; later
        // calls fall back to the default.
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    private int initPages() {
        pageSize = 6;
        // Ceiling division. With 13 items, 13/6 gives 2, and the remainder adds 1, so there are 3
        // pages. With 0 items there are 0 pages.
        pageCount = mediaItems.size() / pageSize + ((mediaItems.size() % pageSize > 0) ? 1 : 0);
        gridViews.clear();
        for (int i = 0; i < pageCount; i++) {
            // Inflated without a parent, because instantiateItem attaches it to the pager. The
            // same view object is reused whenever its page comes back.
            gridViews.add(inflater.inflate(R.layout.view_media_grid, null));
        }
        return pageCount;
    }

    @Override
    public final int getCount() {
        return pageCount;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        GridView gv = (GridView) gridViews.get(position).findViewById(R.id.media_gridview);

        // The last slice is clamped to the list size; with 13 items, page 2 runs from index 12 to
        // 13, which is a single item.
        int index = position * pageSize;
        int max = index + pageSize;
        if (max > mediaItems.size()) {
            max = mediaItems.size();
        }
        List<MediaItemBean> list = mediaItems.subList(index, max);

        final MediaGridAdapter gvAdapter = new MediaGridAdapter(list, inflater, skinConfig);
        gv.setAdapter(gvAdapter);
        gvAdapter.clickListener = mediaClickListener;

        container.addView(gridViews.get(position));
        return gridViews.get(position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnMediaItemClickListener {
        /**
         * 点击事件
         */
        void onMediaItemClick(View v, MediaItemBean item);
    }
}
