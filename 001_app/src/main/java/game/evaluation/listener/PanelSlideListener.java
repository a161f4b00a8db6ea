/*
 * Reacts to the sliding panel's state changes on the evaluation screen. The cover view is shown
 * while the panel is collapsed, anchored or expanded, and removed from layout when the panel is
 * hidden.
 */
package game.evaluation.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.tab.GameEvaluationAddActivity;
import com.syvitia.android.fenbevo.ui.widget.slideup.SlidingUpPanelLayout;

import com.syvitia.util2.KeyboardUtil;

public class PanelSlideListener implements SlidingUpPanelLayout.PanelStateListener {

    public final GameEvaluationAddActivity activity;

    public PanelSlideListener(GameEvaluationAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelCollapsed(View panel) {
        GameEvaluationAddActivity.getPanelCover(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public void onPanelExpanded(View panel) {
        GameEvaluationAddActivity.getPanelCover(activity).setVisibility(View.VISIBLE);
        // Expanding the panel also closes the soft keyboard of the comment field.
        KeyboardUtil.hideKeyboard(GameEvaluationAddActivity.getCommentEdit(activity));

    }

    @Override
    public void onPanelAnchored(View panel) {
        GameEvaluationAddActivity.getPanelCover(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPanelHidden(View panel) {

        // GONE rather than INVISIBLE, so the cover takes no space; touch on the panel is then
        // turned off.
        GameEvaluationAddActivity.getPanelCover(activity).setVisibility(View.GONE);
        GameEvaluationAddActivity.getSlidingPanel(activity).setTouchEnabled(false);
    }
}
