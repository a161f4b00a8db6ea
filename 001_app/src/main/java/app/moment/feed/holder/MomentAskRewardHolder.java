/*
 * Post holder that shows a moment's media in a grid of up to nine cells, with a reward price row
 * below it. bindViews looks up the image list, the reward layout and the price text. bindContent
 * returns early while imagesRecycler is still null, so bindViews must run first for anything to
 * show. bindContent takes its media from moment.medias, or builds them from mPhotoItems through
 * row.toMedias. It then chooses the grid span count, installs a new MomentMediaAdapter and sends
 * the adapter's callbacks through a MomentMediaListenerAdapter.
 */
package app.moment.feed.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;

import java.util.List;

import app.moment.media2.MomentMediaAdapter;

public class MomentAskRewardHolder extends MomentPostHolder {

    public RecyclerView imagesRecycler;

    public LinearLayout askRewardLayout;

    public TextView rewardTextView;

    public MomentAskRewardHolder(Context context, View rootView) {
        super(context, rootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_row_moment_ask;
    }

    @Override
    public void bindViews() {
        imagesRecycler = (RecyclerView) findViewById(R.id.imagesRv);
        askRewardLayout = (LinearLayout) findViewById(R.id.ll_ask_reward);
        rewardTextView = (TextView) findViewById(R.id.tv_ask_reward);
    }

    @Override
    public void bindContent() {
        if (moment == null || imagesRecycler == null) {
            return;
        }

        List<MomentMedia> medias = moment.medias;

        if (medias == null || medias.isEmpty()) {
            List<MomentPhoto> photoItems = moment.mPhotoItems;
            if (photoItems == null || photoItems.isEmpty()) {
                imagesRecycler.setVisibility(View.GONE);
                // With neither media nor photos the grid is hidden, but the price row still
                // follows the view price and is shown only when that price is above zero.
                askRewardLayout.setVisibility(moment.getIViewPrice() > 0 ? View.VISIBLE : View.GONE);
                rewardTextView.setText(String.valueOf(moment.getIViewPrice()));
                return;
            }
            // Writing the converted list back onto the moment lets later binds of the same moment
            // skip the conversion.
            medias = row.toMedias(photoItems, moment);
            moment.medias = medias;
        }
        // show at most nine media items
        if (medias != null && medias.size() > 9) {
            medias = moment.medias.subList(0, 9);
        }
        imagesRecycler.setVisibility(View.VISIBLE);
        // Example: one item gives one column, two or four items give a two-column grid (2x1 or
        // 2x2), and three or five to nine items use three columns.
        int spanCount = 3;
        if (medias.size() == 1) {
            spanCount = 1;
        } else if (medias.size() == 2 || medias.size() == 4) {
            spanCount = 2;
        }

        GridLayoutManager layout = new GridLayoutManager(context, spanCount);
        imagesRecycler.setLayoutManager(layout);
        imagesRecycler.setNestedScrollingEnabled(false);

        // A new layout manager and adapter are created on every bind, so nothing from the previous
        // moment's grid carries over.
        MomentMediaAdapter adapter = new MomentMediaAdapter(context);
        adapter.setMomentLayout(moment, row.screenWidth, row.contentWidth, row.halfImageSize, row.thirdImageSize, row.photoWidth, row.photoHeight);
        imagesRecycler.setAdapter(adapter);
        adapter.setItems(medias);
        adapter.setActionListener(new MomentMediaListenerAdapter(this));
        lineView.setVisibility(View.GONE);
        if (moment.getIViewPrice() > 0) {
            askRewardLayout.setVisibility(View.VISIBLE);
            rewardTextView.setText(String.valueOf(moment.getIViewPrice()));
        } else {
            askRewardLayout.setVisibility(View.GONE);
        }
    }
}
