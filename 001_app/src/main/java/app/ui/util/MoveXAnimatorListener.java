package app.ui.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener of AnimationHelper.animateX: the view is drawn on a hardware layer while it moves and
 * gets its own layer type back when the move ends or is cancelled.
 */
public final class MoveXAnimatorListener extends AnimatorListenerAdapter {

    private final View view;
    private int layerType = View.LAYER_TYPE_NONE;

    public MoveXAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        layerType = view.getLayerType();
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator.cancel also reports the end, so a cancelled move restores the layer too.
        view.setLayerType(layerType, null);
    }
}
