/*
 * Opens the special list screen from the choice layout's context on any click, whichever view was
 * tapped.
 */
package app.special.list;

import android.view.View;

import com.syvitia.android.fenbevo.ui.special.SpecialChoiceLayout;
import com.syvitia.android.fenbevo.ui.special.SpecialListActivity;

public class SpecialChoiceClickListener implements View.OnClickListener {

    private final SpecialChoiceLayout layout;

    public SpecialChoiceClickListener(SpecialChoiceLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        SpecialListActivity.start(layout.getContext());
    }

}
