/*
 * Works out whether the presenter's member is currently shut up and tells the view. It uses a time
 * value returned by the request together with the member's locally cached shut-up start and
 * duration.
 */
package app.chatroom.member;

import com.syvitia.im.core.dao.model.UnionMemberInfo;

import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ShutUpStatusCallback extends CacheHolder<Long> {
    public final UnionMemberPresenter presenter;

    public ShutUpStatusCallback(UnionMemberPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, Long data) {
        // An error, a null value or an unknown member leaves the view unchanged.
        if (errorCode != 0 || data == null) return;
        UnionMemberInfo memberInfo = CoreProvider.getInstance().getUnionModule().getMember(presenter.getRoomId(), presenter.getUserName());
        if (memberInfo == null) {
            return;
        }
        // Example: data 1000, shut-up time 900 and duration 300 give 100 < 300, so the member is
        // shut up; data 1300 gives 400, so not.
        boolean shutUp = data - memberInfo.getIShutUpTime() < memberInfo.getIShutUpSeconds();
        UnionMemberPresenter.viewOf(presenter).onShutUpChanged(shutUp);
    }
}
