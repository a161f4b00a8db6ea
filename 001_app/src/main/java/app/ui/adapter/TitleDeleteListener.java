/*
 * Click listener, set by TitleManageAdapter on a title's text, that passes the captured
 * UnionMemberTitle to onTitleClick on the adapter's listener.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.UnionMemberTitle;

public class TitleDeleteListener implements View.OnClickListener {

    public final TitleManageAdapter adapter;
    public final UnionMemberTitle title;

    public TitleDeleteListener(TitleManageAdapter adapter, UnionMemberTitle title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        // When no listener is set, the click does nothing.
        if (TitleManageAdapter.getListener(adapter) != null) {
            TitleManageAdapter.getListener(adapter).onTitleClick(title);
        }
    }
}
