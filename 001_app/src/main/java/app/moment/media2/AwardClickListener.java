/*
 * Forwards a click on the award at the stored position to the panel's adapter through
 * onAwardClicked; the click is dropped while the panel has no adapter.
 */
package app.moment.media2;

import android.view.View;

public class AwardClickListener implements View.OnClickListener {

    public final AwardPanel panel;
    public final int position;

    public AwardClickListener(AwardPanel panel, int position) {
        super();

        this.panel = panel;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (AwardPanel.getAdapter(panel) != null) {
            AwardPanel.getAdapter(panel).onAwardClicked(position);
        }
    }
}
