/*
 * Continuation that takes the list of membership change requests built earlier, such as by
 * SelectedMemberCollector, and submits them for the presenter's room.
 */
package app.gameroom.member;

import com.syvitia.im.core.module.union.model.UnionMemberReq;

import java.util.ArrayList;

import app.resources.strings.CoreProvider;

public class SaveMembersHandler implements bolts.Continuation<ArrayList<UnionMemberReq>, Object> {
    public final MemberListPresenter presenter;

    public SaveMembersHandler(MemberListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void then(bolts.Task<ArrayList<UnionMemberReq>> result) throws Exception {
        ArrayList<UnionMemberReq> reqs = result.getResult();
        // With at least one request, updateMembers is called with a CountResultListener that
        // reports back through the search callback. An empty list sends onSearchFailed(0) at once
        // and makes no request.
        if (reqs.size() > 0) {
            CoreProvider.getInstance().getGameRoomModule().updateMembers(MemberListPresenter.roomIdOf(presenter), 3L, reqs, new CountResultListener(this, presenter.getRouter()));
        } else if (MemberListPresenter.callbackOf(presenter) != null) {
            MemberListPresenter.callbackOf(presenter).onSearchFailed(0);
        }
        return null;
    }

}
