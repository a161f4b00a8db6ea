/*
 * Checks the analytics agent through its public calls, init with a context, stats URL, language
 * and channel, then bindUserId, then onEvent, by reading the event file the agent keeps in the
 * app's private files and the click-event upload check that reads it. Event counts reach the file
 * only once a name passes five calls. Uploads are allowed once per report request or after a day.
 * Before init nothing is written. One test changes fields of the shared IggAgent singleton and
 * puts them back afterwards.
 */
package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.syvitia.agent.IggAgent;
import com.syvitia.report.upload.ClickEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The analytics agent as the app's start and login drive it: init, bind the user, count events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IGGAgentTest {

    /**
     * Returns the file's text decoded as UTF-8, or empty text when the file does not exist, so one
     * assertion covers both "never written" and "written empty".
     */
    private static String eventFile(Application app) throws Exception {
        File f = app.getFileStreamPath("EVENT_PATH.txt");
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void countsAnEventIntoTheEventFileOnceItPassesFive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IGGAgent agent = new IGGAgent();
        agent.init(app, "http://localhost/stats", "en", "google");
        agent.bindUserId("1001");

        for (int i = 0; i < 5; i++) {
            agent.onEvent("SettingAPP");
        }
        // Five calls are not enough: the count is held back until it passes five.
        assertEquals("", eventFile(app));
        agent.onEvent("SettingAPP");
        // The sixth call writes the name, a star and the running count, e.g. six calls give
        // "SettingAPP*6+".
        assertEquals("SettingAPP*6+", eventFile(app));
    }

    @Test
    public void clickEventsGoUpOnceTheSettingsAskForAReportOrADayHasPassed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IGGAgent agent = new IGGAgent();
        agent.init(app, "http://localhost/stats", "en", "google");
        agent.bindUserId("1001");
        for (int i = 0; i < 12; i++) {
            agent.onEvent("SettingAPP");
        }

        ClickEvent first = new ClickEvent();
        // With no report request and no saved collection date older than a day, the check refuses,
        // yet it has still read the twelve counted events (without the trailing plus).
        assertFalse(first.shouldUpload(app));
        assertEquals("SettingAPP*12", first.count);

        IggAgent.getInstance().reportingEnabled = true;
        // One report request allows one upload: the check clears the flag, so the next check
        // refuses again.
        assertTrue(new ClickEvent().shouldUpload(app));
        assertFalse(IggAgent.getInstance().reportingEnabled);
        assertFalse(new ClickEvent().shouldUpload(app));

        // 25 hours back (90,000,000 ms) is safely more than a day, in the same "yyyy-M-d HH:mm:ss"
        // form the check reads from "collect_event_date".
        String yesterday = new java.text.SimpleDateFormat("yyyy-M-d HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() - 25 * 3600 * 1000L));
        com.syvitia.agent.util.PrefsHelper.putString(app, "collect_event_date", yesterday);
        assertTrue(new ClickEvent().shouldUpload(app));
    }

    @Test
    public void aRestartedAgentTakesTheSavedUserIdNotTheAppId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.syvitia.agent.util.PrefsHelper.putString(app, "app_id", "2001");
        com.syvitia.agent.util.PrefsHelper.putString(app, "userId", "1001");
        // The singleton outlives this test, so its context, app id and user id are saved here and
        // restored in the finally block for the other tests.
        IggAgent agent = IggAgent.getInstance();
        Context context = agent.mContext;
        String appId = agent.appId;
        String userId = agent.userId;
        try {
            agent.mContext = app;
            agent.appId = "2001";
            agent.userId = null;
            // With userId cleared, an event makes the agent load the user id saved under "userId"
            // instead of falling back to the app id.
            agent.onEvent("");
            assertEquals("1001", agent.userId);
        } finally {
            agent.mContext = context;
            agent.appId = appId;
            agent.userId = userId;
        }
    }

    @Test
    public void countsNothingBeforeInit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IGGAgent agent = new IGGAgent();
        // Six events, one more than the first test needed to reach the file.
        for (int i = 0; i < 6; i++) {
            agent.onEvent("SettingAPP");
        }
        assertFalse(app.getFileStreamPath("EVENT_PATH.txt").exists());
    }
}
