/*
 * Click listener that forwards every click to ExpandableTextView.toggleExpand for the view fixed
 * at construction. The clicked view argument is ignored.
 */
package app.widget.internal;

import android.view.View;

import com.syvitia.widget.ExpandableTextView;

public class ExpandClickListener implements View.OnClickListener {
    public final ExpandableTextView expandableTextView;

    public ExpandClickListener(final ExpandableTextView expandableTextView) {
        this.expandableTextView = expandableTextView;
    }

    @Override
    public void onClick(final View view) {
        ExpandableTextView.toggleExpand(expandableTextView);
    }
}
