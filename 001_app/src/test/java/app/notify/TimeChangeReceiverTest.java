/*
 * Builds the screen-record notifier afresh through NotifyCenter, moves its spacing baseline into
 * the future, then sends ACTION_TIME_CHANGED. The main looper is run so the receiver the notifier
 * registered can reset that baseline. A second case checks the pattern that a two-count vibration
 * hands to the system vibrator.
 */
package app.notify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The clock receiver each notifier registers: a clock change drops the spacing baseline of queued notices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeChangeReceiverTest {

    @Test
    public void clockSetResetsTheNextNoticeTime() {
        Application app = RuntimeEnvironment.getApplication();
        // the notifiers are built once a process, on its application: start as a new process does
        NotifyCenter.mInstance = null;
        ScreenRecordNotifier notifier = NotifyCenter.getSystemHelper(app);
        // Two calls in a row leave nextNotifyTime in the future, so the reset to 0 below can be
        // observed.
        notifier.computeNotifyDelay();
        notifier.computeNotifyDelay();
        assertTrue(notifier.nextNotifyTime > System.currentTimeMillis());

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        // The broadcast is delivered on the main looper; idling it runs the receiver before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0L, notifier.nextNotifyTime);
        // With the baseline back at 0, the next call returns the base delay of 100.
        assertEquals(100L, notifier.computeNotifyDelay());
    }

    @Test
    public void aDoubleVibrationAlternatesPauseAndPulse() {
        Application app = RuntimeEnvironment.getApplication();
        NotifyCenter.mInstance = null;
        NotifyCenter.getSystemHelper(app).vibratePattern(2);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // In Android's pattern form the first entry is an off time, so two vibrations give two
        // pause/pulse pairs: 300 off, 400 on, repeated.
        assertArrayEquals(new long[]{300L, 400L, 300L, 400L}, shadowOf(vibrator).getPattern());
    }
}
