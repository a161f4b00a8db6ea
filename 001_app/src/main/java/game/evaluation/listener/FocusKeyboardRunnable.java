/*
 * Runnable that focuses the comment field and then opens the soft keyboard for it; focus comes
 * first so the keyboard has a focused field to attach to.
 */
package game.evaluation.listener;

import com.syvitia.android.fenbevo.ui.game.tab.GameEvaluationAddActivity;

import com.syvitia.util2.KeyboardUtil;

public class FocusKeyboardRunnable implements Runnable {

    public final GameEvaluationAddActivity activity;

    public FocusKeyboardRunnable(GameEvaluationAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GameEvaluationAddActivity.getCommentEdit(activity).requestFocus();
        KeyboardUtil.showKeyboard(GameEvaluationAddActivity.getCommentEdit(activity));
    }
}
