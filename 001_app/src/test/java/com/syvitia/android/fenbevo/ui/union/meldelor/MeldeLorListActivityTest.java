/*
 * Tests the code review screen that is launched for result with three codes. The start helper is
 * called from a bare activity so that the intent it builds can be captured and reused to build the
 * list screen itself. Rows are read by asking the adapter for views directly, which shows each row
 * numbered from its position. Deleting one row renumbers the rows after it. Leaving through the
 * title bar's back control must return RESULT_OK with the remaining codes in their original order.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The gift bag's codes, reviewed before sending: a code is taken out, back hands the rest over. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeldeLorListActivityTest {

    /**
     * Runs before each test, so the skin manager is set up before the list screen inflates its
     * rows.
     */
    @Before
    public void skinsFromTheApp() {
        // as the app's start does: the skin manager reads the app's own resources
        SkinManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aDeletedCodeLeavesTheListAndBackReturnsTheRest() {
        Activity sender = Robolectric.buildActivity(Activity.class).setup().get();
        MeldeLorListActivity.start(sender, 7, new String[]{"AAA-1", "BBB-2", "CCC-3"});
        ShadowActivity.IntentForResult started = shadowOf(sender).getNextStartedActivityForResult();
        MeldeLorListActivity screen = Robolectric.buildActivity(MeldeLorListActivity.class, started.intent).setup().get();

        ListView list = screen.findViewById(R.id.meldelor_listview);
        // getView with a null convertView inflates a fresh row, so the text read reflects the
        // adapter's current data rather than a reused view.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("2. BBB-2", ((TextView) second.findViewById(R.id.content_txt)).getText().toString());
        second.findViewById(R.id.del_img).performClick();
        // the rows are numbered anew
        View nowSecond = list.getAdapter().getView(1, null, list);
        assertEquals("2. CCC-3", ((TextView) nowSecond.findViewById(R.id.content_txt)).getText().toString());

        screen.findViewById(R.id.rl_title_bar_back).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertArrayEquals(new String[]{"AAA-1", "CCC-3"}, result.getStringArrayExtra("result_meldelor_list"));
    }
}
