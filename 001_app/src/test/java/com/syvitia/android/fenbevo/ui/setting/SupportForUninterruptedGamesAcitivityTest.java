package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The games that keep sleep mode from interrupting: the list loads its first page on opening, the
 * game packages of the stand-in server's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportForUninterruptedGamesAcitivityTest {

    @Test
    public void theFirstPageListsTheServersGamePacks() {
        AccountScreens.startWithAccount();
        Intent intent = startedBy(SupportForUninterruptedGamesAcitivity::start);
        SupportForUninterruptedGamesAcitivity screen = Robolectric.buildActivity(SupportForUninterruptedGamesAcitivity.class, intent).setup().get();
        // the stand-in's catalogue holds two games with packages
        idleUntil(() -> SupportForUninterruptedGamesAcitivity.getAdapter(screen).getItemCount() == 2);
        assertEquals(2, SupportForUninterruptedGamesAcitivity.getAdapter(screen).getItemCount());
    }
}
