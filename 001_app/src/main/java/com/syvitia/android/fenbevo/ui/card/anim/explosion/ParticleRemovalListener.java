/*
 * Removes an animator from its explosion field's particleAnimators when the animation ends, so
 * onDraw stops iterating over and painting its particles.
 */
package com.syvitia.android.fenbevo.ui.card.anim.explosion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ParticleRemovalListener extends AnimatorListenerAdapter {
    final ExplosionField field;

    public ParticleRemovalListener(ExplosionField field) {
        this.field = field;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        field.particleAnimators.remove(animation);
    }
}
