package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameCardInfo;
import com.syvitia.im.core.module.activities.ActivityModule;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The card pack: the cards the last load stored stay listed through a refresh the server does not
 * answer with cards, and a won card (status 1) opens its details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyCardActivityTest {

    @Test
    public void aStoredWonCardOpensItsDetails() {
        AccountScreens.startWithAccount();
        // a card as the card pack's answer stores it
        ActivityModule.saveGameCards(Collections.singletonList(new GameCardInfo("7", "http://img.example/c.png",
                "http://img.example/icon.png", "", 1, 0, "Knight", "http://img.example/bg.png", "http://img.example/big.png", 1)), true, true);
        Activity screen = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        idle();
        RecyclerView grid = screen.findViewById(R.id.rv_activities_list);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View card = grid.getChildAt(0);
        assertEquals("Knight", ((TextView) card.findViewById(R.id.tv_cardname)).getText().toString());
        card.findViewById(R.id.rl_item).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyCardDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://img.example/icon.png", next.getStringExtra("card_img"));
    }
}
