/*
 * Drives the tag editor and the storage screen against a started core, with a signed-in account
 * registered in startCore. The tag tests type into inputEdit, commit with the Done action or with
 * backspace key events, and read both selectedLabels and the tagContainer row. The title-bar
 * button then returns the tags as collect_labels. The storage test waits until the sign-in sync
 * has stored a total, overrides used and total space in MingleConfig, and builds the screen to
 * read its percentage text and its delete button state.
 */
package com.syvitia.android.fenbevo.ui.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

/**
 * The collection screens that run through compiled code: the tag editor as the new-collection
 * screen opens it (startNew), and the storage screen as the collection list opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectionJobsTest {

    @Before
    public void startCore() {
        Application app = RuntimeEnvironment.getApplication();
        // Creating the database directory first gives the core somewhere to put its files when
        // init runs.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        SkinManager.getInstance().init(app);
        // the collection screens are a signed-in account's: register one on the stand-in server
        AccountScreens.register(CoreModuleHolder.getInstance(), "keeper" + System.nanoTime() + "@mail.example", "Keeper");
    }

    @Test
    public void typedTagsAreHandedBackToTheNewCollection() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddLabelActivity.class).putExtra("is_new", true);
        AddLabelActivity screen = Robolectric.buildActivity(AddLabelActivity.class, intent).setup().get();
        EditText input = screen.inputEdit;
        input.setText("raid");
        // The Done editor action commits the typed "raid" as the first tag.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // a duplicate is refused; text left in the box is committed by Done
        input.setText("raid");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        input.setText("loot");
        // "loot" is still only typed, not committed by Done; pressing the title-bar button takes
        // it along into the result.
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();
        idle();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Expected ["raid", "loot"]: the repeated "raid" was dropped and the leftover "loot" was
        // appended.
        assertEquals(Arrays.asList("raid", "loot"), shadowOf(screen).getResultIntent().getStringArrayListExtra("collect_labels"));
        assertEquals(true, screen.isFinishing());
    }

    @Test
    public void backspaceOnAnEmptyInputFirstMarksTheLastTagThenRemovesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddLabelActivity.class).putExtra("is_new", true);
        AddLabelActivity screen = Robolectric.buildActivity(AddLabelActivity.class, intent).setup().get();
        EditText input = screen.inputEdit;
        for (String tag : new String[]{"raid", "loot", "guild"}) {
            input.setText(tag);
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        // marked, then typing cancels the mark: the next backspace marks again instead of removing
        backspace(input);
        // Typing "x" and clearing it again leaves the box empty, but the typing has cancelled the
        // mark.
        input.setText("x");
        input.setText("");
        backspace(input);
        // Still three tags after two backspaces: each one only set a mark, because typing came in
        // between.
        assertEquals(Arrays.asList("raid", "loot", "guild"), screen.selectedLabels);
        backspace(input);
        // A backspace right after a mark removes the marked last tag, "guild".
        assertEquals(Arrays.asList("raid", "loot"), screen.selectedLabels);
        // the row stays in step: the next pair removes "loot", not another view
        backspace(input);
        backspace(input);
        assertEquals(Arrays.asList("raid"), screen.selectedLabels);
        assertEquals("raid", ((TextView) screen.tagContainer.getChildAt(0)).getText().toString());
        // The container holds one child besides the tag views, so one remaining tag gives two
        // children.
        assertEquals(2, screen.tagContainer.getChildCount());

        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();
        assertEquals(Arrays.asList("raid"), shadowOf(screen).getResultIntent().getStringArrayListExtra("collect_labels"));
    }

    /**
     * Sends a full key press, down then up, the way a hardware DEL key arrives at the view.
     */
    private static void backspace(EditText input) {
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    @Test
    public void storageScreenShowsTheAccountsUsageAgainstItsQuota() {
        String user = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
        // the sign-in's collection sync stores the server's usage (nothing yet, of 100 MB) first
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10000 ms until the sync has written a non-zero total, so its later write
        // cannot replace the values set below.
        while (MingleConfig.getInstance().getLong("collection_totalspace" + user, 0L) == 0 && System.currentTimeMillis() < end) {
            idle();
        }
        MingleConfig.getInstance().putLong2("collection_constspace" + user, 5L * 1024 * 1024);
        // With 5 MB used of 50 MB total, 5/50 gives the 10% expected below.
        MingleConfig.getInstance().putLong2("collection_totalspace" + user, 50L * 1024 * 1024);
        // The values are committed before the screen is built, so the screen reads them when it
        // starts.
        MingleConfig.getInstance().commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionMemoryActivity.class);
        Activity screen = Robolectric.buildActivity(CollectionMemoryActivity.class, intent).setup().get();

        String progress = ((TextView) screen.findViewById(R.id.tv_pro)).getText().toString();
        assertEquals(screen.getString(R.string.my_collection_txt_alreadyuse1, "10%"), progress);
        assertEquals(true, screen.findViewById(R.id.tv_delete).isEnabled());

        // nothing used: 0% and delete is off
        MingleConfig.getInstance().putLong2("collection_constspace" + user, 0L);
        MingleConfig.getInstance().commit();
        // A new screen is built from the same intent to pick up the changed usage.
        Activity empty = Robolectric.buildActivity(CollectionMemoryActivity.class, intent).setup().get();
        assertEquals(empty.getString(R.string.my_collection_txt_alreadyuse1, "0%"),
                ((TextView) empty.findViewById(R.id.tv_pro)).getText().toString());
        // With nothing used, the delete button is disabled.
        assertFalse(empty.findViewById(R.id.tv_delete).isEnabled());
    }

    /**
     * Runs every task queued on the main looper; the polling loops call it again and again while
     * they wait.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
