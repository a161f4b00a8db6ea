/*
 * Applies the outcome of account edits started by ProfileMePresenter2 to that presenter's view. On
 * the first callback it reads the current AccountInfo once and, for each change still marked
 * pending, pushes the matching field to the view, marks the presenter loaded and clears the
 * marker. On the other callback it forwards the received int to the view and clears every pending
 * marker. All state lives in the presenter and is reached only through its static accessors.
 */
package app.profile.presenter;

import com.syvitia.im.core.dao.model.AccountInfo;

import app.callback.contact.ContactCallbackAdapter;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.profile.view.ProfileDetailView;
import com.syvitia.util2.LogUtils;

public class ProfileMeListener extends ContactCallbackAdapter {
    public final ProfileMePresenter2 presenter;

    public ProfileMeListener(ProfileMePresenter2 p) {
        presenter = p;
    }

    @Override
    public void clearContacts() {
        LogUtils.error("ProfileMePresenter", "onModAccountInfoOK");
        ProfileDetailView.ProfileDetailListener view = ProfileMePresenter2.getView(presenter);
        // With no view attached nothing is pushed, and the pending flags stay set for a later
        // callback.
        if (view != null) {
            // update user info
            AccountInfo info = ProfileMePresenter2.getAccountInfo();

            // Each block redraws only a field whose change is still pending and then clears its
            // flag, so a later callback does not redraw it again; the nickname and user name go to
            // setLocation here.
            if (ProfileMePresenter2.isNicknameChanged(presenter)) {
                ProfileMePresenter2.getView(presenter).setLocation(info.getNickName(), info.getUserName());
                ProfileMePresenter2.setLoaded(presenter, true);
                // Only the nickname and sex blocks raise needsRefresh, which the presenter reports
                // from isDetailUpdating.
                ProfileMePresenter2.setNeedsRefresh(presenter, true);
                ProfileMePresenter2.setNicknameChanged(presenter, false);
            }
            if (ProfileMePresenter2.isLocationChanged(presenter)) {
                ProfileMePresenter2.getView(presenter).setNickname(ProfileRouter.joinWithComma(info.getPcCity(), info.getPcCountry()));
                ProfileMePresenter2.setLoaded(presenter, true);
                ProfileMePresenter2.setLocationChanged(presenter, false);
            }
            if (ProfileMePresenter2.isLiveNoticeChanged(presenter)) {
                ProfileMePresenter2.getView(presenter).setSignature(info.getPcLiveNotice());
                ProfileMePresenter2.setLoaded(presenter, true);
                ProfileMePresenter2.setLiveNoticeChanged(presenter, false);
            }
            if (ProfileMePresenter2.isBirthdayChanged(presenter)) {
                ProfileMePresenter2.getView(presenter).setCountry(ProfileMePresenter2.getBirthdayText(presenter));
                ProfileMePresenter2.setLoaded(presenter, true);
                ProfileMePresenter2.setBirthdayChanged(presenter, false);
            }

            // update possible sex
            if (ProfileMePresenter2.getSex2(presenter) != -1) {
                // Reached when sex holds any value other than -1, which counts as a pending gender
                // change; isGenderValid stores the requested gender there.
                ProfileMePresenter2.getView(presenter).setGrade(info.getSex());
                ProfileMePresenter2.setLoaded(presenter, true);
                ProfileMePresenter2.setNeedsRefresh(presenter, true);
                ProfileMePresenter2.setSex(presenter, -1);
            }

            if (ProfileMePresenter2.isSignatureChanged(presenter)) {
                ProfileMePresenter2.getView(presenter).setBirthplace(info.getPcSignature());
                ProfileMePresenter2.setLoaded(presenter, true);
                ProfileMePresenter2.setSignatureChanged(presenter, false);
            }
        }
    }

    @Override
    public void onContactCount(int type) {
        LogUtils.error("ProfileMePresenter", "onModAccountFail");
        // The view update is skipped when no view is attached, but the markers below are cleared
        // either way.
        if (ProfileMePresenter2.getView(presenter) != null) {
            ProfileMePresenter2.getView(presenter).setSex(type);
        }
        ProfileMePresenter2.setNicknameChanged(presenter, false);
        ProfileMePresenter2.setLocationChanged(presenter, false);
        ProfileMePresenter2.setLiveNoticeChanged(presenter, false);
        ProfileMePresenter2.setBirthdayChanged(presenter, false);
        // clear sex
        ProfileMePresenter2.setSex(presenter, -1);
        ProfileMePresenter2.setNicknameChanged(presenter, false);
        ProfileMePresenter2.setSignatureChanged(presenter, false);
    }
}
