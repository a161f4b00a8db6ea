/*
 * Delivers a Bolts task's search results to the presenter's listener, but only for the keyword
 * captured at construction. A search may finish after the user has typed more. For example, a
 * search started for "ab" that completes after the keyword has become "abc" is dropped. searchKey
 * must not be null, because equals is called on it.
 */
package app.chatroom.member;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

public class SearchByNameContinuation implements Continuation<List<SearchBean>, Object> {
    private final UnionMemberPresenter2 presenter;
    private final String searchKey;

    public SearchByNameContinuation(UnionMemberPresenter2 presenter, String searchKey) {
        this.presenter = presenter;
        this.searchKey = searchKey;
    }

    @Override
    public Object then(Task<List<SearchBean>> task) throws Exception {

        // only deliver results that still match the current keyword
        if (searchKey.equals(presenter.getSearchKeyword())) {
            if (presenter.getListener() != null) {
                presenter.getListener().onSearchResult(task.getResult());
            }
        }

        return null;
    }
}
