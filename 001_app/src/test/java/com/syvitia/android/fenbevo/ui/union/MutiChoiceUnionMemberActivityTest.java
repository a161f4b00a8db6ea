/*
 * Sets up the core, skins and image loader, registers three accounts, and writes a union with an
 * owner, a high-level member and a plain member straight into the local tables through
 * GroupScreens. It then launches MutiChoiceUnionMemberActivity from a plain activity, picks the
 * plain member, and confirms through the title button and the dialog. Finally it reads both
 * members' flags back from UnionModule.
 */
package com.syvitia.android.fenbevo.ui.union;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static com.syvitia.android.fenbevo.ui.AccountScreens.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The high-level member chooser as the union member list opens it (mode 1, managers filtered out,
 * high-level members preselected): picking a member and confirming sends the flag change to the
 * stand-in server, stores the member's 0x20 flag and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MutiChoiceUnionMemberActivityTest {

    @Test
    public void pickedMemberBecomesHighLevel() {
        Application app = RuntimeEnvironment.getApplication();
        FileStorage.setContext(app);
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        // The session stays with the account registered last, the owner, so the chooser runs as
        // the union's owner.
        String high = register(core, System.nanoTime() + "high@mail.example", "Name");
        String plain = register(core, System.nanoTime() + "plain@mail.example", "Name");
        String owner = register(core, System.nanoTime() + "owner@mail.example", "Name");

        // The union exists only in local tables, so any id works that no other row in this test
        // uses.
        long unionId = 802L;
        GroupScreens.union(unionId, "Guild", owner, "Owner", 2L);
        // The high member starts with flag 0x20 and the plain member with 0.
        GroupScreens.member(unionId, high, "High", 0x20L);
        GroupScreens.member(unionId, plain, "Plain", 0L);

        Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
        // The first list holds the owner and the second holds the high member; these are the
        // excluded and the preselected members.
        MutiChoiceUnionMemberActivity.launch(parent, new ArrayList<>(Collections.singletonList(owner)),
                new ArrayList<>(Collections.singletonList(high)), 1, unionId, true);
        Activity screen = Robolectric.buildActivity(MutiChoiceUnionMemberActivity.class,
                shadowOf(parent).getNextStartedActivity()).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_searchlist);
        // Of three members, the owner is excluded, which leaves the high and plain rows.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());

        // Tapping the row's ll_container toggles the plain member's selection.
        row(list, "Plain").findViewById(R.id.ll_container).performClick();
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();
        // The confirm dialog's OK sends the flag change; the screen finishes once the result
        // arrives.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        idleUntil(screen::isFinishing);

        assertTrue(screen.isFinishing());
        // The plain member now carries the 0x20 flag.
        assertEquals(0x20L, (long) core.getUnionModule().getUnionMemberInfo(unionId, plain).getIFlag());
        // The preselected high member keeps 0x20, so confirming leaves it in place.
        assertEquals(0x20L, (long) core.getUnionModule().getUnionMemberInfo(unionId, high).getIFlag());
    }

    /**
     * Finds a row by the text of txt_name, inflating each row with getView; if no row matches it
     * throws an AssertionError naming the missing row.
     */
    private static View row(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.txt_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
