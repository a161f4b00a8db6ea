/*
 * Receives the update reply from ApiManager, passes it to UpdateManager.onUpdateResponse, then
 * caches the start page list it carries. A null response body is dropped, so neither the listeners
 * nor the start page cache hear of that call.
 */
package app.game.storage;

import com.syvitia.android.im.core.response.AppNewUpdateResponse;

import app.net.api.ResponseListener;
import app.resources.strings.CoreProvider;

public class UpdateResponseCallback implements ResponseListener<AppNewUpdateResponse> {

    public final UpdateManager manager;

    public UpdateResponseCallback(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(int flag, String body, int responseTime, AppNewUpdateResponse appNewUpdateResponse) {
        if (appNewUpdateResponse != null) {
            manager.onUpdateResponse(flag, body, appNewUpdateResponse);

            CoreProvider.getInstance().getActivityRepository().cacheStartPages(appNewUpdateResponse.iStartPageCount, appNewUpdateResponse.ptStartPageList);
        }
    }

}
