/*
 * Closes the photo browse fragment once the animation it listens to has finished, after the
 * adapter's own end handling runs through the super call.
 */
package app.chat.photo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.syvitia.android.fenbevo.ui.photo.ChatPhotoBrowseFragment;

public class ChatPhotoAnimationListener extends AnimatorListenerAdapter {

    public final ChatPhotoBrowseFragment fragment;


    public ChatPhotoAnimationListener(final ChatPhotoBrowseFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ChatPhotoBrowseFragment.closeFragment(fragment);
    }
}
