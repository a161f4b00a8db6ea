/*
 * Callable that runs the presenter's member filtering for one fixed keyword and yields the list of
 * search beans that matched.
 */
package app.gameroom.member;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;

import java.util.List;
import java.util.concurrent.Callable;

public class KeywordSearchTask implements Callable<List<SearchBean>> {
    public final MemberListPresenter presenter;
    public final String keyword;

    public KeywordSearchTask(MemberListPresenter presenter, String keyword) {
        this.presenter = presenter;
        this.keyword = keyword;
    }

    /**
     * The keyword was captured when the task was built, so a later change to the presenter's
     * keyword does not change what this call filters on.
     */
    @Override
    public List<SearchBean> call() throws Exception {
        return presenter.filterMembers(keyword);
    }

}
