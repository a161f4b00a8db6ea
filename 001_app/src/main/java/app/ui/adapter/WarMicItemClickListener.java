/*
 * Sends a click to the WarMicAdapter's listener field with the position stored in this handler;
 * when that field is null the click is ignored.
 */
package app.ui.adapter;

import android.view.View;

public class WarMicItemClickListener implements View.OnClickListener {

    public final WarMicAdapter adapter;
    public final int position;

    public WarMicItemClickListener(WarMicAdapter adapter,
                                   int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
