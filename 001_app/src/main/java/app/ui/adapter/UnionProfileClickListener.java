/*
 * Opens the union profile screen for the union id captured at construction. It starts from the
 * clicked view's context and passes false as the third argument to MyUnionProfileActivity.start.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;

public class UnionProfileClickListener implements View.OnClickListener {

    public final ContactSelectAdapter adapter;
    public final long unionId;

    public UnionProfileClickListener(ContactSelectAdapter adapter, long unionId) {
        this.adapter = adapter;
        this.unionId = unionId;
    }


    @Override
    public void onClick(View v) {
        MyUnionProfileActivity.start(v.getContext(), unionId, false);
    }
}
