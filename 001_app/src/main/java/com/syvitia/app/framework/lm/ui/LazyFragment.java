/*
 * Defers a fragment's data loading until the fragment is visible to the user and its view exists.
 * Subclasses put the work in lazyLoad and must call setLoaded(true) themselves, because this class
 * only reads the flag. Loading starts from setUserVisibleHint once the view has been created, or
 * from onResume when the hint is already true.
 */
package com.syvitia.app.framework.lm.ui;

import android.os.Bundle;
import android.view.View;

import com.syvitia.app.framework.lm.skin.BaseSkinFragment;

import d.app.ui.framework.core.presenter.BasePresenter;

public abstract class LazyFragment<T extends BasePresenter> extends BaseSkinFragment<T> {
    /** View是否被创建过 */
    public boolean viewCreated = false;
    /** 是否已触发加载 */
    public boolean loaded = false;

    /**
     * Only stored here; subclasses decide when to invoke it.
     */
    public LoadCallback loadCallback;

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean getLoaded() {
        return loaded;
    }

    public boolean getViewCreated() {
        return viewCreated;
    }

    public void setLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only viewCreated is reset here. loaded keeps its value, so a recreated view does not
        // load again unless a subclass clears the flag.
        viewCreated = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !getLoaded()) {
            lazyLoad();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 界面可见
        if (isVisibleToUser && getViewCreated() && !getLoaded()) {
            lazyLoad();
        }
    }

    /**
     * 做耗时操作，加载数据
     */
    public abstract void lazyLoad();

    public abstract void refresh(boolean forceRefresh);

    public interface LoadCallback{
        void onLoad();
    }
}
