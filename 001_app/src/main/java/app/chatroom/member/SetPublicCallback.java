/*
 * Finishes a toggleGroupPublic request: on success it flips iIsPublic on the same item the
 * presenter sent and notifies the view; on failure it reports the code and leaves the item as it
 * was. Without a view, nothing happens, not even the flip.
 */
package app.chatroom.member;

import com.syvitia.android.im.core.model.UserProfileGroupsItem;
import com.syvitia.android.im.core.response.SetGroupPublicResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class SetPublicCallback extends CacheHolder<SetGroupPublicResp> {

    private final OwnGroupPresenter presenter;
    final UserProfileGroupsItem groupItem;

    public SetPublicCallback(OwnGroupPresenter presenter, RefTracker ref,
            UserProfileGroupsItem groupItem) {
        super(ref);
        this.presenter = presenter;
        this.groupItem = groupItem;
    }

    @Override
    public void onEvent2(int code, SetGroupPublicResp data) {
        if (presenter.getView() != null) {
            if (code == 0) {
                groupItem.iIsPublic = groupItem.iIsPublic == 0 ? 1 : 0;
                presenter.getView().onGroupPublicChanged();
            } else {
                presenter.getView().onGroupPublicFailed(code);
            }
        }
    }
}
