/*
 * Declares animation start and end callbacks, plus a hook that attaches an adapter-style listener
 * to an animator.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public interface AnimatorListener {

	void onAnimationStart(Animator animation);

	void addListener(Animator animator, AnimatorListenerAdapter animatorListenerAdapter);

	void onAnimationEnd(Animator animation);
}
