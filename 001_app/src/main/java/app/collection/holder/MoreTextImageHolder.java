/*
 * Collection row pairing one media entry with one text entry. bindBean uses isSenderMedia to
 * decide which of item1 and item2 is the media, loads its picture into imageView, and hands the
 * other item to bindContent, which sets the nickname and a summary picked by collection type. A
 * link without a cached page title is passed to addItem so its preview loads in the background.
 */
package app.collection.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import moment.collect.callback.MomentCollectCallback;

import album.media.ChatTextHelper;
import app.parse.util.HtmlParser;

public class MoreTextImageHolder extends CollectionTextHolder {

    public TextView contentView;
    public GlideImageView imageView;
    public OfficeTextView nickView3;

    public MoreTextImageHolder(View itemView, MomentCollectCallback actionListener, boolean isBottom) {
        super(itemView, actionListener, isBottom);
    }

    @Override
    public void initLayout() {
        View.inflate(mContext, R.layout.layout_collection_item_more_txtimg, contentFrame);

        imageView = contentFrame.findViewById(R.id.iv_img);
        nickView3 = contentFrame.findViewById(R.id.tv_nick);
        contentView = contentFrame.findViewById(R.id.tv_content);
    }

    @Override
    public void bindBean(CollectionBean bean, CollectionViewHolder wrapper, int tag) {
        super.bindBean(bean, wrapper, tag);

        CollectionItem mediaItem;
        CollectionItem textItem;
        // When item1 is not image or video, item2 is taken as media even if it is null or of
        // another type, and item1 becomes the text item.
        if (isSenderMedia(bean.item1)) {
            mediaItem = bean.item1;
            textItem = bean.item2;
        } else {
            mediaItem = bean.item2;
            textItem = bean.item1;
        }

        if (mediaItem != null) {
            // Image items (type 1) load the full file URL; any other media item loads its
            // thumbnail URL.
            String itemUrl = mediaItem.getThumbimgurl();
            if (mediaItem.getICollectionType() == 1)
                itemUrl = mediaItem.getFileUrl();
            loadImage(itemUrl, imageView);
        }
        // bindContent returns at once for a null text item, so the nickname and text keep values
        // from an earlier bind.
        bindContent(textItem, contentView, nickView3);
    }

    /**
     * True only for types 1 and 3; a null item counts as not media.
     */
    public boolean isSenderMedia(CollectionItem item) {
        if (item == null)
            return false;

        if (1 == item.getICollectionType()) {
            return true;
        } else if (3 == item.getICollectionType()) {
            return true;
        }
        return false;
    }

    public final void bindContent(CollectionItem item, TextView textView, OfficeTextView nickView) {
        if (item == null)
            return;

        nickView.setText(item.getSourceNickName());
        // Types 0 and 4 follow the same link-or-text path as MoreTextHolder; types 2, 3 and 1 get
        // voice, video and image labels; any other type updates only the nickname.
        if (item.getICollectionType() == 0 || item.getICollectionType() == 4) {

            boolean isLink;
            isLink = !TextUtils.isEmpty(item.getTxtContent()) && ChatTextHelper.isHttpUrl(item.getTxtContent());

            if (isLink) {
                HtmlBean htmlBean = null;
                // An empty link URL skips the cache lookup and leads to addItem.
                if (!TextUtils.isEmpty(item.getLinkUrl())) {
                    htmlBean = HtmlParser.parseCachedBean(item.getLinkUrl());
                }

                if (htmlBean != null) {
                    textView.setText(String.format("[%s]", mContext.getString(R.string.my_collection_txt_link)) +
                            htmlBean.title);
                } else {
                    String chatText = item.getTxtContent();
                    toCharSequence(chatText);
                    textView.setText(chatText);

                    addItem(item);
                }
            } else {
                textView.setText(buildSpannable(mContext, item.getTxtContent(), (int) textView.getTextSize()));
            }
        } else if (item.getICollectionType() == 2) {
            textView.setText(String.format("[%s]", mContext.getString(R.string.my_collection_txt_voice)));
        } else if (item.getICollectionType() == 3) {
            textView.setText(String.format("[%s]", mContext.getString(R.string.my_collection_txt_video)));
        } else if (item.getICollectionType() == 1) {
            textView.setText(String.format("[%s]", mContext.getString(R.string.my_collection_txt_image)));
        }
    }

}
