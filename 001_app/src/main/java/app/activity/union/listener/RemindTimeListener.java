/*
 * Applies a reminder choice from the list dialog to the creation screen: it makes sure a template
 * exists, stores the chosen reminder value and shows its label. Cancel does nothing.
 */
package app.activity.union.listener;

import com.syvitia.android.fenbevo.ui.activities.CreateUnionActiveActivity;
import com.syvitia.im.core.dao.model.ActivitiesTemplate;

/**
 * Remind time select finish listener
 */
public class RemindTimeListener implements ListSelectDialog.ListDialogListener {

    public final CreateUnionActiveActivity activity;

    public RemindTimeListener(CreateUnionActiveActivity cuaActivity) {
        activity = cuaActivity;
    }

    @Override
    public void onItemSelected(int index) {
        if (CreateUnionActiveActivity.getTemplate(activity) == null) {
            CreateUnionActiveActivity.setTemplate(activity, new ActivitiesTemplate());
        }
        // remindValues and remindLabels are read with the same index, so both arrays must match
        // the dialog's list in order and length.
        CreateUnionActiveActivity.getTemplate(activity).setRemindTime((long) activity.remindValues[index]);
        CreateUnionActiveActivity.getRemindTimeText(activity).setText(activity.remindLabels[index]);
    }

    @Override
    public void onCancel() {
    }

}
