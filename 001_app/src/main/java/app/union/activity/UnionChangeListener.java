/*
 * Keeps the profile presenter in step with union events, and each handler filters events by union
 * id. Union list loads and zero-status state replies re-check membership. A batch result sets the
 * verified and admin flags from the matching entry. A member list update pushes the member row and
 * union data to the view.
 */
package app.union.activity;

import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import java.util.ArrayList;
import java.util.List;

import app.callback.union.UnionAdapter;
import union.profile.view.UnionProfileView;

public class UnionChangeListener extends UnionAdapter {
    public final UnionActivityPresenter presenter;

    public UnionChangeListener(UnionActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUnionListLoaded(List<UnionInfo> unions) {
        if (unions != null) {
            for (UnionInfo u : unions) {
                // Each matching entry triggers its own check and refresh, so a list holding the
                // union twice does both twice.
                if (u != null && u.getUnionId().longValue() == this.presenter.getUnionId()) {
                    this.presenter.checkUnionMember(u.getUnionId().longValue());
                    if (UnionActivityPresenter.getView(this.presenter) != null) {
                        UnionActivityPresenter.getView(this.presenter).onRefresh();
                    }
                }
            }
        }
    }

    @Override
    public void onBatchResult(ArrayList<Long> ids, List<Boolean> values) {
        if (ids != null) {
            int size = ids.size();
            for (int i = 0; i < size; i++) {
                Long memberId = ids.get(i);
                // equals boxes the long returned by getUnionId, so the ids compare by value. ids
                // and values are read at the same index, so values must be at least as long as
                // ids.
                if (memberId != null && memberId.equals(this.presenter.getUnionId())) {
                    UnionActivityPresenter.setVerified(this.presenter, true);
                    UnionActivityPresenter.setAdmin(this.presenter, values.get(i).booleanValue());
                    if (UnionActivityPresenter.getView(this.presenter) != null) {
                        UnionActivityPresenter.getView(this.presenter).onToggle(UnionActivityPresenter.isAdminOf(this.presenter));
                        // Only the first matching id is applied, since both branches return.
                        return;
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onUnionState(int status, long unionId, long changeType) {
        if (unionId != UnionActivityPresenter.readUnionId(this.presenter)) {
            return;
        }
        // Status 0 re-checks membership; any other status goes to the view's onPageChanged as the
        // page value.
        if (status == 0) {
            this.presenter.checkUnionMember(UnionActivityPresenter.readUnionId(this.presenter));
        } else if (UnionActivityPresenter.getView(this.presenter) != null) {
            UnionActivityPresenter.getView(this.presenter).onPageChanged(status);
        }
    }

    @Override
    public void onMemberList(ArrayList<UnionMemberInfo> members) {
        // A null list throws here. Only the first member of the shown union updates the view, and
        // nothing is updated when no view exists.
        for (UnionMemberInfo member : members) {
            if (member.getUnionId().longValue() == UnionActivityPresenter.readUnionId(this.presenter)) {
                UnionProfileView.UnionProfileViewCallback view = UnionActivityPresenter.getView(this.presenter);
                if (view == null) {
                    return;
                }
                // The member row is looked up with the user name read from the presenter.
                view.onMemberUpdated(this.presenter.getMemberInfo(UnionActivityPresenter.readUnionId(this.presenter),
                        UnionActivityPresenter.readUserName(this.presenter)));
                view.onUnionLoaded(UnionActivityPresenter.readUnionId(this.presenter), UnionActivityPresenter.readUnionInfo(this.presenter),
                        this.presenter.getMemberList());
                return;
            }
        }
    }
}
