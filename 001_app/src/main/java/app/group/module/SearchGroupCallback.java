/*
 * Turns a search-by-number reply into a SearchGroupTask and hands it to the module's listeners.
 */
package app.group.module;

import com.syvitia.android.im.core.response.SearchGroupByNumResponse;

import app.net.api.ResponseListener;

public class SearchGroupCallback implements ResponseListener<SearchGroupByNumResponse> {
    public final GroupModule groupModule;

    public SearchGroupCallback(GroupModule groupModule) {
        this.groupModule = groupModule;
    }

    @Override
    public void onResponse(int errorCode, String errorMessage, int opCode, SearchGroupByNumResponse response) {
        // Replies with any other op code are dropped without notifying anyone; the error code and
        // message pass on unchanged, so failures reach listeners too.
        if (opCode == 10600113) {
            groupModule.notifyCallbacks(new SearchGroupTask(this, errorCode, errorMessage, response));
        }
    }
}
