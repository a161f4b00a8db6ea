/*
 * Passes a click to the template listener of a TemplateSheet, with the position captured at
 * construction.
 */
package app.ui.adapter;

import android.view.View;

public class RingClickListener implements View.OnClickListener {
    public final TemplateSheet templateSheet;
    public final int position;

    public RingClickListener(TemplateSheet templateSheet, int position) {
        this.templateSheet = templateSheet;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while no template listener is set.
        if (TemplateSheet.getTemplateListener(templateSheet) != null) {
            TemplateSheet.getTemplateListener(templateSheet).onItemClick(position);
        }
    }
}
