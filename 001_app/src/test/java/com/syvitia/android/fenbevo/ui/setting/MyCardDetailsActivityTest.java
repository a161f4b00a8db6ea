/*
 * Opens the card-details screen the way its real start method does and checks two outcomes under
 * Robolectric. Tapping the go button must finish the screen and make the first image passed to
 * start the account's big head image. Even when none of the images load, the wait spinner must end
 * up hidden. Each test first signs in through AccountScreens.startWithAccount, so the screen has a
 * current account to update.
 */
package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A card of the card pack, as the pack opens it: applying it makes its image the account's head image. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyCardDetailsActivityTest {

    @Test
    public void applyingACardMakesItsImageTheAccountsHeadImage() {
        ExtendedModuleAccessor core = AccountScreens.startWithAccount();
        // startedBy runs the lambda against a host activity and returns the Intent it launched, so
        // the screen gets the same extras that start writes.
        Intent intent = startedBy(a -> MyCardDetailsActivity.start(a, "http://img.example/card.png",
                "http://img.example/card-bg.png", "http://img.example/card-big.png"));
        Activity screen = Robolectric.buildActivity(MyCardDetailsActivity.class, intent).setup().get();
        screen.findViewById(R.id.btn_go).performClick();
        // The apply step completes asynchronously, so the looper is driven until the screen
        // finishes instead of for a fixed time.
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // Only the first argument to start becomes the head image; the background and big image do
        // not.
        assertEquals("http://img.example/card.png", core.getAccountInfo().getPcBigHeadImgUrl());
    }

    @Test
    public void imagesThatFailToLoadStillEndTheWait() {
        AccountScreens.startWithAccount();
        Intent intent = startedBy(a -> MyCardDetailsActivity.start(a, "http://img.example/card.png",
                "http://img.example/card-bg.png", "http://img.example/card-big.png"));
        Activity screen = Robolectric.buildActivity(MyCardDetailsActivity.class, intent).setup().get();
        idleUntil("the wait to end", () -> screen.findViewById(R.id.pb_wait).getVisibility() == View.GONE);
    }
}
