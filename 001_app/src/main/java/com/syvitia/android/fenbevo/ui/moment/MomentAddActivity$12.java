/*
 * Reacts to state changes of the sliding album panel by setting the album fragment's selectMode
 * and showing or hiding the activity's bottom bar. Expanding sets mode 1. It fades in the
 * fragment's title bar, enables its title buttons, hides the bottom bar, copies the MediaPicker
 * singleton's current selection into the fragment and turns panel touch off. Anchoring sets mode 0
 * and collapsing sets mode 2; both hide the title bar and show the bottom bar again. Hiding the
 * panel only shows the bottom bar.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.syvitia.android.fenbevo.ui.photo.SelectAblumFragment;
import com.syvitia.android.fenbevo.ui.widget.slideup.SlidingUpPanelLayout;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;

class MomentAddActivity$12 implements SlidingUpPanelLayout.PanelSlideListener {
    final MomentAddActivity activity;

    MomentAddActivity$12(MomentAddActivity a) {
        this.activity = a;
    }

    @Override
    public void onPanelExpanded(View panel) {
        LogUtils.info(this.activity.TAG, "onPanelExpanded");
        SelectAblumFragment fragment = this.activity.mAlbumFragment;
        // Fade in the album title bar
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(500L);
        fragment.titleBar.setAnimation(animation);
        fragment.titleBar.setVisibility(View.VISIBLE);
        // Mode 1 is the expanded state; the other handlers set 0 for anchored and 2 for collapsed.
        fragment.selectMode = 1;
        fragment.titleLeftButton.setEnabled(true);
        fragment.titleRightButton.setEnabled(true);
        // The bottom bar stays hidden while the album fills the screen, and every other panel
        // state makes it visible again.
        this.activity.mBottomBar.setVisibility(View.GONE);
        SelectAblumFragment albumFragment = this.activity.mAlbumFragment;
        // With something picked, the fragment gets a new list filled from the picker, so later
        // changes to the fragment's list leave the picker's list alone. With nothing picked, any
        // earlier list is emptied instead of replaced.
        if (MediaPicker.getInstance().getCount() > 0) {
            albumFragment.selectedItems = new ArrayList<>();
            albumFragment.selectedItems.addAll(MediaPicker.getInstance().selectedList);
        } else if (albumFragment.selectedItems != null) {
            albumFragment.selectedItems.clear();
        }
        albumFragment.refreshAlbumStatus();
        // Touch on the sliding layout is switched off here, and none of the other handlers switch
        // it back on.
        this.activity.mSlidingLayout.setTouchEnabled(false);
    }

    @Override
    public void onPanelCollapsed(View panel) {
        LogUtils.info(this.activity.TAG, "onPanelCollapsed");
        // Collapsing hides the title bar that onPanelExpanded faded in.
        this.activity.mAlbumFragment.selectMode = 2;
        this.activity.mAlbumFragment.hideTitleBar();
        this.activity.mBottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPanelAnchored(View panel) {
        LogUtils.info(this.activity.TAG, "onPanelAnchored");
        this.activity.mAlbumFragment.selectMode = 0;
        this.activity.mAlbumFragment.hideTitleBar();
        this.activity.mBottomBar.setVisibility(View.VISIBLE);
        // The soft keyboard is hidden so it does not cover the anchored album.
        KeyboardUtil.hideSoftInput(this.activity.mContentEdit);
        // The image list is reloaded and the photo panel refreshed only when the emoji flag is
        // set.
        if (this.activity.mEmojiShown) {
            this.activity.mAlbumFragment.refreshImageList();
            this.activity.mPhotoAdapter.notifyDataSetChanged();
            MomentAddActivity.refreshPhotoPanel(this.activity, true);
        }
    }

    @Override
    public void onPanelHidden(View panel) {
        LogUtils.info(this.activity.TAG, "onPanelHidden");
        this.activity.mBottomBar.setVisibility(View.VISIBLE);
    }
}
