/*
 * Handles the plugin list reply requested by refreshAssistants. On code 0 it reloads assistants
 * when the reply counts any plugins, and reports onEmpty when the presenter's list is empty.
 * Whatever the code, it then calls onError, so a success also produces onError(0).
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.android.im.core.response.GetPluginListResp;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

final class PluginListCallback extends ResultCallback {
    final GameAssistantPresenter presenter;

    PluginListCallback(GameAssistantPresenter presenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(final int code, final Object result) {
        GetPluginListResp resp = (GetPluginListResp) result;
        if (code == 0) {
            if (resp.iCount > 0) {
                presenter.loadAssistants();
            }

            if (presenter.assistants.size() == 0) {
                if (presenter.listener != null) {
                    presenter.listener.onEmpty();
                }
            }
        }

        if (presenter.listener != null) {
            presenter.listener.onError(code);
        }
    }
}
