/*
 * Contract for the member search and selection delegate, with SearchListener carrying results back
 * to the screen.
 */
package app.union.member3;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface MemberSearch extends ActivityDelegate {

    void refresh();

    void clearSelection();

    boolean containsName(String name);

    void setKeyword(String keyword);

    void submitSelection();

    boolean hasSelection();

    boolean isRoomValid();

    boolean isSelected(GameRoomMemberInfo person);

    String getLabel(GameRoomMemberInfo person);

    String getGroupName();

    int getFlag();

    long getRoomId();

    void setRoomId(long roomId);

    void setFlag(int flag);

    /**
     * The handlers in app.gameroom.member call methods of these names through
     * MemberListPresenter.callbackOf. onSearchFailed gets an update's result code, or 0 when there
     * is nothing to save.
     */
    interface SearchListener {
        void onSearchResult(List<SearchBean> results);

        void onDataRefreshed();

        void onSearchAppended(List<SearchBean> appended);

        void onSearchFailed(int errorCode);
    }
}
