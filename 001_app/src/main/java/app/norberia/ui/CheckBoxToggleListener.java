/*
 * Flips the given check box each time the view this listener is set on is clicked, so a tap
 * anywhere on that view toggles the box.
 */
package app.norberia.ui;

import android.view.View;
import android.widget.CheckBox;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;

public class CheckBoxToggleListener implements View.OnClickListener {
    public final NorbeRiaDetailActivity activity;
    public final CheckBox checkBox;

    public CheckBoxToggleListener(NorbeRiaDetailActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        checkBox.setChecked(!checkBox.isChecked());
    }
}
