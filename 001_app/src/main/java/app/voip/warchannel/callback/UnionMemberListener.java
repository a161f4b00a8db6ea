/*
 * Listens to union module events for a MemberSearchPresenter. A batch result whose ids include the
 * presenter's room id fires onMembersChanged on the search callback. A member list that contains
 * any member whose union id equals that room id makes the presenter reload. Both handlers stop at
 * the first match.
 */
package app.voip.warchannel.callback;

import app.callback.union.UnionAdapter;

import com.syvitia.im.core.dao.model.UnionMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class UnionMemberListener extends UnionAdapter {
    public final MemberSearchPresenter p;

    public UnionMemberListener(MemberSearchPresenter p) {
        this.p = p;
    }

    @Override
    public void onBatchResult(ArrayList<Long> allResults, List<Boolean> exceptionResults) {
        if (MemberSearchPresenter.getCallback(p) != null) {
            for (Long id : allResults) {
                // The Long id is unboxed to compare with the primitive room id, so the match is by
                // value; a null element would throw.
                if (MemberSearchPresenter.getRoomId(p) == id) {
                    MemberSearchPresenter.getCallback(p).onMembersChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onMemberList(ArrayList<UnionMemberInfo> result) {
        for (UnionMemberInfo m : result) {
            if (m.getUnionId() == MemberSearchPresenter.getRoomId(p)) {
                p.loadMembers();
                break;
            }
        }
    }
}
