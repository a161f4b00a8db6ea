/*
 * Attaches the built argument Bundle to the photo browser fragment and shows it in the given
 * container through a back-stack transaction with the zoom-in animation. Nothing is shown when the
 * container view is not found.
 */
package app.chat.photo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.pelvobex.R;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import bolts.Continuation;
import bolts.Task;

public final class ShowBrowserContinuation implements Continuation<Bundle, Void> {
    public final PhotoBrowserFragment fragment;
    public final FragmentActivity activity;
    public final int containerId;
    public final FragmentManager fragmentManager;

    public ShowBrowserContinuation(PhotoBrowserFragment fragment, FragmentActivity activity,
                                   int containerId, FragmentManager fragmentManager) {
        this.fragment = fragment;
        this.activity = activity;
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public Void then(Task<Bundle> bundle) throws Exception {
        // Arguments are set before the container check, so the fragment keeps them even when it is
        // not shown.
        fragment.setArguments(bundle.getResult());

        // 查容器
        View container = activity.findViewById(containerId);
        if (container == null) {
            return null;
        }
        container.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // PhotoBrowserFragment.FRAGMENT_TAG标记Fragment
        transaction.c(containerId, fragment, PhotoBrowserFragment.FRAGMENT_TAG);
        // Being on the back stack lets Back pop the browser; commitAllowingStateLoss lets the
        // commit run even after the activity saved its state.
        transaction.addToBackStack(null);
        // 进入动画
        transaction.setCustomAnimations(R.anim.zoomin, R.anim.zoomin);
        transaction.A(fragment);
        transaction.commitAllowingStateLoss();
        return null;
    }
}
