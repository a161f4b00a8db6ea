/*
 * Contract for member search. The presenter side takes the room id, member type and filter text,
 * and MemberSearchCallback receives the member lists to display and notices that members changed.
 */
package war.channel.contract;

import app.lifecycle.delegate.ActivityDelegate;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;

import java.util.List;

public interface MemberSearchView extends ActivityDelegate {
    void setRoomId(long id);
    void loadMembers();
    void setType(int type);
    void filterMembers(String filter);

    interface MemberSearchCallback {
        void showMembers(List<SearchBean> members);
        void onMembersChanged();
    }
}
