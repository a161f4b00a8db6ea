/*
 * Declares a video activity presenter and its listener for load start and end, group and child
 * selection changes, and loaded props sorts.
 */
package com.syvitia.android.fenbevo.ui.video.presenter;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.livecore.model.PropsSort;

import java.util.List;

public interface VideoView extends ActivityPresenter {

    interface VideoViewListener {

        void onLoadStart();
        void onLoadEnd();

        void onSelectionChanged(final int groupPos, final int childPos);

        void onPropsLoaded(List<PropsSort> propsSorts, final int childPos);
    }
}
