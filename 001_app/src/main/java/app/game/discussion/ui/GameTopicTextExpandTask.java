/*
 * Decides, as a Runnable, whether a tag's content needs its "more" button. It asks
 * GameTopicFragment.checkTextOverflow whether tagContent.content overflows contentView, using the
 * views and content given at construction. moreButton is shown when the text overflows and set to
 * GONE otherwise, so a hidden button takes up no space.
 */
package app.game.discussion.ui;

import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.game.GameTopicFragment;
import com.syvitia.im.core.module.sns.model.GameTagBean;

public class GameTopicTextExpandTask implements Runnable {

    public final GameTopicFragment fragment;
    public final TextView contentView;
    public final GameTagBean.Content tagContent;
    public final TextView moreButton;

    public GameTopicTextExpandTask(GameTopicFragment fragment, TextView contentView, GameTagBean.Content tagContent, TextView moreButton) {
        this.fragment = fragment;
        this.contentView = contentView;
        this.tagContent = tagContent;
        this.moreButton = moreButton;
    }

    @Override
    public void run() {
        boolean overflowText = GameTopicFragment.checkTextOverflow(fragment, contentView, tagContent.content);
        if (overflowText) {
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }
}
