/*
 * Starts the core module and the skin manager by hand before each test, then builds two small
 * profile screens with no extras. One test picks a row in the report list and confirms it,
 * checking the result the screen hands back. The other searches the prompt screen's view tree with
 * hasText for the forbidden hint.
 */
package com.syvitia.android.fenbevo.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * Profile screens as the friend profile starts them: the report reason picked and confirmed goes
 * back to the caller under "report"; the disabled public user's prompt shows the forbidden hint.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportActivityTest {

    private Application app;

    @Before
    public void startCore() {
        app = RuntimeEnvironment.getApplication();
        // The database folder is made before the core is initialised, so the core has a place for
        // its database file.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        // SkinManager is initialised with the same application before any screen is built.
        SkinManager.getInstance().init(app);
    }

    @Test
    public void pickedReasonIsReturnedToTheProfile() {
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        // Position and id are both 2, so the returned 2 cannot tell which of the two the screen
        // reports.
        list.performItemClick(null, 2, 2);
        // The title bar's right text button confirms the pick; the screen must then be finishing
        // with RESULT_OK.
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();

        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(2, shadow.getResultIntent().getIntExtra("report", -1));
    }

    @Test
    public void disabledPublicUserPromptShowsTheForbiddenHint() {
        PubuserDisablePromptActivity screen = Robolectric.buildActivity(PubuserDisablePromptActivity.class).setup().get();
        String hint = app.getString(R.string.messages_chat_hint_forbidden);
        // The hint may be anywhere below nodate_view rather than at a fixed child, so layout
        // changes inside that view leave the test alone.
        assertTrue(hasText(screen.findViewById(R.id.nodate_view), hint));
    }

    /**
     * Depth-first search of a view tree. A TextView matches when its text has exactly the same
     * characters as the string (contentEquals ignores spans). A ViewGroup matches when any child
     * does, and the search stops at the first match. Any other view, or null, gives false.
     */
    private static boolean hasText(android.view.View v, String text) {
        if (v instanceof TextView) {
            return text.contentEquals(((TextView) v).getText());
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (hasText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
