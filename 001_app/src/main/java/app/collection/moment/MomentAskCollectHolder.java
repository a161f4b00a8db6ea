/*
 * Shows a collected ask moment as an image grid, a reward amount and a comment count. bindData
 * parses the moment, shows the reward and count views, and calls showReward, which binds the
 * images and then the reward. bindImages prefers the moment's media list and falls back to its
 * photos converted through the callback. It also rewrites each item's display URL and builds a new
 * grid layout manager and adapter on every bind.
 */
package app.collection.moment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;

import moment.collect.callback.MomentCollectCallback;
import app.moment.media2.MomentMediaAdapter;

import java.util.List;

public class MomentAskCollectHolder extends MomentCollectionHolder {
    public TextView rewardTextView;
    public TextView commentCountView;
    public RecyclerView imagesRecycler;
    public LinearLayout rewardLayout;

    public MomentAskCollectHolder(View itemView, MomentCollectCallback callback, boolean showActions) {
        super(itemView, callback, showActions);
    }

    /**
     * Hides the inherited extra-info view and shows the reward only for a positive price. A price
     * of 50 shows "50", while 0 or a negative price hides the whole reward layout.
     */
    public void showReward(Moment moment) {
        bindImages(moment, imagesRecycler);
        extraInfoView.setVisibility(View.GONE);
        if (moment.getIViewPrice() > 0) {
            rewardLayout.setVisibility(View.VISIBLE);
            rewardTextView.setText(String.valueOf(moment.getIViewPrice()));
        } else {
            rewardLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void inflateContent() {
        View.inflate(mContext, R.layout.item_moment_list_ask_collect, contentLayout);
        imagesRecycler = (RecyclerView) contentLayout.findViewById(R.id.imagesRv);
        rewardLayout = (LinearLayout) contentLayout.findViewById(R.id.ll_ask_reward);
        rewardTextView = (TextView) contentLayout.findViewById(R.id.tv_ask_reward);
        commentCountView = (TextView) contentLayout.findViewById(R.id.tv_comment_count);
    }

    @Override
    public void bindData(CollectionBean bean, CollectionViewHolder holder, int position) {
        super.bindData(bean, holder, position);
        if (bean == null) {
            return;
        }
        // A JsonSyntaxException from parsing is swallowed, and the row's ask-specific views are
        // hidden.
        try {
            if (bean.mMoment != null) {
                Moment moment = parseMoment(bean);
                if (moment == null) {
                    return;
                }

                // Status 2 hides every ask-specific view, including the comment count, which the
                // other branch shows again.
                if (moment.getStatus().intValue() == 2) {
                    imagesRecycler.setVisibility(View.GONE);
                    rewardLayout.setVisibility(View.GONE);
                    rewardTextView.setVisibility(View.GONE);
                    commentCountView.setVisibility(View.GONE);
                } else {
                    // The reward text is made visible here, but showReward still hides its
                    // enclosing layout when there is no price.
                    rewardTextView.setVisibility(View.VISIBLE);
                    commentCountView.setVisibility(View.VISIBLE);
                    showReward(moment);
                }
            }
        } catch (JsonSyntaxException e) {
            imagesRecycler.setVisibility(View.GONE);
            rewardLayout.setVisibility(View.GONE);
            rewardTextView.setVisibility(View.GONE);
            commentCountView.setVisibility(View.GONE);
        }
    }

    public void bindImages(Moment moment, RecyclerView imagesRecycler) {
        if (moment == null || imagesRecycler == null) {
            return;
        }
        // Media items win when present. Photos are used only when the media list is null or empty,
        // and with neither the grid is hidden.
        List<MomentMedia> medias = moment.medias;
        if (medias == null || medias.isEmpty()) {
            List<MomentPhoto> photos = moment.mPhotoItems;
            if (photos == null || photos.isEmpty()) {
                imagesRecycler.setVisibility(View.GONE);
                return;
            }
            medias = callback.convertPhotos(photos, moment);
            // Stores the converted list on the moment, so later binds of the same moment reuse it
            // instead of converting again.
            moment.medias = medias;
        }
        for (MomentMedia mediaItem : medias) {
            String bigUrl = mediaItem.getUrlBig();
            // Points each item's display URL at its big URL when that URL is non-empty and
            // differs. Items without a big URL keep their current one.
            if (!TextUtils.isEmpty(bigUrl) && !bigUrl.equals(mediaItem.imgShowUrl)) {
                mediaItem.imgShowUrl = bigUrl;
            }
        }

        // One column for a single item, two for two or four, otherwise three
        int size = medias.size();
        // Four items thus form a 2 by 2 grid, five form rows of three and two, and one item gets a
        // single column.
        int spanCount = 3;
        if (size == 1) {
            spanCount = 1;
        } else if (size == 2 || size == 4) {
            spanCount = 2;
        }

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);

        imagesRecycler.setLayoutManager(layoutManager);
        // Keeps the grid out of nested scrolling, so it does not scroll on its own inside the row.
        imagesRecycler.setNestedScrollingEnabled(false);
        MomentMediaAdapter imagesAdapter = new MomentMediaAdapter(mContext);
        imagesAdapter.setMomentLayout(moment, mediaScene, mediaMaxWidth, mediaItemSize, mediaItemSpace, mediaPaddingLeft, mediaPaddingRight);
        imagesRecycler.setAdapter(imagesAdapter);
        imagesAdapter.setItems(medias);
        // Shown last, which also undoes a GONE left by an earlier bind whose moment had no images.
        imagesRecycler.setVisibility(View.VISIBLE);
    }
}
