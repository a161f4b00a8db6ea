package com.syvitia.app.live.ui.golive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.chat.ChatConnectCallback;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.ui.golive.contract.GoLiveSettingsPresenter;
import com.syvitia.app.live.ui.golive.contract.impl.GoLiveSettingPresenter;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.SystemModule;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.standin.LiveApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The go-live start screen's jobs as its presenter runs them against the stand-in live server: the
 * chat account signs in to the live service, the broadcast is scheduled, and the member's room is
 * then found (offline until a broadcast begins).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoLiveSettingJobsTest {
    private final LiveApiServer server = new LiveApiServer();
    private final List<String> calls = new ArrayList<>();

    @Before
    public void signInToChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        // the chat strings, as AppController's listener hands them to the chat module
        new ChatConnectCallback(app).dispatch(core.getChatMessageManager());
        AccountScreens.register(core, "live" + System.nanoTime() + "@mail.example", "Name");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("live_api_url", server.start(0)).commit();
        // the device id the live requests carry, and the toasts' context, as the app sets them up
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        ToastUtil.setContext(app);
        // the live service's address is read when LiveCore is readied; a test before may have readied it
        LiveCore.getInstance().init(app, null, null, false, "en");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void scheduledBroadcastLeavesTheRoomOffline() {
        GoLiveSettingPresenter presenter = new GoLiveSettingPresenter(view(), RuntimeEnvironment.getApplication());

        // as the start screen's Continue hands them on: game id, title, cover, portrait
        presenter.setCoverInfo("1201", "My stream", "images/1.png", 0);
        await(() -> calls.contains("category 0"));

        presenter.checkLiveStatus(true);
        await(() -> calls.stream().anyMatch(c -> c.startsWith("settings")));
        // found (true), not online (false), no error
        assertTrue(calls.toString(), calls.contains("settings true true false 0"));
    }

    private GoLiveSettingsPresenter.GoLiveSettingsView view() {
        return new GoLiveSettingsPresenter.GoLiveSettingsView() {
            @Override
            public void onCategoryChanged(int code) {
                calls.add("category " + code);
            }

            @Override
            public void onSettingsChanged(boolean needApprove, boolean found, boolean online, int code) {
                calls.add("settings " + needApprove + " " + found + " " + online + " " + code);
            }

            @Override
            public void onCoverChanged() {
            }

            @Override
            public void onNetworkBad() {
            }

            @Override
            public void onCoverCleared() {
            }

            @Override
            public void onLocationChanged() {
            }

            @Override
            public void onRoomInfo(int code, String msg, boolean passThrough) {
            }

            @Override
            public void onRoomNotice(int code, String msg, String url) {
            }

            @Override
            public void onTitleChanged(String title) {
            }

            @Override
            public void onClarityChanged() {
            }

            @Override
            public void onClarityConfirm(String title, int videoType) {
            }
        };
    }

    /** Runs the main thread until the condition holds: the answers come back on it. */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer", done.getAsBoolean());
    }
}
