/*
 * Opens the profile of the invited user whose row was tapped in the invite list.
 */
package app.setting.listener;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.setting.MyInviteActivity;
import com.syvitia.android.im.core.model.InviteUser;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class InviteItemClickListener implements AdapterView.OnItemClickListener {
    public final MyInviteActivity activity;

    public InviteItemClickListener(MyInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list position is reduced by one before the adapter lookup, so list position 3 reads
        // adapter item 2; the list's first row has no adapter item.
        InviteUser inviteUser = MyInviteActivity.getAdapter(activity).getItem(position - 1);
        // The user name from the adapter item selects the profile; 125 is passed unchanged as the
        // entry source.
        ProfileRouter.openProfile(activity.getApplicationContext(), inviteUser.pcUserName, 125, "");
    }
}
