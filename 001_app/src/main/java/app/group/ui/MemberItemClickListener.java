/*
 * Opens the profile of the group member shown in a tapped search row.
 */
package app.group.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.chat.group.DiscussionGroupMembersActivity;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.im.core.dao.model.GroupMemberInfo;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

/** Opens the profile of a group member on row click. */
public class MemberItemClickListener implements AdapterView.OnItemClickListener {

    public final DiscussionGroupMembersActivity activity;

    public MemberItemClickListener(DiscussionGroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each item is cast to SearchBean, so the adapter behind this list must hold only
        // SearchBean entries.
        final SearchBean searchBean = (SearchBean) parent.getAdapter().getItem(position);
        final GroupMemberInfo memberInfo = searchBean.groupMemberInfo;
        // Rows without group member info are ignored; otherwise the profile opens with the
        // member's user name, 125 and an empty string.
        if (memberInfo != null) {
            final String userName = memberInfo.getUserName();
            ProfileRouter.openProfile(activity, userName, 125, "");
        }
    }
}
