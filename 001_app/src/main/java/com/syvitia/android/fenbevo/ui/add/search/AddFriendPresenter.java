/*
 * Presenter for the add-friend screen. Once the activity is ready, it registers a listener on the
 * contact module and forwards load failures and loaded name lists to the view, skipping both when
 * the view is null. QueryVerifiedUsersCallback and VerifyFriendCallback reach the same view
 * through this presenter's view field. VerifyFriendCallback also reads userName when it reports a
 * verified friend.
 */
package com.syvitia.android.fenbevo.ui.add.search;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.group.GroupCallbackAdapter;

import java.util.List;

public final class AddFriendPresenter extends PresenterDelegate {
    AddFriendView view;
    public String userName;

    public interface AddFriendView {
        void onLoadFailed(int error);

        void onNamesLoaded(List<String> names);

        void onUsersVerified(List<String> users);

        void onVerifyError(int error, String userName);

        void onVerifyFailed(int error, String userName);

        void onFriendVerified(String friendName);
    }

    public AddFriendPresenter(AddFriendView view) {
        this.view = view;
    }

    @Override
    public final void onActivityReady() {
        super.registerModule(CoreModuleHolder.getInstance().getContactModule(), new GroupCallbackAdapter() {

            @Override
            public final void onLoadFailed(int error) {
                if (view != null) {
                    view.onLoadFailed(error);
                }
            }

            @Override
            public final void onNamesLoaded(List<String> names) {
                if (view != null) {
                    view.onNamesLoaded(names);
                }
            }
        }, 0);
    }

    /**
     * Static, so it needs no presenter instance; it reads the account module's flag again on every
     * call.
     */
    public static boolean isBlacklisted() {
        return CoreModuleHolder.getInstance().getAccountModule().isBlackListed();
    }

}
