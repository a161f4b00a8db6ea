/*
 * Starts the IM core on its database folder, sets up the skin manager, and opens
 * BrowserShareActivity for a page address with the report item turned off. It looks in the grid
 * for the item whose id equals ShareMenuId.COPY's ordinal and clicks it. The sheet must then
 * finish with RESULT_OK and return that same ordinal in the ResultShareId extra.
 */
package com.syvitia.android.fenbevo.ui.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.syvitia.android.fenbevo.utils.share.ShareMenuId;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The browser's share sheet as the browser opens it for a page: choosing Copy closes the sheet
 * and hands the chosen item back to the browser with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowserShareActivityTest {

    @Test
    public void chosenItemIsHandedBackToTheBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        // The core's database folders are made before init, so the core can create its files in
        // the test sandbox.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);

        // The page address is passed under url, and isShowReport set to false keeps the report
        // item out of the grid.
        Activity screen = Robolectric.buildActivity(BrowserShareActivity.class,
                new Intent(app, BrowserShareActivity.class).putExtra("url", "https://example.org/page")
                        .putExtra("isShowReport", false)).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.grid_browser_menu);
        ListAdapter menu = grid.getAdapter();
        int copy = -1;
        // Menu item ids are ShareMenuId ordinals, so Copy is found by its id, not by its position;
        // copy stays -1 if no item matches.
        for (int i = 0; i < menu.getCount(); i++) {
            if (menu.getItemId(i) == ShareMenuId.COPY.ordinal()) {
                copy = i;
            }
        }
        grid.performItemClick(menu.getView(copy, null, grid), copy, menu.getItemId(copy));

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The default of -1 cannot equal any ordinal, so a missing extra fails the check.
        assertEquals(ShareMenuId.COPY.ordinal(), shadowOf(screen).getResultIntent().getIntExtra("ResultShareId", -1));
    }
}
