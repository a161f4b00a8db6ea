/*
 * Collection row showing one image: bindBean and bindAvatar both load the item's file URL into
 * imageView, and bindAvatar also gathers every item with the same collection id so a tap opens a
 * photo browser over that whole set at the tapped item's position.
 */
package app.collection.holder;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.imageshow.GlideImageView;

import moment.collect.callback.MomentCollectCallback;

import java.util.ArrayList;
import java.util.List;

import app.resources.strings.CoreProvider;

public class ImageHolder extends CollectionViewHolder {

    public GlideImageView imageView;

    public ImageHolder(View itemView, MomentCollectCallback actionListener, boolean isBottom) {
        super(itemView, actionListener, isBottom);
    }

    @Override
    public void initLayout() {
        View.inflate(mContext, R.layout.layout_collection_item_img, contentFrame);

        imageView = contentFrame.findViewById(R.id.collection_img);
    }

    @Override
    public void bindBean(CollectionBean bean, CollectionViewHolder wrapper, int tag) {
        super.bindBean(bean, wrapper, tag);

        CollectionItem item = bean.item1;

        if (item == null) {
            return;
        }
        bindImage(item);
    }

    public final void bindImage(CollectionItem item) {
        loadImage(item.getFileUrl(), imageView);
    }

    @Override
    public void bindAvatar(CollectionItem item, boolean showAvatar) {
        super.bindAvatar(item, showAvatar);
        bindImage(item);

        // Items with the same collection id, in the order the collection manager returns them,
        // become the browser's pages.
        List<CollectionItem> items = CoreProvider.getInstance().getCollectionManager().getCollectionsById(item.getICollectionId());
        List urlList = new ArrayList();
        List thumbUrlList = new ArrayList();
        int position = 0;
        int index = 0;
        for (CollectionItem mediaItem : items) {
            urlList.add(mediaItem.getFileUrl());
            thumbUrlList.add(mediaItem.getThumbimgurl());
            // Position is the index of the item whose id equals this one; with no match it stays
            // 0, e.g. a match at the third entry gives 2.
            if (mediaItem.getId().equals(item.getId()))
                position = index;
            index ++;
        }
        imageView.setOnClickListener(new PhotoClickListener(this, urlList, thumbUrlList, item, position));
    }

}
