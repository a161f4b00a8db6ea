/*
 * Runnable that shows the count tip above the recommend list, animates it in, and then hands the
 * result list to the fragment for display. Every argument is captured at construction and passed
 * on unchanged when the task runs.
 */
package app.sns.home;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.syvitia.android.fenbevo.ui.sns.home.SnsRecommendFragment;
import com.syvitia.android.pelvobex.R;

import java.util.List;

class SnsRecommendShowTipTask implements Runnable {

    final SnsRecommendFragment fragment;


    /**
     * bAnim is kept as refresh and bResultCallBack as append. They reach showRecommendResult in
     * that order, together with the list and iTime.
     */
    SnsRecommendShowTipTask(SnsRecommendFragment fragment, int count, List list, boolean bAnim, boolean bResultCallBack, long iTime) {
        this.fragment = fragment;
        this.count = count;
        this.list = list;
        this.refresh = bAnim;
        this.append = bResultCallBack;
        this.timestamp = iTime;
    }


    private final int count;
    private final List list;
    private final boolean refresh;
    private final boolean append;
    private final long timestamp;

    @SuppressLint({"StringFormatInvalid"})
    @Override
    public void run() {
        // If the content view is gone, nothing runs, and that includes delivering the result list.
        if (SnsRecommendFragment.getContentView(this.fragment) == null) {
            return;
        }
        SnsRecommendFragment.getTipsTextView(this.fragment).setVisibility(View.VISIBLE);
        SnsRecommendFragment.getTipsLayout(this.fragment).setVisibility(View.VISIBLE);
        // count is turned into a string and put into the recommend_txt_tips format; for example, a
        // count of 12 puts "12" in the placeholder.
        SnsRecommendFragment.getTipsTextView(this.fragment).setText(String.format(SnsRecommendFragment.getHostContext(this.fragment).getResources().getString(R.string.recommend_txt_tips),  count + ""));
        SnsRecommendFragment.getTipsLayout(this.fragment).setAnimation(AnimationUtils.loadAnimation(SnsRecommendFragment.getTipsAnimContext(this.fragment), R.anim.scale_anim_recommend_head));
        // The result list is handed over only after the tip has been set up, within the same run.
        SnsRecommendFragment.showRecommendResult(this.fragment, list, refresh, append, timestamp);
    }
}
