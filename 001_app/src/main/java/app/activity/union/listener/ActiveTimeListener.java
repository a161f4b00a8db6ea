/*
 * Receives the time chosen in the active-time picker, writes it into the creation screen's
 * template and shows the formatted string in the screen's time label; cancelling changes nothing.
 */
package app.activity.union.listener;

import com.syvitia.android.fenbevo.ui.activities.CreateUnionActiveActivity;
import com.syvitia.im.core.dao.model.ActivitiesTemplate;

/**
 * Active time select finish listener
 */
public class ActiveTimeListener implements ActiveTimePicker.PickerDialogListener {

    public final CreateUnionActiveActivity activity;

    public ActiveTimeListener(CreateUnionActiveActivity cuaActivity) {
        activity = cuaActivity;
    }

    @Override
    public void onTimeSet(long value, String timeStr) {
        // If no template exists yet, an empty one is created, so a time can be picked before any
        // template is chosen.
        if (CreateUnionActiveActivity.getTemplate(activity) == null) {
            CreateUnionActiveActivity.setTemplate(activity, new ActivitiesTemplate());
        }
        CreateUnionActiveActivity.getTemplate(activity).setActiveTime(value);
        CreateUnionActiveActivity.getActiveTimeText(activity).setText(timeStr);
    }

    @Override
    public void onCancel() {
    }

}
