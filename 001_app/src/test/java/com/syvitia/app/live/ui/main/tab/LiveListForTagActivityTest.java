/*
 * Builds the tag list screen from an intent carrying a tag id and a tag name, and checks that the
 * title comes from the name. It then waits for the no-data text to show the no-related-broadcasts
 * string and checks that the no-data view is visible.
 */
package com.syvitia.app.live.ui.main.tab;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A game tag's broadcasts as the live tabs open them, signed in at the stand-in server, which
 * keeps no broadcasts: the first page, empty, ends in the no-related-broadcasts view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveListForTagActivityTest {
    @Test
    public void emptyTagListEndsInTheNoBroadcastsView() {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start, resume and visible before any check
        // runs. The title check below only passes if "extrs_tag_name" is the key the screen reads.
        Activity screen = Robolectric.buildActivity(LiveListForTagActivity.class,
                new Intent(app, LiveListForTagActivity.class).putExtra("extrs_tag_id", 1201L).putExtra("extrs_tag_name", "Lords")).setup().get();
        assertEquals("Lords", screen.getTitle().toString());
        View noData = screen.findViewById(R.id.view_no_data);
        TextView noDataText = (TextView) noData.findViewById(R.id.tv_no_data);
        String none = screen.getString(R.string.live_mainblock_newest_norelatelive);
        // Polls on the message text, so the visibility check below runs once the empty result has
        // set that text.
        MediaTestSupport.idleUntil(() -> none.equals(noDataText.getText().toString()));
        assertEquals(none, noDataText.getText().toString());
        assertEquals(View.VISIBLE, noData.getVisibility());
    }
}
