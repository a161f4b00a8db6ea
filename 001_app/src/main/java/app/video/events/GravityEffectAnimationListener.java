package app.video.events;

import android.view.View;
import android.view.animation.Animation;

import com.syvitia.android.fenbevo.ui.video.GravityEffectView;

/**
 * Animation listener that sets the gravity-effect view to GONE when an animation it is attached to
 * ends. Start and repeat events are ignored.
 */
public class GravityEffectAnimationListener implements Animation.AnimationListener {

    private final GravityEffectView view;

    public GravityEffectAnimationListener(GravityEffectView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
