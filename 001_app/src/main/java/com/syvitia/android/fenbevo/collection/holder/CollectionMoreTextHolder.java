/*
 * Row holder for a merged text collection that shows up to two entries. Each entry is a source
 * nickname over content formatted by type. A text entry holding an http URL shows the cached
 * preview title when linkUrl has one. Otherwise it shows the URL and starts fetchHtmlForItem,
 * which later stores the preview JSON in linkUrl for the next bind.
 */
package com.syvitia.android.fenbevo.collection.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.collection.listener.ActionListener;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.pelvobex.R;
import app.parse.util.HtmlParser;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;

public final class CollectionMoreTextHolder extends CollectionHtmlHolder {

    private OfficeTextView nickView1;
    private OfficeTextView nickView2;

    private TextView contentView1;
    private TextView contentView2;

    /**
     * Passes false for isMix, so the header has the tag view and check box that bindBean needs.
     */
    public CollectionMoreTextHolder(View itemView, ActionListener adapter, boolean isMix) {
        super(itemView, adapter, false);
    }

    @Override
    public void inflateContent() {
        View.inflate(mContext, R.layout.layout_collection_item_more_txt, contentLayout);

        nickView1 = contentLayout.findViewById(R.id.tv_nick1);
        nickView2 = contentLayout.findViewById(R.id.tv_nick2);

        contentView1 = contentLayout.findViewById(R.id.tv_content1);
        contentView2 = contentLayout.findViewById(R.id.tv_content2);
    }

    @Override
    public void bindBean(final CollectionBean bean) {
        super.bindBean(bean);

        CollectionItem item1 = bean.item1;
        if (null != item1) {
            nickView1.setText(item1.getSourceNickName());
            bindContent(item1, contentView1);
        }

        // With no item2, the second nickname and content are cleared.
        CollectionItem item2 = bean.item2;
        if (null != item2) {
            nickView2.setText(item2.getSourceNickName());
            bindContent(item2, contentView2);
        } else {
            nickView2.setText("");
            contentView2.setText("");
        }

    }

    private void bindContent(CollectionItem collectionItem, TextView textView) {

        if (collectionItem.getICollectionType() == 9 || collectionItem.getICollectionType() == 8) {
            // Types 8 and 9 show the link label in brackets, followed by the item's text.
            textView.setText(String.format("[%s]", mContext.getString(R.string.my_collection_txt_link)) + collectionItem.getTxtContent());

        } else if (collectionItem.getICollectionType() == 0 || collectionItem.getICollectionType() == 4) {

            // Only non-empty text that is an http URL takes this branch.
            if (!TextUtils.isEmpty(collectionItem.getTxtContent()) && ChatTextUtils.isHttpUrl(collectionItem.getTxtContent())) {
                String json = collectionItem.getLinkUrl();
                HtmlBean htmlBean = null;
                // linkUrl holds the preview JSON that fetchHtmlForItem writes. An empty value, or
                // one for which parseCachedBean returns null, means no preview is cached yet.
                if (!TextUtils.isEmpty(json)) {
                    htmlBean = HtmlParser.parseCachedBean(json);
                }
                if (htmlBean != null) {
                    textView.setText(String.format("[%s]", mContext.getString(R.string.my_collection_txt_link)) + htmlBean.title);

                } else {
                    textView.setText(collectionItem.getTxtContent());
                    // Needs pendingItems set on this holder. The raw URL stays visible until a
                    // later bind finds the cached preview.
                    fetchHtmlForItem(collectionItem);
                }

            } else {
                // Plain or empty text is run through the emoji parser at the view's text size.
                textView.setText(createSpannable(mContext, collectionItem.getTxtContent(), (int) textView.getTextSize()));
            }

        } else if (collectionItem.getICollectionType() == 2) {//语音
            // Only the bracketed label is shown; the entry's text is not used.
            textView.setText(String.format("[%s]", mContext.getString(R.string.my_collection_txt_voice)));
        }
    }
}
