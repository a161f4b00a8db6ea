/*
 * Defers a fragment's first data load until it is both visible to the user and has a view.
 * lazyLoad is tried when the visibility hint turns true after the view exists, and again on each
 * resume while the hint is set. Both paths stop once loaded is true. Only setLoaded changes
 * loaded, so a subclass that never sets it gets lazyLoad again on every resume.
 */
package com.pelvobex.appres.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.lifecycle.delegate.ActivityDelegate;

/**
 * ClassName:LazyFragment
 * 懒加载功能
 */
public abstract class LazyFragment<T extends ActivityDelegate> extends BaseSkinFragment<T>
{
    /**
     * Set to true once a subclass reports its load through setLoaded; it guards both load paths.
     */
    public boolean loaded;
    /**
     * True between onViewCreated and onDestroyView.
     */
    public boolean viewCreated;
    public boolean lazyEnabled;

    public LazyListener lazyListener;

    public void setLoaded(boolean loaded)
    {
        this.loaded = loaded;
    }

    public void setLazyListener(LazyListener listener)
    {
        this.lazyListener = listener;
    }

    public LazyFragment()
    {
        this.viewCreated = false;
        this.loaded = false;
        this.lazyEnabled = true;
    }

    public void setNestedScrollingEnabled(boolean refresh)
    {
    }

    public boolean isLoaded()
    {
        return this.loaded;
    }

    public boolean isViewCreated()
    {
        return this.viewCreated;
    }

    public abstract void lazyLoad();

    public abstract void onUserVisibilityChanged(boolean visible);

    public void onLazyStop()
    {
    }

    public boolean isPreloadEnabled()
    {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists loads nothing; onResume picks up the load
        // later.
        if (isVisibleToUser && this.isViewCreated() && !this.isLoaded())
        {
            this.lazyLoad();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        this.viewCreated = true;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        this.viewCreated = false;
    }

    /**
     * Scrolled to top means the list cannot scroll up (direction -1). A null list or an exception
     * gives false.
     */
    public boolean isScrolledToTop(RecyclerView recyclerView)
    {
        if (recyclerView == null)
            return false;
        try
        {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                return !recyclerView.canScrollVertically(-1);
            else
                return recyclerView.computeVerticalScrollOffset() == 0;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (this.getUserVisibleHint())
        {
            if (!this.isLoaded())
            {
                this.lazyLoad();
            }
        }
    }

    public interface LazyListener
    {
        void onLoad();
    }

}
