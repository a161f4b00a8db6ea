/*
 * Two Robolectric tests drive StickerMissionActivity the way a calling screen does. Each starts
 * the core, sets the toast context, registers an account, calls startForResult from a plain host
 * activity, and then builds the screen from the intent that the host's shadow recorded. The first
 * test reads the mission text, the two progress digits and the entry button, then clicks the
 * button and follows the started intent into the suggestions screen. The second test feeds a
 * progress string with its slash before the colon and expects both digits to read zero.
 */
package com.syvitia.android.fenbevo.ui.mivarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.contacts.FriendSuggestionsActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A sticker's acquire mission as the sticker store opens it: the mission text and its progress in
 * two digits show; the add-friends mission's button leads to the friend suggestions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickerMissionActivityTest {

    @Test
    public void addFriendsMissionShowsProgressAndLeadsToSuggestions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ToastUtil.setContext(app);
        // Each test registers under its own address (mission@ and mission2@), so the two runs
        // never share one account.
        AccountScreens.registerInApp("mission@mail.test", "Mission");

        Activity store = Robolectric.buildActivity(Activity.class).setup().get();
        // With progress "Friends:7/20", the screen is expected to show the count 7 as two digits:
        // 0 in the high field and 7 in the low field.
        StickerMissionActivity.startForResult(store, 1, "Add 20 friends", "Friends:7/20", 901L);
        // startForResult only records the intent on the host's shadow, so building the activity
        // from that recorded intent runs the screen with exactly the extras the caller put in.
        StickerMissionActivity screen = Robolectric.buildActivity(StickerMissionActivity.class,
                shadowOf(store).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("Add 20 friends", ((TextView) screen.findViewById(R.id.tv_mission_detail)).getText().toString());
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_num_high)).getText().toString());
        assertEquals("7", ((TextView) screen.findViewById(R.id.tv_num_low)).getText().toString());
        TextView entry = screen.findViewById(R.id.tv_mission_entry);
        // The add-friends mission's entry carries the add-friend button label, read from resources
        // so the check does not depend on the locale.
        assertEquals(app.getString(R.string.add_btn_addfriendone), entry.getText().toString());

        entry.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("FriendSuggestionsActivity"));
        // Opening the suggestions also finishes the mission screen, so it is not left beneath
        // them.
        assertTrue(screen.isFinishing());
        // the suggestions open under their title
        Activity suggestions = Robolectric.buildActivity(FriendSuggestionsActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.message_txt_request), ((TextView) suggestions.findViewById(R.id.title_bar_title)).getText().toString());
    }

    @Test
    public void progressWithSlashBeforeColonShowsZero() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ToastUtil.setContext(app);
        AccountScreens.registerInApp("mission2@mail.test", "Mission");

        Activity store = Robolectric.buildActivity(Activity.class).setup().get();
        // In "Shared 1/2: posts" the slash comes before the colon, and both digits are expected to
        // be 0. The screen finds no count in this layout, unlike "Friends:7/20", where the count
        // follows the colon.
        StickerMissionActivity.startForResult(store, 1, "Share 2 posts", "Shared 1/2: posts", 902L);
        StickerMissionActivity screen = Robolectric.buildActivity(StickerMissionActivity.class,
                shadowOf(store).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_num_high)).getText().toString());
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_num_low)).getText().toString());
    }
}
