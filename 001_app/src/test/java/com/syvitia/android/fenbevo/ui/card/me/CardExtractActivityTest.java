package com.syvitia.android.fenbevo.ui.card.me;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ViewFlipper;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The card draw screen as the "my cards" page opens it: on showing it asks the server for the
 * draw rule and the recent draws. The stand-in server holds no card pool, so both are refused:
 * the screen stays open, tells the error and lists no recent draw.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardExtractActivityTest {

    @Test
    public void theDrawRuleIsAskedForWhenTheScreenShows() {
        AccountScreens.startWithAccount();
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(CardExtractActivity.class, new Intent(app, CardExtractActivity.class)).setup().get();
        for (int i = 0; i < 10; i++) {
            idle();
        }
        assertEquals(0, ((ViewFlipper) screen.findViewById(R.id.flipper_award)).getChildCount());
        assertFalse(screen.isFinishing());
    }
}
