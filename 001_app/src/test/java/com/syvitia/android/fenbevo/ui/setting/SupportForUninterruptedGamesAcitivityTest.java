package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The games that keep sleep mode from interrupting: the list loads its first page on opening; a
 * refused answer (the stand-in server keeps no game packs) leaves it empty with the no-data view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportForUninterruptedGamesAcitivityTest {

    @Test
    public void aRefusedFirstPageShowsTheNoDataView() {
        AccountScreens.startWithAccount();
        Intent intent = startedBy(SupportForUninterruptedGamesAcitivity::start);
        SupportForUninterruptedGamesAcitivity screen = Robolectric.buildActivity(SupportForUninterruptedGamesAcitivity.class, intent).setup().get();
        String noData = screen.getString(R.string.empty_emptytxt);
        idleUntil(() -> noData.equals(screen.getEmptyView().emptyText.getText().toString()));
        assertEquals(noData, screen.getEmptyView().emptyText.getText().toString());
        assertEquals(View.VISIBLE, screen.getEmptyView().getVisibility());
        assertEquals(0, SupportForUninterruptedGamesAcitivity.getAdapter(screen).getItemCount());
    }
}
