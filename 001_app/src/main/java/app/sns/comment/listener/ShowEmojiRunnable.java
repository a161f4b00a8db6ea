/*
 * Shows the emoji area at the bottom of the comment fragment. On the first run only, it creates a
 * SystemEmojiFragment with the "sysemoji_flag" argument set to 2 and adds it to the fl_bottom
 * container through the child fragment manager. Later runs only make the layout visible and reuse
 * the stored fragment.
 */
package app.sns.comment.listener;

import android.os.Bundle;
import android.view.View;

import android.support.v4.app.FragmentTransaction;

import com.syvitia.android.fenbevo.ui.chat.emoji.SystemEmojiFragment;
import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentBottomFragment;
import com.syvitia.android.pelvobex.R;

/**
 * description: 显示表情页面
 */
public class ShowEmojiRunnable implements Runnable {
    public final MomentCommentBottomFragment fragment;

    public ShowEmojiRunnable(MomentCommentBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MomentCommentBottomFragment.getBottomLayout(fragment).setVisibility(View.VISIBLE);
        // The null check keeps the emoji fragment from being added twice. The new instance is
        // stored on the parent fragment before its arguments are set.
        if (MomentCommentBottomFragment.getEmojiFragment(fragment) == null) {
            MomentCommentBottomFragment.setEmojiFragment(fragment, new SystemEmojiFragment());
            Bundle bundle = new Bundle();
            bundle.putInt("sysemoji_flag", 2);
            MomentCommentBottomFragment.getEmojiFragment(fragment).setArguments(bundle);
            FragmentTransaction ft = MomentCommentBottomFragment.getChildManager(fragment).beginTransaction();
            ft.add(R.id.fl_bottom, MomentCommentBottomFragment.getEmojiFragment(fragment));
            // commit() schedules the transaction rather than running it at once, so the emoji
            // fragment may not be attached yet when run() returns.
            ft.commit();
        }
    }
}
