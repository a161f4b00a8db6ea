package com.syvitia.android.fenbevo.ui.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.sns.SnsScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.module.sns.MomentDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A moment's detail as a shared moment in a chat opens it (launch with its id): the moment's text
 * shows, and a comment typed in the bar is stored on the moment and counted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MomentDetailActivityTest {

    @Test
    public void commentIsStoredOnTheMoment() {
        Application app = RuntimeEnvironment.getApplication();
        MomentScreens.login(app, System.nanoTime() + "@detail.example");
        String momentId = String.valueOf(System.nanoTime());
        MomentScreens.storeMoment(momentId, "0", "u-friend", "Friend", "Raid tonight at nine");

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        MomentDetailActivity.launch(chat, momentId);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        MomentDetailActivity screen = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().get();
        assertTrue(screen.headViewHolder.contentText.getText().toString().contains("Raid tonight at nine"));

        View bar = screen.commentFragment.getView();
        ((EditText) bar.findViewById(R.id.chat_view_media_etit_message)).setText("Count me in");
        bar.findViewById(R.id.btn_send).performClick();

        MomentDataManager moments = CoreModuleHolder.getInstance().getSnsModule().momentDb;
        SnsScreens.idleUntil(() -> moments.getMoment(momentId, false).getCommentCount() == 1);
        assertEquals(1, moments.getMoment(momentId, false).getCommentCount().intValue());
        List<MomentComment> comments = moments.getMomentComments(momentId);
        assertEquals(1, comments.size());
        assertEquals("Count me in", comments.get(0).getContent());
    }
}
