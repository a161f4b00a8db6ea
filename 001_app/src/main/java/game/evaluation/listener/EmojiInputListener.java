/*
 * After an emoji is inserted, marks the activity as ignoring scroll and pads the bottom of the
 * comment field by the emoji pager's height.
 */
package game.evaluation.listener;

import android.text.SpannableString;

import com.syvitia.android.fenbevo.ui.chat.emoji.SystemEmojiFragment;
import com.syvitia.android.fenbevo.ui.game.tab.GameEvaluationAddActivity;

import android.support.v4.view.ViewCompat;

public class EmojiInputListener implements SystemEmojiFragment.EmojiInsertListener {

    public final GameEvaluationAddActivity activity;

    public EmojiInputListener(GameEvaluationAddActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onEmojiInserted(SpannableString bitmap) {

        // Set first so the scroll caused by the padding change is skipped by ScrollChangeListener
        // instead of hiding the keyboard and emoji panel.
        GameEvaluationAddActivity.setIgnoringScroll(activity, true);
        int h = GameEvaluationAddActivity.getEmojiFragment(activity).getPagerHeight();
        ViewCompat.setPaddingRelative(GameEvaluationAddActivity.getCommentEdit(activity), 0, 0, 0, h);
    }

}
