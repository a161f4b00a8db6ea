package com.syvitia.android.fenbevo.ui.sns.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.moment.MomentScreens;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.fenbevo.ui.sns.SnsScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.MomentDao;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.module.sns.MomentDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.moment.ui.SnsDetailLauncher;

/**
 * A moment posted from the app (a news item shared to the account's moments) as a list opens it
 * (SnsDetailLauncher.openDetail with the moment id): the moment's text shows in the comment list's
 * header, and a comment typed in the comment bar is posted and listed under it, which hides the
 * header's "no comments yet" line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnsDetailActivityTest {

    @Test
    public void commentIsPostedAndListed() {
        SnsDetailActivity screen = openPostedMoment("@snsdetail.example", "Raid at nine");
        assertNotNull(screen.mMoment);
        assertEquals("Raid at nine", screen.mMoment.getContent());
        // shown in the comment list's header, under the poster's title row
        TextView text = screen.headerHolder.getHeadView().findViewById(R.id.tv_content);
        SnsScreens.idleUntil(text::isShown);
        assertTrue(text.isShown());
        assertEquals("Raid at nine", text.getText().toString());
        TextView noComments = screen.headerHolder.getHeadView().findViewById(R.id.tv_head_empty_comment);
        SnsScreens.idleUntil(noComments::isShown);
        assertTrue(noComments.isShown());

        comment(screen, "I bring the healer");
        assertEquals(1, screen.commentAdapter.getItemCount());
        assertEquals("I bring the healer", screen.commentAdapter.getItems().get(0).getContent());
        // the id the stand-in server gave the stored comment
        assertTrue(screen.commentAdapter.getItems().get(0).getCommentId() > 0);
        assertFalse(noComments.isShown());
    }

    @Test
    public void firstReplyIsAddedToItsComment() {
        SnsDetailActivity screen = openPostedMoment("@snsreply.example", "Raid at ten");
        comment(screen, "Who brings the tank?");
        MomentComment comment = screen.commentAdapter.getItems().get(0);

        // the server's answer to the first reply under that comment
        MomentComment sent = new MomentComment();
        sent.setReplyId(comment.getCommentId());
        SnsReplyCommentInfo reply = new SnsReplyCommentInfo();
        reply.pcContent = "I do";
        screen.onReplySent(sent, reply);
        assertEquals(1L, comment.getITotalReplyCount().longValue());
        assertTrue(comment.getPtReplyList().contains("I do"));
    }

    /** Taking back a like keeps the moment's stored flags (bit 16, a union moment's). */
    @Test
    public void unlikeKeepsTheMomentFlags() {
        SnsDetailActivity screen = openPostedMoment("@snsunlike.example", "Raid at noon");
        MomentDataManager store = CoreModuleHolder.getInstance().getSnsModule().momentDb;
        String momentId = screen.mMoment.getMomentId();
        screen.toggleLike();
        SnsScreens.idleUntil(() -> store.getMoment(momentId, false).getLikeFlag() == 1);
        AccountScreens.idleUntilQuiet();
        Moment stored = store.getMoment(momentId, false);
        stored.setIExtFlag(16L);
        store.updateMoment(stored);

        // a second tap, after the one-second guard, takes the like back
        long liked = System.currentTimeMillis();
        SnsScreens.idleUntil(() -> System.currentTimeMillis() - liked > 1000);
        screen.toggleLike();
        SnsScreens.idleUntil(() -> store.getMoment(momentId, false).getLikeFlag() == 0);
        AccountScreens.idleUntilQuiet();
        assertEquals(16L, store.getMoment(momentId, false).getIExtFlag().longValue());
    }

    /** A long press on a listed comment's avatar opens the comment's menu (the own comment: delete). */
    @Test
    public void longPressOnACommentsAvatarOpensItsMenu() {
        SnsDetailActivity screen = openPostedMoment("@snsavatar.example", "Raid at eleven");
        comment(screen, "Count me in");
        // scrolled down to the comment, below the moment in the list's header
        screen.commentList.scrollBy(0, 1000);
        SnsScreens.idleUntil(() -> screen.commentList.findViewById(R.id.iv_comment1_avatar) != null);

        assertTrue(screen.commentList.findViewById(R.id.iv_comment1_avatar).performLongClick());
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertEquals("Moment del", AccountScreens.findList(menu.getWindow().getDecorView()).getAdapter().getItem(0));
    }

    /** A long-text article opens with its paragraph as written, "@!@" in it too (only "(@!@)" is the tab mark). */
    @Test
    public void articleParagraphIsShownAsWritten() {
        Application application = RuntimeEnvironment.getApplication();
        SnsScreens.login(application, System.nanoTime() + "@snsarticle.example");
        Moment article = MomentScreens.storeMoment("article-" + System.nanoTime(), "0", "author1", "Author", "Meet @!@ sharp");
        article.setType(13);
        // one paragraph, as the long-text editor stores it
        article.setXmlContent("<section><contect>Meet @!@ sharp</contect></section>");
        CoreModuleHolder.getInstance().getSnsModule().momentDb.saveMoment(article);

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        SnsDetailLauncher.openDetail(list, article.getMomentId(), 0);
        ActivityController<SnsDetailActivity> controller = Robolectric.buildActivity(SnsDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        SnsDetailActivity screen = controller.get();
        SnsScreens.idleUntil(() -> screen.headerHolder.longTextView != null && !screen.headerHolder.longTextView.elements.isEmpty());
        // scrolled down to the article, below the header's title rows
        screen.commentList.scrollBy(0, 1000);
        SnsScreens.idleUntil(() -> screen.headerHolder.getHeadView().findViewById(R.id.tv_html_paragraph) != null);
        TextView paragraph = screen.headerHolder.getHeadView().findViewById(R.id.tv_html_paragraph);
        assertNotNull(paragraph);
        assertEquals("Meet @!@ sharp", paragraph.getText().toString());
        controller.pause().stop().destroy();
        CoreModuleHolder.getInstance().getSnsModule().momentDb.deleteMomentByClientId(article.getClientId());
    }

    /** Signs in, posts the text to the account's moments and opens its detail screen as a list does. */
    private static SnsDetailActivity openPostedMoment(String mailDomain, String text) {
        Application application = RuntimeEnvironment.getApplication();
        SnsScreens.login(application, System.nanoTime() + mailDomain);
        ToastUtil.setContext(application);
        app.parse.util.ToastUtil.setContext(application);
        MomentScreens.write(MomentScreens.shareNewsToMyMoments("Winter season"), text);
        String momentId = CoreModuleHolder.getInstance().getSnsModule().momentDb.getMomentDao().queryBuilder()
                .where(MomentDao.Properties.Content.eq(text), MomentDao.Properties.Status.eq(5)).unique().getMomentId();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        SnsDetailLauncher.openDetail(list, momentId, 0);
        SnsDetailActivity screen = Robolectric.buildActivity(SnsDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        SnsScreens.idleUntil(() -> screen.mMoment != null);
        return screen;
    }

    /** Types the comment into the comment bar, sends it and waits until the list holds a comment. */
    private static void comment(SnsDetailActivity screen, String text) {
        EditText input = screen.commentFragment.getView().findViewById(R.id.chat_view_media_etit_message);
        input.setText(text);
        screen.commentFragment.getView().findViewById(R.id.btn_send).performClick();
        SnsScreens.idleUntil(() -> screen.commentAdapter.getItemCount() > 0);
    }
}
