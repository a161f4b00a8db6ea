/*
 * Rebuilds the presenter's member list and filters it by the current keyword. It serves as a
 * background search whose list a continuation can hand to the callback.
 */
package app.gameroom.member;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SearchFilterTask implements Callable<List<SearchBean>> {
    public final MemberListPresenter presenter;

    public SearchFilterTask(MemberListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<SearchBean> call() throws Exception {
        // This must run first, because both branches below read memberListOf afterwards.
        presenter.buildMemberList();
        // A null or empty keyword returns the whole rebuilt list unfiltered.
        if (TextUtils.isEmpty(MemberListPresenter.keywordOf(presenter))) {
            return MemberListPresenter.memberListOf(presenter);
        }
        List<SearchBean> filtered = new ArrayList<>();
        for (SearchBean bean : MemberListPresenter.memberListOf(presenter)) {
            String nick = bean.gameRoomMemberInfo.getTDisplayName();
            String alias = bean.gameRoomMemberInfo.getTNickName();
            // Matching is a case-insensitive substring test on display name or nickname, and empty
            // names are skipped. Example: keyword "Ann" matches display name "Joanna", since
            // "joanna" contains "ann". The keyword is re-read on each test.
            if ((!TextUtils.isEmpty(nick) && nick.toLowerCase().contains(MemberListPresenter.keywordOf(presenter).toLowerCase()))
                    || (!TextUtils.isEmpty(alias) && alias.toLowerCase().contains(MemberListPresenter.keywordOf(presenter).toLowerCase()))) {
                filtered.add(bean);
            }
        }
        return filtered;
    }

}
