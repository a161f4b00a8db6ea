/*
 * Shows a one-time guide popup above the edit button of a photo preview. consumeFirstEdit reads
 * and sets a persisted flag so callers can show the guide only once. showEditPopup waits until the
 * anchor has been laid out, builds the popup and places it just above the anchor. The popupShown
 * flag is shared with CancelClickListener and DismissListener, which reset it when the popup
 * closes.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

public final class PhotoEditTip {
    /**
     * Package-private so the two listeners can clear it; while it is true, a second call cannot
     * stack another popup over the open one.
     */
    boolean popupShown = false;

    /**
     * @return true for the first
     */
    public static boolean consumeFirstEdit() {
        // Returns true only while the stored flag is false or absent, then stores true and
        // commits, so every later call returns false.
        MingleConfig config = MingleConfig.getInstance();
        boolean first = !config.getBoolean("photo_edit_first", false);
        if (first) {
            config.putBoolean2("photo_edit_first", true);
            config.commit();
        }
        return first;
    }

    /**
     * 预览时编辑等操作引导
     *
     * @param anchor 标示着预览时的编辑按钮
     */
    public final void showEditPopup(final View anchor) {
        // Posted so the checks and the position read run after the anchor has a layout pass; a
        // zero width or height there means it still has no size.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                Context context = anchor.getContext();
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                if (popupShown) {
                    return;
                }
                if (anchor.getHeight() == 0 || anchor.getWidth() == 0) {
                    LogUtils.errorLink(" mPopupWindow.showAtLocation Exception");
                    return;
                }
                popupShown = true;

                int[] arrayOfInt = new int[2];
                anchor.getLocationOnScreen(arrayOfInt);
                // Horizontal offset: in a left-to-right layout x1x2 equals cx, so x is 0. In RTL
                // with a 1080 px screen and cx 900, x1x2 is 180 and x is 720.
                int cx = arrayOfInt[0] + anchor.getWidth() / 2;
                int x1x2 = RtlHelper.isRtlLayout() ? ScreenUtil.getScreenWidth() - cx : cx;
                // width bound is computed but not applied
                Math.min(x1x2 * 2, ScreenUtil.dpToPx(226.0F));

                View contentView = View.inflate(anchor.getContext(), R.layout.layout_popup_edit_photo, null);
                final PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                TextView cancel = (TextView) contentView.findViewById(R.id.txt_cancel);
                cancel.setOnClickListener(new CancelClickListener(PhotoEditTip.this, mPopupWindow));
                mPopupWindow.setTouchable(true);
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mPopupWindow.setAnimationStyle(R.style.animation_pophint);
                mPopupWindow.setOnDismissListener(new DismissListener(PhotoEditTip.this, mPopupWindow));

                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // Measuring with UNSPECIFIED gives the content's natural height before it is
                // shown, so y = anchor top minus that height puts the popup directly above the
                // anchor.
                mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, cx - x1x2, arrayOfInt[1] - contentView.getMeasuredHeight());
            }
        });
    }
}
