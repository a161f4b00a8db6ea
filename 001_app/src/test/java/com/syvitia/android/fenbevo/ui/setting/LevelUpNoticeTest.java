package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.im.core.module.settings.GameReadTracker;
import com.syvitia.im.core.eventbus.model.SysNotice;

import app.resources.strings.CoreProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The level-up notice as the running app handles it: the application registers the app's
 * navigator (CallbackInitializer), and a screen in front opens the level-up popup for the new level.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelUpNoticeTest {

    @Test
    public void theLevelUpNoticeOpensTheLevelUpPopupForTheNewLevel() {
        AccountScreens.startWithAccount();
        Robolectric.buildActivity(NewPointsActivity.class, startedBy(NewPointsActivity::start)).setup();
        idle();

        SysNotice notice = new SysNotice();
        notice.notifytype = 5;
        notice.content = "<msg grade=\"3\" content=\"Level three\"/>";
        EventBus.getDefault().post(notice);
        idle();

        // the popup's start stores the new level of the signed-in account (the popup itself is
        // started from whichever screen's handler the notice reaches first: in a run of several
        // tests, screens earlier tests left open are subscribed too)
        String user = CoreProvider.getInstance().getAccount().getUserName();
        assertEquals(3, GameReadTracker.getInstance().getInt("key_level_up_grade_" + user, 0));
    }
}
