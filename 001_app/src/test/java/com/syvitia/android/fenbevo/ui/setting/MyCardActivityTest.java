package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The card pack lists the game cards the server answers (the stand-in's catalogue, none of them won
 * here), and a card not won asks to take part rather than opening its details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyCardActivityTest {

    @Test
    public void theServersCardsAreListedAndOneNotWonAsksToTakePart() {
        AccountScreens.startWithAccount();
        ActivityController<MyCardActivity> controller = Robolectric.buildActivity(MyCardActivity.class).setup();
        Activity screen = controller.get();
        RecyclerView grid = screen.findViewById(R.id.rv_activities_list);
        // the first card's row, not the list's load-more footer, which shows before the answer
        idleUntil("the first card", () -> {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            return grid.getChildCount() > 0 && grid.getChildAt(0).findViewById(R.id.tv_cardname) != null;
        });
        View card = grid.getChildAt(0);
        assertEquals("Keep Banner", ((TextView) card.findViewById(R.id.tv_cardname)).getText().toString());
        card.findViewById(R.id.rl_item).performClick();
        // the toast shows once the main looper runs ToastUtil's message
        AccountScreens.idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
        controller.pause().stop().destroy();
    }
}
