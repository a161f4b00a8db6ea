/*
 * Two tests build the share sheet from an Intent carrying a types mask plus title, content,
 * imageurl and linkurl extras, then click the friend row and read the HtmlBean handed to
 * ForwardActivity. The first also checks which rows the mask shows. The second recreates the
 * activity before the click, so the page must come back from the intent rather than from state set
 * in the first instance.
 */
package com.syvitia.android.fenbevo.ui.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.model.HtmlBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The activity center's share sheet as a web page's share call opens it with a type mask: only
 * the asked-for ways show, and "send to a friend" opens the forward picker with the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivitiesCenterShareActivityTest {

    @Test
    public void maskedWaysShowAndAFriendGetsThePage() {
        // A signed-in account is set up before the sheet is built.
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // as ShareActivityCall (ActivitiesCenterShareActivity.startWithTypes) opens it: friend and more
        Intent intent = new Intent(app, ActivitiesCenterShareActivity.class).putExtra("types", 1 | 8).putExtra("title", "Event")
                .putExtra("content", "Join us").putExtra("imageurl", "").putExtra("linkurl", "http://127.0.0.1/event");
        // The mask is 1 | 8 = 9, the two bits the comment above names as friend and more, so every
        // other row is expected gone.
        Activity sheet = Robolectric.buildActivity(ActivitiesCenterShareActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.lay_share_send_friend).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.lay_share_more).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.lay_share_facebook).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.lay_share_wx).getVisibility());

        sheet.findViewById(R.id.lay_share_send_friend).performClick();
        // getNextStartedActivity hands back the intent the click fired without launching it, so
        // its extras can be read directly.
        Intent forward = shadowOf(sheet).getNextStartedActivity();
        assertEquals(ForwardActivity.class.getName(), forward.getComponent().getClassName());
        // The page carries "Event" from the title extra and the address from the linkurl extra.
        HtmlBean page = forward.getParcelableExtra(ForwardActivity.EXTRS_HTML_BEAN);
        assertEquals("Event", page.title);
        assertEquals("http://127.0.0.1/event", page.url);
    }

    /** A sheet recreated by a rotation still shares the page it was opened with. */
    @Test
    public void aRecreatedSheetStillSharesThePage() {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // A mask of 1 alone is enough here, since only the friend row is clicked.
        Intent intent = new Intent(app, ActivitiesCenterShareActivity.class).putExtra("types", 1).putExtra("title", "Event")
                .putExtra("content", "Join us").putExtra("imageurl", "").putExtra("linkurl", "http://127.0.0.1/event");
        // recreate() tears the sheet down and builds a new instance; get() returns that new one,
        // so the click below hits the recreated sheet.
        Activity sheet = Robolectric.buildActivity(ActivitiesCenterShareActivity.class, intent).setup().recreate().get();

        sheet.findViewById(R.id.lay_share_send_friend).performClick();
        // Only the title is checked to show the page survived recreation.
        HtmlBean page = shadowOf(sheet).getNextStartedActivity().getParcelableExtra(ForwardActivity.EXTRS_HTML_BEAN);
        assertEquals("Event", page.title);
    }
}
