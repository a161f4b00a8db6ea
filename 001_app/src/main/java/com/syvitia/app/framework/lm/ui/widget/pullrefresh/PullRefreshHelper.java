package com.syvitia.app.framework.lm.ui.widget.pullrefresh;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.d.skin.listener.SkinViewProvider;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.d.skin.resource.SkinResourceAccess;
import com.syvitia.util2.ScreenUtil;

import in.srain.cube.views.loadmore.LoadMoreFooterView;
import in.srain.cube.views.loadmore.d;
import in.srain.cube.views.loadmore.e;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.c;
import in.srain.cube.views.ptr.g;

import java.util.List;

/**
 * Static builders that give pull-to-refresh layouts and lists the colorful header, footer and a
 * shared header style.
 */
public final class PullRefreshHelper {

    /**
     * Create a list view load more.
     */
    public static in.srain.cube.views.loadmore.LoadMoreContainer<AbsListView.OnScrollListener> createListLoadMore(ListView listView,
                                                                                                   int clickToLoadMoreText) {

        // clickToLoadMoreText is passed straight to the footer. Unlike setupLoadMore, a 0 here is
        // not replaced with a default.
        final Context context = listView.getContext();
        LoadMoreFooterView footerView = createLoadMoreFooter(context, clickToLoadMoreText);
        d loadMore = new d(listView);
        loadMore.cm(footerView);
        loadMore.gbR = footerView;
        loadMore.Ut();
        return loadMore;
    }

    /**
     * Create a RecyclerView LoadMore.
     */
    public static in.srain.cube.views.loadmore.LoadMoreContainer<RecyclerView.j> createRecyclerLoadMore(RecyclerView recyclerView) {
        // Always uses the default click-to-load text.
        LoadMoreFooterView footerView = createLoadMoreFooter(recyclerView.getContext(),
                R.string.cube_views_load_more_click_to_load_more);
        e loadMore = new e(recyclerView);
        loadMore.cm(footerView);
        loadMore.gbR = footerView;
        loadMore.Ut();
        return loadMore;
    }

    public static LoadMoreFooterView createLoadMoreFooter(Context context, int clickToLoadMoreText) {
        LoadMoreFooterView footerView = new PtrColorfulLoadMore(context);
        final Context footerContext = footerView.getContext();
        Resources res = footerContext.getResources();
        // With a skin host, the text color is reapplied through a skin handler. Otherwise it is
        // read once from app resources.
        SkinViewProvider skinViewProvider = SkinUtils.asSkinHost(footerContext);
        if (skinViewProvider != null) {
            SkinUtils.wrapView(footerView, skinViewProvider).addAttrHandler(new SkinAttrHandler() {
                @Override
                public final void apply(View view, List<SkinAttr> attrs,
                                        SkinResourceAccess rs) {
                    if (view instanceof LoadMoreFooterView ) {
                        ((LoadMoreFooterView ) view).setTextColor(rs.getColor(R.color.skin_color_t17));
                    }
                }
            }, true);
        } else {
            footerView.setTextColor(res.getColor(R.color.skin_color_t17));
        }
        // The size is 14 converted to pixels by ScreenUtil.
        footerView.setTextSize(ScreenUtil.getDefaultTextSizePx(res, 14.0F));

        footerView.setLoadingText(R.string.custom_listview_txt_loadmore);
        footerView.setClickToLoadText(clickToLoadMoreText);
        footerView.setLoadErrorText(R.string.cube_views_load_more_error);

        return footerView;
    }

    public static void setupLoadMore(PtrClassicFrameLayout ptrLayout, int headerLayoutId, boolean loadMore, int clickToLoadMoreText) {
        setupHeader(ptrLayout, headerLayoutId);
        if (loadMore) {
            // 0 selects the default click-to-load string.
            int txtRes = (clickToLoadMoreText == 0) ? R.string.cube_views_load_more_click_to_load_more : clickToLoadMoreText;
            ptrLayout.setupLoadMore(createLoadMoreFooter(ptrLayout.getContext(), txtRes));
        }
    }

    public static void setupHeader(PtrClassicFrameLayout ptrLayout, int headerLayoutId) {
        final PtrColorfulHeader header = new PtrColorfulHeader(ptrLayout.getContext(), headerLayoutId);
        final c headerView = ptrLayout.getHeader();

        g head = ptrLayout.gcS;

        // Remove the current header from the UI handler chain before adding the new one
        if (null != head && null != headerView && null != head.gdq) {
            g prev = null;
            g current = head;
            // Unlinks every node for which a(headerView) holds, not just the first, and clears gdr
            // on each unlinked node. If every node goes, a new g takes its place, so a chain that
            // existed is never replaced by null.
            while (current != null) {
                if (current.a(headerView)) {
                    if (prev == null) {
                        head = current.gdr;
                        current.gdr = null;
                        current = head;
                    } else {
                        prev.gdr = current.gdr;
                        current.gdr = null;
                        current = prev.gdr;
                    }
                } else {
                    prev = current;
                    current = current.gdr;
                }
            }
            if (head == null) {
                head = new g();
            }
        }
        // Written back because unlinking may have changed the head.
        ptrLayout.gcS = head;
        ptrLayout.a(header, header);
        ptrLayout.setRatioOfHeaderHeightToRefresh(1);
        SkinViewProvider skinViewProvider = SkinUtils.asSkinHost(ptrLayout.getContext());
        if (skinViewProvider != null) {
            SkinUtils.wrapView(ptrLayout, skinViewProvider).addAttrHandler(
                    new SkinAttrHandler() {
                        @Override
                        public final void apply(View v, List<SkinAttr> attrs,
                                                SkinResourceAccess rs) {
                            if (v instanceof PtrClassicFrameLayout) {
                                PtrClassicFrameLayout view = (PtrClassicFrameLayout) v;
                                // Each skin change builds a fresh style from SkinManager colors.
                                view.setHeaderStyle(createHeaderStyle(v.getResources(), true));
                            }
                        }
                    }, true);
        } else {
            ptrLayout.setHeaderStyle(createHeaderStyle(ptrLayout.getResources(), false));
        }
    }

    private static in.srain.cube.views.ptr.a_2 defaultHeaderStyle;

    /**
     * Non-skin styles are cached in a static field and shared. Skin styles are always new, so a
     * skin color is never frozen into the cache.
     */
    public static in.srain.cube.views.ptr.a_2 createHeaderStyle(Resources res, boolean skin) {
        in.srain.cube.views.ptr.a_2 headerStyle = skin ? null : defaultHeaderStyle;
        if (headerStyle == null) {
            headerStyle = new in.srain.cube.views.ptr.a_2();
            int textColor = skin ? SkinManager.getInstance().getColor(R.color.skin_color_t17) :
                    res.getColor(R.color.skin_color_t17);
            headerStyle.titleTextColor = textColor;
            headerStyle.gcf = ScreenUtil.getDefaultTextSizePx(res, 14.0F);
            headerStyle.gcg = textColor;

            headerStyle.gco = R.string.custom_listview_txt_loadmore;
            headerStyle.gcn = R.string.cube_ptr_refresh_complete;
            headerStyle.gcj = R.string.custom_listview_txt_lastrefresh;
            headerStyle.gcm = R.string.cube_ptr_hours_ago;
            headerStyle.gcl = R.string.cube_ptr_minutes_ago;
            headerStyle.gck = R.string.cube_ptr_seconds_ago;
            headerStyle.gch = R.string.custom_listview_txt_upfresh;
            headerStyle.gci = R.string.custom_listview_txt_pullfresh;
        }

        // Only the first non-skin style is cached. Later calls get it back even when they pass
        // different Resources.
        if (!skin && defaultHeaderStyle == null) {
            defaultHeaderStyle = headerStyle;
        }
        return headerStyle;
    }
}
