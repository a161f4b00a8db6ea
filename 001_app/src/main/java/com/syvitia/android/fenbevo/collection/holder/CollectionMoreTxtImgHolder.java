/*
 * Binds a collection entry that pairs a picture item with a text-like item into one list row: a
 * thumbnail, a sender name and a one-line summary. inflateContent must run first, because it looks
 * up the three views that bindBean later fills. bindBean lets the base class bind first. It then
 * decides which of the bean's two items is the picture, loads that through loadImage and writes
 * the other as the summary, using the parsed-HTML cache and fetchHtmlForItem for links.
 */
package com.syvitia.android.fenbevo.collection.holder;

import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.collection.listener.ActionListener;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.pelvobex.R;
import app.parse.util.HtmlParser;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.module.system.MingleConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public final class CollectionMoreTxtImgHolder extends CollectionHtmlHolder {

    private ImageView imageView;
    private OfficeTextView nickView3;
    private TextView contentText;

    public CollectionMoreTxtImgHolder(View itemView, ActionListener actionListener, boolean selectable) {
        super(itemView, actionListener, false);
    }

    @Override
    public final void inflateContent() {
        // The layout is inflated into the base holder's contentLayout, and each view is then
        // looked up inside that container rather than in the whole item view.
        View.inflate(mContext, R.layout.layout_collection_item_more_txtimg, contentLayout);
        imageView = (ImageView) contentLayout.findViewById(R.id.iv_img);
        nickView3 = (OfficeTextView) contentLayout.findViewById(R.id.tv_nick);
        contentText = (TextView) contentLayout.findViewById(R.id.tv_content);
    }

    @Override
    public final void bindBean(CollectionBean collectionBean) {
        super.bindBean(collectionBean);
        // Only item1 is inspected: if it is an image or video it becomes the picture side,
        // otherwise item2 is taken as the picture. For example, item1 of type 0 and item2 of type
        // 1 give firstItem item2 and secondItem item1.
        boolean firstIsImage = false;
        if (collectionBean.item1 != null) {
            // 1: image, 3: video
            if (1L == collectionBean.item1.getICollectionType()) {
                firstIsImage = true;
            } else if (3L == collectionBean.item1.getICollectionType()) {
                firstIsImage = true;
            }
        }
        CollectionItem firstItem;
        CollectionItem secondItem;
        if (firstIsImage) {
            firstItem = collectionBean.item1;
            secondItem = collectionBean.item2;
        } else {
            firstItem = collectionBean.item2;
            secondItem = collectionBean.item1;
        }
        if (firstItem != null) {
            // The thumbnail URL is the default and stays in use for videos. Only images (type 1)
            // switch to the full file URL, or to the path of the disk-cached copy when flow images
            // are enabled and that file exists.
            String imageUrl = firstItem.getThumbimgurl();
            if (firstItem.getICollectionType() == 1L) {
                boolean showFlowImage = MingleConfig.getInstance().shouldShowFlowImage();
                imageUrl = firstItem.getFileUrl();
                if (showFlowImage) {
                    // prefer the locally cached copy of the full image
                    File cachedFile = ImageLoader.getInstance().getDiskCache().get(firstItem.getFileUrl());
                    if (cachedFile != null && cachedFile.exists()) {
                        imageUrl = cachedFile.getPath();
                    }
                }
            }
            loadImage(imageUrl, imageView);
        }

        TextView view = contentText;
        OfficeTextView nickView = nickView3;
        // With no second item, the name and text views are not touched.
        if (secondItem != null) {
            nickView.setText(secondItem.getSourceNickName());
            if (secondItem.getICollectionType() == 0L
                    || secondItem.getICollectionType() == 4L) {
                // For type 0 or 4 text that is an http URL, a cached parsed page gives a bracketed
                // link label followed by the page title. Without a cached page, the raw URL is
                // shown and fetchHtmlForItem is called for this item.
                boolean isHttpUrl = !TextUtils.isEmpty(secondItem.getTxtContent()) && ChatTextUtils.isHttpUrl(secondItem.getTxtContent());
                if (isHttpUrl) {
                    HtmlBean htmlBean = null;
                    if (!TextUtils.isEmpty(secondItem.getLinkUrl())) {
                        htmlBean = HtmlParser.parseCachedBean(secondItem.getLinkUrl());
                    }
                    if (htmlBean != null) {
                        String txtLink = String.format("[%s]", mContext.getString(R.string.my_collection_txt_link));
                        view.setText(txtLink + htmlBean.title);
                    } else {
                        view.setText(secondItem.getTxtContent());
                        fetchHtmlForItem(secondItem);
                    }
                } else {
                    // Non-URL text goes through createSpannable, with the view's text size passed
                    // as the image height, as CollectionTxtHolder does for emoji text.
                    Spannable spannable = createSpannable(mContext, secondItem.getTxtContent(), (int) view.getTextSize());
                    view.setText(spannable);
                }
            } else if (secondItem.getICollectionType() == 2L) {
                String txtVoice = String.format("[%s]", mContext.getString(R.string.my_collection_txt_voice));
                view.setText(txtVoice);
            } else if (secondItem.getICollectionType() == 3L) {
                String txtVideo = String.format("[%s]", mContext.getString(R.string.my_collection_txt_video));
                view.setText(txtVideo);
            } else if (secondItem.getICollectionType() == 1L) {
                String txtImage = String.format("[%s]", mContext.getString(R.string.my_collection_txt_image));
                view.setText(txtImage);
            }
        }
    }
}
