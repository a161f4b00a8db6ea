/*
 * Listener on a row's avatar. It passes the row's captured user to the adapter callback's
 * onProfileClick, reading the callback when clicked, so a callback set after binding still
 * applies.
 */
package app.vip.birthday;

import android.view.View;

import com.syvitia.android.im.core.model.SimpleVipUserInfo;

public class ProfileClickListener implements View.OnClickListener {

    public final BirthdayAdapter adapter;
    public final SimpleVipUserInfo userInfo;

    public ProfileClickListener(BirthdayAdapter adapter, SimpleVipUserInfo userInfo) {
        this.adapter = adapter;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onProfileClick(userInfo);
        }
    }
}
