/*
 * Receives the outcome of the member update sent by SaveMembersHandler and reports it to the
 * member list's search callback, reaching the presenter through the handler it holds.
 */
package app.gameroom.member;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class CountResultListener extends CacheHolder<Integer> {
    public final SaveMembersHandler handler;

    public CountResultListener(SaveMembersHandler handler, RefTracker refTracker) {
        super(refTracker);
        this.handler = handler;
    }

    /**
     * Every result code goes to onSearchFailed, whatever its value, and totalCount is ignored.
     * Nothing happens while the presenter's callback is null.
     */
    @Override
    public void onResult(int code, Integer totalCount) {
        if (MemberListPresenter.callbackOf(handler.presenter) != null) {
            MemberListPresenter.callbackOf(handler.presenter).onSearchFailed(code);
        }
    }
}
