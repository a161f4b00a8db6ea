/*
 * Positions the three remind layouts once layout has run, so the measured width of the fb remind
 * layout is known. It unregisters itself on the first callback, computes a start margin from the
 * screen width and fixed dp sizes, and steps each layout along from it, mirrored onto the right
 * margin for right-to-left layouts.
 */
package app.login;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.pelvobex.R;

import app.compat.RtlCompat;
import app.util.DisplayUtils;

public class LoginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final LoginActivity activity;

    public LoginLayoutListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this run only once; the split is needed because
        // removeOnGlobalLayoutListener exists only from Jelly Bean on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            LoginActivity.getFbRemindLayout(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            LoginActivity.getFbRemindLayout(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        LinearLayout gl = (LinearLayout) activity.findViewById(R.id.ll_login_remind_gl);
        LinearLayout ai = (LinearLayout) activity.findViewById(R.id.ll_login_remind_apple_id);
        LinearLayout fb = (LinearLayout) activity.findViewById(R.id.ll_login_remind_fb);

        int wm = DisplayUtils.getScreenWidth();
        // w3 acts as one slot width and wg as the gap between slots, as the margin steps below
        // show.
        int w3 = DisplayUtils.dpToPx(43.0F);
        int wg = DisplayUtils.dpToPx(40.0F);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Centres three slots and two gaps: half the screen minus one and a half slots and one
            // gap, then shifted so the wider layout centres over the first slot. E.g. 1080 px
            // screen, w3 120, wg 110, layout 300: 540 - 180 - 110 - 90 = 160.
            final int gleft = (wm / 2) - w3 * 3 / 2 - wg - (LoginActivity.getFbRemindLayout(activity).getWidth() - w3) / 2;

            if (RtlCompat.isRtlLayout()) {
                ((ViewGroup.MarginLayoutParams) gl.getLayoutParams())
                        .setMargins(0, 0, gleft, 0);
                ((ViewGroup.MarginLayoutParams) ai.getLayoutParams())
                        .setMargins(0, 0, gleft + w3 + wg, 0);
                ((ViewGroup.MarginLayoutParams) fb.getLayoutParams())
                        .setMargins(0, 0, gleft + w3 * 2 + wg * 2, 0);
            } else {
                ((ViewGroup.MarginLayoutParams) gl.getLayoutParams())
                        .setMargins(gleft, 0, 0, 0);
                ((ViewGroup.MarginLayoutParams) ai.getLayoutParams())
                        .setMargins(gleft + w3 + wg, 0, 0, 0);
                ((ViewGroup.MarginLayoutParams) fb.getLayoutParams())
                        .setMargins(gleft + w3 * 2 + wg * 2, 0, 0, 0);
            }
            gl.requestLayout();
            ai.requestLayout();
            fb.requestLayout();
        } else {
            // Below KitKat the middle layout is hidden and the other two are centred as two slots
            // with one gap between them.
            ai.setVisibility(View.GONE);
            final int gleft = (wm / 2) - w3 - wg / 2 - (LoginActivity.getFbRemindLayout(activity).getWidth() - w3) / 2;

            if (RtlCompat.isRtlLayout()) {
                ((ViewGroup.MarginLayoutParams) gl.getLayoutParams())
                        .setMargins(0, 0, gleft, 0);
                ((ViewGroup.MarginLayoutParams) fb.getLayoutParams())
                        .setMargins(0, 0, gleft + w3 + wg, 0);
            } else {
                ((ViewGroup.MarginLayoutParams) gl.getLayoutParams())
                        .setMargins(gleft, 0, 0, 0);
                ((ViewGroup.MarginLayoutParams) fb.getLayoutParams())
                        .setMargins(gleft+ w3 + wg, 0, 0, 0);
            }
            gl.requestLayout();
            fb.requestLayout();
        }
    }

}
