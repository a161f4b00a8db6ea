/*
 * Reacts to a finished image load by choosing the view's background. Large images get a
 * transparent background, while tiny ones are replaced by a placeholder background with a
 * transparent image on top. The other loading callbacks do nothing.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 控制小图标显示背景
 */
public final class ImageBackgroundListener implements ImageLoadingListener {
    
    private boolean skipFlag = false;
    private boolean backgroundEnabled = true;
    private int resId = R.drawable.ic_links_empty;
    
    public ImageBackgroundListener(boolean needBackground, boolean gifEnable, int res) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    /**
     * The placeholder is used only when both sides are 20 px or less: a 20x20 or 16x18 bitmap gets
     * resId as background, while 21x10 keeps its pixels on a transparent background. In the small
     * case the view must be an ImageView.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (backgroundEnabled) {
            // 不足20x20的小图显示背景图
            if ((bitmap.getWidth() > 20) || (bitmap.getHeight() > 20)) {
                view.setBackgroundResource(R.color.transparent);
            } else {
                view.setBackgroundResource(resId);
                ((ImageView) view).setImageResource(R.color.transparent);
            }
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

}
