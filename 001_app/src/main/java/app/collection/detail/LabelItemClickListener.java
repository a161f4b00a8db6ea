/*
 * Forwards a click on a label view to AddLabelActivity.toggleTag, together with the editable flag
 * fixed when the listener was created.
 */
package app.collection.detail;

import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.collection.AddLabelActivity;

public class LabelItemClickListener implements View.OnClickListener {
    public final AddLabelActivity owner;
    /**
     * Set from the constructor's initState argument and never changed.
     */
    public final boolean editable;
    public final TextView labelView;

    public LabelItemClickListener(AddLabelActivity activity, boolean initState, TextView labelView) {
        owner = activity;
        editable = initState;
        this.labelView = labelView;
    }

    @Override
    public void onClick(View view) {
        AddLabelActivity.toggleTag(owner, editable, labelView);
    }
}
