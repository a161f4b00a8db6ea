/*
 * Tap-to-dismiss for the gravity-effect view. It cancels and clears any running fade, hides the
 * view at once, and removes the pending hide runnable from the view's handler.
 */
package app.video.events;

import android.view.View;

import com.syvitia.android.fenbevo.ui.video.GravityEffectView;

public class GravityEffectClickListener implements View.OnClickListener {
    private final GravityEffectView view;

    public GravityEffectClickListener(GravityEffectView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.fadeAnimation.cancel();
        view.clearAnimation();
        view.setVisibility(View.GONE);
        // Removing the callback stops a queued hide task from running later and starting the fade
        // on a view that is already hidden.
        GravityEffectView.getHandler(view).removeCallbacks(GravityEffectView.getHideRunnable(view));
    }
}
