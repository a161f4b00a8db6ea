/*
 * The account is started once before each test, and each screen is built from the intent its
 * caller's launch method fires, as captured by startedBy. The followed-games test follows the
 * search button to the next started intent and checks that the search box's clear button shows
 * only while there is text. The own-games test and the avatar-picker test let the looper run
 * before checking the title, and the disabled OK button and default result. The report test keeps
 * its ActivityController so the screen can be taken through pause, stop and destroy at the end.
 */
package com.syvitia.android.fenbevo.ui.profile;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The profile's game and report screens, opened as their callers open them: the followed-games
 * pages and their search, the user's game list, the official-avatar picker and the report of a
 * public account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileGameScreensTest {

    private ExtendedModuleAccessor core;

    @Before
    public void setUp() {
        core = AccountScreens.startWithAccount();
    }

    @Test
    public void followedGamesLeadToTheSearchWhoseClearButtonEmptiesTheTypedText() {
        Intent intent = startedBy(c -> UserGameFocusActivity.start(c, false));
        Activity focus = Robolectric.buildActivity(UserGameFocusActivity.class, intent).setup().get();
        focus.findViewById(R.id.btn_search_game_focus).performClick();
        // The button's click is recorded as the next started intent, whose component is checked
        // and then used to build the search screen.
        Intent next = shadowOf(focus).getNextStartedActivity();
        assertEquals(UserGameSearchActivity.class.getName(), next.getComponent().getClassName());

        Activity search = Robolectric.buildActivity(UserGameSearchActivity.class, next).setup().get();
        // The text field is looked up inside the search bar layout, not across the whole screen.
        EditText box = search.findViewById(R.id.search_bar_layout).findViewById(R.id.cet_search_txt);
        View clear = search.findViewById(R.id.iv_search_cancle);
        box.setText("Lords");
        // Typed text makes the clear icon show. Clearing empties the field and hides the icon
        // again.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void ownGamesAreTitledAsFollowedGames() {
        // The current account's own user name is passed, so the screen opens as the user's own
        // game list.
        String self = core.getAccountModule().getUserName();
        Intent intent = startedBy(c -> UserGameActivity.startSelf(c, self));
        Activity screen = Robolectric.buildActivity(UserGameActivity.class, intent).setup().get();
        idle();
        // The title must be the followed-games string resource.
        assertEquals(screen.getString(R.string.me_game_titlet_attentiongame), screen.getTitle().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theAvatarPickerOffersNoConfirmationBeforeAPick() {
        Intent intent = startedBy(c -> SelectGameAvatarActivity.launch(c, 100));
        Activity screen = Robolectric.buildActivity(SelectGameAvatarActivity.class, intent).setup().get();
        idle();
        View ok = screen.findViewById(R.id.title_bar_right_txt_btn);
        assertEquals(screen.getString(R.string.btn_ok), ((android.widget.TextView) ok).getText().toString());
        // OK stays disabled until an avatar is picked. With nothing picked, the result is still
        // the default RESULT_CANCELED.
        assertFalse(ok.isEnabled());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void aReportOfAPublicAccountStartsFromTheChosenReasonWhichCanBeCleared() {
        // as the public account's report screen opens it for the reason "spam"
        Intent intent = new Intent(core.getAppContext(), ReportPubuserActivity.class)
                .putExtra("extrs_report_type", 1).putExtra("extrs_report_username", "pub_news");
        // The controller is kept, not just the activity, so the lifecycle can be driven to destroy
        // at the end.
        ActivityController<ReportPubuserActivity> report = Robolectric.buildActivity(ReportPubuserActivity.class, intent).setup();
        Activity screen = report.get();
        EditText input = screen.findViewById(R.id.et_input);
        // Report type 1 starts the input with the spam caption, and the delete button is shown
        // while the input has text.
        assertEquals(screen.getString(R.string.officialaccounts_report_captioned_spam), input.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_delete).getVisibility());
        screen.findViewById(R.id.btn_delete).performClick();
        // Clearing empties the input and hides the delete button.
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_delete).getVisibility());
        // closed as leaving it does: its history listener on the chat module must not outlive it
        report.pause().stop().destroy();
    }
}
