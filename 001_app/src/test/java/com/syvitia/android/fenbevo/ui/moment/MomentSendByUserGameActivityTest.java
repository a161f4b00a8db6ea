package com.syvitia.android.fenbevo.ui.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvitia.android.fenbevo.model.MomentFromExtShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The group picker as the find page opens it for a share that another app sent while no one was
 * signed in (startForResult, no extras): the stored share is replayed once into the editor, and
 * the posted moment's ids go back to the find page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MomentSendByUserGameActivityTest {

    @Test
    public void storedShareOpensTheEditorOnceAndThePostGoesBack() {
        Application app = RuntimeEnvironment.getApplication();
        MomentScreens.login(app, System.nanoTime() + "@share.example");
        MomentFromExtShare.setMomentFromExtShare(Intent.ACTION_SEND, "text/plain", "Raid",
                "Look at this https://example.org/raid", null, false);

        Intent intent = new Intent(app, MomentSendByUserGameActivity.class);
        MomentSendByUserGameActivity screen = Robolectric.buildActivity(MomentSendByUserGameActivity.class, intent).setup().get();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(MomentAddActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("https://example.org/raid", editor.getStringExtra("extrs_html_url"));
        assertFalse(MomentFromExtShare.isStartMomentSend());

        Intent posted = new Intent().putExtra("extra_moment_id", "m-77").putExtra("extra_clientid_add", "c-77");
        shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, posted);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("c-77", shadowOf(screen).getResultIntent().getStringExtra("extra_clientid_add"));
    }
}
