/*
 * Runs after applyManage's background step and submits the member status changes that step
 * computed. A non-empty request list goes to setWartimeStatus for the presenter's roomId with the
 * value 3, and MemberSubmitCallback reports the reply. An empty list calls onManageError(0) at
 * once, so the view hears back through onManageError either way.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.union.model.UnionMemberReq;

import java.util.ArrayList;

import bolts.Continuation;
import bolts.Task;

final class MemberSubmitContinuation implements Continuation<ArrayList<UnionMemberReq>, Object> {
    final UnionMemberPresenter presenter;

    MemberSubmitContinuation(UnionMemberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object then(Task task) throws Exception {
        ArrayList<UnionMemberReq> members = (ArrayList<UnionMemberReq>) task.getResult();
        if (members.size() > 0) {
            CoreModuleHolder.getInstance().getUnionModule().setWartimeStatus(this.presenter.roomId, 3L, members, new MemberSubmitCallback(this, this.presenter.getApiRecycler()));
        } else {
            if (this.presenter.view != null) {
                this.presenter.view.onManageError(0);
            }
        }
        return null;
    }
}
