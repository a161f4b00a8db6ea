/*
 * Row holder for collections shown as a title plus a thumbnail. The header comes from
 * CollectionBaseHolder, and the body is filled from item1's text and thumbnail URL.
 */
package com.syvitia.android.fenbevo.collection.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.collection.listener.ActionListener;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 *     游戏资讯
 */
public final class CollectionGameInfoHolder extends CollectionBaseHolder {

    private TextView titleView;
    private ImageView imageView;

    /**
     * isMix is ignored and false is passed up, so this row always has the tag view and check box
     * that bindBean needs.
     */
    public CollectionGameInfoHolder(View itemView, ActionListener adapter, boolean isMix) {
        super(itemView, adapter, false);
    }

    @Override
    public void inflateContent() {
        View.inflate(mContext, R.layout.layout_collection_item_gameinfo, contentLayout);

        titleView = contentLayout.findViewById(R.id.tv_title);
        imageView = contentLayout.findViewById(R.id.iv_img);
    }

    @Override
    public void bindBean(final CollectionBean bean) {
        super.bindBean(bean);

        CollectionItem item = bean.item1;
        // With no item1, the title and image are cleared of what the recycled view last showed.
        if (null != item) {
            titleView.setText(item.getTxtContent());
            // The thumbnail uses the default options from ImageOptions, not the settings in the
            // base loadImage.
            ImageLoader.getInstance().displayImage(item.getThumbimgurl(), imageView, ImageOptions.getDefaultOptions());
        } else {
            titleView.setText("");
            ImageLoader.getInstance().displayImage(null, imageView, ImageOptions.getDefaultOptions());
        }
    }
}
