/*
 * On any touch of the view it is attached to, hides the emoji panel, clears the activity's
 * panel-showing state and unselects the emoji button.
 */
package game.evaluation.listener;

import android.view.MotionEvent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.game.tab.GameEvaluationAddActivity;

public class TouchDismissListener implements View.OnTouchListener {

    public final GameEvaluationAddActivity activity;

    public TouchDismissListener(GameEvaluationAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        GameEvaluationAddActivity.hideEmojiPanel(activity);
        GameEvaluationAddActivity.setEmojiPanelShowing(activity, false);
        GameEvaluationAddActivity.getEmojiButton(activity).setSelected(false);
        // Returning false leaves the event unconsumed, so the view still handles the touch
        // normally.
        return false;
    }
}
