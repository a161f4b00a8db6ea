/*
 * Covers a window with a full-size loading view added to the decor view, below the status bar plus
 * an optional offset. If a visible header is given, show moves it onto the decor view above the
 * overlay and puts a placeholder in its old slot, so the page keeps its layout. hide removes the
 * overlay and puts the header back at the saved index with its saved layout params. Calls must
 * pair show with hide, as the header state lives in the fields.
 */
package app.ui.loading;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;

import com.pelvobex.appres.view.pageloading.LoadingView;

import app.resources4.DimenRes;
import core.res.app.LayoutRes;
import ui.statusbar.StatusBarUtil;

public class WindowLoadingOverlay {
    public Window mWindow;
    public LoadingView loadingView;
    public View anchorView;
    public ViewGroup.LayoutParams anchorLayoutParams;
    public View placeholderView;
    /**
     * Position of the header in its original parent, used by hide to restore it.
     */
    public int index;

    public WindowLoadingOverlay(Window window) {
        this.mWindow = window;
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    public void show(View anchorViewHeader, int backgroundColorRes, int topPadding) {
        if (loadingView == null) {
            // Inflated once per show/hide cycle, because hide drops the reference.
            loadingView = (LoadingView) LayoutInflater.from(mWindow.getContext()).inflate(LayoutRes.layout_loading, null);
        }
        if (backgroundColorRes != 0) {
            loadingView.setBackgroundColor(
                    mWindow.getContext().getResources().getColor(backgroundColorRes));
        }
        FrameLayout decorView = null;
        try {
            // If the decor view is not a FrameLayout, the cast fails and show returns without
            // showing anything or moving the header.
            decorView = (FrameLayout) mWindow.getDecorView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = StatusBarUtil.getStatusBarViewHeight(mWindow.getContext()) + topPadding;
            decorView.addView(loadingView, params);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Lift the visible header onto the decor view above the overlay, keeping a placeholder in its old slot.
        if (anchorViewHeader != null && anchorViewHeader.getVisibility() == View.VISIBLE) {
            if (anchorViewHeader.getParent() instanceof ViewGroup) {
                this.anchorView = anchorViewHeader;
                int titleHeight =
                        anchorViewHeader.getResources().getDimensionPixelOffset(DimenRes.title_height);

                // Before layout the height is 0, so the title_height dimension is used instead.
                if (anchorViewHeader.getHeight() != 0) {
                    titleHeight = anchorViewHeader.getHeight();
                }

                FrameLayout.LayoutParams viewParams =
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, titleHeight);
                viewParams.topMargin =
                        StatusBarUtil.getSystemStatusBarHeight(anchorViewHeader.getContext());

                anchorLayoutParams = anchorViewHeader.getLayoutParams();
                this.placeholderView = new View(anchorViewHeader.getContext());
                placeholderView.setLayoutParams(anchorLayoutParams);
                ViewGroup parent = (ViewGroup) anchorViewHeader.getParent();
                index = parent.indexOfChild(anchorViewHeader);
                // Inserting the placeholder at the header's index first pushes the header to
                // index+1; removing it then leaves the placeholder exactly in its slot.
                parent.addView(placeholderView, index);
                parent.removeView(anchorViewHeader);
                // Added after the overlay, so the header draws on top of it.
                decorView.addView(anchorViewHeader, viewParams);
            }
        }
        loadingView.show();
    }

    public void hide() {
        if (loadingView == null) {
            return;
        }
        FrameLayout decorView = (FrameLayout) mWindow.getDecorView();
        decorView.removeView(loadingView);
        loadingView.hide();
        // Clearing the reference makes a repeated hide a no-op and makes the next show inflate a
        // new view.
        loadingView = null;

        if (anchorView == null || placeholderView == null) {
            return;
        }
        ViewParent viewParent = placeholderView.getParent();
        // A placeholder already detached means the header was restored or its slot is gone, so
        // nothing more is moved.
        if (viewParent == null) {
            return;
        }
        decorView.removeView(anchorView);
        ViewGroup parent = (ViewGroup) viewParent;
        anchorView.setLayoutParams(anchorLayoutParams);
        // Re-inserting at index pushes the placeholder to index+1 before it is removed, so
        // siblings keep their order.
        parent.addView(anchorView, index);
        parent.removeView(placeholderView);
    }


    public void showPageLoading(View anchorViewHeader) {
        show(anchorViewHeader, 0, 0);
    }
}
