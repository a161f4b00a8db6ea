/*
 * Handles the result of a member-remind update. Code 0 reports success to the view. Any other code
 * makes the view reset its switch to the remind state the presenter reads back from the core.
 */
package app.chat.setting.presenter.impl;

import com.syvitia.android.im.core.response.UpdateFenneVanMemberResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UpdateFenneVanMemberCallback extends CacheHolder<UpdateFenneVanMemberResponse> {
    private final FenneVanSetPresenterImpl presenter;
    /**
     * The channel id the update was sent for, used to re-read its state on failure.
     */
    private final String memberName;

    public UpdateFenneVanMemberCallback(FenneVanSetPresenterImpl presen, RefTracker tracker, String id) {
        super(tracker);
        presenter = presen;
        memberName = id;
    }

    @Override
    public void onEvent2(int reqNumber, UpdateFenneVanMemberResponse resp) {
        if (reqNumber == 0) {
            FenneVanSetPresenterImpl.getView(presenter).onSuccess();
        } else {
            // Request failed: restore the switch to the stored state
            FenneVanSetPresenterImpl.getView(presenter).onMemberRemindChanged(presenter.isMemberRemindOn(memberName));
        }
    }
}
