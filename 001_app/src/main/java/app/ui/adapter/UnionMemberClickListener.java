/*
 * Opens the detail screen for a union member when tapped, taking the user name and union id from
 * the UnionMemberInfo captured at construction and the context from UnionScoreAdapter.getContext.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

public class UnionMemberClickListener implements View.OnClickListener {
    public final UnionScoreAdapter adapter;
    public final UnionMemberInfo info;

    public UnionMemberClickListener(UnionScoreAdapter adapter, UnionMemberInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // getUnionId() is unboxed with longValue(), so a member with no union id throws
        // NullPointerException.
        UnionMemberDetailActivity.start(UnionScoreAdapter.getContext(adapter), info.getUserName(), info.getUnionId().longValue());
    }
}
