/*
 * Forwards a click on an ask row to the adapter's listener with the holder's position. The click
 * is dropped when no listener is set, or when the row's pcUserName equals the current account's
 * user name, so the user's own entries produce no callback.
 */
package app.news.adapter;

import android.view.View;

import com.syvitia.android.im.core.model.AskInfo;

import app.resources.strings.CoreProvider;

public class AskItemClickListener implements View.OnClickListener {

    final AskAdapter.AskViewHolder holder;
    final AskAdapter outerAdapter;

    public AskItemClickListener(AskAdapter.AskViewHolder holder, AskAdapter adapter) {
        this.holder = holder;
        outerAdapter = adapter;
    }

    @Override
    public void onClick(View view) {
        String user = CoreProvider.getInstance().getCurrentAccount().getUserName();
        // The item is looked up by the position the holder reports, so the adapter's items must
        // still match what was bound.
        AskInfo info = outerAdapter.getItems().get(AskAdapter.AskViewHolder.getPosition(holder));
        if (outerAdapter.listener != null && !user.equals(info.pcUserName)) {
            outerAdapter.listener.onAskItemClick(view, AskAdapter.AskViewHolder.getPosition(holder));
        }
    }
}
