/*
 * List scroll listener that pauses the ImageLoader while a list is moving and resumes it when
 * scrolling stops. It also reports to a ScrollCallback whenever the first visible row changes.
 * onScrollStateChanged drives the loader, and onScroll compares the new first row with
 * lastFirstVisible to tell the direction.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片滚动监听
 */
public final class ImageScrollListener implements AbsListView.OnScrollListener {

    private AbsListView.OnScrollListener delegate;
    private boolean pauseOnFling;
    private boolean syncEnabled;
    private ImageLoader imageLoader;
    /**
     * The first visible row seen at the previous report; it starts at 0 and changes only while a
     * callback is set.
     */
    private int lastFirstVisible;
    private ScrollCallback callback;

    /**
     * 构造方法
     *
     * @param imageLoader ImageLoader
     * @param callback    滚动回调
     */
    public ImageScrollListener(ImageLoader imageLoader, boolean pauseOnFling, boolean syncEnabled, ScrollCallback callback) {
        this(imageLoader, pauseOnFling, true, null, callback);
    }

    /**
     * 构造方法
     *
     * @param imageLoader   ImageLoader
     * @param delegate      OnScrollListener
     * @param callback      滚动回调
     */
    private ImageScrollListener(ImageLoader imageLoader, boolean pauseOnFling, boolean syncEnabled, AbsListView.OnScrollListener delegate, ScrollCallback callback) {
        this.imageLoader = imageLoader;
        this.pauseOnFling = pauseOnFling;
        this.syncEnabled = true;
        this.delegate = null;
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle always resumes and fling always pauses; a finger drag pauses only when pauseOnFling
        // is true.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                imageLoader.resume();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnFling) {
                    imageLoader.pause();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                imageLoader.pause();
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Reports only when a callback is set, the first row is not 0 and it differs from the last
        // one, so reaching the top row is never reported.
        if (callback != null && firstVisibleItem != 0 &&
                lastFirstVisible != firstVisibleItem) {
            boolean ifDown = firstVisibleItem < lastFirstVisible ? false : true;
            lastFirstVisible = firstVisibleItem;
            // Scrolling down passes the new first row; scrolling up passes the row just past the
            // visible range. Example: a first row of 5, then 2 with 4 rows visible, reports 6 with
            // ifDown false.
            if (ifDown) {
                callback.onScrolled(lastFirstVisible, true,
                        firstVisibleItem, visibleItemCount, totalItemCount);
            } else {
                callback.onScrolled(lastFirstVisible + visibleItemCount, false,
                        firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }

    public interface ScrollCallback {
        void onScrolled(int firstVisibleItem, boolean ifDown, int firstVisible, int visibleCount, int totalItemCount);
    }

}
