/*
 * Listener on a birthday row's body. It passes the row's captured user to the adapter callback's
 * onChatClick, reading the callback when clicked and doing nothing while it is null.
 */
package app.vip.birthday;

import android.view.View;

import com.syvitia.android.im.core.model.SimpleVipUserInfo;

public class ChatClickListener implements View.OnClickListener {

    public final BirthdayAdapter adapter;
    public final SimpleVipUserInfo userInfo;

    public ChatClickListener(BirthdayAdapter adapter, SimpleVipUserInfo userInfo) {
        this.adapter = adapter;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onChatClick(userInfo);
        }
    }
}
