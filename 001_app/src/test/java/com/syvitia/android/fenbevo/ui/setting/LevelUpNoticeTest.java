package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.im.core.eventbus.model.SysNotice;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The level-up notice as the running app handles it: the application registers the app's
 * navigator (CallbackInitializer), and a screen in front opens the level-up popup with the notice.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelUpNoticeTest {

    @Test
    public void theLevelUpNoticeOpensTheLevelUpPopupOverTheScreenShown() {
        AccountScreens.startWithAccount();
        Activity screen = Robolectric.buildActivity(NewPointsActivity.class, startedBy(NewPointsActivity::start)).setup().get();
        idle();
        shadowOf(screen).clearNextStartedActivities();

        SysNotice notice = new SysNotice();
        notice.notifytype = 5;
        notice.content = "<msg grade=\"3\" content=\"Level three\"/>";
        EventBus.getDefault().post(notice);
        idle();

        Intent popup = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewPointsLevelUpActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(notice.content, popup.getStringExtra("EXTRAL_CONTENT"));
    }
}
