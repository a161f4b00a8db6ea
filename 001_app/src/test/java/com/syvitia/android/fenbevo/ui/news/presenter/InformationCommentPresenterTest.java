/*
 * Drives the comment list of a news item through InformationCommentPresenter after starting the
 * core and registering a fresh account, in a fixed order: first page, posting a comment, next
 * page, then a refresh. The Recorder appends each callback's data to the test's lists, and
 * idleUntil polls those lists until the expected callback has arrived. The checks are that the
 * posted comment reaches the list, is absent from the next page, and comes back on the refresh.
 */
package com.syvitia.android.fenbevo.ui.news.presenter;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.news.mvp.CommentListView;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The comment list of a news item as its comment screen drives it: a posted comment reaches the
 * list once, the next page does not bring it a second time, and a refresh starts over with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InformationCommentPresenterTest {

    /**
     * Each comment passed to onCommentAdded; the posted comment is read from index 0.
     */
    private final List<InformationComment> added = new ArrayList<>();
    /**
     * One entry per onCommentListLoaded call, so its size counts finished loads: 1 after the first
     * page, 2 after the next page, 3 after the refresh.
     */
    private final List<List<InformationComment>> pages = new ArrayList<>();
    /**
     * Parallel to pages: entry i is the more flag of load i.
     */
    private final List<Boolean> hasMore = new ArrayList<>();
    /**
     * Codes from onLoadFailed; comparing its toString with "[]" checks that it is empty and prints
     * any codes when it is not.
     */
    private final List<Integer> failures = new ArrayList<>();

    @Test
    public void postedCommentIsListedOnceUntilARefresh() {
        Application app = RuntimeEnvironment.getApplication();
        // Creates the path given by getDbFilePath before init runs.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        ToastUtil.setContext(app);
        // The nanoTime suffix gives each run its own account address.
        AccountScreens.register(core, "comments" + System.nanoTime() + "@mail.example", "Reader");

        InformationCommentPresenter presenter = new InformationCommentPresenter(new Recorder());
        // the news comment screen passes its info type 0 (a news item, not a special topic)
        presenter.scrollToComment(0L);
        presenter.loadComments("news-7", 0L, true);
        // The wait also ends on a failure, so a failed load stops the polling and the next
        // assertion reports its code.
        idleUntil(() -> pages.size() == 1 || !failures.isEmpty());
        assertEquals("[]", failures.toString());
        assertEquals(0, pages.get(0).size());
        assertEquals(Boolean.FALSE, hasMore.get(0));

        presenter.replyToCommentText("news-7", "First!");
        idleUntil(() -> added.size() == 1 || !failures.isEmpty());
        assertEquals("[]", failures.toString());
        assertEquals("First!", added.get(0).pcContent);

        // false asks for the following page, and it must come back empty.
        presenter.loadComments("news-7", 0L, false);
        idleUntil(() -> pages.size() == 2);
        assertEquals(0, pages.get(1).size());

        // true starts over from the first page, which now holds exactly the posted comment,
        // matched by iCommentId.
        presenter.loadComments("news-7", 0L, true);
        idleUntil(() -> pages.size() == 3);
        assertEquals(1, pages.get(2).size());
        assertEquals(added.get(0).iCommentId, pages.get(2).get(0).iCommentId);
    }

    /**
     * Only the added, list-loaded and load-failed callbacks record anything; this flow never
     * checks the rest.
     */
    private final class Recorder implements CommentListView.CommentListCallback {
        @Override
        public void onCommentLoaded(InformationComment informationComment) {
        }

        @Override
        public void onCommentDeleted(long commentId) {
        }

        @Override
        public void onCommentAdded(InformationComment informationComment) {
            added.add(informationComment);
        }

        @Override
        public void onCommentListLoaded(List<InformationComment> comments, boolean isRefresh, boolean more) {
            pages.add(comments);
            hasMore.add(more);
        }

        @Override
        public void onLoadFailed(int code) {
            failures.add(code);
        }

        @Override
        public void onLikeResult(int status, long commentId, long likeCount) {
        }

        @Override
        public void onOperationFailed(int errCode) {
        }
    }
}
