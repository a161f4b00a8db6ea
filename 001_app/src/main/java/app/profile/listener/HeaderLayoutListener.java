/*
 * Runs after the profile screen has been laid out. It sets the root scroll view's stop distance
 * from the cover, title and status bar heights, then sizes the content pager to fill the main
 * container below the tabs, and finally unregisters itself so the sizing is done once.
 */
package app.profile.listener;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.syvitia.android.fenbevo.ui.profile.ProfileBaseActivity;
import com.syvitia.android.pelvobex.R;

import app.util.DisplayUtils;

/**
 * Sets the scroll stop distance and the content pager height once the
 * profile layout has been measured.
 */
public class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final int bottomOffset;
    private final ProfileBaseActivity activity;

    public HeaderLayoutListener(ProfileBaseActivity boundActivity, int offsetAtBottom){
        this.activity = boundActivity;
        this.bottomOffset = offsetAtBottom;
    }

    @Override
    public void onGlobalLayout() {
        // Example: cover 600, title 120 and status bar 60 px give a stop distance of 420 px.
        int calculatedHeight = ProfileBaseActivity.getCoverHeight(activity)
                - ProfileBaseActivity.getTitleHeight(activity)
                - ProfileBaseActivity.getStatusBarHeight(activity);

        activity.rootScrollView.setStopDistance(calculatedHeight);

        View container = activity.findViewById(R.id.layout_main);
        int tabHeight = ProfileBaseActivity.getCommonTabs(activity).getHeight();

        // If the tabs report a height of 0, for instance before they are measured, 36 dp is used
        // instead.
        if (tabHeight == 0) {
            tabHeight = DisplayUtils.dpToPx(36.0F);
        }

        ViewGroup.LayoutParams layoutParams = ProfileBaseActivity.getContentPager(activity)
                .getLayoutParams();

        // Example: container 1800, bottom offset 100, tabs 108 and status bar 60 px give a pager
        // height of 1532 px.
        layoutParams.height = container.getHeight() - bottomOffset - tabHeight
                - ProfileBaseActivity.getStatusBarHeight(activity);

        ProfileBaseActivity.getContentPager(activity).requestLayout();

        // removeOnGlobalLayoutListener exists only from API 16 onward; this check keeps API 16
        // itself on the older removeGlobalOnLayoutListener name.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            ProfileBaseActivity.getContentPager(activity).getViewTreeObserver()
                    .removeGlobalOnLayoutListener(this);

        } else {
            ProfileBaseActivity.getContentPager(activity).getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
        }
    }
}
