package com.syvitia.android.fenbevo.ui.widget.cycleviewpager;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * position is the page's offset from the centred page. Only pages within [-1, 1] are shown, and
 * the rest are made fully transparent.
 */
public  final class ScalePageTransformer implements ViewPager.PageTransformer {
    /**
     * Static, so every instance shares these limits.
     */
    private static float minScale = 0.85f;
    private static float minAlpha = 0.5f;

    @Override
    @SuppressLint("NewApi")
    public final void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) {
            // [-Infinity,-1)
            view.setAlpha(0);// 动画过去的view alpha 置0.
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(minScale, 1 - Math.abs(position));
            // Example: position 0.1 gives scale max(0.85, 0.9) = 0.9 and alpha 0.5 + 0.05 / 0.15 *
            // 0.5 ≈ 0.67. Once |position| reaches 0.15, scale stays at 0.85 and alpha at 0.5.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // Shifts a shrunk page towards the centre by its horizontal margin less half its
            // vertical margin.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between minScale and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(minAlpha +
                    (scaleFactor - minScale) /
                            (1 - minScale) * (1 - minAlpha));

        } else {
            // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
