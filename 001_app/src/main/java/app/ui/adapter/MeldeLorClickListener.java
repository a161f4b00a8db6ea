/*
 * Click handler that passes the history entry it was given to the adapter's history listener,
 * fetched when the click happens; with no listener set, the click does nothing.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.MeldeLorHistory;

public class MeldeLorClickListener implements View.OnClickListener {
    public final MeldeLorHistory meldeLorHistory;
    public final MeldeLorHistoryAdapter adapter;

    public MeldeLorClickListener(MeldeLorHistoryAdapter adapter, MeldeLorHistory meldeLorHistory) {
        this.adapter = adapter;
        this.meldeLorHistory = meldeLorHistory;
    }

    @Override
    public void onClick(View view) {
        if (MeldeLorHistoryAdapter.getListener(adapter) != null)
            MeldeLorHistoryAdapter.getListener(adapter).onHistoryClick(meldeLorHistory);
    }
}
