package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.AccountScreens;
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
        AccountScreens.register(CoreModuleHolder.getInstance(), "points@mail.example", "Pointer");

        NewPointsListActivity screen = Robolectric.buildActivity(NewPointsListActivity.class,
                new Intent(app, NewPointsListActivity.class)).setup().get();
        View list = screen.findViewById(R.id.data_rv);
        idleUntil(() -> list.getVisibility() == View.GONE);

        assertEquals(View.GONE, list.getVisibility());
    }
}
