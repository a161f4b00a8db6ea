/*
 * Shows a paged list of information items for one belongId and moduleId pair in a RecyclerView
 * inside a pull-to-refresh layout. The presenter callback from createPresenter receives each
 * result: a reload replaces the adapter items and toggles the empty view, and any other load
 * appends a page and tells pullRefreshHelper whether more exist. Pull refresh, load-more and
 * loadIfNeeded all go through loadInformationList on the presenter, with true for a reload and
 * false for the next page. List scrolling and header pulls are passed to parentCallback as a
 * header offset, and image loading pauses while the list moves. belongId, moduleId, parentCallback
 * and needLoad must be assigned before onCreateView, which ends with loadIfNeeded.
 */
package com.syvitia.android.fenbevo.ui.news;

import in.srain.cube.views.loadmore.LoadMoreContainer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.news.adapter.NewsFeedAdapter;
import com.syvitia.android.fenbevo.ui.news.mvp.InformationListView;
import com.syvitia.android.fenbevo.ui.news.presenter.InfoTimelinePresenter;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.callback.ScrollableActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.OnSlideListener;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

public class NewsGameCenterFragment extends BaseFragment {
    /**
     * Created in onCreateView; the click handler, checkCanDoRefresh and both load results read or
     * write its items.
     */
    NewsFeedAdapter newsAdapter;
    /**
     * Hidden when the view is built and shown again only after a reload that returns a null or
     * empty list.
     */
    View emptyView;
    /**
     * Both ids are passed unchanged to every loadInformationList call.
     */
    long belongId;
    long moduleId;
    /**
     * Receives header offsets from list scrolls and header pulls; while it is null, both listeners
     * do nothing.
     */
    ScrollableActivity parentCallback;
    /**
     * Stays null until onCreateView builds it, so an earlier failure falls back to a plain error
     * toast.
     */
    PtrListManager pullRefreshHelper;
    /**
     * Gate read only by loadIfNeeded; this class never assigns it.
     */
    boolean needLoad;
    protected PtrClassicFrameLayout pullRefreshLayout;
    private RecyclerView recyclerView;
    private ImageView emptyImage;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new InfoTimelinePresenter(new InformationListView.InformationListCallback() {
            @Override
            public final void onLoadFailed(int iErrCode) {
                // A failure also hides the waiting dialog and ends the pull refresh and load-more.
                showWaitingDialog(false);
                // Before onCreateView has built the helper, the error code is shown as a toast
                // instead.
                if (pullRefreshHelper != null) {
                    pullRefreshHelper.onLoadFailed(iErrCode);
                } else {
                    ErrorMessages.tryShowErrorToast(iErrCode);
                }
            }

            @Override
            public final void onInformationListLoaded(List<InformationObject> listInformations, boolean isReload, boolean hasMore) {
                showWaitingDialog(false);
                // A reload replaces the whole list, while a later page is appended. Example: a
                // reload with 0 items shows the empty view and leaves the adapter empty.
                if (isReload) {
                    if (listInformations != null && listInformations.size() != 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    newsAdapter.setItems(listInformations);
                } else {
                    newsAdapter.addItems(listInformations);
                }
                // hasMore is passed on so load-more can stop once the presenter reports no further
                // pages.
                if (pullRefreshHelper != null) {
                    pullRefreshHelper.finishLoadMore(hasMore);
                }
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View view = inflater.inflate(R.layout.fragment_common_news_list, container, false);

        emptyView = view.findViewById(R.id.ll_no_data);
        emptyImage = (ImageView) view.findViewById(R.id.iv_no_data);
        emptyView.setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_no_data)).setText(R.string.custom_listview_txt_nomore);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsAdapter = new NewsFeedAdapter(getActivity());
        // The header/footer wrapper is what the list displays, while newsAdapter itself is kept
        // for item access and handed to the refresh helper.
        recyclerView.setAdapter(new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(newsAdapter));
        // The cast requires the empty image's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams emptyImageParams = (LinearLayout.LayoutParams) emptyImage.getLayoutParams();
        int topMar = getResources().getDimensionPixelSize(R.dimen.news_game_empty_marg);
        emptyImageParams.topMargin = topMar;

        newsAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(View v, int pos) {
                IggAgent.getInstance().onEvent("06000116");
                // pos indexes newsAdapter's items; a null entry is ignored, and any other opens
                // through NewsRouter using its object type and id.
                InformationObject information = newsAdapter.getItems().get(pos);
                if (information != null) {
                    NewsRouter.open(getSafeActivity(), information.iObjectType, information.llId);
                }
            }

            @Override
            public final boolean onItemLongClick(int pos) {
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 跳过本次滚动动作
            private boolean skipNextScroll;
            // True for any non-idle scroll state, set in onScrollStateChanged.
            private boolean scrolling;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (parentCallback != null) {
                    // The negated header scroll is the current offset, and dy is added to it.
                    // Example: getHeaderOffset() = -40 and dy = 12 give setHeaderOffset(52).
                    int maxScroll = -parentCallback.getHeaderOffset();
                    // While a scroll state is active, applied and skipped events alternate.
                    // Example: three onScrolled calls during a drag give applied, skipped,
                    // applied; at idle every event is applied.
                    if (!skipNextScroll) {
                        //有第三方回调，回调Activity的处理
                        int scroll = maxScroll + dy;
                        parentCallback.setHeaderOffset(scroll);
                        if (scrolling) {
                            skipNextScroll = true;
                        }
                    } else {
                        skipNextScroll = false;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Both image loaders pause for dragging or settling and resume only at idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.getInstance().resume();
                    ImageFileUtils.getInstance().resume();
                    scrolling = false;
                } else {
                    ImageLoader.getInstance().pause();
                    ImageFileUtils.getInstance().pause();
                    scrolling = true;
                }
            }
        });

        //pullRefresh
        pullRefreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_fl);
        pullRefreshHelper = new PtrListManager(pullRefreshLayout);
        // The refresh handler reloads, the load-more handler asks for the next page, and the
        // adapter is given to the helper as well.
        pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((InformationListView) getPresenter()).loadInformationList(belongId, moduleId, true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                List<InformationObject> data = newsAdapter.getItems();
                // A null or empty list can always be refreshed; otherwise the default check
                // decides.
                return data == null || data.isEmpty() || super.checkCanDoRefresh(frame, content, header);
            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                ((InformationListView) getPresenter()).loadInformationList(belongId, moduleId, false);
            }
        }, newsAdapter);
        // The empty view's alpha follows the pull slide.
        pullRefreshHelper.setupAlphaWithSlide(emptyView);
        pullRefreshHelper.setLoadMoreEnabled(true);


        // Horizontal moves do not start a pull, so sideways swipes are left to other views.
        pullRefreshLayout.disableWhenHorizontalMove(true);
        pullRefreshLayout.getHeader().setOnSlideListener(new OnSlideListener() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onPositionChanged(boolean isUnderTouch, int status, int offsetToRefresh) {
                // status is used as the pull distance and subtracted from the current offset, as
                // in the example below.
                if (parentCallback != null) {
                    //收起/展开HeaderLayout
                    int maxScroll = -parentCallback.getHeaderOffset();
                    // The pull offset is subtracted from the current header offset. Example:
                    // getHeaderOffset() = -40 and status = 30 give setHeaderOffset(10).
                    int scroll = maxScroll - status;
                    parentCallback.setHeaderOffset(scroll);
                }
            }
        });
        // Runs last so the presenter, adapter and helper all exist when the first load starts.
        loadIfNeeded();
        return view;
    }
    
    /**
     * Shows the waiting dialog and reloads only if checkLogin(true) passes. Every call
     * with needLoad set starts a new reload.
     */
    public final void loadIfNeeded(){
        if (needLoad){
            if (checkLogin(true)){
                showWaitingDialog(true);
                ((InformationListView)getPresenter()).loadInformationList(belongId, moduleId, true);
            }
        }
    }
}
