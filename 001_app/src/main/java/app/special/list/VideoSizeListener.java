/*
 * Resizes the special-detail cover as the pull-to-refresh slide moves and shifts the background
 * image layout down by the same offset. onComplete does nothing.
 */
package app.special.list;

import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.special.SpecialDetailActivity;

import in.srain.cube.views.ptr.OnSlideListener;

public class VideoSizeListener implements OnSlideListener {

    private final SpecialDetailActivity activity;

    public VideoSizeListener(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(boolean isUp, int offset, int buttonOffset) {
        ViewGroup.LayoutParams params = SpecialDetailActivity.getCoverLayout(activity).getLayoutParams();
        int height = SpecialDetailActivity.getCoverHeight(activity) + offset;
        // Width keeps the ratio of screenWidth to base coverHeight; e.g. screen width 1080, cover
        // height 540 and offset 60 give height 600 and width 1200.
        int width = Math.round((float) SpecialDetailActivity.getScreenWidth(activity) / SpecialDetailActivity.getCoverHeight(activity) * height);
        params.height = height;
        params.width = width;

        SpecialDetailActivity.getCoverLayout(activity).requestLayout();

        ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) SpecialDetailActivity.getBgImageLayout(activity).getLayoutParams();
        // The top margin grows by the same offset as the cover height.
        contentParams.topMargin = SpecialDetailActivity.getContentTopMargin(activity) + offset;

        SpecialDetailActivity.getBgImageLayout(activity).requestLayout();
    }

    @Override
    public void onComplete() {
    }

}
