/*
 * Inserts one activity row straight into the activities DAO, then opens the screen and reads the
 * row back through the list's adapter. Clicking the row's view-posts button must show the
 * not-a-member dialog and start no activity.
 */
package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.MyActivitiesInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account's activities as the settings open them: the stored activities are listed, and the
 * posts of an activity whose union the account is not in are not opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyActivitiesActivityTest {

    @Test
    public void aStoredActivityIsListedAndItsPostsNeedTheUnion() {
        AccountScreens.startWithAccount();
        // an activity as the activity list's answer stores it
        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().myActivitiesInfoDao.insert(
                new MyActivitiesInfo(null, "501", 42L, "Castle siege", System.currentTimeMillis() / 1000, 0L, 0, 0L));
        // startedBy captures the intent that MyActivitiesActivity.start would launch.
        Intent intent = startedBy(MyActivitiesActivity::start);
        Activity screen = Robolectric.buildActivity(MyActivitiesActivity.class, intent).setup().get();
        // Lets the screen load the stored row before the list is read.
        idle();
        ListView list = screen.findViewById(R.id.lst_activity);
        // The position skips past the header views, so the row built is the first activity and not
        // a header.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Castle siege", ((TextView) row.findViewById(R.id.tv_topic_title_detail)).getText().toString());
        row.findViewById(R.id.btn_viewposts).performClick();
        // The dialog is reached as Robolectric's latest dialog, the one the view-posts click
        // opened.
        Dialog notMember = ShadowDialog.getLatestDialog();
        assertTrue(notMember.isShowing());
        assertEquals(screen.getString(R.string.moments_notgroupmember_txt_msg), ((TextView) notMember.findViewById(R.id.dialog_msg)).getText().toString());
        // No activity was started, so the posts stayed closed for an account outside the union.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
