package com.syvitia.android.fenbevo.ui.card.me;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.card.CardMainActivity;
import com.syvitia.android.pelvobex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Drawing a card as a new player does: my cards -> the draw button opens the draw screen, whose
 * rule (a free draw) comes from the stand-in server's catalogue; the drawn card leads the recent
 * draws there, and back on my cards it is listed among the cards owned.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardExtractActivityTest {

    /**
     * Frames run as the clock moves on: the free-draw mark on my cards bobs without end (an
     * infinite animation), which would else take a frame at once after each frame.
     */
    @Before
    public void framesAsTheClockMoves() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void framesAtOnce() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void aDrawnCardIsInTheRecentDrawsAndAmongMyCards() {
        AccountScreens.startWithAccount();
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        ActivityController<CardMainActivity> main = Robolectric.buildActivity(CardMainActivity.class, startedBy(CardMainActivity::start)).setup();
        idleUntil(() -> myCardsPage(main.get()) != null && myCardsPage(main.get()).findViewById(R.id.btn_getcard) != null
                && myCardsPage(main.get()).findViewById(R.id.btn_getcard).isShown());
        View myCards = myCardsPage(main.get());
        assertEquals(null, find(myCards, app.getString(R.string.mycard_txt_cardowned)));
        myCards.findViewById(R.id.btn_getcard).performClick();

        ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        ActivityController<CardExtractActivity> draw = Robolectric.buildActivity(CardExtractActivity.class, started.intent).setup();
        Button button = draw.get().findViewById(R.id.btn_extract);
        // the rule's answer labels the button
        idleUntil(() -> button.getText().length() > 0);
        assertTrue(button.isEnabled());
        assertEquals(app.getString(R.string.mycard_btn_draw_free), button.getText().toString());
        button.performClick();
        // the drawn card sets the result and has the recent draws asked for again (draws of earlier
        // tests may be listed from the start)
        idleUntil(() -> shadowOf(draw.get()).getResultCode() == Activity.RESULT_OK);
        assertEquals(Activity.RESULT_OK, shadowOf(draw.get()).getResultCode());
        AccountScreens.idleUntilQuiet();
        ViewFlipper recent = draw.get().findViewById(R.id.flipper_award);
        idleUntil(() -> recent.getChildCount() > 0);
        String line = ((TextView) recent.getChildAt(0)).getText().toString();
        assertTrue(line, line.contains("Name") && line.contains("No."));
        draw.pause().stop().destroy();

        shadowOf(main.get()).receiveResult(started.intent, Activity.RESULT_OK, null);
        idleUntil(() -> find(myCards, app.getString(R.string.mycard_txt_cardowned)) != null);
        assertTrue(find(myCards, app.getString(R.string.mycard_txt_cardowned)).isShown());
        main.pause().stop().destroy();
    }

    /** The my-cards page's view, or null while the pager has not made it. */
    private static View myCardsPage(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCardFragment) {
                return f.getView();
            }
        }
        return null;
    }

    /** The text view in the tree that shows the text, or null. */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
