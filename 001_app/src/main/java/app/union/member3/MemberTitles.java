/*
 * Contract for a delegate that reads, sets and removes member titles for the room given to
 * setRoomId, with TitleListener reporting a command id through onTitleChanged.
 */
package app.union.member3;

import com.syvitia.im.core.dao.model.UnionMemberTitle;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface MemberTitles extends ActivityDelegate {
    void removeTitle(long title);

    UnionMemberTitle getTitle(long title);

    long getTitleCount();

    void setTitle(long title, long type);

    void setRoomId(long roomId);

    List<UnionMemberTitle> getTitles();

    interface TitleListener {
        void onTitleChanged(int cmdId);
    }

}
