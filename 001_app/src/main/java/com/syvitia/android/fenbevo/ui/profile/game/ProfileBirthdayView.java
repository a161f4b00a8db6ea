/*
 * Contract for editing profile fields such as nickname, user name, sex, country and birthday: the
 * view reports field values, visibility flags and per-field validity and can open a date picker or
 * clear the birthday, while the nested callback receives one error method per field, field
 * updates, save results and a general error code.
 */
package com.syvitia.android.fenbevo.ui.profile.game;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

public interface ProfileBirthdayView extends ActivityPresenter {
    boolean isLocationVisible();
    boolean isBirthdayVisible();

    String getNickname();
    String getUserName();
    String getCountry();

    boolean isSameLocation(String country, String province);

    int getDay();
    int getMonth();
    int getYear();

    boolean isValidSex(int sex);
    boolean isValidNickname(String nickname);
    boolean isValidUserName(String username);
    boolean isValidCountry(String country);
    boolean isValidDate(int day, int month, int year);

    String getBirthdayText();

    void openDatePicker();

    void clearBirthday();

    interface ProfileBirthdayCallback {
        void onNicknameError(String msg);
        void onSexError(int sex);
        void onUserNameError(String msg);
        void onCountryError(String msg);
        void onBirthdayError(String msg);
        void onFieldUpdated(String field, String value);
        void onSaveResult(String field, boolean showMsg);
        void onError(int result);
    }
}
