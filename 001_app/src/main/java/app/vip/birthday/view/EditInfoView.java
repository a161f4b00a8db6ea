/*
 * Contract for the VIP user edit screen. The view shows region names, user info along with an
 * md5sum string, or an empty state. Its listener hears about loaded info and about changes to
 * gender, birthday and region.
 */
package app.vip.birthday.view;

import com.syvitia.android.im.core.model.VipUserInfo;

import app.lifecycle.delegate.ActivityDelegate;

public interface EditInfoView extends ActivityDelegate {

    void showRegionText(String  prName, String subPrName);

    void showUserInfo(VipUserInfo userInfo, String md5sum);

    void showEmpty();

    interface EditInfoViewListener {

        void onUserInfoLoaded(VipUserInfo userInfo);

        void onGenderChanged(int gender);

        void onBirthdayChanged(int birthday);

        void onRegionChanged(int regionId);

    }
}
