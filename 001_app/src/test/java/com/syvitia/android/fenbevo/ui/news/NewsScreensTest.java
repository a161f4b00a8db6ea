/*
 * Each test starts from a new signed-in reader that signIn creates, then drives one news screen:
 * comment list, single comment with replies, share sheet, video, mentions, all games, gallery, web
 * page or game page. Server answers arrive off the main thread. Tests therefore wait with
 * idleUntil on a visible condition, or with settle for a fixed mix of looper time and real sleep.
 * send types into the fragment tagged "tag_news_comment_bar" and taps its send button.
 * CommentRecorder keeps only the comments the presenter reports as added.
 */
package com.syvitia.android.fenbevo.ui.news;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.news.presenter.InformationCommentPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.SystemModule;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.model.InformationObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The news screens that run on what the stand-in server keeps: a news item's comment list (a
 * comment sent from its bar is listed), one comment with its replies (as the mention list opens
 * it), and the share sheet of a news item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsScreensTest {

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        // The database folder has to exist before init; mkdirs leaves an existing folder alone.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        SkinManager.getInstance().init(app);
        ToastUtil.setContext(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        // The nanoTime in the address gives every test its own account, so comments from one test
        // do not show up in another.
        AccountScreens.register(CoreModuleHolder.getInstance(), "reader" + System.nanoTime() + "@mail.example", "Reader");
    }

    @Test
    public void commentSentFromTheBarIsListed() {
        // The 0L keeps key_infotype a long. A Bundle read with getLong returns its default for an
        // int value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsCommentActivity.class)
                .putExtra("newsid", "news-3").putExtra("key_infotype", 0L).putExtra("key_author_username", "author");
        NewsCommentActivity screen = Robolectric.buildActivity(NewsCommentActivity.class, intent).setup().get();
        // The empty state is awaited first, so the later GONE check shows that the sent comment
        // replaced it.
        idleUntil(() -> screen.noDataView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.noDataView.getVisibility());

        send(screen, "Great patch");
        // The wait ends only at exactly one item, which is the comment sent from the bar.
        idleUntil(() -> screen.commentAdapter.getItems().size() == 1);
        assertEquals("Great patch", screen.commentAdapter.getItems().get(0).pcContent);
        assertEquals(View.GONE, screen.noDataView.getVisibility());
    }

    @Test
    public void oneCommentIsShownAboveItsReplies() {
        List<InformationComment> added = new ArrayList<>();
        // The comment is posted through the presenter, not a screen, so its server id can be read
        // from the recorded callback.
        InformationCommentPresenter poster = new InformationCommentPresenter(new CommentRecorder(added));
        poster.scrollToComment(0L);
        poster.replyToCommentText("news-4", "Where is the boss?");
        // added holds the comment once onCommentAdded fires; its iCommentId is used below.
        idleUntil(() -> added.size() == 1);

        // as the mention list opens it: news id, info type, comment id, no reply target, type 1
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsCommentMoreReplyActivity.class)
                .putExtra("commentid", added.get(0).iCommentId).putExtra("newsid", "news-4")
                .putExtra("type", 1).putExtra("key_info_type", 0L);
        NewsCommentMoreReplyActivity screen = Robolectric.buildActivity(NewsCommentMoreReplyActivity.class, intent).setup().get();
        // The comment view turns visible only after the server returns the comment.
        idleUntil(() -> screen.commentItemView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.commentItemView.getVisibility());
        assertEquals("Where is the boss?", ((TextView) screen.commentItemView.findViewById(R.id.tv_comment)).getText().toString());
    }

    @Test
    public void shareToAFriendOpensTheContactPickerWithTheNews() {
        Application app = RuntimeEnvironment.getApplication();
        // as the news page's bottom bar launches it
        Intent intent = new Intent(app, NewsShareActivity.class).putExtra("news_id", "news-5").putExtra("news_type", 2L)
                .putExtra("news_title", "Patch notes").putExtra("news_img_url", "http://localhost/a.png")
                .putExtra("news_news_url", "http://localhost/news/5").putExtra("news_game_id", 7L);
        Activity screen = Robolectric.buildActivity(NewsShareActivity.class, intent).setup().get();

        // Sharing to a friend hands the news title and id to ForwardActivity as extras.
        screen.findViewById(R.id.lay_share_send_friend).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ForwardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Patch notes", started.getStringExtra("extrs_share_gameinfo_title"));
        assertEquals("news-5", started.getStringExtra("extrs_share_gameinfo_id"));

        // Cancel closes the sheet.
        screen.findViewById(R.id.btn_share_cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void videoNewsListsACommentSentFromItsBar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsVideoActivity.class).putExtra("newsId", "news-8");
        NewsVideoActivity screen = Robolectric.buildActivity(NewsVideoActivity.class, intent).setup().get();
        // Settling first lets the screen's opening requests be answered before the comment bar is
        // used.
        settle();
        send(screen, "Nice clip");
        idleUntil(() -> screen.commentAdapter.getItems().size() == 1);
        assertEquals("Nice clip", screen.commentAdapter.getItems().get(0).pcContent);

        // the like button plays its animation
        View bar = screen.commentFragment.getView();
        // The bar is the comment fragment's own view, so its like views are looked up there rather
        // than in the activity.
        bar.findViewById(R.id.fl_like).performClick();
        assertEquals(View.VISIBLE, bar.findViewById(R.id.like_anim_img).getVisibility());

        // the lock icon keeps the screen from turning, and the overlay tells how to undo it
        View lock = screen.lockView.findViewById(R.id.ll_lock_icon);
        AccountScreens.tapShown(lock);
        // The overlay's title is compared with the string resource, not with a literal.
        assertEquals(screen.getString(R.string.live_scene_txt_screeunnlock),
                ((TextView) screen.lockView.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void mentionsOpenOnCommentsAndTheLikesTabShowsLikes() {
        // With flag 0 the pager starts on page 0, the comments.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsPersonNewActivity.class).putExtra("extras_module_flag", 0);
        Activity screen = Robolectric.buildActivity(NewsPersonNewActivity.class, intent).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) screen.findViewById(R.id.news_person_pager);
        assertEquals(0, pager.getCurrentItem());
        screen.findViewById(R.id.rl_right).performClick();
        // The page change is posted, so the looper is idled before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void allGamesPageHostsTheGameListAndHidesItsHeaderUntilGamesArrive() {
        Activity screen = Robolectric.buildActivity(NewsAllGamesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsAllGamesActivity.class)).setup().get();
        settle();
        // The fragment is found by its simple class name as the tag and must sit in content_fl.
        NewsAllGamesFragment list = (NewsAllGamesFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(NewsAllGamesFragment.class.getSimpleName());
        assertEquals(R.id.content_fl, list.getId());
        // the stand-in server keeps no game categories
        assertEquals(View.GONE, list.headView.getVisibility());
    }

    @Test
    public void galleryOfAnArticleTheServerDoesNotHaveCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsGalleryActivity.class).putExtra("news_id", "news-9");
        Activity screen = Robolectric.buildActivity(NewsGalleryActivity.class, intent).setup().get();
        // The count shows "0" right after setup, before any answer arrives.
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_comment_count)).getText().toString());
        // The screen closes itself once the server reports it does not have the article; the wait
        // ends when finishing starts.
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void galleryOfAnArticleWithoutPhotosShowsItsAuthor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsGalleryActivity.class).putExtra("news_id", "news-9");
        NewsGalleryActivity screen = Robolectric.buildActivity(NewsGalleryActivity.class, intent).setup().get();
        InformationObject information = new InformationObject();
        information.pcObjectDesc = "<Info><ObjectType>2</ObjectType></Info>";
        information.pcNickname = "Author";
        // The loaded callback is invoked directly with a hand-built object, so no server answer is
        // involved. ObjectType 2 with no photo entries gives an empty pager.
        screen.onInformationLoaded(0, information);
        assertEquals("Author", ((TextView) screen.findViewById(R.id.tv_title_name)).getText().toString());
        // The author line comes from pcNickname, and the pager adapter holds zero pages.
        assertEquals(0, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.photo_pager)).getAdapter().getCount());
    }

    @Test
    public void newsPageOfAnArticleTheServerDoesNotHaveCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsWebActivity.class).putExtra("news_id", "news-10");
        // As with the gallery, the count starts at "0" and the page closes after the empty answer.
        Activity screen = Robolectric.buildActivity(NewsWebActivity.class, intent).setup().get();
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_comment_count)).getText().toString());
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void gamePageShowsTheGameWithItsNewsAndForumTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsGameActivity.class).putExtra("gamename", "Castle Clash")
                .putExtra("thumb", "").putExtra("belongid", 7L).putExtra("followed", false);
        Activity screen = Robolectric.buildActivity(NewsGameActivity.class, intent).setup().get();
        settle();
        assertEquals("Castle Clash", ((TextView) screen.findViewById(R.id.tv_gamename)).getText().toString());
        assertEquals(screen.getString(R.string.profile_btn_follow), ((TextView) screen.findViewById(R.id.tv_follow_btn)).getText().toString());
        // The pager holds two tabs, news and forum.
        assertEquals(2, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.pager_news)).getAdapter().getCount());
        // the forum tab's ask button opens the question screen for this game
        screen.findViewById(R.id.iv_ask_question).performClick();
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.syvitia.android.fenbevo.ui.ask.AskQuestionActivity.class.getName(), ask.getComponent().getClassName());
        // The id passed as belongid comes back unchanged as ask_game_id.
        assertEquals(7L, ask.getLongExtra("ask_game_id", 0L));
    }

    private static void send(FragmentActivity screen, String text) {
        // The bar must already be attached with its view built. findFragmentByTag returns null
        // otherwise, and the next line would throw.
        Fragment bar = screen.getSupportFragmentManager().findFragmentByTag("tag_news_comment_bar");
        ((EditText) bar.getView().findViewById(R.id.chat_view_media_etit_message)).setText(text);
        bar.getView().findViewById(R.id.btn_send).performClick();
    }

    /**
     * Only onCommentAdded keeps anything; every other callback is left empty because the tests
     * read only added comments.
     */
    private static final class CommentRecorder implements com.syvitia.android.fenbevo.ui.news.mvp.CommentListView.CommentListCallback {
        private final List<InformationComment> added;

        CommentRecorder(List<InformationComment> added) {
            this.added = added;
        }

        @Override
        public void onCommentAdded(InformationComment comment) {
            added.add(comment);
        }

        @Override
        public void onCommentLoaded(InformationComment comment) {
        }

        @Override
        public void onCommentDeleted(long commentId) {
        }

        @Override
        public void onCommentListLoaded(List<InformationComment> comments, boolean isRefresh, boolean more) {
        }

        @Override
        public void onLoadFailed(int code) {
        }

        @Override
        public void onLikeResult(int status, long commentId, long likeCount) {
        }

        @Override
        public void onOperationFailed(int errCode) {
        }
    }

    /** Lets the requests sent so far be answered (the stand-in server answers on its own thread). */
    private static void settle() {
        // Ten rounds advance the looper 3 000 ms in all and sleep at least 200 ms of real time.
        // This lets the server thread answer and the main thread run the answers.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag keeps an interruption visible to the caller instead
                // of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
    }
}
