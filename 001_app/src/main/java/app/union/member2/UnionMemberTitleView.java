/*
 * Declares loading and clearing member titles for a room and user, plus updating one title, with a
 * callback that takes a title list with a success flag or a cleared signal.
 */
package app.union.member2;

import com.syvitia.im.core.dao.model.UnionMemberTitle;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface UnionMemberTitleView extends ActivityDelegate {
    void loadTitles();

    void clearTitles();

    /**
     * setTitleRoom and setUserName choose which room and user the titles are loaded for.
     */
    void setTitleRoom(long roomId);

    void setUserName(String userName);

    void updateTitle(UnionMemberTitle title);

    long getRoomId();

    interface UnionMemberTitleCallback {
        void onTitlesLoaded(List<UnionMemberTitle> titles, boolean success);

        void onTitlesCleared();
    }
}
