/*
 * Opens the question-language screen through AskLanguageActivity.launch with a request code and a
 * filter flag. The setup clears the language table so the screen starts from the languages the app
 * seeds from its arrays. In pick mode, one tap finishes the screen with the chosen key and name.
 * In filter mode, pressing back with every language cleared keeps the screen open and shows a
 * dialog whose text says at least one language is needed. containsText finds that text anywhere in
 * the dialog's view tree.
 */
package com.syvitia.android.fenbevo.ui.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The question language page: one pick goes back to the question; the filter keeps at least one language. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AskLanguageActivityTest {

    @Before
    public void startCore() {
        // The core must be up before the ask database is reached through CoreModuleHolder below.
        AccountScreens.startCore(RuntimeEnvironment.getApplication());
        // the ask database outlives a test: each starts from the languages the app seeds
        CoreModuleHolder.getInstance().getSystemModule().askDbModule.getDaoSession().getAskLanguageDao().deleteAll();
    }

    /**
     * Opens the screen the way a question screen would. It checks that the request code passes
     * through unchanged, builds the screen from the for-result intent and waits for the list to
     * fill.
     */
    private AskLanguageActivity open(boolean filter, int requestCode) {
        Activity question = Robolectric.buildActivity(Activity.class).setup().get();
        AskLanguageActivity.launch(question, requestCode, filter);
        ShadowActivity.IntentForResult started = shadowOf(question).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        AskLanguageActivity screen = Robolectric.buildActivity(AskLanguageActivity.class, started.intent).setup().get();
        // signed in (an earlier test's account), the list comes with the server's focus answer
        ListView list = screen.findViewById(R.id.lv_language_list);
        // A count above 1 means at least one language row has arrived besides the tip header.
        AccountScreens.idleUntil(() -> list.getAdapter().getCount() > 1);
        return screen;
    }

    @Test
    public void pickedLanguageGoesBackWithItsKeyAndName() {
        AskLanguageActivity screen = open(false, 10);

        ListView list = screen.findViewById(R.id.lv_language_list);
        String[] keys = screen.getResources().getStringArray(R.array.language_key);
        String[] names = screen.getResources().getStringArray(R.array.language_value);
        // language_key and language_value are read from the same resources the seed uses, so they
        // give the expected row count and values.
        assertEquals(keys.length + 1, list.getAdapter().getCount()); // the tip header and the seeded languages
        // Position 2 is the second language, because position 0 is the tip header. It therefore
        // matches index 1 of both arrays.
        list.performItemClick(null, 2, 0);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // Key and name both come from index 1, so a result whose key and name come from different
        // rows would fail.
        assertEquals(keys[1], result.getStringExtra("lang_key"));
        assertEquals(names[1], result.getStringExtra("lang_value"));
    }

    @Test
    public void filterWithNoLanguageLeftStaysOpenAndSaysSo() {
        AskLanguageActivity screen = open(true, 11);

        // every seeded language starts chosen, so select-all clears them all
        screen.findViewById(R.id.rl_select_all).performClick();
        // In filter mode, back is where the selection is checked. The looper is drained so the
        // dialog it raises is shown before the asserts.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();

        // Refusing to leave means the screen is not finishing.
        assertFalse(screen.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The message is found by walking the dialog's view tree and comparing text, not by
        // looking up a view id.
        assertTrue(containsText(dialog.getWindow().getDecorView(), screen.getString(R.string.faqcommunity_txt_leastonel)));
    }

    /**
     * Searches depth first. A TextView whose text equals the string is a hit; otherwise each
     * ViewGroup's children are searched in order, and the first hit returns. A leaf that is not a
     * matching TextView gives false.
     */
    private static boolean containsText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
