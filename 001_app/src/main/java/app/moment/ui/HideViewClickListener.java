/*
 * On a click, hides the holder's game mast layout with GONE so it stops taking up space. When the
 * holder has no such layout, the click does nothing.
 */
package app.moment.ui;

import android.view.View;

public class HideViewClickListener implements View.OnClickListener {
    public final MomentDetailHeadViewHolder holder;

    public HideViewClickListener(MomentDetailHeadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (MomentDetailHeadViewHolder.getGameMastLayout(holder) != null) {
            MomentDetailHeadViewHolder.getGameMastLayout(holder).setVisibility(View.GONE);
        }
    }
}
