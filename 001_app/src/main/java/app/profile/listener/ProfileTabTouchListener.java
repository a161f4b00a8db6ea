/*
 * Turns a short tap on the profile header into an action while the header pager shows its first
 * page. A down event records the point and whether a tap may follow. Up or cancel then checks that
 * the finger stayed within touchSlop on each axis and routes the tap by its position.
 */
package app.profile.listener;

import android.view.MotionEvent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.profile.ProfileBaseActivity;

import app.util.DisplayUtils;

public class ProfileTabTouchListener implements View.OnTouchListener {
    
    public final ProfileBaseActivity activity;
    public float mX, mY;
    public int touchSlop;
    public boolean clickPending;
    
    public ProfileTabTouchListener(ProfileBaseActivity activity) {
        this.activity = activity;
        // The slop is 5 dp converted to pixels.
        this.touchSlop = DisplayUtils.dpToPx(5F);
        this.clickPending = false;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mX = event.getX();
                mY = event.getY();
                // Taps are only handled while the first page is shown
                clickPending = ProfileBaseActivity.getHeaderViewPager(activity).getCurrentItem() == 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (clickPending) {
                    float upX = event.getX();
                    float upY = event.getY();
                    // Each axis is checked on its own. A move of 4 px on x and 4 px on y passes a
                    // 5 px slop, even though the straight-line distance is about 5.7 px.
                    if (Math.abs(upX - mX) <= touchSlop && Math.abs(upY - mY) <= touchSlop) {
                        clickPending = false;
                        // Inside the cover, an x within the avatar calls loadData and any other x
                        // calls onEmptyHook, and the event is consumed. Outside the cover, false
                        // is returned so other handlers still see it.
                        if (activity.profilePagerAdapter.isWithinCover(upY)) {
                            if (activity.profilePagerAdapter.isWithinAvatar(upX)) {
                                activity.loadData();
                            } else {
                                activity.onEmptyHook();
                            }
                            return true;
                        }
                    }
                }
                // Any other up or cancel clears the pending flag, so a later up without a new down
                // cannot fire a tap.
                clickPending = false;
                break;
        }
        return false;
    }
}
