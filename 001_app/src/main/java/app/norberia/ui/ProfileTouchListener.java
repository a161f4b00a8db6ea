/*
 * Forwards the start and end of touches on a view to the profile fragment's callback, and treats a
 * cancelled gesture the same as a finished one.
 */
package app.norberia.ui;

import android.view.MotionEvent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaProfileFragment;

public class ProfileTouchListener implements View.OnTouchListener {
    public final NorbeRiaProfileFragment fragment;

    public ProfileTouchListener(NorbeRiaProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Moves and other actions are ignored. The callback is looked up on each event, and a null
        // callback skips the call.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(NorbeRiaProfileFragment.getCallback(fragment) != null) {
                    NorbeRiaProfileFragment.getCallback(fragment).onTouchDown();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(NorbeRiaProfileFragment.getCallback(fragment) != null) {
                    NorbeRiaProfileFragment.getCallback(fragment).onTouchUp();
                }
                break;
        }
        // Returning true consumes every event, so the view's own touch handling, such as clicks,
        // does not run.
        return true;
    }
}
