/*
 * Presenter contract for refreshing content, with a callback that reports whether any content is
 * present.
 */
package com.syvitia.android.fenbevo.ui.news.mvp;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

public interface ContentStateView extends ActivityPresenter {
    void refreshContent();

    interface ContentStateCallback {
        void onContentStateChanged(boolean hasContent);
    }
}
