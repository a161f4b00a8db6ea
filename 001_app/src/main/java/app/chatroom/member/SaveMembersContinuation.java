/*
 * Second step of saving member changes. It takes the request list that BuildMemberReqCallable
 * produced in the previous Bolts task and sends it to the union module for the presenter's room.
 * The presenter field is public so that AdminCountCallback can reach the listener.
 */
package app.chatroom.member;

import com.syvitia.im.core.module.union.model.UnionMemberReq;

import java.util.ArrayList;

import app.resources.strings.CoreProvider;
import bolts.Continuation;
import bolts.Task;

public class SaveMembersContinuation implements Continuation<ArrayList<UnionMemberReq>, Object> {
    public final UnionMemberPresenter2 presenter;

    public SaveMembersContinuation(UnionMemberPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void then(Task<ArrayList<UnionMemberReq>> task) throws Exception {
        ArrayList<UnionMemberReq> reqs = task.getResult();
        // An empty list skips the union module call and reports error code 0 straight to the
        // listener.
        if (reqs.size() > 0) {
            CoreProvider.getInstance().getUnionModule().saveUnionMembers(presenter.getRoomId(), 3L, reqs, new AdminCountCallback(this, presenter.getRouter()));
        } else if (presenter.getListener() != null) {
            presenter.getListener().onCountChanged(0);
        }
        return null;
    }
}
