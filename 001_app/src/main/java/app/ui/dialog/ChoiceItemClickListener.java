/*
 * Maps taps in a two-row list onto two View click listeners: row 0 runs the first, row 1 the
 * second, and any other position or a null listener does nothing.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

public final class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    public final View.OnClickListener firstListener;
    public final View.OnClickListener secondListener;

    public ChoiceItemClickListener(View.OnClickListener firstListener, View.OnClickListener secondListener) {
        this.firstListener = firstListener;
        this.secondListener = secondListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position, not the row id, picks the listener, so the adapter's row order must match the
        // constructor's argument order.
        switch (position) {
            case 0:
                if (firstListener != null) {
                    firstListener.onClick(view);
                }
                break;
            case 1:
                if (secondListener != null) {
                    secondListener.onClick(view);
                }
                break;
            default:
        }
    }
}
