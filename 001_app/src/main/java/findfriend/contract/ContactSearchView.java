/*
 * Declares a contact search delegate that reports its count, searching state, member selection,
 * empty tip, loading indicator and keyword. The nested listener receives search start, results,
 * chat room verification, search type changes and member clicks.
 */
package findfriend.contract;

import com.syvitia.android.fenbevo.model.ContactCountType;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface ContactSearchView extends ActivityDelegate {

    interface ContactSearchListener {
        void onSearchStart();

        /**
         * Results arrive together with the current selection counts, split into members, groups,
         * channels, contacts and bots.
         */
        void onSearchResult(List<SearchBean> beans, int selMemberCount, int selGroupCount, int selChannelCount, int selContactCount, int selBotCount);

        void onVerifyResult(int mSelectedGameRoomId, VerifyChatRoomMemberResponse response);

        void onSearchTypeChanged(int type);

        void onMemberClicked(long mSelectedGameRoomId);
    }

    void showContactCount(ContactCountType contactCountType);
    boolean isSearching();

    boolean isMemberSelected(long selMembers, String mSelUserNames);

    void showEmptyTip(String searchText);

    /**
     * 显示或隐藏加载中提示
     */
    void setLoadingVisible(boolean isVisible);

    void showKeyword(String keyword);
}
