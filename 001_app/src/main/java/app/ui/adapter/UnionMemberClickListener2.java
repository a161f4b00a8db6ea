/*
 * Opens the union member detail screen on tap for the member given at construction, identified by
 * user name and union id.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

public class UnionMemberClickListener2 implements View.OnClickListener {
    public final UnionScoreAdapter adapter;
    public final UnionMemberInfo unionMemberInfo;

    public UnionMemberClickListener2(UnionScoreAdapter unionScoreAdapter, UnionMemberInfo unionMemberInfo) {
        this.adapter = unionScoreAdapter;
        this.unionMemberInfo = unionMemberInfo;
    }

    @Override
    public void onClick(View view) {
        // The context comes from UnionScoreAdapter.getContext2, and the union id is unboxed with
        // longValue.
        UnionMemberDetailActivity.start(UnionScoreAdapter.getContext2(adapter), UnionMemberClickListener2.this.unionMemberInfo.getUserName(),
                UnionMemberClickListener2.this.unionMemberInfo.getUnionId().longValue());
    }
}
