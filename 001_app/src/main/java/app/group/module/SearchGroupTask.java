/*
 * Listener task created by SearchGroupCallback; running it passes the stored error code, message
 * and search response to onGroupSearched of the listener given. The response is forwarded whether
 * or not the code signals success, and the callback reference is kept but not read here.
 */
package app.group.module;

import com.syvitia.android.im.core.response.SearchGroupByNumResponse;

import app.task.listener.ListenerTask;
import app.listener.group.GroupListener;

public class SearchGroupTask extends ListenerTask<GroupListener> {
    public final SearchGroupCallback callback;
    public final int code;
    public final String message;
    public final SearchGroupByNumResponse searchResponse;

    public SearchGroupTask(SearchGroupCallback callback, int code, String message, SearchGroupByNumResponse searchGroupByNumResponse) {
        this.callback = callback;
        this.code = code;
        this.message = message;
        this.searchResponse = searchGroupByNumResponse;
    }

    @Override
    public void notifyListener(GroupListener listener) throws Exception {
        listener.onGroupSearched(code, message, searchResponse);
    }
}
