package com.syvitia.android.fenbevo.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * The points list as the points screen opens it: it asks the server for the account's points
 * details at once; the stand-in server keeps no points, and on its refusal the list is hidden.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewPointsListActivityTest {

    @Test
    public void aRefusedDetailsRequestHidesTheList() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        SkinManager.getInstance().init(app);
        int[] registered = {Integer.MIN_VALUE};
        CoreModuleHolder.getInstance().getRegisterModule().regNewAccount("points@mail.example", "Pointer",
                LoginManager2.toHashedLowerCase("secret12"), "+0", "en", "", "", "", 3,
                new ResultCallback<NewRegResponse>(null) {
                    @Override
                    public void onResult(int errCode, NewRegResponse resp) {
                        registered[0] = errCode;
                    }
                });
        runUntil(() -> registered[0] != Integer.MIN_VALUE);
        assertEquals(0, registered[0]);

        NewPointsListActivity screen = Robolectric.buildActivity(NewPointsListActivity.class,
                new Intent(app, NewPointsListActivity.class)).setup().get();
        View list = screen.findViewById(R.id.data_rv);
        runUntil(() -> list.getVisibility() == View.GONE);

        assertEquals(View.GONE, list.getVisibility());
    }

    private static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
