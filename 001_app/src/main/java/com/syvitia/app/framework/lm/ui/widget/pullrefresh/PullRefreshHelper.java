/*
 * Builds and installs the colorful header and footer on cube-views pull-to-refresh layouts, list
 * views and recycler views. When the context is a skin host, a registered SkinAttrHandler sets the
 * text color from the current skin's resources each time skin attributes are applied. Otherwise
 * the color is read once from app resources. Header styles for non-skin contexts are cached in one
 * static field, while skin hosts get a fresh style on each apply.
 */
package com.syvitia.app.framework.lm.ui.widget.pullrefresh;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import in.srain.cube.views.loadmore.LoadMoreListContainer;
import in.srain.cube.views.ptr.HeaderStyle;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrHeaderHandler;

import java.util.List;

public final class PullRefreshHelper {

    /**
     * Create a list view load more.
     */
    public static LoadMoreListContainer createListLoadMore(ListView listView,
                                                                                                   int clickToLoadMoreText) {

        // The click text is passed through as given, so 0 is not replaced here as it is in
        // setupLoadMore.
        final Context context = listView.getContext();
        LoadMoreFooterView footerView = createLoadMoreFooter(context, clickToLoadMoreText);
        return new LoadMoreListContainer(listView, footerView);
    }

    /**
     * Create a RecyclerView LoadMore.
     */
    public static LoadMoreListContainer createRecyclerLoadMore(RecyclerView recyclerView) {
        // Recycler views always get the default click-to-load string.
        LoadMoreFooterView footerView = createLoadMoreFooter(recyclerView.getContext(),
                R.string.cube_views_load_more_click_to_load_more);
        return new LoadMoreListContainer(recyclerView, footerView);
    }

    public static LoadMoreFooterView createLoadMoreFooter(Context context, int clickToLoadMoreText) {
        LoadMoreFooterView footerView = new PtrColorfulLoadMore(context);
        final Context footerContext = footerView.getContext();
        Resources res = footerContext.getResources();
        // With a skin host, the color comes from the handler whenever skin attributes are applied.
        // Otherwise it is set once from app resources.
        SkinViewProvider skinViewProvider = SkinUtils.asSkinHost(footerContext);
        if (skinViewProvider != null) {
            SkinUtils.wrapView(footerView, skinViewProvider).addAttr(new SkinAttrHandler() {
                @Override
                public final void apply(View view, List<SkinAttr> attrs,
                                        SkinResourceAccess rs) {
                    // The handler is attached to the footer view, and this check guards the cast.
                    if (view instanceof LoadMoreFooterView ) {
                        ((LoadMoreFooterView ) view).setTextColor(rs.getColor(R.color.skin_color_t17));
                    }
                }
            }, true);
        } else {
            footerView.setTextColor(res.getColor(R.color.skin_color_t17));
        }
        // The size is taken from ScreenUtil for 14, and the three texts below are set by resource
        // id.
        footerView.setTextSize(ScreenUtil.getDefaultTextSizePx(res, 14.0F));

        footerView.setLoadingText(R.string.custom_listview_txt_loadmore);
        footerView.setClickToLoadText(clickToLoadMoreText);
        footerView.setLoadErrorText(R.string.cube_views_load_more_error);

        return footerView;
    }

    /**
     * Always replaces the header. The footer is added only when loadMore is true, and a click text
     * of 0 falls back to the default click-to-load string.
     */
    public static void setupLoadMore(PtrClassicFrameLayout ptrLayout, int headerLayoutId, boolean loadMore, int clickToLoadMoreText) {
        setupHeader(ptrLayout, headerLayoutId);
        if (loadMore) {
            int txtRes = (clickToLoadMoreText == 0) ? R.string.cube_views_load_more_click_to_load_more : clickToLoadMoreText;
            ptrLayout.setupLoadMore(createLoadMoreFooter(ptrLayout.getContext(), txtRes));
        }
    }

    /**
     * A headerLayoutId of 0 selects the default header layout.
     */
    public static void setupHeader(PtrClassicFrameLayout ptrLayout, int headerLayoutId) {
        final PtrColorfulHeader header = new PtrColorfulHeader(ptrLayout.getContext(), headerLayoutId);
        final PtrHeaderHandler headerView = ptrLayout.getHeader();

        // Remove the current header from the UI handler chain before adding the new one
        if (null != headerView) {
            // Without this, the old header would still be in the handler chain and receive refresh
            // callbacks.
            ptrLayout.removePtrUIHandler(headerView);
        }
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);
        ptrLayout.setRatioOfHeaderHeightToRefresh(1);
        // Skin hosts get a new style built from SkinManager on each apply, and other contexts
        // share the cached default style.
        SkinViewProvider skinViewProvider = SkinUtils.asSkinHost(ptrLayout.getContext());
        if (skinViewProvider != null) {
            SkinUtils.wrapView(ptrLayout, skinViewProvider).addAttr(
                    new SkinAttrHandler() {
                        @Override
                        public final void apply(View v, List<SkinAttr> attrs,
                                                SkinResourceAccess rs) {
                            if (v instanceof PtrClassicFrameLayout) {
                                PtrClassicFrameLayout view = (PtrClassicFrameLayout) v;
                                view.setHeaderStyle(createHeaderStyle(v.getResources(), true));
                            }
                        }
                    }, true);
        } else {
            ptrLayout.setHeaderStyle(createHeaderStyle(ptrLayout.getResources(), false));
        }
    }

    /**
     * Built on the first non-skin call and reused by every later one, so a change to its fields
     * reaches every header that shares it.
     */
    private static HeaderStyle defaultHeaderStyle;

    public static HeaderStyle createHeaderStyle(Resources res, boolean skin) {
        // Skin calls never read or write the cache. Example: a first createHeaderStyle(res, false)
        // builds and stores a style, and a second call with other Resources returns that same
        // object, with the color and size from the first.
        HeaderStyle headerStyle = skin ? null : defaultHeaderStyle;
        if (headerStyle == null) {
            headerStyle = new HeaderStyle();
            // The skin color comes from SkinManager's current skin rather than res, while the text
            // size still uses res.
            int textColor = skin ? SkinManager.getInstance().getColor(R.color.skin_color_t17) :
                    res.getColor(R.color.skin_color_t17);
            headerStyle.titleTextColor = textColor;
            headerStyle.titleTextSize = ScreenUtil.getDefaultTextSizePx(res, 14.0F);
            headerStyle.lastUpdateTextColor = textColor;

            headerStyle.refreshingText = R.string.custom_listview_txt_loadmore;
            headerStyle.completeText = R.string.cube_ptr_refresh_complete;
            headerStyle.lastUpdatePrefix = R.string.custom_listview_txt_lastrefresh;
            headerStyle.hoursSuffix = R.string.cube_ptr_hours_ago;
            headerStyle.minutesSuffix = R.string.cube_ptr_minutes_ago;
            headerStyle.secondsSuffix = R.string.cube_ptr_seconds_ago;
            headerStyle.releaseToRefreshText = R.string.custom_listview_txt_upfresh;
            headerStyle.pullToRefreshText = R.string.custom_listview_txt_pullfresh;
        }

        if (!skin && defaultHeaderStyle == null) {
            defaultHeaderStyle = headerStyle;
        }
        return headerStyle;
    }
}
