package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import in.srain.cube.views.loadmore.LoadMoreFooterView;
import in.srain.cube.views.loadmore.LoadMoreListContainer;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Stands in for PtrClassicFrameLayout of the app's forked copy of ultra-ptr, which no registry
 * serves (the served ultra-ptr 1.0.11 lacks the members below; its own PtrClassicFrameLayout is
 * left out of libs so the two don't clash). Written from the app's callers: the served
 * PtrFrameLayout with the served PtrClassicDefaultHeader as its first header, a header that can be
 * replaced and styled, a view that fades and slides with the pull, and a load-more footer under
 * the list inside the frame.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private PtrHeaderHandler header;
    private LoadMoreListContainer loadMoreContainer;
    private PtrUIHandler alphaSlideHandler;
    private boolean interruptVertical;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        DefaultHeader defaultHeader = new DefaultHeader(getContext());
        setHeaderView(defaultHeader);
        addPtrUIHandler(defaultHeader);
    }

    /** A header that is a PtrHeaderHandler becomes the one getHeader() returns and styles go to. */
    @Override
    public void setHeaderView(View headerView) {
        super.setHeaderView(headerView);
        if (headerView instanceof PtrHeaderHandler) {
            header = (PtrHeaderHandler) headerView;
        }
    }

    public PtrHeaderHandler getHeader() {
        return header;
    }

    public void setHeaderStyle(HeaderStyle style) {
        if (header != null) {
            header.setHeaderStyle(style);
        }
    }

    public void setLastUpdateTimeKey(String key) {
        if (header != null) {
            header.setLastUpdateTimeKey(key);
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (header != null) {
            header.setLastUpdateTimeRelateObject(object);
        }
    }

    /**
     * The view fades out and moves down with the content while the frame is pulled, and comes
     * back when the frame resets. A later call replaces the earlier view.
     */
    public void setupAlphaWithSlide(final View view) {
        if (alphaSlideHandler != null) {
            removePtrUIHandler(alphaSlideHandler);
            alphaSlideHandler = null;
        }
        if (view == null) {
            return;
        }
        alphaSlideHandler = new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                view.setAlpha(1f);
                view.setTranslationY(0f);
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                           PtrIndicator indicator) {
                view.setTranslationY(indicator.getCurrentPosY());
                view.setAlpha(Math.max(0f, 1f - indicator.getCurrentPercent()));
            }
        };
        addPtrUIHandler(alphaSlideHandler);
    }

    /**
     * Puts the footer under the list inside the frame (the content view or the first list in it);
     * the container then calls its handler when the list reaches its end or the footer is tapped.
     */
    public void setupLoadMore(LoadMoreFooterView footer) {
        loadMoreContainer = new LoadMoreListContainer(getContentView(), footer);
    }

    /** As setupLoadMore(footer), for a list that the caller names (one not yet in the frame). */
    public void setupLoadMore(LoadMoreFooterView footer, View list) {
        loadMoreContainer = new LoadMoreListContainer(list, footer);
    }

    /** Null until setupLoadMore has run. */
    public LoadMoreListContainer getLoadMoreContainer() {
        return loadMoreContainer;
    }

    /**
     * On: touches go straight to the content and the frame does not pull (an inner view that
     * scrolls vertically owns the gesture); off: the frame pulls again.
     */
    public void setInterruptVertical(boolean interrupt) {
        interruptVertical = interrupt;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (interruptVertical) {
            return dispatchTouchEventSupper(e);
        }
        return super.dispatchTouchEvent(e);
    }

    /** The served classic header, which also takes a style and reports the pull to a slide listener. */
    private static class DefaultHeader extends PtrClassicDefaultHeader implements PtrHeaderHandler {
        private OnSlideListener slideListener;
        private final TextView title;
        private final TextView lastUpdate;

        DefaultHeader(Context context) {
            super(context);
            // the fork's header title and text of the last update, which the app looks up under
            // its own ids
            title = (TextView) findViewById(R.id.ptr_classic_header_rotate_view_header_title);
            title.setId(com.syvitia.android.pelvobex.R.id.tv_ptr_header_title);
            lastUpdate = (TextView) findViewById(R.id.ptr_classic_header_rotate_view_header_last_update);
            lastUpdate.setId(com.syvitia.android.pelvobex.R.id.tv_ptr_header_lasttime);
        }

        @Override
        public void setHeaderStyle(HeaderStyle style) {
            if (style == null) {
                return;
            }
            title.setTextColor(style.titleTextColor);
            if (style.titleTextSize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.titleTextSize);
            }
            lastUpdate.setTextColor(style.lastUpdateTextColor);
        }

        @Override
        public void setOnSlideListener(OnSlideListener listener) {
            slideListener = listener;
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            super.onUIRefreshComplete(frame);
            if (slideListener != null) {
                slideListener.onComplete();
            }
        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                       PtrIndicator indicator) {
            super.onUIPositionChange(frame, isUnderTouch, status, indicator);
            if (slideListener != null) {
                slideListener.onPositionChanged(isUnderTouch, indicator.getCurrentPosY(),
                        indicator.getLastPosY());
            }
        }
    }
}
