/*
 * Closes the given photo browser fragment once the animation it listens to has ended, so the
 * fragment goes away only after that animation finishes playing.
 */
package app.chat.photo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;

public class CloseAnimationListener extends AnimatorListenerAdapter {
    public final PhotoBrowserFragment photoFragment;

    public CloseAnimationListener(PhotoBrowserFragment photoFragment) {
        this.photoFragment = photoFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        photoFragment.close();
    }
}
