package com.syvitia.app.framework.lm.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Turns a view that holds a back face and a front face over. The caller animates the view's
 * rotation (around X for DIRECTION_X, around Y for DIRECTION_Y); a RotationUpdateListener on that
 * animator shows the front face once the view is turned past its edge, and a FlipEndListener
 * tells the listener when the turn is over.
 */
public final class FlipAnimation {
    public static final int DIRECTION_X = 1;
    public static final int DIRECTION_Y = 2;

    public final View flipView;
    public final View frontView;
    public final View backView;
    /** True when both faces were found, so the rotation switches between them. */
    public final boolean switchViews;
    public final int rotation;
    /** How many half turns (count) or how many degrees (distance) the turn lasts; -1 is unset. */
    public final float rotationCount;
    public final float rotationDistance;
    public final FlipListener listener;
    /** False when the caller runs the rotation itself (the card dialog starts it after its scale). */
    public boolean autoStart = true;

    public static final class Builder {
        public final View flipView;
        public int frontViewId = -1;
        public int backViewId = -1;
        public int rotation = -1;
        public float rotationCount = -1.0F;
        public float rotationDistance = -1.0F;
        public FlipListener listener;

        public Builder(View flipView) {
            this.flipView = flipView;
        }
    }

    public interface FlipListener {
        void onFlipEnd(FlipAnimation flip);
    }

    public static boolean isValidDirection(int rotation) {
        return rotation == DIRECTION_X || rotation == DIRECTION_Y;
    }

    public FlipAnimation(Builder builder) {
        flipView = builder.flipView;
        frontView = builder.frontViewId == -1 ? null : flipView.findViewById(builder.frontViewId);
        backView = builder.backViewId == -1 ? null : flipView.findViewById(builder.backViewId);
        switchViews = frontView != null && backView != null;
        rotation = builder.rotation;
        rotationCount = builder.rotationCount;
        rotationDistance = builder.rotationDistance;
        listener = builder.listener;
        if (switchViews) {
            // The turn starts on the back face.
            frontView.setVisibility(View.INVISIBLE);
            backView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the face that is turned to the viewer: the back while the view is within 90 degrees of
     * its start, the front beyond that. The front is turned half a turn itself so that it does not
     * read mirrored.
     */
    public static final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        final FlipAnimation flip;
        final int direction;

        public RotationUpdateListener(FlipAnimation flip, int direction) {
            this.flip = flip;
            this.direction = direction;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float angle = direction == DIRECTION_X ? flip.flipView.getRotationX() : flip.flipView.getRotationY();
            float turned = Math.abs(angle) % 360.0F;
            boolean frontShown = turned > 90.0F && turned < 270.0F;
            flip.frontView.setVisibility(frontShown ? View.VISIBLE : View.INVISIBLE);
            flip.backView.setVisibility(frontShown ? View.INVISIBLE : View.VISIBLE);
            if (direction == DIRECTION_X) {
                flip.frontView.setRotationX(180.0F);
            } else {
                flip.frontView.setRotationY(180.0F);
            }
        }
    }

    public static final class FlipEndListener extends AnimatorListenerAdapter {
        final FlipAnimation flip;

        public FlipEndListener(FlipAnimation flip) {
            this.flip = flip;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (flip.listener != null) {
                flip.listener.onFlipEnd(flip);
            }
        }
    }
}
