/*
 * Declares the callbacks a camera screen gets from its presenter: prop lists loaded, download
 * progress for each prop, too few coins, and the end of a loading state.
 */
package com.syvitia.android.fenbevo.ui.camera.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.livecore.model.PropsSort;

import java.util.List;

public interface CameraContract extends ActivityPresenter {

    interface View2 {

        void onCoinsInsufficient();

        void onDownloadProgress(int progress, int propId);

        /**
         * 道具数据加载完成
         */
        void onPropsLoaded(List<PropsSort> propSorts, int startType);

        void hideLoading();
    }

}
