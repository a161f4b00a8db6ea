package com.syvitia.android.fenbevo.ui.union.meldelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.MeldeLorHistory;
import com.syvitia.im.core.util.ChatIdUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A union's gift history as its profile opens it: the bags the core's union search stored (in the
 * signed-in account's database, which the app's module set opens by the same name) are listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeldeLorHistoryActivityTest {

    @Test
    public void theUnionsStoredBagsAreListed() {
        GroupScreens.startApp();
        String owner = GroupScreens.registerCore("giver@mail.test", "Giver");
        GroupScreens.union(916L, "Guild", owner, "Giver", 2L);
        // a bag as the union's gift search stores it
        MeldeLorHistory bag = new MeldeLorHistory();
        bag.setIChatRoomId(916L);
        bag.setLlMeldeLorId("bag-1");
        bag.setPcMeldeLorName("Launch gifts");
        bag.setICount(2L);
        bag.setICreateTime(1L);
        bag.setPcCreatorUserName(owner);
        bag.setISignInDaysLimit(0L);
        bag.setIsRead(false);
        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().meldeLorHistoryDao.insertOrReplace(bag);

        MeldeLorHistoryActivity screen = GroupScreens.open(MeldeLorHistoryActivity.class,
                profile -> MeldeLorHistoryActivity.startWithRoomName(profile, ChatIdUtil.buildChatRoomId(916L), true));
        GroupScreens.idleUntil(() -> screen.historyList.getVisibility() == View.VISIBLE);
        assertEquals(1, screen.historyAdapter.getCount());
        assertEquals("Launch gifts", ((MeldeLorHistory) screen.historyAdapter.getItem(0)).getPcMeldeLorName());
        // the owner is a member of the union, so may hand out a new bag
        assertTrue(screen.getPresenter().isMember());
    }
}
