/*
 * Both tests register two accounts and create a group from them. Each uses its own group id (903,
 * 904) so the two groups do not collide. They open the group settings with the group's user name,
 * give the screen time to load, and then act on it. The first test checks the member-count label
 * and that the pin switch stores the group as pinned. The second checks that tapping the name
 * opens an editor dialog holding the current name. Each keeps its ActivityController so it can run
 * the screen through pause, stop and destroy at the end.
 */
package com.syvitia.android.fenbevo.ui.chat.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.android.fenbevo.ui.widget.ChatSetItemView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.chat.helper.ChatSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The discussion group settings as the group chat opens them (start with the group's user name):
 * the member count is shown and the pin switch stores the group as pinned.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscussionGroupSettingActivityTest {

    @Test
    public void theGroupIsShownAndPinned() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        String friend = ChatTestSupport.register("Friend");
        String me = ChatTestSupport.register("Me");
        String group = ChatTestSupport.makeGroup(903L, "Raid", me, me, friend);

        ActivityController<DiscussionGroupSettingActivity> controller = Robolectric.buildActivity(DiscussionGroupSettingActivity.class,
                new Intent(app, DiscussionGroupSettingActivity.class).putExtra("groupId", group)).setup();
        DiscussionGroupSettingActivity screen = controller.get();
        // Runs the screen's posted work before the member label is read.
        ChatTestSupport.idle(200);
        // The label is the app's member-list string formatted with "2", one member for each
        // registered account.
        assertEquals(app.getString(R.string.discussion_group_setting_txt_member_list, "2"),
                ((TextView) screen.findViewById(R.id.tv_discussion_group_member_list)).getText().toString());

        ((ChatSetItemView) screen.findViewById(R.id.item_pin)).getCheckBox().performClick();

        assertTrue(ChatSettings.isMsgTop(group));
        // closed, as leaving it does: its presenter's group listeners stay on the core's modules till then
        controller.pause().stop().destroy();
    }

    /** The group name opens the plain editor (no length limit) holding the current name. */
    @Test
    public void theGroupNameOpensItsEditor() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        String friend = ChatTestSupport.register("Friend");
        String me = ChatTestSupport.register("Me");
        String group = ChatTestSupport.makeGroup(904L, "Raid", me, me, friend);

        ActivityController<DiscussionGroupSettingActivity> controller = Robolectric.buildActivity(DiscussionGroupSettingActivity.class,
                new Intent(app, DiscussionGroupSettingActivity.class).putExtra("groupId", group)).setup();
        DiscussionGroupSettingActivity screen = controller.get();
        ChatTestSupport.idle(200);
        screen.findViewById(R.id.chatroom_group_name).performClick();

        // The latest dialog is the one the name tap opened.
        Dialog editor = ShadowDialog.getLatestDialog();
        assertTrue(editor.isShowing());
        assertEquals("Raid", ((EditText) editor.findViewById(R.id.et_input)).getText().toString());
        // The dialog is dismissed before its activity is destroyed, so no window is left attached
        // to a destroyed screen.
        editor.dismiss();
        controller.pause().stop().destroy();
    }
}
