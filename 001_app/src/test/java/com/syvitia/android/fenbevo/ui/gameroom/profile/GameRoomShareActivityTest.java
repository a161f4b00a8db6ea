/*
 * Opens the room share page through GameRoomShareActivity.start from a bare activity, after
 * creating the database directory and initialising the skin manager, the core modules and the
 * toast context, then clicks Copy. It checks two things: the clipboard text starts with the room
 * id line followed by the invite link label, and the copy also started BrowserWebActivity, whose
 * extrs_url extra forms the tail of the copied text.
 */
package com.syvitia.android.fenbevo.ui.gameroom.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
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
 * A game room's share page as the room profile opens it: Copy puts the room id and its invite
 * address on the clipboard and opens the invite page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameRoomShareActivityTest {

    @Test
    public void copyPutsTheRoomIdAndInviteAddressOnTheClipboard() {
        Application app = RuntimeEnvironment.getApplication();
        SkinManager.getInstance().init(app);
        // The directories of the database path are created before the core module is initialised
        // with it.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        ToastUtil.setContext(app);
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments are room id 6501, the room name, an owner name and an empty last string.
        GameRoomShareActivity.start(profile, 6501L, "Iron Wolves", "owner1", "");
        GameRoomShareActivity screen = Robolectric.buildActivity(GameRoomShareActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();

        screen.findViewById(R.id.lay_share_copy).performClick();

        String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // Expected shape: the id label, two spaces, 6501, a newline, the link label and two
        // spaces, then the link. The copied text is passed as the message so that a failure shows
        // it.
        assertTrue(copied, copied.startsWith(app.getString(R.string.web_group_id) + "  6501\n" + app.getString(R.string.web_group_link) + "  "));
        Intent invite = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserWebActivity.class.getName(), invite.getComponent().getClassName());
        // Ties the copied link to the opened page: the URL handed to the browser screen must end
        // the clipboard text, so both carry the same invite address.
        assertTrue(copied.endsWith(invite.getStringExtra("extrs_url")));
    }
}
