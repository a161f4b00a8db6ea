package app.community.game.moment;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Moment;

import java.util.List;

import app.resources.strings.CoreProvider;
import app.ui.util.LanguageUtils;

/**
 * Presenter of a game's discussion lists: the stored list first, then the server's pages (by
 * sequence or skip, as the list type pages) for a category, sort type and language.
 */
public class DiscussionPresenter extends MomentPresenter {

    public interface Listener {
        /** A page of the list arrived; fromRemote when it came from the server. */
        void onMomentsLoaded(List<Moment> moments, boolean isFirst, boolean fromRemote, long getType, String language);

        void onMomentUpdated(int resultCode, String momentId);

        void onActionFinished(int resultCode, String momentId);
    }

    public Listener discussionListener;
    /** The viewer's role in the game's community (1: admin), as the host reports it. */
    public long role;
    public long nextSkip = 0;
    public String nextSequence = "0";

    public <T extends MomentActionListener & MomentPresenterListener & Listener> DiscussionPresenter(T listener) {
        super(listener);
        this.discussionListener = listener;
    }

    public void loadRole(long role) {
        this.role = role;
    }

    /**
     * The discussion moments stored on the device, shown before the server answers: the list
     * filed under cursor, or the game-wide list when cursor is empty.
     */
    public void loadTopData(long gameId, String cursor) {
        loadMoments(timestamp, cursor);
    }

    /**
     * One page of the game's discussion list from the server. A first page starts the paging
     * again; later pages go on from the last answer's sequence and skip (or from cursor when the
     * caller holds one).
     */
    public void loadMoments(boolean isFirst, long getType, long category, String cursor, int sortType, long gameId, String language) {
        if (isFirst) {
            nextSkip = 0;
            nextSequence = "0";
        }
        String sequence = TextUtils.isEmpty(cursor) ? nextSequence : cursor;
        CoreProvider.getInstance().getContentManager().getNewContentListRefresh(nextSkip, sequence, getType, category,
                sortType, gameId, null, 0, language, isFirst,
                new DiscussionListCallback(this, getRouter(), isFirst, getType, language));
    }

    /** The key of the app's language, as the language arrays list it. */
    public String getLanguageKey() {
        return LanguageUtils.getLanguageKey(getAppContext());
    }

    /** The stored moment with this id, with its media. */
    public Moment findMoment(String momentId) {
        return queryMoment(momentId);
    }
}
