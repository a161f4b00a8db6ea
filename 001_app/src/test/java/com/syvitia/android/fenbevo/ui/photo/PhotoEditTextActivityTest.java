/*
 * Starts the caption editor with a "default_txt" extra and checks the two ways it answers: a click
 * on the surrounding layout and the keyboard's done action. Both paths are checked the same way by
 * assertAnswered. After a short wait, the screen must be finishing with RESULT_OK and return the
 * text under the same "default_txt" key.
 */
package com.syvitia.android.fenbevo.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Editing a photo's caption: started with the old text, it answers with the edited one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoEditTextActivityTest {

    /**
     * Runs before each test, so the skin manager is set up with the application before start
     * builds the screen.
     */
    @Before
    public void skinsFromTheApp() {
        SkinManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    private PhotoEditTextActivity start(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditTextActivity.class);
        intent.putExtra("default_txt", text);
        return Robolectric.buildActivity(PhotoEditTextActivity.class, intent).setup().get();
    }

    private void assertAnswered(Activity screen, String text) {
        // Runs main-looper tasks due within the next 150 ms, so an answer posted with a short
        // delay has been delivered before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(text, shadowOf(screen).getResultIntent().getStringExtra("default_txt"));
    }

    @Test
    public void tappingOutsideAnswersWithTheEditedText() {
        PhotoEditTextActivity screen = start("old caption");
        EditText input = screen.findViewById(R.id.et_input);
        assertEquals("old caption", input.getText().toString());

        input.setText("new caption");
        screen.findViewById(R.id.fl_input).performClick();
        assertAnswered(screen, "new caption");
    }

    @Test
    public void imeDoneWithNoKeyEventAnswersEvenWithEmptyText() {
        // A null extra means the field starts empty. The done action must still answer, and the
        // returned text is "" rather than null.
        PhotoEditTextActivity screen = start(null);
        EditText input = screen.findViewById(R.id.et_input);
        // onEditorAction is called directly, so no KeyEvent comes with the done action.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertAnswered(screen, "");
    }
}
