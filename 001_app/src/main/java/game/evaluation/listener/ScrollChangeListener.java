/*
 * Hides the soft keyboard and the emoji panel whenever the evaluation screen's scroll view moves.
 */
package game.evaluation.listener;

import com.syvitia.android.fenbevo.ui.game.tab.GameEvaluationAddActivity;
import com.syvitia.android.fenbevo.ui.widget.RLScrollView;

import com.syvitia.util2.KeyboardUtil;

public class ScrollChangeListener implements RLScrollView.ScrollListener {

    public final GameEvaluationAddActivity activity;

    public ScrollChangeListener(GameEvaluationAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Skipped while the flag is set, which the layout and emoji listeners raise around their
        // own changes.
        if (GameEvaluationAddActivity.isIgnoringScroll(activity)) {
            return;
        }
        KeyboardUtil.hideKeyboard(GameEvaluationAddActivity.getCommentEdit(activity));
        GameEvaluationAddActivity.hideEmojiPanel(activity);
    }

}
