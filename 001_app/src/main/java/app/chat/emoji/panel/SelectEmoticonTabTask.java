/*
 * Runnable that switches EmoticonsFragment's view pager to page index 2 at once, with smooth
 * scrolling turned off.
 */
package app.chat.emoji.panel;

import com.syvitia.android.fenbevo.ui.chat.emoji.EmoticonsFragment;

public class SelectEmoticonTabTask implements Runnable {
    public final EmoticonsFragment fragment;

    public SelectEmoticonTabTask(EmoticonsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        EmoticonsFragment.getViewPager(fragment).setCurrentItem(2, false);
    }
}
