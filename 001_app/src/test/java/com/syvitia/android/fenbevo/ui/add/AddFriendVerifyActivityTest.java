/*
 * Starts the core by hand. It creates the database directory, initialises and starts the core, and
 * initialises the skin manager before any screen is built. Two accounts are registered with
 * time-based unique emails, the friend first. The verify screen is opened with the friend's name
 * and a source of 3, its text is replaced, and the title bar's right button sends it. A fixed idle
 * loop then gives the send time to finish before the result is checked.
 */
package com.syvitia.android.fenbevo.ui.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/**
 * The friend-request screen as a profile opens it: send puts the edited verify text through the
 * stand-in server to the other account and returns the text, the name and the source with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddFriendVerifyActivityTest {

    @Test
    public void requestIsSentWithTheEditedText() {
        Application app = RuntimeEnvironment.getApplication();
        // mkdirs creates the database path before init; if the path already exists it just returns
        // false, without an error.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        // The System.nanoTime prefixes keep the emails distinct, so repeated runs in one process
        // don't register the same address twice.
        String friend = AccountScreens.register(core, System.nanoTime() + "friend@mail.example", "Name");
        AccountScreens.register(core, System.nanoTime() + "me@mail.example", "Name");

        // The source of 3 is expected back unchanged in the result; source_from is given empty.
        Activity screen = Robolectric.buildActivity(AddFriendVerifyActivity.class,
                new Intent(app, AddFriendVerifyActivity.class).putExtra("userName", friend).putExtra("source", 3)
                        .putExtra("source_from", "")).setup().get();
        ((EditText) screen.findViewById(R.id.et_input)).setText("hi, it's me");
        screen.findViewById(R.id.title_bar_right_btn).performClick();
        // The send is asynchronous; idle gives it a fixed span instead of waiting on a condition.
        idle();

        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("hi, it's me", result.getStringExtra("verifyTxt"));
        assertEquals(friend, result.getStringExtra("userName"));
        assertEquals(3, result.getIntExtra("source", 0));
    }

    /**
     * Runs the main looper through 300 ms of virtual time twenty times, sleeping 50 ms of real
     * time in between. That is about 6 s virtual and 1 s real, which lets background work post
     * back to the main thread.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the interrupt isn't lost, and the loop carries
                // on.
                Thread.currentThread().interrupt();
            }
        }
    }
}
