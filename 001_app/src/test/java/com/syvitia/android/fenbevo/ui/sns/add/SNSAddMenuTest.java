/*
 * Opens the moment editor the way a game's post button does, through SnsAddNavigator.openGamePost
 * from a bare activity, then taps menu entries via AccountScreens.tapShown. The first test checks
 * what each entry opens. The second drives the editor's lifecycle right after the more and emoji
 * taps and passes if nothing throws. The menu fragment is read from the editor through
 * SNSAddActivity.getMoreMenu.
 */
package com.syvitia.android.fenbevo.ui.sns.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.photo.SelectPhotoActivity;
import com.syvitia.android.fenbevo.ui.photo.model.SelectPhotoBuilder;
import com.syvitia.android.fenbevo.ui.sns.SnsScreens;
import com.syvitia.android.fenbevo.ui.sns.add.view.MomentExtendMenuFragment;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.sns.add.listener.SnsAddNavigator;

/**
 * The moment editor's menu, as a game's post button opens the editor: "video" opens the picker on
 * its video tab, the web video entry asks for the link, "emoji" and "more" open their panels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SNSAddMenuTest {

    @Test
    public void menuEntriesOpenThePickerTheLinkInputAndThePanels() {
        Application app = RuntimeEnvironment.getApplication();
        SnsScreens.login(app, System.nanoTime() + "@snsmenu.example");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        SnsAddNavigator.openGamePost(page);
        SNSAddActivity editor = Robolectric.buildActivity(SNSAddActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        MomentExtendMenuFragment menu = SNSAddActivity.getMoreMenu(editor);

        AccountScreens.tapShown(editor.findViewById(R.id.dynamic_video_layout));
        assertEquals(SelectPhotoActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // The picker's tab is read from SelectPhotoBuilder's cached instance; 1 is the video tab
        // the comment above describes.
        assertEquals(1, SelectPhotoBuilder.getCacheInstance().defTab);

        AccountScreens.tapShown(editor.findViewById(R.id.dynamic_add_bottom_youtob_layout));
        // The web video entry shows a dialog; it is dismissed so later taps start with no dialog
        // open.
        Dialog link = ShadowDialog.getLatestDialog();
        assertTrue(link.isShowing());
        link.dismiss();

        AccountScreens.tapShown(editor.findViewById(R.id.emoji_layout));
        // emojiFragment may not exist until the tap is handled, so it is null-checked before
        // isVisible.
        SnsScreens.idleUntil(() -> menu.emojiFragment != null && menu.emojiFragment.isVisible());
        assertTrue(menu.emojiFragment.isVisible());

        AccountScreens.tapShown(editor.findViewById(R.id.dynamic_more_layout));
        // The more panel appears only once the looper runs, so its flag is polled.
        SnsScreens.idleUntil(menu::isShowMore);
        assertTrue(menu.isShowMore());
    }

    @Test
    public void leavingRightAfterTappingMoreOrEmojiDoesNotCrash() {
        Application app = RuntimeEnvironment.getApplication();
        SnsScreens.login(app, System.nanoTime() + "@snsmenu.example");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        SnsAddNavigator.openGamePost(page);
        // The controller is kept, not just the activity, so the test can step the lifecycle by
        // hand.
        ActivityController<SNSAddActivity> editor = Robolectric.buildActivity(SNSAddActivity.class, shadowOf(page).getNextStartedActivity()).setup();

        // The menu is taken from the editor instance the test keeps, and checked again after
        // restart.
        MomentExtendMenuFragment menu = SNSAddActivity.getMoreMenu(editor.get());
        AccountScreens.tapShown(editor.get().findViewById(R.id.emoji_layout));
        AccountScreens.idle();
        AccountScreens.tapShown(editor.get().findViewById(R.id.dynamic_more_layout));
        // Pause, state save and stop follow the more tap with no idle in between, so any work the
        // tap posted runs only after state has been saved.
        editor.pause().saveInstanceState(new Bundle()).stop();
        AccountScreens.idle();
        editor.restart().resume();
        // After restart and resume, the more panel is still shown.
        assertTrue(menu.addMoreFragment.isVisible());

        // The emoji tap is followed at once by pause, stop and destroy, and the final idle runs
        // whatever the tap posted after the editor is gone.
        AccountScreens.tapShown(editor.get().findViewById(R.id.emoji_layout));
        editor.pause().stop().destroy();
        AccountScreens.idle();
    }
}
