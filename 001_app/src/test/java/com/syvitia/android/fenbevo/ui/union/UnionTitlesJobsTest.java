package com.syvitia.android.fenbevo.ui.union;

import static com.syvitia.android.fenbevo.ui.AccountScreens.registerInApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.syvitia.android.fenbevo.adapter.UnionMemberTitleAdapter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.module.system.SystemModule;
import com.syvitia.d.skin.resource.SkinManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import app.resources.strings.CoreProvider;

/**
 * A union's member titles on the title screen, as its owner edits them: each edit goes to the
 * stand-in IM server, and the list shows what the server answered and the store keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionTitlesJobsTest {

    /** The union whose titles the screen edits; one per test, as the stand-in server and the store outlive a test. */
    private long room;

    private UnionGroupManageActivity screen;

    @Rule
    public final TestName test = new TestName();

    @Before
    public void openTitleScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        CoreProvider.getInstance().attachContext(app);
        // as the app's start does: the skin manager reads the app's own resources
        SkinManager.getInstance().init(app);
        // the stand-in server lives as long as the test run: one owner account per test
        registerInApp(test.getMethodName() + "@mail.test", "Owner");
        room = 70L + Math.abs(test.getMethodName().hashCode() % 1000);
        screen = Robolectric.buildActivity(UnionGroupManageActivity.class,
                new Intent(app, UnionGroupManageActivity.class).putExtra("chat_user_roomid", room)).setup().get();
    }

    @Test
    public void addedTitlesAreListedInTheirOrder() throws Exception {
        addTitle("Elder");
        assertEquals("Elder", awaitTitles(1).get(0).getTTitleInfo());
        addTitle("Scout");
        List<UnionMemberTitle> titles = awaitTitles(2);
        assertEquals("Elder", titles.get(0).getTTitleInfo());
        assertEquals("Scout", titles.get(1).getTTitleInfo());
        assertEquals(2, CoreModuleHolder.getInstance().getUnionModule().getTitleList(room).size());
    }

    @Test
    public void aRenamedTitleKeepsItsPlaceAndADeletedOneLeavesTheList() throws Exception {
        addTitle("Elder");
        awaitTitles(1);
        // tapping a title's name renames it
        row(0).findViewById(R.id.tv_title_name).performClick();
        confirmInput("Veteran");
        // the server's answer is stored, and the list reloaded from the store shows it
        assertEquals("Veteran", awaitStoredTitle("Veteran"));
        assertEquals("Veteran", awaitTitles(1).get(0).getTTitleInfo());

        // in edit mode the row's delete icon removes it, after a confirmation
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();
        idle();
        row(0).findViewById(R.id.iv_title_del_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        awaitTitles(0);
        assertEquals(0, CoreModuleHolder.getInstance().getUnionModule().getTitleList(room).size());
    }

    private void addTitle(String name) {
        screen.findViewById(R.id.ll_add_title).performClick();
        confirmInput(name);
    }

    /** Types into the field the open input dialog shows (in its content) and presses its OK button. */
    private static void confirmInput(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no input dialog", dialog);
        ((EditText) dialog.findViewById(R.id.dialog_content_layout).findViewById(R.id.edt_pwd)).setText(text);
        dialog.findViewById(R.id.dialog_btn_ok).performClick();
    }

    private android.view.View row(int position) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.lv_post);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<UnionMemberTitle> awaitTitles(int count) throws InterruptedException {
        UnionMemberTitleAdapter adapter = UnionGroupManageActivity.getAdapter(screen);
        for (int i = 0; i < 200 && adapter.getItemCount() != count; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(count, adapter.getItemCount());
        return (List<UnionMemberTitle>) adapter.getItems();
    }

    private String awaitStoredTitle(String text) throws InterruptedException {
        String stored = null;
        for (int i = 0; i < 200 && !text.equals(stored); i++) {
            idle();
            Thread.sleep(20);
            List<UnionMemberTitle> titles = CoreModuleHolder.getInstance().getUnionModule().getTitleList(room);
            stored = titles.isEmpty() ? null : titles.get(0).getTTitleInfo();
        }
        return stored;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
