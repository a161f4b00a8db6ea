/*
 * Result callback for an assistant detail request. When it fires, it finds the assistant with the
 * stored id in the presenter's assistants list. It then hands the request code, the stored row
 * position and that entry's PC name to onAssistantDetail. It reads the presenter's package-private
 * fields at result time, so assistants must already be filled by loadAssistants.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.GameAssistantInfo;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class AddAssistantTask extends ResultCallback {
    final long assistantId;
    final int position;
    final GameAssistantPresenter presenter;

    public AddAssistantTask(GameAssistantPresenter presenter, ApiRecycler apiRecycler, long assistantId, int position) {
        super(apiRecycler);
        this.presenter = presenter;
        this.assistantId = assistantId;
        this.position = position;
    }

    @Override
    public void onResult(final int code, final Object result) {
        if (presenter.listener != null) {
            String pcUrl = null;
            for (GameAssistantInfo info : presenter.assistants) {
                // The ids are compared with equals against the boxed long; with no match, pcUrl
                // stays null and is still reported.
                if (info != null && info.getAssistantId().equals(assistantId)) {
                    pcUrl = info.getPcName();
                    break;
                }
            }
            presenter.listener.onAssistantDetail(code, position, pcUrl);
        }

    }
}
