/*
 * Rebuilds the presenter's member list and filters it by the presenter's current search keyword.
 * It runs as a Callable, and the filtered list is returned to whatever task runs it.
 */
package app.chatroom.member;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SearchMembersCallable implements Callable<List<SearchBean>> {
    private final UnionMemberPresenter2 presenter;

    public SearchMembersCallable(UnionMemberPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<SearchBean> call() throws Exception {
        presenter.buildMemberList();

        // An empty or null keyword returns the presenter's own list, not a copy.
        if (TextUtils.isEmpty(presenter.getSearchKeyword())) {
            return presenter.getMemberList();
        } else {
            List<SearchBean> result = new ArrayList<>();
            for (SearchBean searchBean : presenter.getMemberList()) {
                String displayName = searchBean.unionMemberDetailInfo.getTDisplayName();
                String nickName = searchBean.unionMemberDetailInfo.getNickName();
                // Matching is a case-insensitive substring test on the display name or the nick
                // name. For the keyword "Li", the nick name "alice" matches because "alice"
                // contains "li". A member with both names empty never matches.
                if ((!TextUtils.isEmpty(displayName) && displayName.toLowerCase().contains(presenter.getSearchKeyword().toLowerCase()))
                        || (!TextUtils.isEmpty(nickName) && (nickName.toLowerCase().contains(presenter.getSearchKeyword().toLowerCase())))) {
                    result.add(searchBean);
                }
            }

            return result;
        }
    }
}
