/*
 * Seeds two contacts into the core's user and contact-type stores, opens the black-list screen
 * through its own start helper with type 0, and reads the list adapter before and after a row's
 * remove button is pressed. The seeding runs after startWithAccount, so the DAOs reached through
 * CoreModuleHolder are those of the started core.
 */
package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The black list as the settings open it (type 0): it lists the users whose contact bit 4
 * (blocked) is set, not the friends, and a user taken off it leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpecialFriendSettingActivityTest {

    /**
     * Writes a user whose nick name is the name plus " nick" and a contact-type row keyed by the
     * same name; bits fills two fields of the ContactType, so friend1 carries 1 and blocked1
     * carries 4.
     */
    private static void contact(String name, long bits) {
        UserInfo user = new UserInfo();
        user.setUserName(name);
        user.setNickName(name + " nick");
        CoreModuleHolder.getInstance().getContactModule().getUserInfoDao().insertOrReplace(user);
        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().contactTypeDao.insertOrReplace(
                new ContactType(null, name, bits, bits, "", 0, 0L, 0L));
    }

    @Test
    public void theBlockedUsersAreListedAndOneIsUnblocked() {
        AccountScreens.startWithAccount();
        contact("friend1", 1L);
        contact("blocked1", 4L);
        // The intent is the one SpecialFriendSettingActivity.start fires for type 0, caught by
        // startedBy rather than built by hand.
        Intent intent = startedBy(c -> SpecialFriendSettingActivity.start(c, 0));
        Activity screen = Robolectric.buildActivity(SpecialFriendSettingActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lv_list);
        // One row: blocked1 has bit 4 set, while friend1 has only bit 1 and is left out.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("blocked1 nick", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // Removal is not reflected at once, so idleUntil runs the looper until the adapter empties
        // before the count is asserted.
        row.findViewById(R.id.iv_remove).performClick();
        idleUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, list.getAdapter().getCount());
    }
}
