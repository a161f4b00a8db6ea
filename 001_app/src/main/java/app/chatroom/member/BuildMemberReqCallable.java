/*
 * Compares the presenter's current selection flags with its previously selected set and turns the
 * difference into member requests. As a Callable, the list can be computed by whatever task runs
 * it, and SaveMembersContinuation takes the result.
 */
package app.chatroom.member;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.im.core.module.union.model.UnionMemberReq;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class BuildMemberReqCallable implements Callable<ArrayList<UnionMemberReq>> {
    private final UnionMemberPresenter2 presenter;

    public BuildMemberReqCallable(UnionMemberPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public ArrayList<UnionMemberReq> call() throws Exception {
        ArrayList<SearchBean> deleteMemberList = new ArrayList<>();
        ArrayList<SearchBean> addMemberList = new ArrayList<>();

        // A member that is selected now but missing from the old set counts as added, and a
        // deselected member still in the set counts as removed. Unchanged members produce no
        // request, and added requests come before removed ones in the returned list.
        for (SearchBean memberBean : presenter.getMemberList()) {
            if (memberBean.isSelected && !presenter.getSelectedMembers().contains(memberBean)) {
                addMemberList.add(memberBean);
            } else if (!memberBean.isSelected && presenter.getSelectedMembers().contains(memberBean)) {
                deleteMemberList.add(memberBean);
            }
        }

        // status 1 marks a newly selected member, status 2 a deselected one
        ArrayList<UnionMemberReq> reqList = new ArrayList<>();
        for (SearchBean searchBean : addMemberList) {
            UnionMemberReq req = new UnionMemberReq();
            req.userName = searchBean.getUserName();
            req.iStatus = 1L;
            reqList.add(req);
        }
        for (SearchBean searchBean : deleteMemberList) {
            UnionMemberReq req = new UnionMemberReq();
            req.userName = searchBean.getUserName();
            req.iStatus = 2L;
            reqList.add(req);
        }

        return reqList;
    }
}
