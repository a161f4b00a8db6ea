/*
 * Runs a post end to end through two screens in one Robolectric test. The owner is registered and
 * a union set up, and the first row of the form is filled in. The picker's OK then confirms a
 * time, and the title bar's right button sends the post. The test waits for the create screen to
 * finish and takes the intent it started. It then builds the details screen from that intent and
 * reads the posted text back from the head row of the member list.
 */
package com.syvitia.android.fenbevo.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A union activity as its owner posts it from the create screen: title, description and a time
 * picked; Release posts it at the server and opens its details, which load it back and show it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionAcitiviesDetailActivityTest {

    @Test
    public void aPostedActivityOpensInItsDetails() {
        GroupScreens.startApp();
        String owner = GroupScreens.registerCore("owner@mail.test", "Owner");
        // Union id 908 is the one passed to startCreate below, so the form posts to this union.
        GroupScreens.union(908L, "Guild", owner, "Owner", 2L);

        CreateUnionActiveActivity create = GroupScreens.open(CreateUnionActiveActivity.class,
                list -> CreateUnionActiveActivity.startCreate(list, 2, 908L));
        ListView form = create.findViewById(R.id.lv_template_list);
        // The form's fields are in the adapter's first row; inflating row 0 with no convert view
        // gives the field views to fill in.
        View fields = form.getAdapter().getView(0, null, form);
        ((EditText) fields.findViewById(R.id.et_active_title)).setText("Boss raid");
        ((EditText) fields.findViewById(R.id.et_discription)).setText("Meet at the gate");
        fields.findViewById(R.id.rl_time).performClick();
        // The picker is looked up as the most recent dialog, so no other dialog may open between
        // the click above and this lookup.
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.dialog_btn_ok).performClick();

        create.findViewById(R.id.title_bar_right_txt_btn).performClick();
        // Sending is asynchronous, so the loopers are idled until the create screen finishes, and
        // only then is its started intent read.
        GroupScreens.idleUntil(create::isFinishing);
        assertTrue(create.isFinishing());
        Intent details = shadowOf(create).getNextStartedActivity();
        assertEquals(UnionAcitiviesDetailActivity.class.getName(), details.getComponent().getClassName());

        // The details screen is built from the exact intent the create screen started, so it keeps
        // every extra that intent carries.
        UnionAcitiviesDetailActivity screen = Robolectric.buildActivity(UnionAcitiviesDetailActivity.class, details).setup().get();
        ListView list = screen.findViewById(R.id.lst_activity_members);
        // The member list turns visible only once the details have loaded, so its head row is read
        // only after this wait.
        GroupScreens.idleUntil(() -> list.getVisibility() == View.VISIBLE);
        // Position 0 is the head row that holds the title and the description.
        View head = list.getAdapter().getView(0, null, list);
        assertEquals("Boss raid", ((TextView) head.findViewById(R.id.tv_event_title)).getText().toString());
        assertEquals("Meet at the gate", ((TextView) head.findViewById(R.id.tv_activity_introduction)).getText().toString());
    }
}
