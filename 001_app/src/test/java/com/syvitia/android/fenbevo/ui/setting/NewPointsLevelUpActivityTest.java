/*
 * Opens the level-up popup from a notice string shaped like a msg element that carries grade and
 * content attributes, and checks what the popup shows and does. The first test also covers the
 * once-per-level rule: after the first start, a second start with the same notice launches
 * nothing, so startedBy returns null. It then checks the title formatted with the grade, the
 * content text, and the rate button shown at grade 5. Tapping that button must fire an ACTION_VIEW
 * intent aimed at the app's own package and close the popup. The second test rebuilds the activity
 * and expects the notice to survive.
 */
package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The level-up popup as the level-up notice opens it (a "msg" element with the grade and the
 * text): shown once a level; at level 5 it offers to rate the app, which opens the store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewPointsLevelUpActivityTest {

    @Test
    public void aNewLevelIsShownOnceAndItsRateButtonOpensTheStore() {
        GroupScreens.startApp();
        GroupScreens.register("@level.example", "Leveller");
        String notice = "<msg grade=\"5\" content=\"Well played\"/>";
        Intent intent = startedBy(a -> NewPointsLevelUpActivity.start(a, notice));
        assertNull(startedBy(a -> NewPointsLevelUpActivity.start(a, notice)));

        Activity screen = Robolectric.buildActivity(NewPointsLevelUpActivity.class, intent).setup().get();
        assertEquals(String.format(screen.getString(R.string.userlevel_txt_levelup), "5"),
                ((TextView) screen.findViewById(R.id.tv_level_up_title)).getText().toString());
        assertEquals("Well played", ((TextView) screen.findViewById(R.id.tv_level_up_content)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_level_up_score).getVisibility());
        screen.findViewById(R.id.tv_level_up_score).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store address is built from the running package name, so only its ending is compared
        // rather than a fixed URI.
        assertTrue(store.getDataString().endsWith(screen.getPackageName()));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theNoticeOutlivesARotation() {
        GroupScreens.startApp();
        GroupScreens.register("@turn.example", "Turner");
        Intent intent = startedBy(a -> NewPointsLevelUpActivity.start(a, "<msg grade=\"7\" content=\"Turned\"/>"));
        ActivityController<NewPointsLevelUpActivity> popup = Robolectric.buildActivity(NewPointsLevelUpActivity.class, intent).setup();
        // recreate() destroys the activity and builds it again from the same Intent and saved
        // state, as a rotation does.
        Activity turned = popup.recreate().get();
        assertFalse(turned.isFinishing());
        assertEquals("Turned", ((TextView) turned.findViewById(R.id.tv_level_up_content)).getText().toString());
    }
}
