/*
 * Row click listener for SpecialFriendAdapter that opens the tapped user's profile through
 * ProfileRouter.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.UserInfo;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class ChatClickListener implements View.OnClickListener {

    public final SpecialFriendAdapter adapter;
    public final UserInfo user;

    public ChatClickListener(SpecialFriendAdapter adapter, UserInfo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens for a null user or when the adapter's type is 0. Otherwise openProfile
        // gets the activity, the user name, 125 and an empty string.
        if (user != null && SpecialFriendAdapter.getType(adapter) != 0)
            ProfileRouter.openProfile(SpecialFriendAdapter.getActivity(adapter), user.getUserName(), 125, "");
    }
}
