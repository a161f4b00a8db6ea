/*
 * Shows the send bar of the notice read dialog when the user scrolls up and hides it when
 * scrolling down, comparing against the scroll position saved on the dialog.
 */
package app.union.member;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.syvitia.android.fenbevo.ui.widget.CustomScrollView;
import com.syvitia.android.pelvobex.R;

import com.syvitia.util2.LogUtils;

public class ScrollToggleListener implements CustomScrollView.ScrollPositionListener {
    public final NoticeReadDialog noticeReadDialog;

    public ScrollToggleListener(NoticeReadDialog noticeReadDialog) {
        this.noticeReadDialog = noticeReadDialog;
    }

    @Override
    public void onScroll(int scrollY) {
        // Toggling needs a changed position with both old and new values non-negative; otherwise
        // only the new position is saved. Example: saved 300 and new 250 slides the bar in, while
        // saved 300 and new 400 slides it out.
        if (NoticeReadDialog.getSavedScrollY(noticeReadDialog) != scrollY && NoticeReadDialog.getSavedScrollY(noticeReadDialog) >= 0 && scrollY >= 0) {
            if (scrollY < NoticeReadDialog.getSavedScrollY(noticeReadDialog)) {
                // The visibility checks stop the animation from replaying on every scroll event in
                // the same direction. A bar in the INVISIBLE state is never animated.
                if (NoticeReadDialog.getSendLayout(noticeReadDialog).getVisibility() == View.GONE) {
                    NoticeReadDialog.getSendLayout(noticeReadDialog).startAnimation(AnimationUtils.loadAnimation(noticeReadDialog.getContext(), R.anim.push_bottom_in));
                    NoticeReadDialog.getSendLayout(noticeReadDialog).setVisibility(View.VISIBLE);
                }
            } else if (NoticeReadDialog.getSendLayout(noticeReadDialog).getVisibility() == View.VISIBLE) {
                NoticeReadDialog.getSendLayout(noticeReadDialog).startAnimation(AnimationUtils.loadAnimation(noticeReadDialog.getContext(), R.anim.push_bottom_out));
                NoticeReadDialog.getSendLayout(noticeReadDialog).setVisibility(View.GONE);
            }
            LogUtils.debugLink("lastScrollY " + NoticeReadDialog.getSavedScrollY(noticeReadDialog) + " scrollY = " + scrollY);
            // The position is saved in both branches, so the next event compares against this one.
            NoticeReadDialog.setSavedScrollY(noticeReadDialog, scrollY);
        } else {
            NoticeReadDialog.setSavedScrollY(noticeReadDialog, scrollY);
        }
    }
}
