/*
 * Builds the error screen once with type 1, a deadline and an address, then checks which panel
 * shows and that the waiting text carries the deadline. Only the core module and the skin manager
 * are started; no account is registered before the screen is built.
 */
package com.syvitia.android.fenbevo.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The email error screen as the forget-password and verify-email replies open it while a review
 * is pending (type 1): the waiting panel shows the deadline, the apply panel is hidden.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorEmailActivityTest {

    @Test
    public void pendingReviewShowsTheDeadline() {
        Application app = RuntimeEnvironment.getApplication();
        // Makes the directories along the database path before the core module is initialized and
        // then started.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        // The same long goes into the time extra and into TimeUtils.formatDateTime, so the check
        // does not depend on the unit the screen reads it in, as long as the screen formats it
        // with that helper.
        long deadline = 1800000000L;
        Intent intent = new Intent(app, ErrorEmailActivity.class)
                .putExtra("type", 1).putExtra("time", deadline).putExtra("email", "wait@mail.example");

        ErrorEmailActivity screen = Robolectric.buildActivity(ErrorEmailActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_waiting).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_apply).getVisibility());
        String shown = ((TextView) screen.findViewById(R.id.tv_waiting_message)).getText().toString();
        // Uses contains rather than equals because the deadline sits inside a longer message; the
        // shown text is passed as the failure message.
        assertTrue(shown, shown.contains(TimeUtils.formatDateTime(deadline)));
    }
}
