/*
 * Signs a user in through the core module before each test, then exercises the kept translation of
 * a comment. The test stores a translation, drops it from memory, and checks that translateComment
 * answers from what is left. It then checks that removeCached clears that as well. signIn must end
 * with error code 0 before the test body runs.
 */
package app.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

/**
 * A comment's translation, once made, is kept: the moment screens show it again without asking
 * the translation service, also after the in-memory cache is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentTranslationTest {

    @Before
    public void signIn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Creates the directories on the path SystemModule gives for the database before the core
        // module is initialised and started.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        CoreProvider.getInstance().attachContext(app);
        // A queue of capacity one carries the registration's error code from the callback to this
        // thread. add throws if a second code arrives before the first is taken.
        BlockingQueue<Integer> done = new ArrayBlockingQueue<>(1);
        CoreProvider.getInstance().getSmileyManager().register("reader@mail.test", "Reader", "secret12", "+0", "en", "", "", "", 3,
                new CacheHolder<NewRegResponse>(null) {
                    @Override
                    public void onEvent2(int errCode, NewRegResponse resp) {
                        done.add(errCode);
                    }
                });
        Integer code = null;
        // the answer comes through the main looper
        for (int i = 0; i < 200 && code == null; i++) {
            // Each round drains the main looper, then waits up to 50 ms. After 200 rounds, about
            // 10 seconds, code stays null and the assertion fails.
            shadowOf(Looper.getMainLooper()).idle();
            code = done.poll(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(Integer.valueOf(0), code);
    }

    @Test
    public void aKeptTranslationIsShownAgainFromTheStore() {
        // a finished translation is kept as the translate callback keeps it
        CachedTranslator.storeText("moment17", "Bonjour");
        // The text goes in with storeText and the record with storeRecord. After evictCached, only
        // what remains outside memory can still yield Bonjour.
        CachedTranslator.storeRecord("moment17", "Bonjour");
        // a later session: nothing in memory any more
        CachedTranslator.evictCached("moment17");

        String[] shown = new String[1];
        // The listener writes into a one-element array because the anonymous class can only
        // capture effectively final locals. The assertion right after the call expects onSuccess
        // to have run before translateComment returns. The source is Hello, so only the kept
        // Bonjour can pass.
        CachedTranslator.getInstance().translateComment(1, "moment17", 0L, "Hello", 0, new CachedTranslator.ResultListener() {
            @Override
            public void onFailure(int type, String strId, long commentId, String errMsg) {
                shown[0] = "failed: " + errMsg;
            }

            @Override
            public void onSuccess(int type, String strId, long commentId, String value) {
                shown[0] = value;
            }
        }, null);
        assertEquals("Bonjour", shown[0]);

        // dropping it removes it from the store as well
        CachedTranslator.removeCached("moment17");
        // Evicting again clears memory, so getCachedText can only see the store, which
        // removeCached has emptied.
        CachedTranslator.evictCached("moment17");
        assertNull(CachedTranslator.getCachedText("moment17"));
    }
}
