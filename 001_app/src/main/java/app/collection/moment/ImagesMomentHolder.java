/*
 * Binds a collected moment's photos or media into a RecyclerView grid. bindData parses the moment
 * through parseMoment and either hides the grid or hands the moment to bindImages. bindImages
 * picks a column count and builds a new MomentMediaAdapter sized from the holder's dimension
 * fields. It also attaches an event listener built on this holder.
 */
package app.collection.moment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;

import app.moment.media2.MomentMediaAdapter;
import moment.collect.callback.MomentCollectCallback;

import java.util.List;

public class ImagesMomentHolder extends MomentCollectionHolder {
    public RecyclerView imagesView;

    public ImagesMomentHolder(View v, MomentCollectCallback callBack,
                              boolean showSelf) {
        super(v, callBack, showSelf);
    }

    @Override
    public void inflateContent() {
        View.inflate(this.mContext, R.layout.item_moment_list_imgs_collect, this.contentLayout);
        this.imagesView = (RecyclerView) this.contentLayout.findViewById(R.id.imagesRv);
    }

    @Override
    public void bindData(CollectionBean collectionBean, BaseMomentHolder baseMomentHolder, int i) {
        super.bindData(collectionBean, baseMomentHolder, i);
        if (collectionBean != null) {
            if (collectionBean.mMoment != null) {
                // A JsonSyntaxException from parsing hides the grid.
                try {
                    Moment moment = parseMoment(collectionBean);
                    if (moment != null) {
                        // A status value of 2 hides the grid and skips binding, so no media is
                        // loaded.
                        if (moment.getStatus().intValue() == 2) {
                            this.imagesView.setVisibility(View.GONE);
                            return;
                        }
                        bindImages(moment, this.imagesView);
                    }
                } catch (JsonSyntaxException e) {
                    this.imagesView.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void bindImages(Moment moment, RecyclerView recyclerView) {
        if (moment != null && recyclerView != null) {
            List<MomentMedia> medias = moment.medias;
            // When there is no media list, the photo items are converted and stored back into
            // moment.medias, so a later bind of the same Moment object uses the list directly.
            if (medias == null || medias.isEmpty()) {
                List<MomentPhoto> photos = moment.mPhotoItems;
                if (photos == null || photos.isEmpty()) {
                    // With neither media nor photos, the grid is hidden and no adapter is set.
                    recyclerView.setVisibility(View.GONE);
                    return;
                } else {
                    medias = MomentMediaConverter.convert(photos, moment);
                    moment.medias = medias;
                }
            }
            // The grid is made visible again because an earlier bind of this holder may have
            // hidden it.
            recyclerView.setVisibility(View.VISIBLE);
            int size = medias.size();
            // Columns are 1 for a single item and 2 for two or four items, which gives a 1x2 or
            // 2x2 grid; any other count uses 3, so 5 items lay out as a row of 3 and then a row of
            // 2.
            int i = 3;
            if (size == 1) {
                i = 1;
            } else if (size == 2 || size == 4) {
                i = 2;
            }
            recyclerView.setLayoutManager(new GridLayoutManager(this.mContext, i));
            // Disabled so the grid does not take part in nested scrolling inside the enclosing
            // list.
            recyclerView.setNestedScrollingEnabled(false);
            // A new adapter is created on each bind, and its layout sizes are set before the items
            // are added.
            MomentMediaAdapter momentMediaAdapter = new MomentMediaAdapter(this.mContext);
            momentMediaAdapter.setMomentLayout(moment, this.contentWidth, this.mediaWidth, this.gridWidth, this.thumbSize, this.maxMediaWidth, this.maxMediaHeight);
            recyclerView.setAdapter(momentMediaAdapter);
            momentMediaAdapter.setItems(medias);
            momentMediaAdapter.setActionListener(new MomentMediaEventListener(this));
        }
    }


}
