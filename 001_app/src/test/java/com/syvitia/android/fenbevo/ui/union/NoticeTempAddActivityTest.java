/*
 * Drives the add-notice-template screen under Robolectric: the app and a registered account are
 * set up first, and the screen is opened through its own start entry. The test then checks the
 * empty Save button, the counter, the activity result and the stored template, in that order.
 */
package com.syvitia.android.fenbevo.ui.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.NoticeTemp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The add-notice-template screen as the notice editor opens it: Save waits for text, counts it,
 * and stores the template among the union's notice templates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoticeTempAddActivityTest {

    @Test
    public void theTemplateIsStored() {
        GroupScreens.startApp();
        GroupScreens.registerCore("leader@mail.test", "Leader");
        NoticeTempAddActivity screen = GroupScreens.open(NoticeTempAddActivity.class, NoticeTempAddActivity::start);
        // Nothing is typed yet, so the empty-input case is checked before any text goes in.
        assertFalse(screen.findViewById(R.id.btn_save).isEnabled());

        ((EditText) screen.findViewById(R.id.et_input)).setText("War at nine");
        // The counter shows typed length over the limit: "War at nine" has 11 characters, so it
        // reads "11/500".
        assertEquals("11/500", ((TextView) screen.findViewById(R.id.tv_count)).getText().toString());
        screen.findViewById(R.id.btn_save).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Index 0 is read as the template just saved, so the new template is expected at the head
        // of the list.
        NoticeTemp first = CoreModuleHolder.getInstance().getUnionModule().getNoticeTemps().get(0);
        assertEquals("War at nine", first.getContent());
        assertFalse(first.getIsDefault());
    }
}
