package app.moment.editor;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.emoji.SystemEmojiFragment;
import com.syvitia.android.fenbevo.ui.sns.longtext.extend.ExtendMenuFragment;
import com.syvitia.android.pelvobex.R;

/**
 * Shows the menu frame, then toggles the emoji panel inside it. The panel fragment is created on
 * the first run only.
 */
public class ExtendMenuToggleTask implements Runnable {

	public final ExtendMenuFragment fragment;

	public ExtendMenuToggleTask(ExtendMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The frame is made visible on every run; hiding the panel below hides it again.
		ExtendMenuFragment.getMoreFrame(fragment).setVisibility(View.VISIBLE);
		// The panel is cached on the menu fragment, so its arguments and input listener are set
		// only once, here.
		if (ExtendMenuFragment.getEmojiFragment(fragment) == null) {
			ExtendMenuFragment.setEmojiFragment(fragment, new SystemEmojiFragment());
			Bundle args = new Bundle();
			args.putInt("sysemoji_flag", 3);
			ExtendMenuFragment.getEmojiFragment(fragment).setArguments(args);
			ExtendMenuFragment.getEmojiFragment(fragment).emojiInsertListener = fragment;
		}
		// Toggles the emoji panel inside the menu frame
		if (!ExtendMenuFragment.getEmojiFragment(fragment).isVisible()) {
			// The listener hears false while the emoji show and true when they hide, as for the more panel.
			ExtendMenuFragment.getListener(fragment).onMoreVisibilityChanged(false);
			FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
			transaction.add(R.id.frame_more, ExtendMenuFragment.getEmojiFragment(fragment));
			transaction.commit();
			fragment.getChildFragmentManager().executePendingTransactions();
		}else{
			ExtendMenuFragment.getListener(fragment).onMoreVisibilityChanged(true);
			ExtendMenuFragment.getMoreFrame(fragment).setVisibility(View.GONE);
			FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
			transaction.remove(ExtendMenuFragment.getEmojiFragment(fragment));
			transaction.commit();
		}
	}
}
