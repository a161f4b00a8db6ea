/*
 * Handles the result of an add-collection request for a ChatMsgPresenter, either storing the
 * returned collection id and code on the presenter or reporting the code through its callback.
 */
package app.chat.message.presenter;

import com.syvitia.android.im.core.response.AddCollectionResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.Map;

public class CollectionCallback extends CacheHolder<AddCollectionResp> {

    public final ChatMsgPresenter presenter;
    public final Map requestParams;

    public CollectionCallback(ChatMsgPresenter presenter, RefTracker ref, Map requestParams) {
        super(ref);
        this.presenter = presenter;
        this.requestParams = requestParams;
    }

    @Override
    public void onEvent2(int errCode, AddCollectionResp data) {
        // Codes 0 and -1000 take the same branch, and any other code goes to callback.onSelected.
        // In that branch the id and code are stored only when the request map does not hold
        // exactly one entry and data is present; a one-entry map or null data calls
        // onReceived(errCode) instead.
        if (errCode == 0 || errCode == -1000) {
            if (requestParams.size() != 1 && data != null) {
                ChatMsgPresenter.setCollectionId(presenter, data.iCollectionId);
                ChatMsgPresenter.setCollectionType(presenter, errCode);
            } else {
                presenter.callback.onReceived(errCode);
            }
        } else {
            presenter.callback.onSelected(errCode);
        }
    }
}
