package com.syvitia.android.fenbevo.ui.chat.publicuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.android.fenbevo.ui.profile.ReportPubuserActivity;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The report screen as a public account's profile opens it (startForAccount): the reason picked
 * (its server id, not its row) goes on to the account report step. A message report the server
 * refuses leaves the screen open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PublicMsgReportActivityTest {

    @Test
    public void thePickedReasonGoesOnToTheAccountReport() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        ChatTestSupport.register("Me");
        PublicMsgReportActivity screen = Robolectric.buildActivity(PublicMsgReportActivity.class,
                new Intent(app, PublicMsgReportActivity.class).putExtra("extral_username", "news@pubuser")
                        .putExtra("extral_report_account", true)).setup().get();
        ListView reasons = screen.findViewById(R.id.rlv_report);
        assertEquals(6, reasons.getAdapter().getCount());
        assertFalse(screen.findViewById(R.id.btn_report_post).isEnabled());

        // the first row, spam, is reason 1
        reasons.performItemClick(null, 0, reasons.getAdapter().getItemId(0));
        screen.findViewById(R.id.btn_report_post).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportPubuserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("extrs_report_type", -1));
        assertEquals("news@pubuser", next.getStringExtra("extrs_report_username"));
    }

    @Test
    public void aReportTheServerRefusesLeavesTheScreenOpen() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        ChatTestSupport.register("Me");
        // a message of an official account the server does not know: the report comes back refused
        PublicMsgReportActivity screen = Robolectric.buildActivity(PublicMsgReportActivity.class,
                new Intent(app, PublicMsgReportActivity.class).putExtra("extral_username", "gone@pubuser")
                        .putExtra("extral_msgid", "42")).setup().get();
        ListView reasons = screen.findViewById(R.id.rlv_report);
        reasons.performItemClick(null, 0, reasons.getAdapter().getItemId(0));
        screen.findViewById(R.id.btn_report_post).performClick();

        // an earlier test's late answer may show a toast of its own: wait for the report's
        String refused = app.getString(R.string.nearby_travel_error_network);
        String sent = app.getString(R.string.report_post_txt_submit);
        ChatTestSupport.runUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast())
                || sent.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
