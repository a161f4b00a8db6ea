/*
 * Runnable that gives the local search activity's search field focus, then asks KeyboardUtil to
 * show the keyboard for that field.
 */
package app.search.listener;

import com.syvitia.android.fenbevo.ui.search.LocalSearchActivity;

import com.syvitia.util2.KeyboardUtil;

public class FocusAndShowKeyboardTask implements Runnable {

    private final LocalSearchActivity searchActivity;


    public FocusAndShowKeyboardTask(LocalSearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void run() {
        LocalSearchActivity.getSearchEdit(searchActivity).requestFocus();
        // Focus is requested before the keyboard call, so the keyboard opens against a field that
        // already holds focus.
        KeyboardUtil.showKeyboard(LocalSearchActivity.getSearchEdit(searchActivity));
    }
}
