/*
 * Toggles the preview activity's title bar and bottom view: a visible view is hidden with the
 * activity's hide animation, a hidden one shown with its show animation. The two animations are
 * shared by both views.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.SelectPreviewActivity;

import l.a.a.a.f_2;

public class PhotoViewTapListener implements f_2.d_2 {
    public final SelectPreviewActivity.PreviewPagerAdapter adapter;

    public PhotoViewTapListener(SelectPreviewActivity.PreviewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(View view, float x, float y) {
        // 隐藏/显示顶部和底部
        SelectPreviewActivity.getHideAnim(adapter.previewActivity).cancel();
        // Both shared animations are cancelled and both views' animations cleared first, so a new
        // toggle does not overlap one still running.
        SelectPreviewActivity.getShowAnim(adapter.previewActivity).cancel();
        adapter.previewActivity.getTitleBarView().clearAnimation();
        SelectPreviewActivity.getBottomView(adapter.previewActivity).clearAnimation();
        // Visibility changes as soon as the animation starts, so the next toggle reads the new
        // state even mid-animation.
        if (adapter.previewActivity.getTitleBarView().getVisibility() == View.VISIBLE) {
            adapter.previewActivity.getTitleBarView().startAnimation(SelectPreviewActivity.getHideAnim(adapter.previewActivity));
            adapter.previewActivity.getTitleBarView().setVisibility(View.GONE);
        } else {
            adapter.previewActivity.getTitleBarView().startAnimation(SelectPreviewActivity.getShowAnim(adapter.previewActivity));
            adapter.previewActivity.getTitleBarView().setVisibility(View.VISIBLE);
        }
        // Each view is checked on its own, so if they ever differ they flip in opposite directions
        // instead of being brought in line.
        if (SelectPreviewActivity.getBottomView(adapter.previewActivity).getVisibility() == View.VISIBLE) {
            SelectPreviewActivity.getBottomView(adapter.previewActivity).startAnimation(SelectPreviewActivity.getHideAnim(adapter.previewActivity));
            SelectPreviewActivity.getBottomView(adapter.previewActivity).setVisibility(View.GONE);
        } else {
            SelectPreviewActivity.getBottomView(adapter.previewActivity).startAnimation(SelectPreviewActivity.getShowAnim(adapter.previewActivity));
            SelectPreviewActivity.getBottomView(adapter.previewActivity).setVisibility(View.VISIBLE);
        }
    }
}
