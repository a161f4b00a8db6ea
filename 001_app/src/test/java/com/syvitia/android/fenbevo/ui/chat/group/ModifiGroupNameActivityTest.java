/*
 * Opens the name editor with a current group name and checks that the field starts with it. It
 * then types a name padded with spaces and taps the title bar's right button. The screen must
 * finish with RESULT_OK and hand back the trimmed name plus a true update flag.
 */
package com.syvitia.android.fenbevo.ui.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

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
 * The group-name editor as the new discussion group opens it: the name typed is handed back
 * trimmed, marked as changed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModifiGroupNameActivityTest {

    @Test
    public void editedNameIsHandedBackTrimmedAndMarkedChanged() {
        Application app = RuntimeEnvironment.getApplication();
        // The database folder is created before the core starts; mkdirs leaves an existing folder
        // as it is.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        SkinManager.getInstance().init(app);
        Intent intent = new Intent(app, ModifiGroupNameActivity.class).putExtra("group_name", "Ann, Bob");
        ModifiGroupNameActivity screen = Robolectric.buildActivity(ModifiGroupNameActivity.class, intent).setup().get();
        EditText name = screen.findViewById(R.id.mod_edit);
        assertEquals("Ann, Bob", name.getText().toString());

        // Two leading spaces and one trailing space, with one space inside, so the result shows
        // that both ends are trimmed and the inner space is kept.
        name.setText("  Raid night ");
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Raid night", shadowOf(screen).getResultIntent().getStringExtra("group_name"));
        // The extra defaults to false here, so true proves the screen set it.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("group_name_update", false));
        assertTrue(screen.isFinishing());
    }
}
