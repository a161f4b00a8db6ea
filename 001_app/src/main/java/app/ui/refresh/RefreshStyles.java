/*
 * Builds and styles the pull-to-refresh header and the load-more footer used by RefreshController
 * and by plain list views. Footers are PtrColorfulLoadMore views with 12sp text, whose color is
 * either fixed from app resources or left to the skin engine through FooterTextColorStyler.
 * Headers are new PtrColorfulHeader instances installed in the frame. They are styled either
 * directly with a HeaderStyle from buildHeaderStyle or, when skinning applies, through
 * HeaderStyler, which rebuilds the style from the active skin. The non-skinned style is held in a
 * static field and shared by all frames.
 */
package app.ui.refresh;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.pelvobex.appres.view.pullrefresh.PtrColorfulHeader;
import com.pelvobex.appres.view.pullrefresh.PtrColorfulLoadMore;

import app.resources4.AppResourceIds;
import app.resources4.StringIds;
import app.skin.SkinUtils;
import app.skin.callback.SkinViewFactory;
import app.skin.core.SkinManager;
import app.skin.core.SkinResourceHolder;
import app.util.DisplayUtils;

import in.srain.cube.views.loadmore.LoadMoreFooterView;
import in.srain.cube.views.loadmore.LoadMoreListContainer;
import in.srain.cube.views.ptr.HeaderStyle;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RefreshStyles {

    // Non-skinned header style, built once and reused
    public static HeaderStyle cachedStyle;

    /**
     * Uses the fixed t5 color when the context offers no skin factory or canSkin is false;
     * otherwise registers FooterTextColorStyler so the skin engine sets the color. Size, click
     * text and error text are set in both cases, and the same footer is returned.
     */
    public static LoadMoreFooterView initLoadMoreFooter(
            LoadMoreFooterView footer,
            int clickStrId,
            boolean canSkin
    ) {
        Context context = footer.getContext();
        Resources resources = context.getResources();
        SkinViewFactory skinContext = SkinUtils
                .asSkinContext(context);
        if (skinContext == null || !canSkin) {
            footer.setTextColor(resources.getColor(AppResourceIds.t5));
        } else
            SkinUtils.skinView(footer, skinContext)
                    .addAttr(new FooterTextColorStyler());

        footer.setTextSize(DisplayUtils.spToPx(resources, 12.0f));
        footer.setClickToLoadText(clickStrId);
        footer.setLoadErrorText(StringIds.cube_views_load_more_error);
        return footer;
    }

    public static LoadMoreListContainer
    attachToListView(
            ListView targetListView
    ) {
        // Uses the default click-to-load-more text.
        return attachToListViewWithText(targetListView, StringIds
                .cube_views_load_more_click_to_load_more);
    }

    public static LoadMoreFooterView createLoadMoreFooter(
            Context context,
            int clickStrId,
            boolean canSkin
    ) {
        LoadMoreFooterView footer = new PtrColorfulLoadMore(context);
        initLoadMoreFooter(footer, clickStrId, canSkin);
        return footer;
    }

    public static LoadMoreListContainer
    attachToRecyclerView(
            RecyclerView target,
            int clickStrId
    ) {
        // Requests skinning here; the footer still falls back to fixed colors when the context has
        // no skin factory.
        LoadMoreFooterView footer = createLoadMoreFooter(target.getContext(),
                clickStrId, true);
        return new LoadMoreListContainer(target, footer);
    }

    public static LoadMoreListContainer
    attachRecyclerViewDefault(
            RecyclerView target
    ) {
        return attachToRecyclerView(target,
                StringIds.cube_views_load_more_click_to_load_more);
    }

    public static LoadMoreListContainer
    attachToListViewWithText(
            ListView targetListView,
            int clickToLoadMoreStrResId
    ) {
        LoadMoreFooterView loadMoreContainerView = createLoadMoreFooter(
                targetListView.getContext(), clickToLoadMoreStrResId, true);
        return new LoadMoreListContainer(targetListView, loadMoreContainerView);
    }

    /**
     * accentColor is passed to setupHeader as the header's theme mode, and isSkin true becomes 1.
     * A clickLoadMoreRes of 0 selects the default click-to-load text, and when enableLoadMore is
     * false no footer is created.
     */
    public static void setupLoadMoreContainer(
            PtrClassicFrameLayout frame,
            int accentColor,
            boolean enableLoadMore,
            int clickLoadMoreRes,
            boolean isSkin
    ) {
        setupHeader(frame, accentColor, isSkin ? 1 : 0);
        if (enableLoadMore) {
            clickLoadMoreRes = clickLoadMoreRes == 0 ? StringIds
                    .cube_views_load_more_click_to_load_more :
                    clickLoadMoreRes;
            frame.setupLoadMore(createLoadMoreFooter(
                    frame.getContext(), clickLoadMoreRes, isSkin));
        }
    }

    /**
     * Header with theme mode 0 and skinning requested.
     */
    public static void setupDefaultHeader(PtrClassicFrameLayout frame) {
        setupHeader(frame, 0, 1);
    }

    public static void setupHeader(
            PtrClassicFrameLayout frame,
            int themeMode,
            int isSkin
    ) {
        // The old header is removed as a UI handler before the new one replaces it, so the frame
        // stops notifying the discarded header. A ratio of 1.0 makes the refresh trigger distance
        // equal to the header's full height.
        PtrColorfulHeader header = new PtrColorfulHeader(frame.getContext
                (), themeMode);
        frame.removePtrUIHandler(frame.getHeader());
        frame.setHeaderView(header);
        frame.addPtrUIHandler(header);
        frame.setRatioOfHeaderHeightToRefresh(1.0f);
        SkinViewFactory factory = SkinUtils.asSkinContext(frame
                .getContext());
        // Only isSkin 1 with a skin factory delegates to HeaderStyler, built with 1 so it produces
        // the skinned style; every other case sets the cached non-skinned style directly.
        if (factory == null || isSkin != 1)
            frame.setHeaderStyle(buildHeaderStyle(frame.getResources(),
                    false));
        else
            SkinUtils.skinView(frame, factory).addAttr
                    (new HeaderStyler(isSkin));
    }

    /**
     * Skinned requests always build a new style from SkinManager colors and never touch the cache.
     * Non-skinned requests reuse cachedStyle, building it from resources on the first call. The
     * title size comes from the given resources in both cases, as 14sp converted to pixels.
     */
    public static HeaderStyle buildHeaderStyle(
            final Resources resources,
            boolean isSkin
    ) {
        HeaderStyle style =
                isSkin ? null : cachedStyle;
        if (style == null) {
            int titleColor, subTextColor;
            style = new HeaderStyle();
            if (isSkin) {
                SkinResourceHolder res = SkinManager
                        .getInstance();
                titleColor = res.getColor(AppResourceIds.t5);
                subTextColor = res.getColor(AppResourceIds.t2);
            } else {
                titleColor = resources
                        .getColor(AppResourceIds.t5);
                subTextColor = resources
                        .getColor(AppResourceIds.t2);
            }
            style.titleTextColor = titleColor;
            style.titleTextSize = DisplayUtils
                    .spToPx(resources, 14.0f);
            style.lastUpdateTextColor = subTextColor;
            style.lastUpdatePrefix = StringIds.custom_listview_txt_lastrefresh;
            style.hoursSuffix = StringIds.cube_ptr_hours_ago;
            style.minutesSuffix = StringIds.cube_ptr_minutes_ago;
            style.secondsSuffix = StringIds.cube_ptr_seconds_ago;
        }
        // Only a non-skinned style is stored, so skin colors never enter the shared cache.
        if (!isSkin && cachedStyle == null)
            cachedStyle = style;
        return style;
    }
}
