/*
 * Touch listener that hides the keyboard for the local search field on every touch event it
 * receives.
 */
package app.search.listener;

import android.view.MotionEvent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.search.LocalSearchActivity;

import com.syvitia.util2.KeyboardUtil;

public class TouchHideKeyboardListener implements View.OnTouchListener {

    private final LocalSearchActivity searchActivity;


    public TouchHideKeyboardListener(LocalSearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtil.hideKeyboard(LocalSearchActivity.getSearchEdit(searchActivity));
        // Returning false leaves the touch unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
