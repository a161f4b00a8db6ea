package app.main.client.feature.ui.sns.game.presenter;

import app.community.game.moment.MomentPresenter;
import bolts.Task;

/**
 * Loads a game's notices through the content list request of the moment presenter; each page comes
 * back through the listener's onMomentsRefreshed.
 */
public class GameNoticePresenter extends MomentPresenter {

    /**
     * The content list type that holds a game's notices (chosen here; types 3 and 11 are the
     * discussion lists).
     */
    public static final long NOTICE_LIST_TYPE = 6L;

    public <T extends MomentActionListener & MomentPresenterListener> GameNoticePresenter(T listener) {
        super(listener);
    }

    /**
     * Asks for a page of the game's notices: from the start when refresh is set, otherwise from
     * skip.
     */
    public void requestNotices(boolean refresh, long skip, long gameId) {
        lastTimestamp = skip;
        reloadFeed(refresh, NOTICE_LIST_TYPE, "", 0L, 0L, gameId, null, 0L, getLanguage());
    }

    /**
     * The game's notices stored from earlier pages (filed under the list type), handed on as a
     * stored list is: the list shows them and then refreshes from the server's first page.
     */
    public void reloadNotices(long gameId) {
        Task.callInBackground(() -> momentStore.getMomentsByLocalshowTypeAndGame(String.valueOf(NOTICE_LIST_TYPE), 0, gameId))
                .continueWith(stored -> {
                    listener.onMomentsLoaded(stored.getResult(), null, null);
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
    }
}
