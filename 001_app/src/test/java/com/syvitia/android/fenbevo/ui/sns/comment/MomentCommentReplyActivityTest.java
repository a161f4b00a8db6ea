/*
 * Two Robolectric checks of comment replies. The first signs in, stores a moment and posts a
 * comment through the sns module. The callback writes the server's comment id into a one-slot
 * array. The replies screen is then started from a plain host activity and built from the intent
 * that host captured. A reply is typed into the comment bar fragment and sent, and the code waits
 * until the adapter lists it. The second check skips the screen: it binds a single illegal reply
 * straight into MoreCommentAdapter and reads the row's text.
 */
package com.syvitia.android.fenbevo.ui.sns.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.moment.MomentScreens;
import com.syvitia.android.fenbevo.ui.sns.SnsScreens;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.im.core.response.SnsCommentResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MomentComment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

import app.moment.comment.detail.MoreCommentAdapter;

/**
 * A comment's replies as the detail's comment list opens them (start with the moment, the comment
 * and its author): the comment shows, and a reply typed in the bar is posted under it and listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MomentCommentReplyActivityTest {

    @Test
    public void replyIsPostedUnderTheCommentAndListed() {
        Application application = RuntimeEnvironment.getApplication();
        // nanoTime makes the mail address unique, so repeated runs register fresh accounts.
        SnsScreens.login(application, System.nanoTime() + "@replies.example");
        // as the application does at its start (the reply's sent toast)
        ToastUtil.setContext(application);
        // A second ToastUtil class in another package needs its own context; both are set.
        app.parse.util.ToastUtil.setContext(application);
        AccountInfo me = CoreModuleHolder.getInstance().getAccountInfo();
        String momentId = String.valueOf(System.nanoTime());
        MomentScreens.storeMoment(momentId, "0", "u-author", "Author", "Who joins the raid?");
        // the account's comment on the moment, as the detail's comment bar posts it
        MomentComment comment = new MomentComment();
        comment.setMomentId(momentId);
        comment.setClientId(momentId + "-c");
        // Type 2 matches the type passed to the replies screen below.
        comment.setType(2);
        comment.setContent("Count me in");
        comment.setUserName(me.getUserName());
        comment.setNickName(me.getNickName());
        comment.setReplyId(0L);
        comment.setReplyUserName("u-author");
        comment.setReplyNickName("Author");
        comment.setTimestamp(System.currentTimeMillis() / 1000);
        // This local id is only provisional; the id the screen is opened with comes from the
        // server response.
        comment.setCommentId(System.currentTimeMillis());
        comment.setIAwardCount(0);
        // A one-slot array lets the callback write the result. -1 means the callback has not run,
        // -2 means an error code came back, and a positive value is the server's comment id.
        long[] commentId = {-1};
        CoreModuleHolder.getInstance().getSnsModule().sendCommentWithCallback(comment, new ResultCallback<SnsCommentResponse>(null) {
            @Override
            public void onResult(int errCode, SnsCommentResponse resp) {
                // Any non-zero errCode maps to -2, so the assertion below fails instead of waiting
                // forever for a value other than -1.
                commentId[0] = errCode == 0 ? resp.iCommentId : -2;
            }
        });
        // Pumps the main looper until the callback has replaced the -1.
        SnsScreens.idleUntil(() -> commentId[0] != -1);
        assertTrue(commentId[0] > 0);

        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // The server id, not the provisional one, is passed, so the screen loads the comment that
        // was actually posted.
        MomentCommentReplyActivity.start(detail, 2, momentId, commentId[0], 0, me.getUserName(), me.getNickName(), "u-author", 200);
        // start only launches an intent from the host; the intent is captured so the real screen
        // can be built from it.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        MomentCommentReplyActivity screen = Robolectric.buildActivity(MomentCommentReplyActivity.class, intent).setup().get();
        // The header turns visible only once the comment has loaded, so its text is checked after
        // this wait.
        SnsScreens.idleUntil(() -> screen.headerView.getVisibility() == View.VISIBLE);
        assertTrue(screen.contentText.getText().toString().contains("Count me in"));

        // The comment bar is a fragment added under the tag "tag_news_comment_bar"; its views are
        // reached through the fragment's root view.
        Fragment bar = screen.getSupportFragmentManager().findFragmentByTag("tag_news_comment_bar");
        ((EditText) bar.getView().findViewById(R.id.chat_view_media_etit_message)).setText("Bring potions");
        bar.getView().findViewById(R.id.btn_send).performClick();
        // The send completes asynchronously, so the code waits for exactly one listed reply before
        // checking its content.
        SnsScreens.idleUntil(() -> screen.adapter.getItems().size() == 1);
        assertEquals(1, screen.adapter.getItems().size());
        assertEquals("Bring potions", screen.adapter.getItems().get(0).pcContent);
    }

    /** A reply removed as illegal shows the removed-comment text in the replies list, not its words. */
    @Test
    public void anIllegalReplyShowsTheRemovedText() {
        Application application = RuntimeEnvironment.getApplication();
        SnsScreens.login(application, System.nanoTime() + "@replies.example");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SnsReplyCommentInfo reply = new SnsReplyCommentInfo();
        reply.iReplyCommentId = 7;
        reply.pcUserName = "u-other";
        reply.pcNickName = "Other";
        reply.pcContent = "Buy gold here";
        // A value of 1 marks the reply as removed, so the adapter must show the removed-comment
        // string instead of pcContent.
        reply.iIllegal = 1;
        MoreCommentAdapter adapter = new MoreCommentAdapter(screen, "u-author");
        // setItems gets a mutable ArrayList, not the fixed-size singleton list.
        adapter.setItems(new ArrayList<>(Collections.singletonList(reply)));
        // The FrameLayout only serves as a parent for inflating the row, with view type 0.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals(screen.getString(R.string.comment_delet_txt),
                ((TextView) row.itemView.findViewById(R.id.tv_comment)).getText().toString());
    }
}
