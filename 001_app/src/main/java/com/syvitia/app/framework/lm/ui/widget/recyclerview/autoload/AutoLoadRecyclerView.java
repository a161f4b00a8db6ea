/*
 * A RecyclerView that watches its own scrolling and raises a loading flag. The flag is raised when
 * a downward scroll in a linear layout brings one of the last two items into view while a listener
 * is registered. Both constructors end in the three-argument one, which attaches the inner scroll
 * listener. That listener reads the outer view's layout manager, adapter, loadMoreListener and
 * loadingMore fields directly.
 */
package com.syvitia.app.framework.lm.ui.widget.recyclerview.autoload;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.autoload.loadmore.LoadMoreListener;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AutoLoadRecyclerView extends RecyclerView {
	private LoadMoreListener loadMoreListener;
    /**
     * Guards against re-triggering, because onScrolled only checks the position while this is
     * false.
     */
    private boolean loadingMore = false;

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new AutoLoadScrollListener(null, true, true));
    }
    
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    private final class AutoLoadScrollListener extends OnScrollListener {
        private final boolean scrollLoadEnabled;
        private final boolean idleLoadEnabled;
        private ImageLoader displayOptions = null;

        public AutoLoadScrollListener(ImageLoader filter,
                                      boolean scrollLoadEnabled,
                                      boolean idleLoadEnabled) {
            this.scrollLoadEnabled = true;
            this.idleLoadEnabled = true;
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // GridLayoutManager extends LinearLayoutManager, so grids pass this check too, and
            // other layout managers never raise the flag.
            if(getLayoutManager() instanceof LinearLayoutManager) {
				int lastVisibleItem = ((LinearLayoutManager) getLayoutManager())
						.findLastVisibleItemPosition();
				int totalItemCount = getAdapter().getItemCount();
				// Example: with 20 items, reaching visible position 18 while dy is positive sets
				// the flag, since 18 >= 20 - 2. Scrolling up, with dy below zero, never sets it.
				if (loadMoreListener != null
						&& !loadingMore) {
					// marks loading once one of the last two items is reached while scrolling down
					if (lastVisibleItem >= totalItemCount
							- 2 && dy > 0) {
						loadingMore = true;
					}
				}
			}
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }
    }
}
