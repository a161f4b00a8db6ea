/*
 * Opens the live home screen for a signed-in member whose video comment module reports unread
 * comments and likes. One run checks the badge and both title buttons. The counts are set before
 * the activity is built, and the badge is read right after setup with no further idling. The
 * finally block restores the counts and tears the screen down even when an assertion fails.
 */
package com.syvitia.app.live.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.ui.profile.LiveMeActivity;
import com.syvitia.app.live.ui.search.LiveSearchActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.live.video.VideoCommentModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The live home screen: its badge shows the unread comments and likes on the member's videos, and
 * its title buttons open the live search and the member's own live page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveMainActivityTest {

    @Test
    public void badgeCountsTheUnreadNotesAndButtonsOpenSearchAndMe() {
        MediaTestSupport.signIn();
        VideoCommentModule notes = CoreModuleHolder.getInstance().getVideoCommentModule();
        notes.setNewCommentCount(3);
        notes.setNewLikeCount(2);
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LiveMainActivity> controller = Robolectric.buildActivity(LiveMainActivity.class, new Intent(app, LiveMainActivity.class));
        LiveMainActivity screen = controller.setup().get();
        try {
            TextView badge = (TextView) screen.findViewById(R.id.tv_live_cnt);
            assertEquals(View.VISIBLE, badge.getVisibility());
            // 3 comments plus 2 likes make the badge text "5".
            assertEquals("5", badge.getText().toString());

            screen.findViewById(R.id.iv_btn_right_search).performClick();
            // Robolectric's getNextStartedActivity takes the oldest recorded start off its queue,
            // so each click's intent is read in turn.
            assertEquals(LiveSearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            screen.findViewById(R.id.iv_btn_right_help).performClick();
            assertEquals(LiveMeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // The module comes from a shared holder, so its counts go back to zero to keep them
            // out of other tests.
            notes.setNewCommentCount(0);
            notes.setNewLikeCount(0);
            controller.pause().stop().destroy();
        }
    }
}
