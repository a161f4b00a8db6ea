/*
 * Toggles a SlidingUpPanelLayout on click: an expanded or anchored panel collapses, any other
 * state opens it, and nothing happens while the layout is disabled or cannot slide.
 */
package app.ui.slideup.panel;

import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.slideup.SlidingUpPanelLayout;

public class SlidingPanelClickListener implements View.OnClickListener {
    public final SlidingUpPanelLayout layout;

    public SlidingPanelClickListener(SlidingUpPanelLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.isEnabled() && layout.canSlide()) {
            if (SlidingUpPanelLayout.getPanelState(layout) != SlidingUpPanelLayout.PanelState.EXPANDED && SlidingUpPanelLayout
                    .getPanelState(layout) != SlidingUpPanelLayout.PanelState.ANCHORED) {
                // An offset below 1 opens to ANCHORED, 1 or more to EXPANDED; for example 0.5
                // gives ANCHORED.
                if (SlidingUpPanelLayout.getSlideOffset(layout) < 1f) {
                    layout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                } else {
                    layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
            } else {
                layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }
    }
}
