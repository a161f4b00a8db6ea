/*
 * Toggles a row's checkbox and its membership in MastListAdapter's selected set when the row
 * itself is tapped, then forwards the tap.
 */
package login.gamefocus.adapter;

import app.analytics2.IGGAgent;
import android.view.View;


public class MastItemClickListener implements View.OnClickListener {
    public final MastListAdapter.MastViewHolder viewHolder;
    public final MastListAdapter outer;

    public MastItemClickListener(MastListAdapter.MastViewHolder viewHolder, MastListAdapter outer) {
        this.viewHolder = viewHolder;
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // The set is updated here directly, since the box's change listener acts only on changes
        // made while the box is pressed; only deselecting sends the IGGAgent event.
        if (viewHolder.checkBox.isChecked()) {
            viewHolder.checkBox.setChecked(false);
            IGGAgent.getInstance().onEvent("01120101");
            outer.selectedItems.remove(outer.getItems().get(viewHolder.position));
        } else {
            viewHolder.checkBox.setChecked(true);
            outer.selectedItems.add(outer.getItems().get(viewHolder.position));
        }
        if (MastListAdapter.getItemListener(outer) != null) {
            MastListAdapter.getItemListener(outer).onItemClick(v, viewHolder.position);
        }
    }
}
