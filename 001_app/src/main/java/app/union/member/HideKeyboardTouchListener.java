/*
 * Touch listener for the member list that hides the search input's soft keyboard on every touch.
 */
package app.union.member;

import android.view.MotionEvent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.union.MutiChoiceUnionMemberActivity;

import com.syvitia.util2.KeyboardUtil;

public class HideKeyboardTouchListener implements View.OnTouchListener {
    public final MemberLoadContinuation continuation;

    public HideKeyboardTouchListener(MemberLoadContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtil.hideKeyboard(MutiChoiceUnionMemberActivity.getSearchInput(continuation.activity));
        // Returning false leaves the event unconsumed, so the list still scrolls and handles item
        // clicks as usual.
        return false;
    }
}
