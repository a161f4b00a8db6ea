package com.syvitia.android.fenbevo.ui.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * A union's notice as the union profile opens it: a notice posted from the notice editor is
 * loaded from the server and shown, and for the union's owner the title bar's publish button
 * opens the notice editor for the union.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionNoticeActivityTest {

    @Test
    public void theNoticeShowsAndTheOwnerEditsIt() {
        GroupScreens.startApp();
        String owner = GroupScreens.registerCore("owner@mail.test", "Owner");
        GroupScreens.union(912L, "Guild", owner, "Owner", 2L);
        // the notice as the notice editor posts it
        UnionNoticeEditActivity editor = GroupScreens.open(UnionNoticeEditActivity.class,
                profile -> UnionNoticeEditActivity.start(profile, 912L, 5));
        editor.contentEditText.setText("War at nine");
        editor.findViewById(R.id.title_bar_right_txt_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        GroupScreens.idleUntil(editor::isFinishing);
        assertTrue(editor.isFinishing());

        UnionNoticeActivity screen = GroupScreens.open(UnionNoticeActivity.class,
                profile -> UnionNoticeActivity.start(profile, 3, 912L));
        GroupScreens.idleUntil(() -> "War at nine".equals(((TextView) screen.findViewById(R.id.notice_content_txt)).getText().toString()));
        assertEquals("War at nine", ((TextView) screen.findViewById(R.id.notice_content_txt)).getText().toString());

        screen.findViewById(R.id.title_bar_right_btn).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UnionNoticeEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(912L, edit.intent.getLongExtra("external_unionid", 0));
    }
}
