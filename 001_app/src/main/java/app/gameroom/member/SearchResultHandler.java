/*
 * Hands a finished member search to the list callback. It either replaces the shown results or
 * appends to them, depending on the flag fixed at construction. Nothing happens if the callback is
 * null.
 */
package app.gameroom.member;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;

import java.util.List;

public class SearchResultHandler implements bolts.Continuation<List<SearchBean>, Object> {
    public final MemberListPresenter presenter;
    /**
     * True routes the result to onSearchAppended. False routes it to onSearchResult.
     */
    public final boolean isAppend;

    public SearchResultHandler(MemberListPresenter presenter, boolean isAppend) {
        this.presenter = presenter;
        this.isAppend = isAppend;
    }

    @Override
    public Object then(bolts.Task<List<SearchBean>> result) throws Exception {
        if (MemberListPresenter.callbackOf(presenter) != null) {
            if (!isAppend) {
                MemberListPresenter.callbackOf(presenter).onSearchResult(result.getResult());
            } else {
                MemberListPresenter.callbackOf(presenter).onSearchAppended(result.getResult());
            }
        }
        return null;
    }
}
