package com.syvitia.android.fenbevo.ui.moment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.sns.SnsScreens;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.sns.MomentDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * A moment's detail as a shared moment in a chat opens it (launch with its id): the phone's copy
 * shows its text at once; the server, which holds no such moment (a moment only this phone kept),
 * answers -2, and the phone drops its copy (MomentDetailFetch).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MomentDetailActivityTest {

    @Test
    public void showsThePhonesCopyAndDropsItWhenTheServerHoldsNone() {
        Application app = RuntimeEnvironment.getApplication();
        MomentScreens.login(app, System.nanoTime() + "@detail.example");
        String momentId = String.valueOf(System.nanoTime());
        MomentScreens.storeMoment(momentId, "0", "u-friend", "Friend", "Raid tonight at nine");

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        MomentDetailActivity.launch(chat, momentId);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        MomentDetailActivity screen = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().get();
        assertTrue(screen.headViewHolder.contentText.getText().toString().contains("Raid tonight at nine"));

        MomentDataManager moments = CoreModuleHolder.getInstance().getSnsModule().momentDb;
        SnsScreens.idleUntil(() -> moments.getMoment(momentId, false) == null);
        assertNull(moments.getMoment(momentId, false));
    }
}
