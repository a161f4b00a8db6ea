/*
 * Positive-button handler of the confirm-use-template dialog: it replaces the screen's template
 * with the adapter item at the stored position, keeps the activity time already chosen, and
 * refills the form.
 */
package app.activity.union.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.activities.CreateUnionActiveActivity;

public class TemplateApplyConfirmListener implements DialogInterface.OnClickListener {

    public final TemplateSelectListener selectListener;
    public final int position;

    public TemplateApplyConfirmListener(TemplateSelectListener selectListener, int position) {
        this.selectListener = selectListener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The time is read from the old template before the swap, because afterwards the adapter
        // item's own time would overwrite the user's choice.
        long templateTime = CreateUnionActiveActivity.getTemplate(selectListener.activity).getActiveTime();
        CreateUnionActiveActivity.setTemplate(selectListener.activity,
                CreateUnionActiveActivity.getTemplateAdapter(selectListener.activity).getItem(position));
        // The chosen time is written into the adapter's own item object, which the screen now
        // holds as its template.
        CreateUnionActiveActivity.getTemplate(selectListener.activity).setActiveTime(templateTime);
        CreateUnionActiveActivity.fillForm(selectListener.activity,
                CreateUnionActiveActivity.getTemplate(selectListener.activity));
    }

}
