/*
 * Edits the signed-in account's own profile. openDatePicker loads the stored birth date into
 * fields and pushes every stored value to the ProfileBirthdayCallback. Most edit methods check
 * readiness and whether the value differs, then set a pending flag and send a ModUserInfoBuilder
 * request whose iBitFlag marks the field carried. The account listener registered in
 * onActivityReady redraws the fields whose flags are set and clears them when the update succeeds.
 * On failure it reports the code and drops every flag. hasAnyChange and hasPendingChange keep what
 * has been confirmed, for isLocationVisible and isBirthdayVisible.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileBirthdayView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.groupchat.GroupCallbackAdapter;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.account.AccountModule;
import com.syvitia.im.core.module.account.ModUserInfoBuilder;
import com.syvitia.im.core.util.AgeCalculator;
import com.syvitia.util2.LogUtils;

import java.util.Calendar;

public final class ProfileMePresenter2 extends PresenterDelegate implements ProfileBirthdayView {
    /**
     * May be null; in that case only the flags change.
     */
    ProfileBirthdayView.ProfileBirthdayCallback view;

    /**
     * One pending flag per field sent, cleared by the account listener on success or failure.
     * nickNameChanged is set by the location edit and signatureChanged by isValidCountry.
     */
    boolean nameChangePending, nickNameChanged, liveNoticeChanged, birthdayChanged = false, signatureChanged;
    /**
     * Set and cleared within a single isValidDate call.
     */
    private boolean birthdayUpdating = false;
    /**
     * Birth date shown on screen, with the month counted from 1 as isValidDate stores it; -1 until
     * openDatePicker loads it.
     */
    private int birthYear = -1, birthMonth = -1, birthDay = -1;
    /**
     * Sex value sent but not yet confirmed; -1 when none is waiting.
     */
    int sexPending = -1;
    /**
     * Set only after a confirmed name or sex change.
     */
    boolean hasPendingChange = false;
    /**
     * Set after any confirmed change or by clearBirthday.
     */
    boolean hasAnyChange = false;

    public ProfileMePresenter2(ProfileBirthdayView.ProfileBirthdayCallback view) {
        this.view = view;
        mUnbindJniOnPause = false;
    }

    @Override
    public void openDatePicker() {
        AccountInfo dbUserInfo = getAccountInfo();
        birthYear = dbUserInfo.getBirthYear();
        birthMonth = dbUserInfo.getBirthMonth();
        birthDay = dbUserInfo.getBirthDay();

        if (view != null) {
            view.onError(dbUserInfo.getSex());
            view.onUserNameError(getAgeText());
            view.onFieldUpdated(dbUserInfo.getNickName(), dbUserInfo.getUserName());
            view.onCountryError(ProfileRouter.joinWithComma(dbUserInfo.getPcCity(), dbUserInfo.getPcCountry()));
            view.onSaveResult(dbUserInfo.getPcLinkId(), CoreModuleHolder.getInstance().getAccountModule()
                    .hasStatusBit8());
            view.onBirthdayError(dbUserInfo.getPcSignature());
            view.onNicknameError(dbUserInfo.getPcLiveNotice());
        }
    }

    /**
     * Null when any of year, month or day is 0; otherwise the age as text.
     */
    final String getAgeText() {
        return birthYear != 0 && birthMonth != 0 && birthDay != 0
                ? String.valueOf(AgeCalculator.calculateAge(birthYear, birthMonth, birthDay)) : null;
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        registerModule(
                CoreModuleHolder.getInstance().getAccountModule(),
                new GroupCallbackAdapter() {

                    @Override
                    public void onGroupReset() {
                        LogUtils.error("ProfileMePresenter", "onModAccountInfoOK");
                        if (view != null) {
                            AccountInfo dbUserInfo = getAccountInfo();
                            if (nameChangePending) {
                                view.onFieldUpdated(dbUserInfo.getNickName(), dbUserInfo.getUserName());
                                hasAnyChange = true;
                                hasPendingChange = true;
                                nameChangePending = false;
                            }
                            if (nickNameChanged) {
                                view.onCountryError(
                                        ProfileRouter.joinWithComma(
                                                dbUserInfo.getPcCity(),
                                                dbUserInfo.getPcCountry()));
                                hasAnyChange = true;
                                nickNameChanged = false;
                            }
                            if (liveNoticeChanged) {
                                view.onNicknameError(
                                        dbUserInfo.getPcLiveNotice());
                                hasAnyChange = true;
                                liveNoticeChanged = false;
                            }
                            if (birthdayChanged) {
                                view.onUserNameError(getAgeText());
                                hasAnyChange = true;
                                birthdayChanged = false;
                            }
                            if (sexPending != -1) {
                                view.onError(dbUserInfo.getSex());
                                hasAnyChange = true;
                                hasPendingChange = true;
                                sexPending = -1;
                            }
                            if (signatureChanged) {
                                view.onBirthdayError(dbUserInfo.getPcSignature());
                                hasAnyChange = true;
                                signatureChanged = false;
                            }
                        }
                    }

                    @Override
                    public void onGroupRemoved(int errCode) {
                        LogUtils.error("ProfileMePresenter", "onModAccountFail");
                        if (view != null) {
                            view.onSexError(errCode);
                        }
                        nameChangePending = false;
                        nickNameChanged = false;
                        liveNoticeChanged = false;
                        if (birthdayChanged) {
                            AccountInfo dbUserInfo = getAccountInfo();
                            birthYear = dbUserInfo.getBirthYear();
                            birthMonth = dbUserInfo.getBirthMonth();
                            birthDay = dbUserInfo.getBirthDay();
                        }
                        birthdayChanged = false;
                        sexPending = -1;
                        nameChangePending = false;
                        signatureChanged = false;
                    }
                },
                0);
    }

    /**
     * Fetched anew on each call rather than kept in a field.
     */
    static AccountInfo getAccountInfo() {
        return CoreModuleHolder.getInstance().getCurrentAccount();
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

    @Override
    public String getUserName() {
        AccountInfo dbUserInfo = getAccountInfo();
        return (dbUserInfo != null) ? dbUserInfo.getUserName(): null;
    }

    @Override
    public String getCountry() {
        AccountInfo dbUserInfo = getAccountInfo();
        return (dbUserInfo != null) ? dbUserInfo.getPcCountry() : null;
    }

    @Override
    public String getBirthdayText() {
        AccountInfo dbUserInfo = getAccountInfo();
        return (dbUserInfo != null) ? dbUserInfo.getPcCity() : null;
    }

    @Override
    public String getNickname() {
        AccountInfo dbUserInfo = getAccountInfo();
        return (dbUserInfo != null) ? dbUserInfo.getNickName() : null;
    }

    @Override
    public boolean isValidDate(int year, int month, int day) {
        if (isReadyToUse(true) && !birthdayUpdating) {
            Calendar cal = Calendar.getInstance();
            Calendar calToday = Calendar.getInstance();
            cal.set(year, month, day);
            // cal keeps the time of day from its own getInstance call, which is not later than
            // calToday, so today's date passes.
            if (cal.compareTo(calToday) <= 0) {
                if (birthYear != year || birthMonth != month + 1
                        || birthDay != day) {
                    birthdayUpdating = true;
                    birthdayChanged = true;
                    birthYear = year;
                    birthMonth = month + 1;
                    birthDay = day;
                }
            }
            birthdayUpdating = false;
            if (birthdayChanged) {
                AccountModule module = CoreModuleHolder.getInstance().getAccountModule();
                ModUserInfoBuilder request = new ModUserInfoBuilder();
                // iBitFlag marks which fields the request carries
                request.userInfo.iBitFlag |= 8L;
                request.userInfo.tBirthday.iYear = birthYear;
                request.userInfo.tBirthday.iMonth = birthMonth;
                request.userInfo.tBirthday.iDay = birthDay;
                module.updateUserInfo(request);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isValidNickname(String liveNotice) {
        if (isReadyToUse(true)) {
            liveNoticeChanged = true;
            AccountModule module = CoreModuleHolder.getInstance().getAccountModule();
            ModUserInfoBuilder request = new ModUserInfoBuilder();
            request.userInfo.iBitFlag |= 0x100L;
            request.userInfo.pcLiveNotice = liveNotice;
            module.updateUserInfo(request);
            return true;
        }
        return false;
    }

    @Override
    public boolean isValidUserName(String userName) {
        if (isReadyToUse(true)) {
            if (userName == null
                    || !userName.equals(getAccountInfo().getNickName())) {
                nameChangePending = true;
                AccountModule module = CoreModuleHolder.getInstance().getAccountModule();
                ModUserInfoBuilder request = new ModUserInfoBuilder();
                request.userInfo.iBitFlag |= 1L;
                request.userInfo.tNickName.pcBuff = userName;
                module.updateUserInfo(request);
                return true;
            }
        }
        return false;
    }

    /**
     * Two nulls match; null and non-null do not.
     */
    private static boolean isSameText(String t1, String t2) {
        return (t1 == null && t2 == null) || (t1 != null && t1.equals(t2));
    }

    @Override
    public boolean isValidSex(int sex) {
        if (isReadyToUse(true)) {
            if (sex != getAccountInfo().getSex()) {
                sexPending = sex;
                AccountModule module = CoreModuleHolder.getInstance().getAccountModule();
                ModUserInfoBuilder request = new ModUserInfoBuilder();
                request.userInfo.iBitFlag |= 0x10L;
                request.userInfo.iSex = sex;
                module.updateUserInfo(request);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSameLocation(String country, String city) {
        if (isReadyToUse(true)) {
            AccountInfo accountInfo = getAccountInfo();
            if (!isSameText(accountInfo.getPcCountry(), country) ||
                    !isSameText(accountInfo.getPcCity(), city)) {
                nickNameChanged = true;

                AccountModule module = CoreModuleHolder.getInstance().getAccountModule();
                ModUserInfoBuilder request = new ModUserInfoBuilder();
                request.userInfo.iBitFlag |= 0x20L;
                request.userInfo.pcCity = city;
                request.userInfo.pcProvince = "";
                request.userInfo.pcCountry = country;
                module.updateUserInfo(request);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isValidCountry(String userName2) {
        if (isReadyToUse(true)) {
            if (userName2 == null
                    || !userName2.equals(getAccountInfo().getPcSignature())) {
                signatureChanged = true;
                AccountModule module = CoreModuleHolder.getInstance().getAccountModule();
                ModUserInfoBuilder request = new ModUserInfoBuilder();
                request.userInfo.iBitFlag |= 0x80L;
                request.userInfo.pcSignature = userName2;
                module.updateUserInfo(request);
                return true;
            }
        }
        return false;
    }

    @Override
    public void clearBirthday() {
        hasAnyChange = true;
        if (view != null) {
            AccountInfo dbUserInfo = getAccountInfo();
            view.onSaveResult(
                    dbUserInfo.getPcLinkId(),
                    CoreModuleHolder.getInstance().getAccountModule()
                            .hasStatusBit8());
        }
    }

    @Override
    public boolean isBirthdayVisible() {
        return hasPendingChange;
    }

    @Override
    public boolean isLocationVisible() {
        return hasAnyChange;
    }
}
