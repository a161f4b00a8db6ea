/*
 * Holds a strip of up to five recent photos shown above the moments feed, along with the sizing,
 * flags and views that TopPhotoLoadTask fills in and reads. The layout starts hidden and empty.
 * Hiding it through hideAndRecord also updates a per-user counter in MingleConfig and clears the
 * shared MediaPicker list, then marks the strip for refresh.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.ScreenUtil;

public class TopPhotoLayout extends FrameLayout {

    static final String TAG = TopPhotoLayout.class.getSimpleName();

    public TopPhotoLayout(Fragment fragment) {
        super(fragment.getActivity());
        mContext = fragment.getActivity();
        this.fragment = fragment;
        int screnWidth = ScreenUtil.getScreenWidth();
        photoMargin = (int) mContext.getResources().getDimension(R.dimen.MiniMiddleNargin);
        // Five equal squares fit between the left and right insets with four gaps; e.g. width
        // 1080, insets 40 and 40, margin 10 gives (1080-40-40-40)/5 = 192.
        photoSize = (screnWidth - (int) mContext.getResources().getDimension(R.dimen.moment_topphoto_left) - (int) mContext.getResources().getDimension(R.dimen.moment_topphoto_right) - photoMargin * 4)
                / 5;
        hide();
    }

    Fragment    fragment;

    Context     mContext;
    int         photoSize;
    int         photoMargin;
    LinearLayout imgsLayout;
    ImageView   closeImg;

    private final int maxCount = 5;
    /**
     * Zero means no load has finished since the last hide; the load task sets it to the current
     * time when it posts its result.
     */
    public long lastUpdateTime = 0;
    public boolean loading     = false;
    public boolean needRefresh = false;
    boolean isShow             = false;

    public final void hide() {
        // Resetting the time and removing the children means the next load rebuilds the strip from
        // nothing.
        lastUpdateTime = 0;
        setVisibility(View.GONE);
        removeAllViews();

        isShow = false;
    }

    /**
     * @param add 添加次数
     */
    public final void hideAndRecord(boolean add) {
        // The counter is touched only when the strip was actually on screen.
        if (isShow) {
            int userId =
                    CoreModuleHolder.getInstance().getAccountModule()
                            .getCurrentUserId();
            MingleConfig config = MingleConfig.getInstance();
            if (add) {
                int count = config.getInt(
                        "guide_hide_top_photo_count_" + userId, 0);
                // A user-closed strip adds one, up to 3; once the counter reaches 3 neither branch
                // changes it again.
                if (count < 3) {
                    config.putInt2("guide_hide_top_photo_count_"
                            + userId, ++count);
                    config.commit();
                }
            } else {
                int count = config.getInt(
                        "guide_hide_top_photo_count_" + userId, 0);
                // Any other hide resets a count below 3 to zero, so only closes in a row add up;
                // e.g. 2 then a photo tap gives 0.
                if (count < 3) {
                    config.putInt2("guide_hide_top_photo_count_"
                            + userId, 0);
                    config.commit();
                }
            }
        }
        clearCache();
        hide();
    }

    public final void clearCache() {

        // The list is static and shared, so clearing it empties the items for every holder of this
        // same list.
        if (MediaPicker.allItems != null) {
            MediaPicker.allItems.clear();
        }

        needRefresh = true;
    }
}
