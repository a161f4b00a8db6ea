/*
 * Presenter for the birthday list: refreshList asks the VIP user manager for the latest birthday
 * users, and BirthVipUsersCallback reports back through getView.
 */
package vipuser.presenter;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.vip.birthday.view.BirthdayListView;

public class BirthVipUsersPresenter extends ActivityDelegateImpl implements BirthdayListView {

    private BirthdayListView.BirthdayListViewListener view;

    public BirthVipUsersPresenter(BirthdayListView.BirthdayListViewListener view) {
        this.view = view;
    }

    public BirthdayListView.BirthdayListViewListener getView() {
        return view;
    }

    @Override
    public  void refreshList() {
        // A new callback is built per request, tied to this presenter and the delegate's router.
        CoreProvider.getInstance().getVipUserManager().queryLastBirthVipUsers(new BirthVipUsersCallback(this, getRouter()));
    }

}
