/*
 * Listener on a row's right-hand image. It passes the row's captured user to the adapter
 * callback's onEditClick, looked up at click time and skipped while null.
 */
package app.vip.birthday;

import android.view.View;

import com.syvitia.android.im.core.model.SimpleVipUserInfo;

public class EditClickListener implements View.OnClickListener {

    public final BirthdayAdapter adapter;
    public final SimpleVipUserInfo userInfo;

    public EditClickListener(BirthdayAdapter adapter, SimpleVipUserInfo userInfo) {
        this.adapter = adapter;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onEditClick(userInfo);
        }
    }
}
