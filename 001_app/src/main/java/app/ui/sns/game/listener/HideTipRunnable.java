/*
 * Runnable that hides the fragment's prompt text using the push_top_out animation. It does nothing
 * when getActivityOrNull gives null or the fragment has no prompt view.
 */
package app.ui.sns.game.listener;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;
import com.syvitia.android.pelvobex.R;

/**
 * 隐藏文字Tip
 */
public class HideTipRunnable implements Runnable  {
    public final BaseGameMonentFragment fragment;

    public HideTipRunnable(BaseGameMonentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentActivity activity = BaseGameMonentFragment.getActivityOrNull(fragment);
        if (activity != null && fragment.promptText != null) {
            Animation outAni = AnimationUtils.loadAnimation(activity, R.anim.push_top_out);
            fragment.promptText.setAnimation(outAni);
            // GONE is used, so the hidden tip no longer takes layout space.
            fragment.promptText.setVisibility(View.GONE);
        }
    }
}
