/*
 * Forwards union module events to a GroupListenerBase. Clearing notices, a loaded union list and a
 * batch result each call onGroupClear, and the loaded list case runs the base handling first.
 */
package findfriend.presenter;

import app.callback.union.UnionAdapter;
import app.listener.group.GroupListenerBase;
import com.syvitia.im.core.dao.model.UnionInfo;

import java.util.ArrayList;
import java.util.List;

public class UnionListCallbackAdapter extends UnionAdapter {
    private final SearchPresenter presenter;
    private final GroupListenerBase callback;

    UnionListCallbackAdapter(SearchPresenter presenter, GroupListenerBase callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void clearNotices() {
        // When the callback is a SearchCallbackAdapter, each of these events ends in the search
        // view's onSearchStart.
        callback.onGroupClear();
    }

    @Override
    public void onUnionListLoaded(List<UnionInfo> unionInfos) {
        super.onUnionListLoaded(unionInfos);
        callback.onGroupClear();
    }

    @Override
    public void onBatchResult(ArrayList<Long> gids, List<Boolean> successList) {
        callback.onGroupClear();
    }
}
