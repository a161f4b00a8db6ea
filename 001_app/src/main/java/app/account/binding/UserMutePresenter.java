/*
 * Applies contact flags to a friend through the friend module and records that user as
 * currentUser, which UserListListener later hands to the view. clearRecent registers that listener
 * on the group module and a UserStateListener on the misc module.
 */
package app.account.binding;

import com.syvitia.im.core.dao.model.UserInfo;

import java.util.List;

import app.group.module.ContactFlags;
import app.group.module.FriendModule;
import app.resources.strings.CoreProvider;

public class UserMutePresenter extends BasePresenter {

    public UserMuteView view;
    public UserInfo currentUser;

    public UserMutePresenter(UserMuteView view) {
        this.view = view;
    }

    public static UserMuteView getView(UserMutePresenter presenter) {
        return presenter.view;
    }

    public static UserInfo getCurrentUser(UserMutePresenter presenter) {
        return presenter.currentUser;
    }

    @Override
    public void clearRecent() {
        registerListener(CoreProvider.getInstance().groupModule(), new UserListListener(this));
        registerListener(CoreProvider.getInstance().miscModule(), new UserStateListener(this));
    }

    public interface UserMuteView {
        void onUserUpdated(UserInfo currentUser);

        void onUserError(int code);
    }


    public List<UserInfo> getFriendList() {
        return CoreProvider.getInstance().friendModule().getFriendList();
    }

    /**
     * Writes the basic flags with the mute value on a ContactFlags built from the user name;
     * currentUser changes only after applyFlags returns.
     */
    public void muteUser(UserInfo userInfo, boolean mute) {

        FriendModule moduleService = CoreProvider.getInstance().friendModule();

        ContactFlags flag = new ContactFlags(userInfo.getUserName());

        flag.setBasicFlags(mute);
        moduleService.applyFlags(flag);

        currentUser = userInfo;
    }

    /**
     * Same steps as muteUser, but it writes the extended flags with the given value, so passing
     * true sets them.
     */
    public void unmuteUser(UserInfo user, boolean mute) {
        FriendModule moduleService = CoreProvider.getInstance().friendModule();

        ContactFlags flag = new ContactFlags(user.getUserName());

        flag.setExtendedFlags(mute);
        moduleService.applyFlags(flag);

        currentUser = user;
    }
}
