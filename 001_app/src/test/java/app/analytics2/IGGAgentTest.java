package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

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
        assertEquals("", eventFile(app));
        agent.onEvent("SettingAPP");
        assertEquals("SettingAPP*6+", eventFile(app));
    }

    @Test
    public void countsNothingBeforeInit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IGGAgent agent = new IGGAgent();
        for (int i = 0; i < 6; i++) {
            agent.onEvent("SettingAPP");
        }
        assertFalse(app.getFileStreamPath("EVENT_PATH.txt").exists());
    }
}
