/*
 * Each test starts from an account set up by AccountScreens.startWithAccount. It then takes the
 * intent that a screen's static start method sends, captured by startedBy, and builds the activity
 * from it, so the extras are the ones the app itself writes. The FAQ test follows one click to the
 * browser intent. The two form tests read the title, the input's text or hint, and the send
 * button's state straight after setup.
 */
package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The feedback screens: the feedback page's FAQ in the app's language, and the bug and suggestion
 * forms as the help pages open them for a category (its name before '@' is the title, its
 * description's parts are the form's lines).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackScreensTest {

    @Before
    public void setUp() {
        AccountScreens.startWithAccount();
    }

    @Test
    public void theFeedbackPageOpensTheFaqInTheAppsLanguage() {
        // startedBy runs the start method and hands back the intent it would have launched.
        Intent intent = startedBy(FeedbackSettingActivity::start);
        Activity screen = Robolectric.buildActivity(FeedbackSettingActivity.class, intent).setup().get();
        // Lets work queued during setup finish before the title-bar button is clicked.
        idle();
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserWebActivity.class.getName(), page.getComponent().getClassName());
        // The expected address is the faq_url resource formatted with "en", the app's language in
        // this run.
        assertEquals(screen.getString(R.string.faq_url, "en"), page.getStringExtra("extrs_url"));
    }

    @Test
    public void aSuggestionIsSendableOnceItHasText() {
        // With "Ideas@suggest", the part before '@' becomes the title, "Ideas". The description
        // "What[*$*]Why" splits at the [*$*] marker into two lines, which the input shows as
        // "What\nWhy".
        Intent intent = startedBy(c -> FeedbackSuggestActivity.start(c, 5L, "Ideas@suggest", "What[*$*]Why"));
        Activity screen = Robolectric.buildActivity(FeedbackSuggestActivity.class, intent).setup().get();
        assertEquals("Ideas", screen.getTitle().toString());
        EditText input = screen.findViewById(R.id.et_input);
        assertEquals("What\nWhy", input.getText().toString());
        View send = screen.findViewById(R.id.title_bar_right_btn);
        // Clearing and then refilling the input checks that the send button follows the text both
        // ways: empty disables it, any text enables it.
        input.setText("");
        assertFalse(send.isEnabled());
        input.setText("More colours");
        assertTrue(send.isEnabled());
    }

    @Test
    public void aBugReportStartsAtTheCurrentTime() {
        // Here the description has a single part, and it shows as the input's hint rather than as
        // its text.
        Intent intent = startedBy(c -> FeedbackBugActivity.start(c, 7L, "Crash@bug", "Describe the crash"));
        Activity screen = Robolectric.buildActivity(FeedbackBugActivity.class, intent).setup().get();
        assertEquals("Crash", screen.getTitle().toString());
        assertEquals("Describe the crash", ((EditText) screen.findViewById(R.id.et_input)).getHint().toString());
        // The weekdays array is indexed by Date.getDay, where Sunday is 0, so the time label must
        // contain today's name.
        String[] days = screen.getResources().getStringArray(R.array.weekdays);
        String time = ((TextView) screen.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(time, time.contains(days[new java.util.Date().getDay()]));
    }
}
