/*
 * Delivers the outcome of one keyword search to the member list's callback, but only while that
 * keyword is still the presenter's current one.
 */
package app.gameroom.member;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;

import java.util.List;

public class KeywordResultHandler implements bolts.Continuation<List<SearchBean>, Object> {
    public final MemberListPresenter presenter;
    public final String keyword;

    public KeywordResultHandler(MemberListPresenter presenter, String keyword) {
        this.presenter = presenter;
        this.keyword = keyword;
    }

    @Override
    public Object then(bolts.Task<List<SearchBean>> result) throws Exception {
        // Example: a search for "ab" finishes after the presenter's keyword has become "abc".
        // equals then fails and the stale result is dropped.
        if (MemberListPresenter.keywordOf(presenter).equals(keyword)
                && MemberListPresenter.callbackOf(presenter) != null) {
            MemberListPresenter.callbackOf(presenter).onSearchResult(result.getResult());
        }
        return null;
    }
}
