/*
 * Base presenter contract for the sticker screens, with a callback that reports whether a data
 * load succeeded or failed.
 */
package com.syvitia.android.fenbevo.ui.mivarex.presenter;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

public interface MivaRexPresenter extends ActivityPresenter{
    /**
     * 回调接口
     */
    interface Callback {
        /**
         * 数据加载完成
         */
        void onLoadSuccess();

        /**
         * 数据加载失败
         */
        void onLoadError(int requestCmd, String response);
    }
}
