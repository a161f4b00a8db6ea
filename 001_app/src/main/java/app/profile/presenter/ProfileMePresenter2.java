/*
 * Presents the signed-in account's own profile and sends edits of it. Edit commands check login
 * and skip the request when the value matches what is stored (isSignatureValid does not compare).
 * Otherwise they raise a pending flag and send a UserInfoBuilder holding just that field through
 * AccountModule.fetchAccountInfo. The ProfileMeListener registered in clearRecent later reads and
 * clears those flags through the static accessors and redraws the view. refreshDetails copies the
 * birth date into fields and pushes every profile field to the view at once.
 */
package app.profile.presenter;

import com.syvitia.im.core.dao.model.AccountInfo;

import java.util.Calendar;

import app.chat.room.FormatUtil;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.login2.AccountModule;
import app.login2.UserInfoBuilder;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.profile.view.ProfileDetailView;
import app.resources.strings.CoreProvider;

/**
 * Implementation of ProfileMe.
 */
public class ProfileMePresenter2 extends ActivityDelegateImpl implements ProfileDetailView {
    // region Fields
    public ProfileDetailListener view;

    /**
     * Pending-change flags: set by the command methods before a request goes out, and cleared by
     * ProfileMeListener once it has redrawn the field or given up on it.
     */
    public boolean nicknameChanged;
    public boolean locationChanged;
    public boolean liveNoticeChanged;
    public boolean birthdayChanged = false;
    public boolean birthdayUpdating = false;
    /**
     * Holds the requested gender while a change is pending; ProfileMeListener sets it back to -1
     * once it has handled it.
     */
    public int sex;
    /**
     * Birth date fields start at -1 and are filled by refreshDetails or isBirthdayValid;
     * birthMonth is 1-based, unlike the 0-based month isBirthdayValid receives.
     */
    public int birthYear = -1;
    public int birthMonth = -1;
    public int birthDay = -1;
    public boolean signatureChanged;
    /**
     * needsRefresh backs isDetailUpdating and loaded backs isBirthdaySet.
     */
    public boolean needsRefresh = false;
    public boolean loaded = false;
    // endregion

    public ProfileMePresenter2(ProfileDetailListener view) {
        this.view = view;
        setResumeEnabled(false);
    }

    /**
     * Static accessors take the presenter as an argument so ProfileMeListener can reach the
     * fields; each setter returns the value it stored.
     */
    public static ProfileDetailListener getView(ProfileMePresenter2 presenter) {
        return presenter.view;
    }

    public static boolean isSignatureChanged(ProfileMePresenter2 presenter) {
        return presenter.signatureChanged;
    }

    public static boolean isNicknameChanged(ProfileMePresenter2 presenter) {
        return presenter.nicknameChanged;
    }

    public static boolean setNeedsRefresh(ProfileMePresenter2 presenter, boolean needsRefresh) {
        presenter.needsRefresh = needsRefresh;
        return needsRefresh;
    }

    public static boolean setLocationChanged(ProfileMePresenter2 presenter, boolean locationChanged) {
        presenter.locationChanged = locationChanged;
        return locationChanged;
    }

    public static boolean setLiveNoticeChanged(ProfileMePresenter2 presenter, boolean liveNoticeChanged) {
        presenter.liveNoticeChanged = liveNoticeChanged;
        return liveNoticeChanged;
    }

    public static boolean setBirthdayChanged(ProfileMePresenter2 presenter, boolean birthdayChanged) {
        presenter.birthdayChanged = birthdayChanged;
        return birthdayChanged;
    }

    public static int getSex2(ProfileMePresenter2 presenter) {
        return presenter.sex;
    }

    public static boolean setSignatureChanged(ProfileMePresenter2 presenter, boolean signatureChanged) {
        presenter.signatureChanged = signatureChanged;
        return signatureChanged;
    }

    public static boolean setNicknameChanged(ProfileMePresenter2 presenter, boolean nicknameChanged) {
        presenter.nicknameChanged = nicknameChanged;
        return nicknameChanged;
    }

    public static boolean setLoaded(ProfileMePresenter2 presenter, boolean loaded) {
        presenter.loaded = loaded;
        return loaded;
    }

    public static boolean isLocationChanged(ProfileMePresenter2 presenter) {
        return presenter.locationChanged;
    }

    public static boolean isLiveNoticeChanged(ProfileMePresenter2 presenter) {
        return presenter.liveNoticeChanged;
    }

    public static boolean isBirthdayChanged(ProfileMePresenter2 presenter) {
        return presenter.birthdayChanged;
    }

    public static String getBirthdayText(ProfileMePresenter2 presenter) {
        return presenter.formatBirthday();
    }

    public static int setSex(ProfileMePresenter2 presenter, int sex) {
        presenter.sex = sex;
        return sex;
    }

    @Override
    public void clearRecent() {
        // The base work runs first, then a ProfileMeListener for this presenter is registered on
        // the same account module the commands send their builders to.
        super.clearRecent();

        registerListener(CoreProvider.getInstance().getAccountModule(),
                new ProfileMeListener(this)
        );
    }

    // ==== Called by the view

    @Override
    public void refreshDetails() {
        AccountInfo info = getAccountInfo();
        // Without account info nothing changes, not even the birth fields.
        if (info == null) {
            return;
        }

        // Birth fields are copied before the view check, so getYear, getMonth, getDay and
        // formatBirthday see them even when no view is attached.
        birthDay = info.getBirthDay();
        birthMonth = info.getBirthMonth();
        birthYear = info.getBirthYear();

        if (view == null) {
            return;
        }

        view.setGrade(info.getSex());
        // setCountry receives the age text from formatBirthday, or null when any date part is 0.
        view.setCountry(formatBirthday());

        view.setLocation(info.getNickName(), info.getUserName());
        view.setNickname(ProfileRouter.joinWithComma(info.getPcCity(), info.getPcCountry()));
        view.setPrivacy(info.getPcLinkId(), isLocationPublic());
        view.setBirthplace(info.getPcSignature());

        view.setSignature(info.getPcLiveNotice());
    }

    @Override
    public void clearDetails() {
        // loaded is set before the early returns, so it becomes true even with no view or no
        // account info.
        loaded = true;
        if (view == null) {
            return;
        }

        AccountInfo info = getAccountInfo();
        if (info == null) {
            return;
        }
        view.setPrivacy(info.getPcLinkId(), isLocationPublic());
    }

    @Override
    public boolean isBirthdaySet() {
        return loaded;
    }

    @Override
    public boolean isDetailUpdating() {
        return needsRefresh;
    }

    @Override
    public String getNickname() {
        AccountInfo acc = getAccountInfo();
        return acc != null ? acc.getNickName() : null;
    }

    @Override
    public String getCity() {
        AccountInfo info = getAccountInfo();
        return info != null ? info.getPcCity() : null;
    }

    @Override
    public String getCountry() {
        AccountInfo info = getAccountInfo();
        return info != null ? info.getPcCountry() : null;
    }

    @Override
    public int getYear() {
        return birthYear;
    }

    @Override
    public int getMonth() {
        return birthMonth;
    }

    @Override
    public int getDay() {
        return birthDay;
    }

    /**
     * True when both are null or a equals b; a null on just one side gives false, as with (null,
     * "x") and ("x", null).
     */
    public static boolean equalsNullable(String a, String b) {
        return (a == null && b == null) || a != null && a.equals(b);
    }

    // region Command logic
    @Override
    public boolean isGenderValid(int gender) {
        // Every command returns false and sends nothing when isUserLoggedIn(true) fails.
        if (!isUserLoggedIn(true)) {
            return false;
        }

        // The same gender as stored means no request; with no account info the request is always
        // sent.
        if (getAccountInfo() != null && gender == getAccountInfo().getSex()) {
            return false;
        }

        // Stored before the request so ProfileMeListener sees the gender change as pending.
        sex = gender;
        AccountModule module = CoreProvider.getInstance().getAccountModule();
        UserInfoBuilder builder = new UserInfoBuilder();
        builder.setSex(gender);
        module.fetchAccountInfo(builder);
        return true;
    }

    @Override
    public boolean isBirthdayValid(int year, int month, int d) {
        if (!isUserLoggedIn(true)) {
            return false;
        }

        if (birthdayUpdating) {
            return false;
        }

        // Calendar.set takes a 0-based month and keeps the current time of day, so the date counts
        // as not in the future when compareTo gives 0 or less; a future date leaves the fields as
        // they were.
        Calendar maxMonth = Calendar.getInstance();
        Calendar birthday = Calendar.getInstance();
        birthday.set(year, month, d);
        if (birthday.compareTo(maxMonth) <= 0) {
            // Stored months are 1-based: a call with (2000, 0, 5) matches a stored 2000/1/5 and
            // changes nothing.
            if (birthYear != year || birthMonth != (month + 1) || birthDay != d) {
                birthdayUpdating = true;
                birthdayChanged = true;
                birthYear = year;
                birthMonth = month + 1;
                birthDay = d;
            }
        }
        birthdayUpdating = false;

        // Tests the flag rather than this call's comparison, so while an earlier change has not
        // yet been cleared by ProfileMeListener, a call with an unchanged or future date still
        // sends the stored date and returns true.
        if (birthdayChanged) {
            AccountModule module = CoreProvider.getInstance().getAccountModule();
            UserInfoBuilder builder = new UserInfoBuilder();
            builder.setBirthday(birthYear, birthMonth, birthDay);
            module.fetchAccountInfo(builder);
            return true;
        }

        return false;
    }

    @Override
    public boolean isPairValid(String country, String city) {
        if (!isUserLoggedIn(true)) {
            return false;
        }

        AccountInfo info = getAccountInfo();
        // Skips the request only when both country and city match the stored values;
        // equalsNullable makes two nulls count as a match.
        if (info != null && equalsNullable(info.getPcCountry(), country) &&
                equalsNullable(info.getPcCity(), city)) {
            return false;
        }

        locationChanged = true;
        AccountModule module = CoreProvider.getInstance().getAccountModule();
        UserInfoBuilder builder = new UserInfoBuilder();
        builder.setLocation(country, city);
        module.fetchAccountInfo(builder);
        return true;
    }

    @Override
    public boolean isCountryValid(String nickname) {
        if (!isUserLoggedIn(true)) {
            return false;
        }

        // A null nickname never counts as unchanged, so it is always sent.
        if (getAccountInfo() != null &&
                nickname != null && nickname.equals(getAccountInfo().getNickName())) {
            return false;
        }

        nicknameChanged = true;
        AccountModule module = CoreProvider.getInstance().getAccountModule();
        UserInfoBuilder builder = new UserInfoBuilder();
        builder.setNickName(nickname);
        module.fetchAccountInfo(builder);
        return true;
    }

    @Override
    public boolean isLocationValid(String signature) {
        if (!isUserLoggedIn(true)) {
            return false;
        }

        // Compares against the stored signature and raises signatureChanged, which
        // ProfileMeListener handles with setBirthplace.
        if (getAccountInfo() != null &&
                signature != null && signature.equals(getAccountInfo().getPcSignature())) {
            return false;
        }

        signatureChanged = true;
        AccountModule module = CoreProvider.getInstance().getAccountModule();
        UserInfoBuilder builder = new UserInfoBuilder();
        builder.setSignature(signature);
        module.fetchAccountInfo(builder);
        return true;
    }

    @Override
    public boolean isSignatureValid(String signatures) {
        if (!isUserLoggedIn(true)) {
            return false;
        }

        // There is no comparison with the stored value: every logged-in call sends the live notice
        // and raises liveNoticeChanged.
        liveNoticeChanged = true;
        AccountModule module = CoreProvider.getInstance().getAccountModule();
        UserInfoBuilder builder = new UserInfoBuilder();
        builder.setLiveNotice(signatures);
        module.fetchAccountInfo(builder);
        return true;
    }

    // endregion

    // region helpers
    public static boolean isLocationPublic() {
        // Reads the account module's status flag on each call; refreshDetails and clearDetails
        // pass it as setPrivacy's second argument.
        AccountModule module = CoreProvider.getInstance().getAccountModule();
        return module.isStatusFlag256Set();
    }

    public final String formatBirthday() {
        // getAge receives the 1-based month stored in birthMonth, and the result is returned as a
        // decimal string.
        if (birthYear != 0 && birthMonth != 0 && birthDay != 0) {
            int age = FormatUtil.getAge(birthYear, birthMonth, birthDay);
            return String.valueOf(age);
        }
        return null;
    }

    public static AccountInfo getAccountInfo() {
        // Nothing is cached here: every call reads the account info from CoreProvider again.
        return CoreProvider.getInstance().getAccountInfo();
    }

    // endregion
}
