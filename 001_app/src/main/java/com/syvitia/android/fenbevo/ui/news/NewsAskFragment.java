/*
 * Shows a pull-to-refresh, paged list of questions with a floating button for asking a new one.
 * onCreateView builds the list and hands refresh, load-more, click and scroll work to small
 * package-private listener classes, which reach back into this fragment's package-visible fields
 * such as adapter, gameId, askTag, askButton and buttonAnimating. Loads go through the
 * AskListPresenter made in createPresenter. Results come back through onAskListLoaded, which
 * either merges a further page into the list or replaces it after a refresh.
 */
package com.syvitia.android.fenbevo.ui.news;

import app.analytics2.IGGAgent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.ask.AskQuestionActivity;
import com.syvitia.android.fenbevo.ui.news.adapter.AskAdapter;
import com.syvitia.android.fenbevo.ui.news.mvp.AskListView;
import com.syvitia.android.fenbevo.ui.news.presenter.AskListPresenter;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.callback.ScrollableActivity;
import com.syvitia.app.framework.lm.ui.widget.CommonNoDataView;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsAskFragment extends BaseFragment implements View.OnClickListener, AskListView.AskListCallback {
    private RecyclerView recyclerView;

    ImageView askButton;
    AskAdapter adapter;
    private PtrListManager pullRefreshHelper;
    protected PtrClassicFrameLayout pullFrame;

    long gameId;
    String askTag;
    String askSource;
    /** The logged-in account, handed in by NewsGameActivity with the game. */
    String userName;
    private CommonNoDataView emptyView;

    /**
     * True while a show or hide animation of askButton runs; ScrollListener sets it and the two
     * animation listeners clear it, so a new slide never starts over a running one.
     */
    boolean buttonAnimating = false;
    ScrollableActivity headerController;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new AskListPresenter(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View mView = inflater.inflate(R.layout.fragment_news_ask, container, false);

        emptyView = (CommonNoDataView) mView.findViewById(R.id.view_empty);
        emptyView.setVisibility(View.GONE);
        askButton = (ImageView) mView.findViewById(R.id.iv_ask_question);

        recyclerView = (RecyclerView) mView.findViewById(R.id.lv_qa_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeActivity()));
        adapter = new AskAdapter(getSafeActivity());
        // The list is wrapped in RecyclerAdapterWithHF, while items, click handling and change
        // notifications stay on the inner AskAdapter.
        recyclerView.setAdapter(new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter));
        adapter.setClickListener(new ItemClickListener(this));
        recyclerView.addOnScrollListener(new ScrollListener(this));

        pullFrame = (PtrClassicFrameLayout) mView.findViewById(R.id.pull_fl);
        LoadMoreHandler loadMoreListener = new LoadMoreHandler(this);
        pullRefreshHelper = new PtrListManager(pullFrame);
        // The refresh and load-more handlers are installed before autoRefresh below, which starts
        // the first load through RefreshHandler.
        pullRefreshHelper.setupWithData(new RefreshHandler(this), loadMoreListener, adapter);
        pullRefreshHelper.setupAlphaWithSlide(emptyView);
        pullRefreshHelper.setLoadMoreEnabled(true);
        pullFrame.disableWhenHorizontalMove(true);
        pullFrame.autoRefresh();

        askButton.setOnClickListener(this);
        return mView;
    }

    @Override
    public final void onAskListLoaded(int start, final ArrayList<AskInfo> list, boolean showWait, boolean needMore) {
        // Dismisses the waiting dialog and settles the load-more footer with needMore before the
        // result is applied.
        showWaitingDialog(false);
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadMore(needMore);
        }
        if (showWait) {
            // 加载更多 返回结果
            if ((start == 0 && list != null) || (list != null && list.size() != 0)){
                // Merges the page by llId. Each incoming item replaces the last existing item with
                // the same llId; otherwise it is appended. For example, [A, B] plus [B', C] gives
                // [A, B', C]. An existing item with a null llId is never replaced, and an incoming
                // one with a null llId is always appended.
                if (list != null && list.size() != 0) {
                    List<AskInfo> data = adapter.getItems();
                    for (AskInfo t : list) {
                        boolean find = false;
                        // 判断是否相同事件
                        for (int i=data.size()-1; i >= 0; i--) {
                            AskInfo dItem = data.get(i);
                            if (dItem.llId != null && dItem.llId.equals(t.llId)) {
                                data.set(i, t);
                                find = true;
                                break;
                            }
                        }
                        if (!find) {
                            data.add(t);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // 下拉刷新
            if (start == 0) {
                // A refresh result only counts when start is 0. A null or empty list closes
                // load-more, shows the empty view and clears the adapter; otherwise the list
                // replaces all items.
                emptyView.setVisibility(View.GONE);
                if (list == null || list.size() == 0) {
                    pullRefreshHelper.getLoadMoreContainer().loadMoreFinish(true, false, null);
                    emptyView.setVisibility(View.VISIBLE);
                    adapter.clear();
                } else {
                    adapter.setItems(list);
                }
            }
        }

        // Any nonzero start, from either branch, is also passed to onLoadFailed.
        if (start != 0 && pullRefreshHelper != null) {
            pullRefreshHelper.onLoadFailed(start);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the ask button is handled. It logs an analytics event and opens the ask screen with
        // this fragment's tag, game and source.
        if (id == R.id.iv_ask_question) {
            IGGAgent.getInstance().onEvent("06000118");
            AskQuestionActivity.launchNews(getSafeActivity(), askTag, gameId, askSource);
        }
    }
}
