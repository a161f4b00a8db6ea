/*
 * A FingerPanGroup is built in code with one PhotoView child, and its listener records whether it
 * reported an exit and the last alpha it reported. Each test feeds a synthetic vertical drag made
 * of down, move and up events to onTouchEvent. It then advances the main looper's clock so the
 * timed return or exit animation can finish. A 500 px drag must end in onExit, and a 200 px drag
 * must leave no translation, no scroll and full alpha.
 */
package com.syvitia.android.fenbevo.ui.photo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import uk.co.senab.photoview.PhotoView;

import static org.robolectric.Shadows.shadowOf;

/** The photo viewer's drag: a release past 300 px dismisses the photo, a shorter one springs back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FingerPanGroupTest {

    private FingerPanGroup group;
    private boolean exited;
    /**
     * -1 stands for "no alpha reported yet", so the spring-back test can only pass if the listener
     * reported an alpha of 1.
     */
    private float lastAlpha = -1f;

    @Before
    public void setUp() {
        group = new FingerPanGroup(RuntimeEnvironment.getApplication());
        group.addView(new PhotoView(RuntimeEnvironment.getApplication()));
        // Called by hand because the group is not inflated from XML. The child is added first so
        // this call sees it.
        group.onFinishInflate();
        group.setOnAlphaChangeListener(new FingerPanGroup.OnAlphaChangeListener() {
            @Override public void onAlphaChanged(float alpha) { lastAlpha = alpha; }
            @Override public void onTranslationChanged(float y) { }
            @Override public void onExit() { exited = true; }
        });
    }

    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // obtain takes downTime, eventTime, action, x, y and metaState. Only y changes, so the
        // drag is purely vertical and its length is toY minus fromY.
        group.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, fromY, 0));
        group.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 0, toY, 0));
        group.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 0, toY, 0));
        // Moves the looper clock forward 500 ms, so any animation started by the release has time
        // to run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void longDragDismisses() {
        // A drag from 100 to 600 is 500 px, which is past the 300 px limit.
        drag(100, 600);
        assertTrue(exited);
    }

    @Test
    public void shortDragSpringsBack() {
        // A drag from 100 to 300 is 200 px, which is under the limit. After the spring back,
        // translation and scroll must both be back at 0 and alpha back at 1.
        drag(100, 300);
        assertFalse(exited);
        assertEquals(0f, group.translationY, 0f);
        assertEquals(0, group.getScrollY());
        assertEquals(1f, lastAlpha, 0f);
    }
}
