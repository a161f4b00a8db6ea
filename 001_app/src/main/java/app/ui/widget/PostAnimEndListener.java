/*
 * Animator listener that reacts to the end of an animation. On each end, it posts
 * PostAnimDelayRunnable to start the view's sequence again one second later.
 */
package app.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.syvitia.android.fenbevo.ui.widget.MainActivityPostAnimView;

public class PostAnimEndListener extends AnimatorListenerAdapter {
    public final MainActivityPostAnimView animView;

    public PostAnimEndListener(MainActivityPostAnimView animView) {
        this.animView = animView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // postDelayed runs the task on the view's UI thread after 1000 ms.
        animView.postDelayed(new PostAnimDelayRunnable(this), 1000);
    }
}
