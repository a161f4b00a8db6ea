/*
 * Builds an unstored moment whose user name is copied from the logged-in account, so the sheet
 * treats it as the account's own. It opens the moment share sheet for that moment from a bare host
 * activity, finds the delete item in the grid by menu id and clicks it. It then checks that the
 * sheet is finishing and reads its result code and req_type extra.
 */
package com.syvitia.android.fenbevo.ui.sns.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.syvitia.android.fenbevo.ui.sns.SnsScreens;
import com.syvitia.android.fenbevo.utils.share.ShareMenuId;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.resources.strings.CoreProvider;
import app.share.menu.ShareMenuItem;

/**
 * The moment share sheet as the moment detail opens it for the user's own moment: it offers
 * deleting, and picking that hands req_type 2 back to the detail screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MomentShareActivityTest {

    @Test
    public void ownMomentOffersDeleteAndHandsItBack() {
        Application app = RuntimeEnvironment.getApplication();
        SnsScreens.login(app, System.nanoTime() + "@share.example");
        // The nanosecond suffix gives each run its own moment id; the moment is never stored.
        Moment moment = new Moment("m" + System.nanoTime());
        moment.setUserName(CoreProvider.getInstance().getCurrentAccount().getUserName());
        moment.setContent("my moment");
        moment.setType(1);

        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        MomentShareActivity.startMomentShareFromSource(detail, moment, 2, 1, 88);
        Intent started = shadowOf(detail).getNextStartedActivity();
        MomentShareActivity sheet = Robolectric.buildActivity(MomentShareActivity.class, started).setup().get();

        GridView grid = sheet.findViewById(R.id.grid_browser_menu);
        ListAdapter menu = grid.getAdapter();
        // Stays -1 when the grid has no delete item, and the loop keeps the last matching index.
        int delete = -1;
        for (int i = 0; i < menu.getCount(); i++) {
            if (((ShareMenuItem) menu.getItem(i)).getMenuId() == ShareMenuId.DEL) {
                delete = i;
            }
        }
        // Fails here if delete is not offered, before any click on index -1.
        assertTrue(delete >= 0);
        grid.performItemClick(null, delete, menu.getItemId(delete));

        assertTrue(sheet.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        // The default of 0 means a missing extra fails the check rather than passing.
        assertEquals(2, shadowOf(sheet).getResultIntent().getIntExtra("req_type", 0));
    }
}
