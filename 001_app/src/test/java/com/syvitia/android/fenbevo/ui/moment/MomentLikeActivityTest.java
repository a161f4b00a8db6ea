/*
 * One test logs in a fresh account and stores a text moment through MomentScreens. It then saves a
 * single like for that moment, built through the same buildCommentWithSource path the sync uses.
 * It starts MomentLikeActivity from a plain host and waits until the adapter has a row. It renders
 * that row to read the liker's nickname and clicks it, checking only that some further activity
 * starts.
 */
package com.syvitia.android.fenbevo.ui.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.sns.SnsScreens;
import com.syvitia.android.im.core.model.SnsCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.sns.MomentDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A moment's likes as its detail's like row opens them (start with the moment, its type and
 * union): the stored likers are listed by name, and tapping one opens that user's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MomentLikeActivityTest {

    @Test
    public void likersAreListedAndOpenTheirProfile() {
        Application app = RuntimeEnvironment.getApplication();
        MomentScreens.login(app, System.nanoTime() + "@likes.example");
        String momentId = String.valueOf(System.nanoTime());
        MomentScreens.storeMoment(momentId, "0", "u-author", "Author", "Guess the boss");
        // a like as the moment sync stores it
        SnsCommentInfo like = new SnsCommentInfo();
        like.iCommentId = 41;
        like.pcUsername = "u-fan";
        like.pcNickname = "Fan";
        // The creation time is in seconds, as is the moment's timestamp set in storeMoment.
        like.iCreateTime = System.currentTimeMillis() / 1000;
        like.iType = 1;
        MomentDataManager moments = CoreModuleHolder.getInstance().getSnsModule().momentDb;
        // The union id "0" matches the one the moment was stored under, so the like belongs to
        // that moment's union.
        moments.saveComment(moments.buildCommentWithSource(momentId, "0", like, 0));

        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        MomentLikeActivity.start(detail, momentId, 3, "0", 2);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        MomentLikeActivity screen = Robolectric.buildActivity(MomentLikeActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.like_listview);
        // The likers load asynchronously, so the count is read only after the adapter reports a
        // row or the wait ends.
        SnsScreens.idleUntil(() -> screen.adapter.getCount() > 0);
        assertEquals(1, screen.adapter.getCount());
        // Passing a null convertView makes the adapter inflate a fresh row, whose name field is
        // then read directly.
        TextView name = screen.adapter.getView(0, null, list).findViewById(R.id.item_member_name_txt);
        assertEquals("Fan", name.getText().toString());

        // The click goes through the ListView's item listener at position 0, with no row view, and
        // should start the liker's screen.
        list.performItemClick(null, 0, 0);
        assertNotNull(shadowOf(screen).getNextStartedActivity());
    }
}
