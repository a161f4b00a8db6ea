/*
 * Starts the view's fade animation and removes any queued hide runnable from the view's handler.
 */
package app.video.events;

import com.syvitia.android.fenbevo.ui.video.GravityEffectView;

public class GravityEffectRunnable implements Runnable {

    private final GravityEffectView view;

    public GravityEffectRunnable(GravityEffectView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.startAnimation(view.fadeAnimation);
        GravityEffectView.getHandler(view).removeCallbacks(GravityEffectView.getHideRunnable(view));
    }
}
