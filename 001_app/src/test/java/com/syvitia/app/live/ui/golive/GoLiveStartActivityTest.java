package com.syvitia.app.live.ui.golive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.im.bean.respones.ClarityCustomResponse;
import com.syvitia.livecore.im.bean.respones.ClarityResponse;
import com.syvitia.livecore.im.bean.respones.ResolutionResponse;
import com.syvitia.livecore.standin.LiveApiServer;

import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The go-live start screen as the live tab opens it: with the game of the last broadcast, a title
 * and the agreement, Continue is enabled; once the member's live status is checked at the stand-in
 * live server, pressing it goes on to the broadcast profile screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoLiveStartActivityTest {
    private final LiveApiServer server = new LiveApiServer();

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void stopServer() {
        server.stop();
        // the broadcast ends and its screens close, as when the member leaves the live: later tests
        // open the live home, which a running broadcast or an open go-live screen redirects
        GoLivePresenter.resetInstance();
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aStoredPortraitOrientationIsRestoredAsPortrait() throws Exception {
        MediaTestSupport.signIn();
        MediaTestSupport.signInToLive(server);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
        // the portrait button stores orientation 0
        CoreModuleHolder.getInstance().getLiveModule().saveGoLiveTemp("1201", "Game", "", 1, 0);

        ActivityController<GoLiveStartActivity> start = Robolectric.buildActivity(GoLiveStartActivity.class,
                new Intent(app, GoLiveStartActivity.class).putExtra("key_thumb", (String) null));
        screens.add(start);
        assertFalse(start.setup().get().isLandscape);
    }

    @Test
    public void continueChecksTheLiveStatusAndOpensTheProfile() throws Exception {
        MediaTestSupport.signIn();
        MediaTestSupport.signInToLive(server);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
        // the game, clarity and orientation an earlier go-live stored
        CoreModuleHolder.getInstance().getLiveModule().saveGoLiveTemp("1201", "Game", "", 1, 1);

        // as LiveMainFragment's go-live button starts it
        ActivityController<GoLiveStartActivity> start = Robolectric.buildActivity(GoLiveStartActivity.class,
                new Intent(app, GoLiveStartActivity.class).putExtra("key_thumb", (String) null));
        screens.add(start);
        GoLiveStartActivity screen = start.setup().get();
        TextView continueView = (TextView) screen.findViewById(R.id.tv_continue);
        assertFalse(continueView.isEnabled());
        ((EditText) screen.findViewById(R.id.et_title)).setText("My stream");
        ((CheckBox) screen.findViewById(R.id.iv_selected)).setChecked(true);
        assertTrue(continueView.isEnabled());

        // the screen's own status check: the member's room is found at the live server, not live
        MediaTestSupport.idleUntil(() -> screen.isAuthPassed);
        assertTrue(screen.isAuthPassed);
        continueView.performClick();
        MediaTestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GoLiveProfileActivity.class.getName(), next.getComponent().getClassName());
        // the profile opens with its top and bottom panels
        ActivityController<GoLiveProfileActivity> opened = Robolectric.buildActivity(GoLiveProfileActivity.class, next);
        screens.add(opened);
        GoLiveProfileActivity profile = opened.setup().get();
        assertNotNull(profile.getSupportFragmentManager().findFragmentByTag("top"));
        assertNotNull(profile.getSupportFragmentManager().findFragmentByTag("bottom"));
    }

    @Test
    public void theCustomClarityPickerOpensWhenTheSettingsListNoFrameRates() throws Exception {
        MediaTestSupport.signIn();
        MediaTestSupport.signInToLive(server);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
        CoreModuleHolder.getInstance().getLiveModule().saveGoLiveTemp("1201", "Game", "", 1, 1);
        ActivityController<GoLiveStartActivity> start = Robolectric.buildActivity(GoLiveStartActivity.class,
                new Intent(app, GoLiveStartActivity.class).putExtra("key_thumb", (String) null));
        screens.add(start);
        GoLiveStartActivity screen = start.setup().get();

        // the live server's clarity settings list the resolutions but no frame rates
        ClarityCustomResponse settings = new ClarityCustomResponse();
        settings.resolutions = Arrays.asList(360, 480, 720);
        ClarityResponse selected = new ClarityResponse();
        selected.resolution = new ResolutionResponse();
        selected.resolution.width = 864;
        selected.resolution.height = 480;
        ClarityCustomResponse oldSettings = LiveCore.getInstance().getCustomListClaritySet();
        ClarityResponse oldSelected = LiveCore.getInstance().getCustomClaritySet();
        LiveCore.getInstance().updateCustomListClaritySet(settings);
        LiveCore.getInstance().updateCustomClaritySet(selected);
        try {
            screen.findViewById(R.id.tv_video_custom).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            LiveCore.getInstance().updateCustomListClaritySet(oldSettings);
            LiveCore.getInstance().updateCustomClaritySet(oldSelected);
        }
    }
}
