/*
 * Hands the list from the previous Bolts task to the presenter's listener. It calls onSearchResult
 * for a normal search and onRefreshSearchResult when the refresh flag given at construction is
 * true. Unlike SearchByNameContinuation it compares no keywords, so every result is delivered
 * while a listener is set.
 */
package app.chatroom.member;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

public class SearchResultContinuation implements Continuation<List<SearchBean>, Object> {
    private final UnionMemberPresenter2 presenter;
    private final boolean refresh;

    public SearchResultContinuation(UnionMemberPresenter2 presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public Object then(Task<List<SearchBean>> task) throws Exception {

        if (presenter.getListener() != null) {
            if (!refresh) {
                presenter.getListener().onSearchResult(task.getResult());
            } else {
                presenter.getListener().onRefreshSearchResult(task.getResult());
            }
        }
        return null;
    }
}
