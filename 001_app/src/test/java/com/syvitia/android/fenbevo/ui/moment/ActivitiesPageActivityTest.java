/*
 * One test seeds a union and its contact-type row in the logged-in account's database. It lets
 * ActivityEntryListener start the activity page from a plain host and builds
 * ActivitiesPageActivity from the recorded intent. It then checks that the title comes from the
 * stored union and that the title bar's right button starts MomentAddActivity with the union id,
 * activity id and title passed through unchanged. The login address is made from System.nanoTime,
 * so each run gets a fresh account.
 */
package com.syvitia.android.fenbevo.ui.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.UnionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import album.media.ActivityEntryListener;

/**
 * A union activity's page as a moment's activity link opens it (ActivityEntryListener, request 55):
 * the title names the union, and the title bar's post button opens the new-moment screen for that
 * union's activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivitiesPageActivityTest {

    @Test
    public void postButtonOpensTheEditorForTheActivity() {
        Application app = RuntimeEnvironment.getApplication();
        MomentScreens.login(app, System.nanoTime() + "@activities.example");
        UnionInfo union = new UnionInfo();
        union.setUnionId(731L);
        union.setPcUnionUserName("731@chatroom");
        union.setPcChatRoomName("Siege Guild");
        union.setIRoomType(0L);
        union.setIParentRoomId(0L);
        // Both rows share the user name "731@chatroom", which ties the contact type to the union.
        // The listener is given only "731", so the title "Siege Guild" can only come from this
        // stored row.
        var daos = CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet();
        daos.unionInfoDao.insertOrReplace(union);
        daos.contactTypeDao.insertOrReplace(new ContactType(null, "731@chatroom", 2L, 2L, "", 0, 1L, 0L));

        Activity moment = Robolectric.buildActivity(Activity.class).setup().get();
        // The union id, activity id and title given here are the same values expected later in the
        // post intent's extras.
        new ActivityEntryListener(moment).onActivityClick("731", "act-9", "Weekend siege", 1700000000L);
        Intent intent = shadowOf(moment).getNextStartedActivity();
        ActivitiesPageActivity screen = Robolectric.buildActivity(ActivitiesPageActivity.class, intent).setup().get();
        assertEquals("Siege Guild", ((TextView) screen.findViewById(R.id.title_bar_title)).getText().toString());

        screen.findViewById(R.id.title_bar_right_btn).performClick();
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertNotNull(post);
        assertEquals(MomentAddActivity.class.getName(), post.getComponent().getClassName());
        // The keys are spelled "extrs_" exactly as the posting screen reads them.
        assertEquals("731", post.getStringExtra("extrs_unionid"));
        assertEquals("act-9", post.getStringExtra("extrs_activitiesId"));
        assertEquals("Weekend siege", post.getStringExtra("extrs_activities_title"));
    }
}
