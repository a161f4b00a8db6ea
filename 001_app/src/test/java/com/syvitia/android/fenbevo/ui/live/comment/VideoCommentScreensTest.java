package com.syvitia.android.fenbevo.ui.live.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The live video's comment screens as the mention list and the history comment view open them,
 * signed in at the stand-in server (which serves no video comments or likes): the reply screen
 * and the like list end their loading in the empty view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCommentScreensTest {

    @Before
    public void signIn() {
        MediaTestSupport.signIn();
    }

    @Test
    public void replyScreenShowsTheEmptyViewWhenTheCommentIsNotServed() {
        Application app = RuntimeEnvironment.getApplication();
        // as PersonLikeItemListener opens a mention of a video comment
        Intent intent = new Intent(app, VideoCommentMoreReplyActivity.class).putExtra("key_room_id", 7L)
                .putExtra("key_video_id", 9L).putExtra("commentid", 11L).putExtra("type", 1)
                .putExtra("notenick", "Ann").putExtra("noteuser", "ann");
        Activity screen = Robolectric.buildActivity(VideoCommentMoreReplyActivity.class, intent).setup().get();
        View empty = screen.findViewById(R.id.ll_no_data);
        MediaTestSupport.idleUntil(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(screen.getString(R.string.custom_listview_txt_nomore), ((TextView) screen.findViewById(R.id.tv_no_data)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.fl_bottom_comment).getVisibility());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void likeListShowsTheEmptyViewWhenNoLikesAreServed() {
        Application app = RuntimeEnvironment.getApplication();
        // as LiveHistoryCommentView's like count opens it
        Intent intent = new Intent(app, VideoLikeActivity.class).putExtra("extrs_room_id", 7L).putExtra("extras_video_id", 9L);
        Activity screen = Robolectric.buildActivity(VideoLikeActivity.class, intent).setup().get();
        View empty = screen.findViewById(R.id.more_data_tv);
        MediaTestSupport.idleUntil(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.data_rv).getVisibility());
    }
}
