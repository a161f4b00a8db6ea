/*
 * Presenter behind a group profile screen: it checks whether the current user already belongs to a
 * group, requests the group's profile, loads the group avatar, and registers a listener for group
 * events. Its results reach a GroupProfileView. GroupInfoCallback, ImageLoadCallback and
 * ProfileCallbackForwarder each hold this presenter and read its view through getView at the
 * moment their result arrives. Clearing the view to null therefore silently drops later results
 * instead of failing.
 */
package app.group.profile;

import com.syvitia.imageshow.GlideImageView;

import album.media.AvatarLoader;
import app.group.module.GroupModule;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

public class GroupAvatarPresenter extends ActivityDelegateImpl {

    /**
     * May be null; every callback in this package checks it before each delivery.
     */
    public GroupProfileView view;

    public GroupAvatarPresenter(final GroupProfileView view) {
        this.view = view;
    }

    /**
     * Static accessor the callback classes use to reach the view at delivery time rather than
     * capturing it at construction.
     */
    public static GroupProfileView getView(GroupAvatarPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void clearRecent() {
        // The forwarder relays group sync and invite results to the view; attachListener is
        // inherited from ActivityDelegateImpl.
        final ProfileCallbackForwarder listener = new ProfileCallbackForwarder(this);
        final GroupModule groupModule = CoreProvider.getInstance().getGroupModule();
        attachListener(groupModule, listener);
    }

    public int checkGroup(long groupId, String token, long serviceType) {
        final GroupModule groups = CoreProvider.getInstance().getGroupModule();
        return groups.enterGroupByQrcode(groupId, token, serviceType);
    }

    public boolean enterGroup(long groupId, String groupName, final long groupCode) {

        String userName = CoreProvider.getInstance().getAccountModule().getUserName();
        GroupModule groupModule = CoreProvider.getInstance().getGroupModule();
        // Membership needs both cached group info and a member record for the current user name;
        // only then is the view told and true returned without any request.
        if (groupModule.getGroupInfo(groupId) != null
                && null != groupModule.getGroupMember(groupId, userName, false)){
            if (view != null) {
                view.onAlreadyMember();
            }
            return true;
        }
        // The login check runs only after the membership check, so an existing member gets
        // onAlreadyMember even when this would fail.
        if (!isUserLoggedIn(true)) {
            return false;
        }

        // GroupInfoCallback carries the id, name and code so they can be echoed back to
        // onGroupInfo with the response.
        CoreProvider.getInstance().getGroupModule().getGroupProfile(groupId, 1, groupCode,
                new GroupInfoCallback(this, getRouter(), groupId, groupName, groupCode));

        return true;
    }

    public void loadAvatars(final GlideImageView imageView, long id, long groupCode, final String[] url) {
        AvatarLoader.loadGroupAvatar(imageView, id, new ImageLoadCallback(this), url);
    }

    public void onNotify(String event, long timeNano) {
    }

    public interface GroupProfileView {

        void onAlreadyMember();

        void onAvatarLoaded(String tag);

        void onStart();

        void onGroupInfo(long groupId, String groupName, long groupCode, String groupIntro, long memberCount, String avatars);

        void onError(int errorCode, String errorDesc, int opCode);

        void onFail(int errorCode);
    }
}
