/*
 * Fragment that shows a fixed placeholder layout and removes itself once its transition animation
 * ends. onCreateAnimation loads the animation from the given resource and attaches a listener, and
 * onAnimationEnd commits a removal with no animations.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syvitia.android.fenbevo.ui.BaseFragment;
import com.syvitia.android.pelvobex.R;

public class TempFragment extends BaseFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, layout attributes on the inflated layout's root element are not
        // applied from container.
        return inflater.inflate(R.layout.fragment_chat_view_temp, null);
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        // A zero nextAnim means no animation was requested, so null is returned and this path
        // never removes the fragment.
        if (nextAnim != 0) {
            FragmentActivity activity = getSafeActivity();
            // Without an attached activity no animation is loaded, and null is returned as well.
            if (activity != null) {
                animation = AnimationUtils.loadAnimation(activity, nextAnim);
                // The listener is attached whether enter is true or false, so the fragment also
                // removes itself after an enter animation.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public final void onAnimationStart(Animation animation) {}

                    @Override
                    public final void onAnimationRepeat(Animation animation) {}

                    @Override
                    public final void onAnimationEnd(Animation animation) {
                        // Reads the activity again because the fragment may have been detached
                        // while the animation ran.
                        FragmentActivity activity = TempFragment.this.getSafeActivity();
                        if (activity != null) {
                            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                            // Zero animations make the removal request nextAnim 0, so
                            // onCreateAnimation returns null and no further listener is attached.
                            transaction.setCustomAnimations(0, 0);
                            transaction.remove(TempFragment.this);
                            // commitAllowingStateLoss lets the removal go through after the
                            // activity has saved its state, where commit() would throw
                            // IllegalStateException.
                            transaction.commitAllowingStateLoss();
                        }
                    }
                });
            }
        }
        return animation;
    }
}
