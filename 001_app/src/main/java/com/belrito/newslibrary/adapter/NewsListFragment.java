/*
 * Base fragment for a RecyclerView list inside a SwipeRefreshLayout, where subclasses supply the
 * adapter, the layout manager and the pull-refresh action. The list contents survive recreation:
 * onCreate reads a saved list from the state bundle, and onActivityCreated seeds a new adapter
 * with it and then keeps the adapter's own data list. onSaveInstanceState writes that list back
 * under the same key. Pull-to-refresh starts disabled. It is switched by updateRefreshState and by
 * an adapter observer that is registered when the view is set up and removed in onDestroyView.
 */
package com.belrito.newslibrary.adapter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 列表Fragment父类<br/>
 */
public abstract class NewsListFragment extends BaseFragment2 {
    /** 列表数据 */
    private ArrayList<Serializable> beans;

    protected BaseRecyclerAdapter adapter;

    protected boolean loadingMore = false;
    protected boolean dataLoaded = false;

    protected boolean loadPending = false;

    /** 是否可以下拉刷新 */
    protected boolean refreshEnabled = false;

    protected RecyclerView recyclerView;

    protected SwipeRefreshLayout refreshLayout;

    private ChangeObserverAdapter dataObserver;

    /** 创建显示数据的Adapter */
    public abstract BaseRecyclerAdapter createAdapter();

    /** 创建view */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment_with_scrollbar, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts disabled, so a pull cannot fire before data arrives or before updateRefreshState
        // enables it.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                onPullRefresh();
            }
        });

        if (adapter == null){
            adapter = createAdapter();
            if (beans != null && beans.size() > 0) {
                adapter.addItems(beans);
                dataLoaded = true;
            }
            //保存adapter的数据列表引用，用于保存页面状态
            beans = (ArrayList<Serializable>) adapter.getDataList();
        }else {
            // An adapter left from an earlier view of this same fragment instance keeps its items,
            // so the list counts as loaded and is not reseeded.
            dataLoaded = true;
        }

        // On every data change, an empty list disables refresh unless refreshLayout is refreshing. A
        // non-empty list follows refreshEnabled.
        adapter.registerAdapterDataObserver(dataObserver = new ChangeObserverAdapter() {
            @Override
            public void onChanged() {
                boolean empty = loadPending;
                if (adapter.isEmpty()){
                    if (!refreshLayout.isRefreshing()){
                        refreshLayout.setEnabled(false);
                    }
                }else {
                    refreshLayout.setEnabled(refreshEnabled);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(createLayoutManager());
    }

    /** 设置布局管理器 */
    protected abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * 更改下拉刷新状态
     */
    protected final void updateRefreshState(boolean enabled) {
        //更改刷新状态
        refreshEnabled = enabled;
        loadPending = false;
        // Example: enabled is true while the adapter is empty, so the layout stays disabled; once
        // items arrive, the observer turns it on because refreshEnabled is now true.
        if (enabled && adapter != null && !adapter.isEmpty()){
            refreshLayout.setEnabled(true);
        }else {
            refreshLayout.setEnabled(false);
        }
    }

    protected void onPullRefresh() {
    }

    /**
     * 重置加载更多状态
     */
    protected final void finishLoading(boolean isSucc) {
        loadingMore = false;
    }

    /**
     * 停止刷新动画
     */
    protected final void stopRefresh() {
        // Posted to the view's queue, so setRefreshing(false) runs on the view's thread after work
        // already queued; callers may invoke this from another thread.
        refreshLayout.post(new Runnable() {
            public final void run() {
                //更改刷新样式
                refreshLayout.setRefreshing(false);
            }
        });
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            beans = (ArrayList<Serializable>) savedInstanceState.getSerializable("beans_save_instance_state");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        refreshLayout.setRefreshing(false);
        refreshLayout.destroyDrawingCache();
        refreshLayout.clearAnimation();
        if (dataObserver != null) {
            // Unregistered here because the adapter can outlive the view, as seen in
            // onActivityCreated, and a kept observer would go on calling into the old
            // refreshLayout.
            adapter.unregisterAdapterDataObserver(dataObserver);
            dataObserver = null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (beans != null) {
            // Uses the same key that onCreate reads, so the adapter's current list comes back when
            // the fragment is recreated.
            outState.putSerializable("beans_save_instance_state", beans);
        }
    }
}
