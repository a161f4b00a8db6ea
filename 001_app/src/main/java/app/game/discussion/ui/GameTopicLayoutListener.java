/*
 * Sizes the topic container once the fragment's layout has been measured. On a global layout pass
 * it sets the container height to the height of layout_main minus the tab strip height and
 * requests a new layout. It then removes itself so later passes do not resize again. For example,
 * a 1600 px main layout with a 120 px strip gives a 1480 px container.
 */
package app.game.discussion.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.syvitia.android.fenbevo.ui.game.GameTopicFragment;
import com.syvitia.android.pelvobex.R;

public class GameTopicLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final GameTopicFragment fragment;
    public final View rootView;
    public GameTopicLayoutListener(GameTopicFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        View containerLayout = rootView.findViewById(R.id.layout_main);
        GameTopicFragment.getTopicsContainer(fragment).getLayoutParams().height = containerLayout.getHeight() - fragment.getResources().getDimensionPixelSize(R.dimen.game_profile_tab_strip_height);
        GameTopicFragment.getTopicsContainer(fragment).requestLayout();
        // Up to JELLY_BEAN the older removeGlobalOnLayoutListener name is called; newer versions
        // use removeOnGlobalLayoutListener.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            GameTopicFragment.getTopicsContainer(fragment).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            GameTopicFragment.getTopicsContainer(fragment).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
