package app.union.member;

import android.view.View;
import android.widget.AdapterView;

/**
 * A {@link AdapterView.OnItemClickListener} converts the {@link AdapterView.OnItemClickListener#onItemClick(AdapterView, View, int, long)}
 * to {@link OptionDialogHelper.OptionClickCallback#onOptionClick(int, View)}.
 */
public final class OptionItemClickListener implements AdapterView.OnItemClickListener {

    public final OptionDialogHelper.OptionClickCallback callback;

    public OptionItemClickListener(OptionDialogHelper.OptionClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Forwards the adapter's item id rather than the row position, so the callback sees
        // whatever id the adapter reports for that row.
        callback.onOptionClick((int) id, view);
    }
}
