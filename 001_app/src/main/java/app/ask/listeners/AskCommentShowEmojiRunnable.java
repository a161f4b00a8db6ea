/*
 * Shows the emoji panel in the comment bottom bar and creates its fragment on first use.
 */
package app.ask.listeners;

import android.os.Bundle;
import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.chat.emoji.SystemEmojiFragment;
import com.syvitia.android.pelvobex.R;

import android.support.v4.app.FragmentTransaction;

public class AskCommentShowEmojiRunnable implements Runnable {

    public final AskCommentBottomFragment owner;

    public AskCommentShowEmojiRunnable(AskCommentBottomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The bottom layout is made visible on every run, even when the fragment already exists.
        owner.bottomLayout.setVisibility(View.VISIBLE);
        // The fragment is created and added only once; later runs reuse the instance kept in
        // owner.emojiFragment.
        if (owner.emojiFragment == null) {
            owner.emojiFragment = new SystemEmojiFragment();
            Bundle args = new Bundle();
            // The value 2 under sysemoji_flag is handed to SystemEmojiFragment as its argument.
            args.putInt("sysemoji_flag", 2);
            owner.emojiFragment.setArguments(args);
            FragmentTransaction ft = owner.fragmentManager.beginTransaction();
            ft.c(R.id.fl_bottom, owner.emojiFragment);
            ft.commit();
        }
    }

}
