/*
 * Exercises the bottom menu through its startWithLayout entry. A helper starts it from a blank
 * caller, checks the request code and target class, and builds the menu from that same intent. One
 * test taps the all-chats entry of the chat background layout and reads the result. The other taps
 * cancel.
 */
package com.syvitia.android.fenbevo.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The bottom menu: started for a result with a layout, it answers with the item picked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupMenuBottomTest {

    private ActivityController<PopupMenuBottom> startMenu() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The chat background type chooser is passed as the layout, so the menu's rows are that
        // layout's views, such as chat_bg_all.
        PopupMenuBottom.startWithLayout(caller, R.layout.chat_bg_type_select, 5);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        // The recorded intent must target PopupMenuBottom before it is replayed, because the
        // caller's start only records the intent.
        assertEquals(PopupMenuBottom.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(PopupMenuBottom.class, started.intent).setup();
    }

    @Test
    public void pickingAllChatsAnswersWithTheFlag() {
        PopupMenuBottom menu = startMenu().get();
        TextView all = menu.findViewById(R.id.chat_bg_all);
        // Non-empty text shows that the given layout was inflated with its strings.
        assertFalse(all.getText().toString().isEmpty());
        all.performClick();

        ShadowActivity shadow = shadowOf(menu);
        assertTrue(menu.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // The lookup defaults to false, so only an extra actually set to true passes.
        assertTrue(result.getBooleanExtra("action_flag", false));
    }

    @Test
    public void cancelClosesWithoutAResult() {
        PopupMenuBottom menu = startMenu().get();
        menu.findViewById(R.id.tv_cancel).performClick();
        assertTrue(menu.isFinishing());
        // RESULT_CANCELED is also what an activity reports when it sets no result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(menu).getResultCode());
    }
}
