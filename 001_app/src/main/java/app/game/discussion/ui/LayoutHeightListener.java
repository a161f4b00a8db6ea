/*
 * One-shot global-layout listener that sizes the discussion ViewPager to the main layout's height
 * minus the tab strip height, then unregisters itself.
 */
package app.game.discussion.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.syvitia.android.fenbevo.ui.game.GameDiscussionFragment;
import com.syvitia.android.pelvobex.R;

public class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final GameDiscussionFragment fragment;
    public final View rootView;

    public LayoutHeightListener(GameDiscussionFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        View mainLayout = rootView.findViewById(R.id.layout_main);
        // For example, a 1600px main layout and a 120px tab strip give a 1480px pager;
        // requestLayout then applies the new height.
        fragment.viewPager.getLayoutParams().height =
                mainLayout.getHeight() - fragment.getResources().getDimensionPixelSize(R.dimen.game_profile_tab_strip_height);
        fragment.viewPager.requestLayout();

        // removeOnGlobalLayoutListener arrived in API 16, so up to that level the older method
        // name is used; either way the listener runs only once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            fragment.viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            fragment.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
