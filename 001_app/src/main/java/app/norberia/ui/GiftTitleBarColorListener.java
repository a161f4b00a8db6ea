/*
 * Fades the profile activity's title bar, status bar, icons and title text between two colour sets
 * as the page position changes. The position becomes a fraction of the activity's pixel width.
 * Each colour is interpolated with that fraction, from the resource colours at 0 to the skin
 * colours at 1, and the status bar icons then follow the resulting bar colour.
 */
package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaFragment;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaProfileActivity;
import com.syvitia.android.pelvobex.R;

import app.skin.core.SkinManager;
import app.ui.util.ColorUtils;
import ui.statusbar.StatusBarUtil;

public class GiftTitleBarColorListener implements NorbeRiaFragment.PageSelectListener {
    public final NorbeRiaProfileActivity activity;

    public GiftTitleBarColorListener(NorbeRiaProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int currentPosition) {
        // The fraction is clamped to 0..1. For example, position 540 with a width of 1080 gives
        // 0.5, so each colour sits halfway between its two ends, and position 2000 gives 1.
        float alpha = (float) currentPosition / NorbeRiaProfileActivity.getPxWidth(activity);
        if(alpha < 0) {
            alpha = 0;
        } else if(alpha > 1) {
            alpha = 1;
        }
        NorbeRiaProfileActivity.setTitleBarColor2(activity, ColorUtils.interpolateColor(alpha, activity.getResources().getColor(R.color.c16), SkinManager.getInstance().getColor(R.color.c1)));
        // The status bar takes its colour back from the activity, so setTitleBarColor2 has to run
        // before this line.
        activity.setStatusBarColor(NorbeRiaProfileActivity.getTitleBarColor(activity));

        activity.getTitleBar().setTitleBarColor(ColorUtils.interpolateColor(alpha, activity.getResources().getColor(R.color.c16), SkinManager.getInstance().getColor(R.color.c1)));
        activity.getTitleBar().setLeftIcon(R.drawable.svg_titlebar_return, ColorUtils.interpolateColor(alpha, activity.getResources().getColor(R.color.white), SkinManager.getInstance().getColor(R.color.c7)));
        activity.getTitleBar().getTitleTextView().setTextColor(ColorUtils.interpolateColor(alpha, activity.getResources().getColor(R.color.white), SkinManager.getInstance().getColor(R.color.t1)));
        activity.getTitleBar().setRightIcon(R.drawable.svg_titlebar_gift, ColorUtils.interpolateColor(alpha, activity.getResources().getColor(R.color.white), SkinManager.getInstance().getColor(R.color.c7)));
        // Dark icons are used when the bar colour is light, so the icons stay visible over it.
        StatusBarUtil.applyDarkIcons(activity.getWindow(), StatusBarUtil.isLightColor(NorbeRiaProfileActivity.getTitleBarColor(activity)));
    }
}
