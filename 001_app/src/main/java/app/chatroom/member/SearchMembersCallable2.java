/*
 * Runs UnionMemberPresenter2.filterMembers for one keyword as a Callable, so searchMembers can
 * hand it to Task.call. The result is the filtered cached list, or the whole list for an empty
 * keyword.
 */
package app.chatroom.member;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;

import java.util.List;
import java.util.concurrent.Callable;

public class SearchMembersCallable2 implements Callable<List<SearchBean>> {
    private final UnionMemberPresenter2 presenter;
    private final String                 searchKey;

    public SearchMembersCallable2(UnionMemberPresenter2 presenter, String searchKey) {
        this.presenter = presenter;
        this.searchKey = searchKey;
    }

    @Override
    public List<SearchBean> call() throws Exception {
        return presenter.filterMembers(searchKey);
    }
}
