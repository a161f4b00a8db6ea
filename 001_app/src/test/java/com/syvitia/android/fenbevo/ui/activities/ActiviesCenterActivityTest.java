/*
 * Opens the events centre through its start method after starting the core, attaching CoreProvider
 * and readying skins. The refresh the screen begins on opening finishes through the main looper,
 * so the test advances the looper in 200 ms steps, for at most twenty steps (four seconds of
 * looper time), until the empty view shows. It then checks that the empty view is shown, the
 * header frame is gone and the adapter has no items.
 */
package com.syvitia.android.fenbevo.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelvobex.appres.base.BaseActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import app.resources.strings.CoreProvider;

/**
 * The events centre as the settings open it: it refreshes at once; the stand-in server keeps no
 * events or topics, so the list stays empty, the banner hidden and the empty view shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActiviesCenterActivityTest {

    @Test
    public void aRefreshWithNothingToShowShowsTheEmptyView() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        CoreProvider.getInstance().attachContext(app);
        SkinManager.getInstance().init(app);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActiviesCenterActivity.start(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        ActiviesCenterActivity screen = Robolectric.buildActivity(ActiviesCenterActivity.class, started).setup().get();
        // The loop ends early as soon as the empty view is visible; if it never becomes visible,
        // the assertion below fails.
        for (int i = 0; i < 20 && ((BaseActivity) screen).getEmptyView().getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }

        assertEquals(View.VISIBLE, screen.getEmptyView().getVisibility());
        // With no banner content the header frame is removed from the layout, not just hidden.
        assertEquals(View.GONE, screen.headFrame.getVisibility());
        assertEquals(0, screen.adapter.getItemCount());
    }
}
