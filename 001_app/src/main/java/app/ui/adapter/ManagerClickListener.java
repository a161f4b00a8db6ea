/*
 * Forwards a view click to the sheet's template listener with the stored position, and drops the
 * click when that listener is null.
 */
package app.ui.adapter;

import android.view.View;

public class ManagerClickListener implements View.OnClickListener {
    public final TemplateSheet sheet;
    public final int position;

    public ManagerClickListener(TemplateSheet adapter, int position) {
        this.sheet = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (TemplateSheet.getTemplateListener(sheet) != null) {
            TemplateSheet.getTemplateListener(sheet).onTemplateClick(position);
        }
    }
}
