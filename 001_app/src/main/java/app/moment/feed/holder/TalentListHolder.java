/*
 * Feed holder for a list of top players. initViews sets up a header with a visible more control
 * and a TalentListView, and bind stores the feed position and moment and hands the moment's player
 * list to the view. Header clicks ask the callback to refresh. List clicks go through
 * TalentClickListener, which reads this holder's position and callback when the click happens, so
 * bind must set the position first.
 */
package app.moment.feed.holder;

import android.content.Context;
import android.view.View;

import app.game.discussion.ui.TopGamerListener;
import app.moment.row.MomentRowBase;
import app.ui.sns.game.listener.MomentActionListener;
import com.syvitia.android.fenbevo.ui.sns.game.view.TalentListView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.view.CommonFeed1_More;

public class TalentListHolder extends BaseMomentHolder {

    public Moment moment;
    public TopGamerListener callback;
    /**
     * Feed position from the last bind, reported by TalentClickListener with each list click.
     */
    public int position;
    public CommonFeed1_More moreView;
    public TalentListView talentListView;

    public TalentListHolder(Context context, View itemView, TopGamerListener talentCallback) {
        super(context, itemView);
        callback = talentCallback;
    }

    @Override
    public void initViews() {
        moreView = (CommonFeed1_More) findViewById(R.id.feed1_more);
        // The header text is set once here, and bind never changes it.
        moreView.setData(R.string.vip_profile_txt_celebrity1);
        moreView.setMoreVisibility(View.VISIBLE);

        // A header click asks the callback to refresh the top players; with no callback the click
        // is ignored.
        moreView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onTopGamersRefreshed();
            }
        });

        talentListView = (TalentListView) findViewById(R.id.view_lalent_list);
        talentListView.setOnItemClickListener(new TalentClickListener(this));
    }

    @Override
    public void bind(int position, Moment moment, MomentRowBase row, boolean showBottom,
                        MomentActionListener listener) {
        this.position = position;
        this.moment = moment;
        // setData runs only for a non-empty list, so a null or empty list leaves the view showing
        // its previous data.
        if (moment != null && moment.atTopGamerList != null && !moment.atTopGamerList.isEmpty()) {
            talentListView.setData(moment.atTopGamerList);
        }
    }

    /**
     * Static accessor that TalentClickListener uses to read the callback at click time.
     */
    public static TopGamerListener getCallback(TalentListHolder holder) {
        return holder.callback;
    }

    public TalentListView getTalentListView() {
        return talentListView;
    }

}
