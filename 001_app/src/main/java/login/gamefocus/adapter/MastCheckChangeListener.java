/*
 * Keeps MastListAdapter's selected set in step with a row's checkbox when the user toggles it,
 * then forwards the row to the adapter's item click listener.
 */
package login.gamefocus.adapter;

import app.analytics2.IGGAgent;
import android.widget.CompoundButton;


public class MastCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MastListAdapter.MastViewHolder viewHolder;
    public final MastListAdapter outer;

    public MastCheckChangeListener(MastListAdapter.MastViewHolder viewHolder, MastListAdapter outer) {
        this.viewHolder = viewHolder;
        this.outer = outer;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes made by setChecked in code, as in bind, happen while the box is not pressed and
        // are skipped, so they neither alter the set nor reach the listener.
        if (!buttonView.isPressed()) {
            return;
        }
        // Only unchecking sends the IGGAgent event.
        if (isChecked) {
            outer.selectedItems.add(outer.getItems().get(viewHolder.position));
        } else {
            outer.selectedItems.remove(outer.getItems().get(viewHolder.position));
            IGGAgent.getInstance().onEvent("01120101");
        }
        if (MastListAdapter.getItemListener(outer) != null) {
            MastListAdapter.getItemListener(outer).onItemClick(viewHolder.itemView, viewHolder.position);
        }
    }
}
