/*
 * When this listener is attached to an animator, it removes that animator from the field's
 * explosions list once its animation ends, so ExplosionField.onDraw stops drawing its particles.
 */
package com.syvitia.app.framework.lm.ui.anim.explosion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画执行结束侦听
 */
public final class ExplosionEndListener extends AnimatorListenerAdapter {
    final ExplosionField explosionField;

    public ExplosionEndListener(ExplosionField explosionField) {
        this.explosionField = explosionField;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.explosionField.explosions.remove(animator);
    }
}
