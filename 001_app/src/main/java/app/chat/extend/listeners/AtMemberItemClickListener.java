/*
 * Forwards a tap on a row of an AtSelectGroupMemberView's list to that view's member click
 * listener, passing the adapter's item at the tapped position. A tap while no listener is set does
 * nothing.
 */
package app.chat.extend.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.chat.extend.AtSelectGroupMemberView;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;

public class AtMemberItemClickListener implements AdapterView.OnItemClickListener {
    public final AtSelectGroupMemberView memberView;

    public AtMemberItemClickListener(AtSelectGroupMemberView memberView) { this.memberView = memberView; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the adapter's count return before getItem is called; for example,
        // position 5 in a 5-item adapter is ignored.
        if (position >= AtSelectGroupMemberView.getAdapter(memberView).getCount()) { return; }
        GroupAtMemberBean item = AtSelectGroupMemberView.getAdapter(memberView).getItem(position);
        if (AtSelectGroupMemberView.getMemberClickListener(memberView) != null) {
            AtSelectGroupMemberView.getMemberClickListener(memberView).onMemberSelected(item);
        }
    }
}
