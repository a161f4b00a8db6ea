/*
 * Collection row that shows up to two entries, each as a sender nickname over a one-line summary
 * of its content. bindBean fills each slot from item1 and item2, and bindContent picks the summary
 * by collection type, falling back to addItem so that a link without a cached page title starts a
 * background preview load.
 */
package app.collection.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.pelvobex.appres.view.widget.OfficeTextView;

import moment.collect.callback.MomentCollectCallback;

import album.media.ChatTextHelper;
import app.parse.util.HtmlParser;

public class MoreTextHolder extends CollectionTextHolder {

    public OfficeTextView nickView1;
    public OfficeTextView nickView2;
    public TextView contentView1;
    public TextView contentView2;

    public MoreTextHolder(View itemView, MomentCollectCallback actionListener, boolean isBottom) {
        super(itemView, actionListener, isBottom);
    }

    @Override
    public void initLayout() {
        View.inflate(mContext, R.layout.layout_collection_item_more_txt, contentFrame);

        nickView1 = contentFrame.findViewById(R.id.tv_nick1);
        nickView2 = contentFrame.findViewById(R.id.tv_nick2);
        contentView1 = contentFrame.findViewById(R.id.tv_content1);
        contentView2 = contentFrame.findViewById(R.id.tv_content2);
    }

    @Override
    public void bindBean(CollectionBean bean, CollectionViewHolder wrapper, int tag) {
        super.bindBean(bean, wrapper, tag);

        // Each slot is bound only when its item exists. An empty slot is cleared.
        if (bean.item1 != null) {
            nickView1.setText(bean.item1.getSourceNickName());
            bindContent(bean.item1, contentView1);
        } else {
            nickView1.setText("");
            contentView1.setText("");
        }

        if (bean.item2 != null) {
            nickView2.setText(bean.item2.getSourceNickName());
            bindContent(bean.item2, contentView2);
        } else {
            nickView2.setText("");
            contentView2.setText("");
        }
    }

    /**
     * Types 8 and 9 show a link label plus the text content; types 0 and 4 show a link label plus
     * the cached page title, the raw URL, or the spannable from buildSpannable; type 2 shows a
     * voice label; other types leave the view unchanged.
     */
    public final void bindContent(CollectionItem item, TextView textView) {
        if (item.getICollectionType() == 9 || item.getICollectionType() == 8) {
            textView.setText(String.format("[%s]", mContext.getString(R.string.my_collection_txt_link)) + item.getTxtContent());
        } else if (item.getICollectionType() == 0 || item.getICollectionType() == 4) {

            boolean isLink;
            // A null or empty text is not treated as a link, so isHttpUrl only sees non-empty
            // text.
            isLink = !TextUtils.isEmpty(item.getTxtContent()) && ChatTextHelper.isHttpUrl(item.getTxtContent());

            if (isLink) {
                HtmlBean htmlBean = null;
                // The cached parse is looked up by the item's link URL, not by its text; an empty
                // link URL skips the lookup.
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

                    // The URL is shown as is, and addItem files the item under that URL so the
                    // preview load starts once per URL.
                    addItem(item);
                }
            } else {
                // Plain text goes through buildSpannable at the view's own text size in pixels.
                textView.setText(buildSpannable(mContext, item.getTxtContent(), (int) textView.getTextSize()));
            }
        } else if (item.getICollectionType() == 2) {
            textView.setText(String.format("[%s]", mContext.getString(R.string.my_collection_txt_voice)));
        }
    }

}
