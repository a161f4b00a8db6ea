package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for the load-more footer of the app's forked ultra-ptr/cube-sdk (the fork is served by
 * no registry; the served cube-sdk 1.0.44 has no such class). Written from the app's callers: a
 * footer with a state text and a loading view that a subclass inflates in onCreateFooterView(),
 * showing "loading", "click to load more", "no more" or the error text as the real
 * LoadMoreContainer reports its state through LoadMoreUIHandler.
 */
public class LoadMoreFooterView extends RelativeLayout implements LoadMoreUIHandler {
    /** The state text; set by onCreateFooterView(). */
    protected TextView stateText;
    /** The loading indicator; set by onCreateFooterView(). */
    protected View loadingView;

    private int loadingText;
    private int clickToLoadText;
    private int loadErrorText;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onCreateFooterView();
        onWaitToLoadMore(null);
    }

    /** Builds the footer's views and binds stateText and loadingView; subclasses inflate their layout. */
    protected void onCreateFooterView() {
        stateText = new TextView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(stateText, lp);
    }

    public void setTextColor(int color) {
        if (stateText != null) {
            stateText.setTextColor(color);
        }
    }

    /** Size in pixels. */
    public void setTextSize(float px) {
        if (stateText != null) {
            stateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    public void setLoadingText(int resId) {
        loadingText = resId;
    }

    public void setClickToLoadText(int resId) {
        clickToLoadText = resId;
    }

    public void setLoadErrorText(int resId) {
        loadErrorText = resId;
    }

    private void show(boolean loading, int textRes, CharSequence fallback) {
        setVisibility(VISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(loading ? VISIBLE : GONE);
        }
        if (stateText != null) {
            if (textRes != 0) {
                stateText.setText(textRes);
            } else {
                stateText.setText(fallback);
            }
        }
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        show(true, loadingText, "");
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        if (!hasMore) {
            // Nothing more to load: an empty result hides the footer, else it stays blank.
            setVisibility(empty ? GONE : VISIBLE);
            if (loadingView != null) {
                loadingView.setVisibility(GONE);
            }
            if (stateText != null) {
                stateText.setText("");
            }
        } else {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        show(false, clickToLoadText, "");
    }

    /** Shows message in the footer (the no-more text a caller passes). */
    public void showMessage(CharSequence message) {
        setVisibility(VISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (stateText != null) {
            stateText.setText(message);
        }
    }

    /** Shows the error text (or the given message) after a failed load. */
    public void onLoadError(String message) {
        show(false, message == null ? loadErrorText : 0, message);
    }
}
