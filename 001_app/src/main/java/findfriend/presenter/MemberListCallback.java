/*
 * Forwards the member list delivered through onMemberList to the search presenter's view
 * unchanged; when the view is null the list is dropped.
 */
package findfriend.presenter;

import app.callback.union.UnionAdapter;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import java.util.ArrayList;

public class MemberListCallback extends UnionAdapter {

    public final GroupMemberSearchPresenter presenter;
    public MemberListCallback(GroupMemberSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMemberList(ArrayList<UnionMemberInfo> arrayList) {
        if (presenter.view != null) {
            presenter.view.onMembersLoaded(arrayList);
        }
    }
}
