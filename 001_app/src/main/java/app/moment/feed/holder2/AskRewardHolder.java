/*
 * Binds a feed item that asks for a reward: photos go through the presenter, the inherited title
 * is always hidden, a price badge appears only for a positive view price, and the comment count
 * fills its text.
 */
package app.moment.feed.holder2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

public class AskRewardHolder extends MomentPostViewHolder {

    public RecyclerView imagesRv;
    public LinearLayout askRewardLayout;
    public TextView askRewardText;
    public TextView commentCountText;

    public AskRewardHolder(View view) {
        super(view);

        imagesRv = (RecyclerView) view.findViewById(R.id.imagesRv);
        askRewardLayout = (LinearLayout) view.findViewById(R.id.ll_ask_reward);
        askRewardText = (TextView) view.findViewById(R.id.tv_ask_reward);
        commentCountText = (TextView) view.findViewById(R.id.tv_comment_count);
    }

    public void bindAskReward(Moment moment, MomentItemPresenter presenter) {
        presenter.bindPhotos(moment, imagesRv);
        titleView.setVisibility(View.GONE);
        // A price of zero or below hides the badge, while a price of 5, for example, shows the
        // text "5".
        if(moment.getIViewPrice() > 0) {
            askRewardLayout.setVisibility(View.VISIBLE);
            askRewardText.setText(String.valueOf(moment.getIViewPrice()));
        } else {
            askRewardLayout.setVisibility(View.GONE);
        }
        setCountText(commentCountText, moment.getCommentCount());
    }
}
