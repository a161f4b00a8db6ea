/*
 * Row holder for image collections. bindBean shows item1's image. bindItem shows the given item's
 * image, and a tap opens PhotoBrowserActivity over every image of the same collection, starting at
 * the tapped one. Both paths go through bindImage, which may swap the remote URL for a disk-cache
 * file before calling loadImage.
 */
package com.syvitia.android.fenbevo.collection.holder;

import android.view.View;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.collection.listener.ActionListener;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.module.system.MingleConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CollectionImageHolder extends CollectionBaseHolder {

    private ImageView imageView;

    public CollectionImageHolder(View itemView, ActionListener adapter, boolean isMix) {
        super(itemView, adapter, isMix);
    }

    @Override
    public void inflateContent() {
        View.inflate(mContext, R.layout.layout_collection_item_img, contentLayout);

        imageView = contentLayout.findViewById(R.id.collection_img);
    }

    @Override
    public void bindBean(final CollectionBean bean) {
        super.bindBean(bean);

        if (bean.item1 != null) {
            bindImage(bean.item1);
        }
    }

    private void bindImage(CollectionItem item) {
        String imagePath = item.getFileUrl();

        // Prefer the locally cached file when the setting allows it
        boolean isCacheExist = MingleConfig.getInstance().shouldShowFlowImage();
        if (isCacheExist) {
            // The disk cache is looked up by the remote file URL. A hit gives a local path; a miss
            // keeps the URL.
            File file = ImageLoader.getInstance().getDiskCache().get(item.getFileUrl());
            if (file != null && file.exists()) {
                imagePath = file.getPath();
            } else {
                imagePath = item.getFileUrl();
            }
        } else {
            imagePath = item.getFileUrl();
        }

        loadImage(imagePath, imageView);
    }

    @Override
    public void bindItem(final CollectionItem item, boolean isMix) {
        super.bindItem(item, isMix);

        bindImage(item);

        // The URL lists are built once here and captured by the listener, so a tap shows the items
        // as they were at bind time.
        final List<CollectionItem> sortedCollected = CoreModuleHolder.getInstance().getCollectionModule().getCollectionItems(item.getICollectionId());
        final List<String> fileUrls = new ArrayList<>();
        final List<String> thumbUrls = new ArrayList<>();
        int position = 0;
        int clickIndex = 0;
        for (CollectionItem sort : sortedCollected) {
            fileUrls.add(sort.getFileUrl());
            thumbUrls.add(sort.getThumbimgurl());

            // clickIndex is the position of the entry whose id matches this item, or 0 if none
            // matches. Example: with items A, B, C and B bound, clickIndex is 1, so the browser
            // opens on B.
            if (sort.getId().equals(item.getId())) {
                clickIndex = position;
            }
            position++;
        }

        final int currentPosition = clickIndex;

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String[] photoUrls = fileUrls.toArray(new String[fileUrls.size()]);
                String[] thumbUrlArray = thumbUrls.toArray(new String[thumbUrls.size()]);

                // When the collection query returned no items, the browser gets only this item's
                // file and thumbnail URLs.
                if (photoUrls == null || photoUrls.length == 0) {
                    photoUrls = new String[]{item.getFileUrl()};
                }

                if (thumbUrlArray == null || thumbUrlArray.length == 0) {
                    thumbUrlArray = new String[]{item.getThumbimgurl()};
                }
                PhotoBrowserActivity.start(mContext, currentPosition, photoUrls, thumbUrlArray);
            }
        });

    }
}
