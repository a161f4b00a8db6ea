/*
 * Contract for the editable profile screen. The outer interface exposes current field values, the
 * sex and date pickers, one validator per field, and save start and end hooks. UserProfileCallback
 * receives the values to display, avatar load results, group and game lists, and update or set
 * errors.
 */
package com.syvitia.android.fenbevo.ui.profile.contract;

import com.syvitia.android.fenbevo.ui.base.LifecycleListener;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserGameInfo;

import java.util.List;

public interface UserProfileView extends LifecycleListener {

    boolean isSameNameAs(String userName, String avatarKey);

    boolean isSaving();

    String getNickName2();

    String getAvatarUrl();

    String getUserName();

    int getSex();

    void showSexPicker();

    void showDatePicker();

    int getYear();

    int getMonth();

    int getDay();

    String getCountry();

    String getRegion();

    String getCountryCode();

    /**
     * Each validator takes the candidate value as an argument rather than reading the current
     * field, so a value can be checked before it is stored.
     */
    boolean isNameValid(String nickName);

    boolean isRemarkValid(String remark);

    boolean isCountryValid(String country);

    String getSign();

    boolean isSignValid(String sign);

    boolean isSexValid(int sex);

    boolean isBirthdayValid(int year, int month, int day);

    /**
     * onSaveStart and onSaveEnd form a pair alongside isSaving, so a caller can mark where a save
     * begins and ends.
     */
    void onSaveStart();

    void onSaveEnd();

    interface UserProfileCallback {
        void showNickName(String userName, String nickName);

        void showSign(String sex, String sign);

        void showSex(int sex);

        void showBirthday(int timestamp);

        void showCountry(String country);

        void showRegion(String region);

        void showAvatar(String userName);

        void onAvatarLoaded(String userName, boolean success);

        void showGroups(List<GameRoomInfo> gameRoomInfos, List<UnionInfo> unionInfos);

        void showUserGames(List<UserGameInfo> gameInfos);

        void onUpdateResult(int errorCode, String userName, String sign);

        void onSetError(int errorCode, String msg);
    }
}
