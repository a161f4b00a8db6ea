/*
 * Click listener, set by TitleManageAdapter on a row's delete image, that passes the captured
 * UnionMemberTitle to onTitleDelete on the listener.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.UnionMemberTitle;

public class TitleRemoveListener implements View.OnClickListener {

    public final TitleManageAdapter adapter;
    public final UnionMemberTitle title;

    public TitleRemoveListener(TitleManageAdapter adapter, UnionMemberTitle title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        // The click is ignored while the adapter has no listener.
        if (TitleManageAdapter.getListener(adapter) != null) {
            TitleManageAdapter.getListener(adapter).onTitleDelete(title);
        }
    }
}
