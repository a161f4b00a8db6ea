/*
 * Asks the server whether new information exists since the stored news refresh time and tells the
 * view with a single flag. The request is built here and sent through ApiManager, wrapped in
 * IdentityCallback so the plain ResultCallback receives the response.
 */
package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.android.fenbevo.ui.news.mvp.ContentStateView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.CheckNewInfosRequest;
import com.syvitia.android.im.core.response.CheckNewInfosResponse;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.news.NewsManager;
import com.syvitia.im.core.module.system.MingleConfig;

public final class NewInfoPresenter extends PresenterDelegate implements ContentStateView {
    ContentStateCallback view;

    public NewInfoPresenter(ContentStateCallback view) {
        this.view = view;
    }

    @Override
    public void refreshContent() {
        NewsManager newsManager = CoreModuleHolder.getInstance().getNewsManager();
        ResultCallback callback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object data) {
                CheckNewInfosResponse response = (CheckNewInfosResponse) data;
                if (errCode != 0) {
                    // An error only shows a toast; the view is not told, so its state stays as it
                    // was.
                    ErrorMessages.tryShowErrorToast(errCode);
                } else {
                    // A count of 1 or more means new content; 0 gives false.
                    view.onContentStateChanged(response.iCount > 0);
                }
            }
        };
        CheckNewInfosRequest request = new CheckNewInfosRequest();
        request.iQueryType = 5L;
        // Falls back to 0 when nothing is stored under news_refresh_time; this presenter only
        // reads that value.
        request.iLastTime = MingleConfig.getInstance().getLong("news_refresh_time", 0L);
        request.pcLang = newsManager.getLanguageCode();
        ApiManager.getInstance().sendRequest(NetCmd.MM_CheckNewInfos, request, new IdentityCallback<>(callback));
    }

}
