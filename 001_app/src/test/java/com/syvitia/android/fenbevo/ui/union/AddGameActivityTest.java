/*
 * Checks that the game picker's next button, used during group creation, starts
 * CreateUnionActivity and passes the typed game name as the "game_name" extra.
 */
package com.syvitia.android.fenbevo.ui.union;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A game typed on the game picker and added while creating a group goes on to the group's create screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddGameActivityTest {

    @Test
    public void nextOpensTheCreateScreenWithTheTypedGame() {
        GroupScreens.startApp();
        // open runs AddGameActivity.start from a plain activity and builds the picker from the
        // intent that call started.
        Activity screen = GroupScreens.open(AddGameActivity.class,
                picker -> AddGameActivity.start(picker, 50, "Moon Quest", null, 0));

        // The title bar's right text button acts as "next" on this screen.
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();

        // getNextStartedActivity returns the intent the click started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateUnionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Moon Quest", next.getStringExtra("game_name"));
    }
}
