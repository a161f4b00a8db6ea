/*
 * Handles the two actions on UserChatRoomFragment's group rows. A switch tap logs one of two
 * events depending on iIsPublic. For types 2 and 4 only, it then shows loading and calls
 * toggleGroupPublic on the fragment's presenter, cast to OwnGroupPresenter. A row tap opens the
 * chat room for type 2 and the union profile for type 4, each after a null check on an activity
 * getter.
 */
package app.profile.listener;

import com.syvitia.android.fenbevo.ui.profile.UserChatRoomFragment;
import com.syvitia.android.im.core.model.UserProfileGroupsItem;

import app.chatroom.listener2.ChatRoomLauncher;
import app.chatroom.member.OwnGroupPresenter;
import app.profile.model.TypedGroupItem;
import app.union.profile.listener.UnionProfileOpener;
import user.profile.adapters.ChatRoomAdapter;

/**
 * Action listener for the group list of UserChatRoomFragment.
 */

public class UserGroupActionListener implements ChatRoomAdapter.ChatRoomListener {

    private final UserChatRoomFragment fragment;

    // Constructor
    //-------------------------------------------------------------------------

    public UserGroupActionListener(UserChatRoomFragment fragment){
        this.fragment = fragment;
    }

    // ChatRoomListener
    //-------------------------------------------------------------------------

    @Override
    public void onSwitchClick(TypedGroupItem tag) {
        UserProfileGroupsItem item = tag.getGroupItem();

        // iIsPublic 0 logs 04040103 and any other value logs 04040104; a null group item skips
        // logging but still goes through the type check below.
        if (tag.getGroupItem() != null){
            if (item.iIsPublic == 0){
                UserChatRoomFragment.logClickEvent("04040103");
            } else {
                UserChatRoomFragment.recordClickEvent("04040104");
            }
        }

        // Only group types 2 and 4 can be switched
        int newType;
        // Type 2 maps to value 2 and type 4 to value 1 for toggleGroupPublic; any other type
        // returns before loading is shown.
        int currentType = tag.getType();
        if (currentType == 2) {
            newType = 2;
        } else if (currentType == 4) {
            newType = 1;
        } else {
            return;
        }

        fragment.showLoading(true);

        ((OwnGroupPresenter) UserChatRoomFragment.getPresenter(fragment))
                .toggleGroupPublic(newType, tag.getGroupItem());
    }

    @Override
    public void onItemClick(TypedGroupItem tag) {
        if (tag.getType() == 2) {
            if (UserChatRoomFragment.getHostActivity(fragment) != null) {
                ChatRoomLauncher.startChatRoom(UserChatRoomFragment.getParentActivity(fragment),
                        tag.getGroupItem().iGroupId, tag.getGroupItem().pcGroupName);
            }

        } else if (tag.getType() == 4) {
            if (UserChatRoomFragment.getOwnerActivity(fragment) != null) {
                UnionProfileOpener.openUnionProfile(UserChatRoomFragment.getAttachedActivity(fragment),
                        tag.getGroupItem().iGroupId);
            }
        }
    }
}
