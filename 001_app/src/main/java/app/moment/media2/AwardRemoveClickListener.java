/*
 * On click, removes the entry at the stored position from the panel, then tells the panel's
 * adapter, when one is set, through onAwardRemoved with that same position.
 */
package app.moment.media2;

import android.view.View;

public class AwardRemoveClickListener implements View.OnClickListener {

    public final AwardPanel panel;
    public final int position;

    public AwardRemoveClickListener(AwardPanel panel, int position) {
        super();

        this.panel = panel;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        panel.remove(position);
        
        if (AwardPanel.getAdapter(panel) != null) {
            AwardPanel.getAdapter(panel).onAwardRemoved(position);
        }
    }
}
