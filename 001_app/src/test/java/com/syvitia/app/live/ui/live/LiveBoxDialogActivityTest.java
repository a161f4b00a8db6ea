/*
 * Checks the live room card that opens from a shared room's JSON. The test signs in and opens
 * LiveBoxDialogActivity with the JSON in its "json" extra. The card must show userName and
 * roomTitle. Pressing the go button must start LiveCenterProfileActivity with studioid taken from
 * roomid and nick_name taken from userName, and must finish the card.
 */
package com.syvitia.app.live.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The live room card the main screen opens from a shared room's JSON: it shows the host and the
 * title, and "go" opens that room's profile and closes the card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveBoxDialogActivityTest {

    @Test
    public void goOpensTheSharedRoom() {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The JSON carries roomid 42 and userName Star, and the assertions below expect these as
        // studioid 42 and nick_name Star on the started intent.
        String json = "{\"userImg\":\"\",\"userName\":\"Star\",\"roomid\":42,\"roomTitle\":\"Night raid\",\"roomCover\":\"\",\"userLevel\":0}";
        Activity card = Robolectric.buildActivity(LiveBoxDialogActivity.class,
                new Intent(app, LiveBoxDialogActivity.class).putExtra("json", json)).setup().get();
        assertEquals("Star", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Night raid", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());

        card.findViewById(R.id.btn_go).performClick();
        // Robolectric records the started intent on the card without opening the profile, so its
        // extras can be checked directly.
        Intent opened = shadowOf(card).getNextStartedActivity();
        assertEquals(LiveCenterProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(42, opened.getIntExtra("studioid", 0));
        assertEquals("Star", opened.getStringExtra("nick_name"));
        // The card finishes right after it starts the profile, so it does not stay behind the
        // room.
        assertTrue(card.isFinishing());
    }
}
