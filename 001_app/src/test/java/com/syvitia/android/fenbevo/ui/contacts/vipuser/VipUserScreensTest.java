package com.syvitia.android.fenbevo.ui.contacts.vipuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The VIP screens as the recent chats (birthday reminder) and the chat's VIP action (profile
 * edit) open them. The stand-in server keeps no VIP profiles, so each load is refused: the
 * reminder shows its service-error view, the profile screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipUserScreensTest {

    @Test
    public void birthdayReminderShowsTheServiceErrorWhenTheListIsRefused() {
        AccountScreens.startWithAccount();
        Intent intent = AccountScreens.startedBy(VipUserBirthdayReminderActivity::start);
        Activity screen = Robolectric.buildActivity(VipUserBirthdayReminderActivity.class, intent).setup().get();
        View noData = screen.findViewById(R.id.noData);
        TextView text = noData.findViewById(R.id.tv_no_data);
        AccountScreens.idleUntil(() -> screen.getString(R.string.common_txt_serviceerror).equals(text.getText().toString()));

        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(screen.getString(R.string.common_txt_serviceerror), text.getText().toString());
    }

    @Test
    public void profileEditClosesWhenTheProfileIsRefused() {
        AccountScreens.startWithAccount();
        String me = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
        Intent intent = AccountScreens.startedBy(a -> VipUserEditInfoActivity.startForEdit(a, me, "pub1"));
        Activity screen = Robolectric.buildActivity(VipUserEditInfoActivity.class, intent).setup().get();
        AccountScreens.idleUntil(screen::isFinishing);

        assertTrue(screen.isFinishing());
    }
}
