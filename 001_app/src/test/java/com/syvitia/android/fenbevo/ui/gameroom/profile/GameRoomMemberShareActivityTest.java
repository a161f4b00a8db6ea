/*
 * Builds the member share screen straight from an intent holding a room name and an exported
 * member list, clicks its Copy row, and checks that the clipboard's first clip item holds exactly
 * the exported text, newlines included.
 */
package com.syvitia.android.fenbevo.ui.gameroom.profile;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The share sheet the member list opens for its exported list: Copy puts the list on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameRoomMemberShareActivityTest {

    @Test
    public void copyPutsTheExportedListOnTheClipboard() {
        Application app = RuntimeEnvironment.getApplication();
        // The skin manager singleton is initialised on the test application before the activity is
        // created, as in the other screen tests here.
        SkinManager.getInstance().init(app);
        // as GameRoomMemberShareActivity.launch builds it
        Intent intent = new Intent(app, GameRoomMemberShareActivity.class)
                .putExtra("unionName", "Raiders")
                .putExtra("unionMemberName", "Raiders members\nAnna\nBo\n");
        // setup() drives create, start and resume, so the layout and its click listener are in
        // place before the click below.
        GameRoomMemberShareActivity screen = Robolectric.buildActivity(GameRoomMemberShareActivity.class, intent).setup().get();

        screen.findViewById(R.id.lay_member_share_copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected text equals the unionMemberName extra character for character, so any
        // trimming or reformatting on copy fails here; a missing primary clip would throw instead
        // of failing the assertion.
        assertEquals("Raiders members\nAnna\nBo\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
