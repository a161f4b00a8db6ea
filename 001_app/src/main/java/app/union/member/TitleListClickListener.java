/*
 * Click handler that asks the title presenter to clear the titles each time the bound view is
 * clicked.
 */
package app.union.member;

import android.view.View;

import app.union.member2.UnionMemberTitleView;
import com.syvitia.android.fenbevo.ui.union.TitleListActivity;

public class TitleListClickListener implements View.OnClickListener {
    public final TitleListActivity activity;
    public final UnionMemberTitleView presenter;

    public TitleListClickListener(TitleListActivity activity, UnionMemberTitleView presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.clearTitles();
    }
}
