/*
 * Compares the selection flags in the presenter's member list with its recorded set of selected
 * members, and turns each difference into a membership change request.
 */
package app.gameroom.member;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.im.core.module.union.model.UnionMemberReq;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class SelectedMemberCollector implements Callable<ArrayList<UnionMemberReq>> {
    public final MemberListPresenter presenter;

    public SelectedMemberCollector(MemberListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ArrayList<UnionMemberReq> call() throws Exception {
        ArrayList<SearchBean> selected = new ArrayList();
        ArrayList<SearchBean> deselected = new ArrayList();
        // Beans whose flag agrees with the recorded set produce nothing, and the set lookup
        // depends on SearchBean equality. Example: A is selected but not recorded, B is recorded
        // but unselected, and C is selected and recorded. This gives requests for A, then B.
        for (SearchBean bean : MemberListPresenter.memberListOf(presenter)) {
            if (bean.isSelected && !MemberListPresenter.selectedMembersOf(presenter).contains(bean)) {
                selected.add(bean);
            } else if (!bean.isSelected && MemberListPresenter.selectedMembersOf(presenter).contains(bean)) {
                deselected.add(bean);
            }
        }

        // iStatus: 1 = newly selected, 2 = deselected
        ArrayList<UnionMemberReq> reqs = new ArrayList<>();
        // All newly selected requests come before the deselected ones, and each carries only the
        // user name and a status. No changes give an empty list, which SaveMembersHandler reports
        // as onSearchFailed(0).
        for (SearchBean bean : selected) {
            UnionMemberReq req = new UnionMemberReq();
            req.userName = bean.getUserName();
            req.iStatus = 1L;
            reqs.add(req);
        }

        for (SearchBean bean : deselected) {
            UnionMemberReq req = new UnionMemberReq();
            req.userName = bean.getUserName();
            req.iStatus = 2L;
            reqs.add(req);
        }

        return reqs;
    }

}
