/*
 * Renders one text collection item either as plain or emoji text or as a link card with a
 * thumbnail, title and host line. bindBean and bindItem both route to showContent, which picks the
 * layout by item type and by whether the text is an http URL with a cached parsed page. When no
 * cached page exists, it calls fetchHtmlForItem and keeps the plain text. bindItem also installs
 * the click handler that opens the link in BrowserWebActivity.
 */
package com.syvitia.android.fenbevo.collection.holder;

import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.collection.listener.ActionListener;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.pelvobex.R;
import app.parse.util.HtmlParser;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;

public final class CollectionTxtHolder extends CollectionHtmlHolder {

    /**
     * Public so the separate long-press listener class can read the displayed text and pass it to
     * the action listener.
     */
    public TextView contentText;

    private View linkLayout;
    private ImageView linkImage;
    private TextView linkTitleView;
    private TextView linkUrlView;

    public CollectionTxtHolder(View itemView, ActionListener actionListener, boolean selectable) {
        super(itemView, actionListener, selectable);
    }

    @Override
    public final void inflateContent() {
        View.inflate(mContext, R.layout.layout_collection_item_txt, contentLayout);
        contentText = (TextView) contentLayout.findViewById(R.id.tv_content);
        linkLayout = contentLayout.findViewById(R.id.ll_link);
        linkImage = (ImageView) contentLayout.findViewById(R.id.iv_link_img);
        linkTitleView = (TextView) contentLayout.findViewById(R.id.tv_link_title);
        linkUrlView = (TextView) contentLayout.findViewById(R.id.tv_link);
    }

    @Override
    public final void bindBean(CollectionBean collectionBean) {
        super.bindBean(collectionBean);
        // Only item1 is shown; a bean without one leaves the views as they were from the previous
        // bind.
        if (collectionBean.item1 != null) {
            showContent(collectionBean.item1);
        }
    }

    private void showContent(CollectionItem item) {
        // Types 8 and 9 always use the link card: the thumbnail URL supplies the image, the source
        // nickname fills the URL line and the text becomes the title.
        if (item.getICollectionType() == 8L
                || item.getICollectionType() == 9L) {
            contentText.setVisibility(View.GONE);
            linkLayout.setVisibility(View.VISIBLE);

            loadImage(item.getThumbimgurl(), linkImage);
            linkUrlView.setText(item.getSourceNickName());
            //更新内容
            Spannable spannableWithExpression = createSpannable(mContext, item.getTxtContent(),
                    (int) linkTitleView.getTextSize());
            linkTitleView.setText(spannableWithExpression);
        } else {
            contentText.setVisibility(View.VISIBLE);
            linkLayout.setVisibility(View.GONE);
            // Text containing emoji goes through createSpannable with the text size as the image
            // height; other text is parsed as HTML by Html.fromHtml.
            if (EmojiParser.containsEmoji(item.getTxtContent())) {
                int imgHeight = (int) contentText.getTextSize();
                Spannable spannableWithExpression = createSpannable(mContext, item.getTxtContent(), imgHeight);
                contentText.setText(spannableWithExpression);
            } else {
                contentText.setText(Html.fromHtml(item.getTxtContent()));
            }

            // This step runs only for http URLs. A cached page whose title is non-empty and not
            // the literal string "null" swaps the plain text for a link card, using the page's
            // first image or a placeholder drawable. A blank or "null" title keeps the text view.
            if (ChatTextUtils.isHttpUrl(item.getTxtContent())) {
                HtmlBean htmlBean = null;
                if (!TextUtils.isEmpty(item.getLinkUrl())) {
                    htmlBean = HtmlParser.parseCachedBean(item.getLinkUrl());
                }
                if (htmlBean != null) {
                    boolean isThereHtml = !TextUtils.isEmpty(htmlBean.title) && !htmlBean.title.equals("null");
                    if (isThereHtml) {
                        linkLayout.setVisibility(View.VISIBLE);
                        contentText.setVisibility(View.GONE);
                        linkTitleView.setText(htmlBean.title);
                        linkUrlView.setText(htmlBean.host);
                        if (!TextUtils.isEmpty(htmlBean.firstImgURL)) {
                            loadImage(htmlBean.firstImgURL, linkImage);
                        } else {
                            linkImage.setImageResource(R.drawable.ic_links_empty);
                        }
                    } else {
                        linkLayout.setVisibility(View.GONE);
                        contentText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // No cached page exists yet, so the text view stays as set above and
                    // fetchHtmlForItem is called for this item.
                    fetchHtmlForItem(item);
                }
            }
        }
    }

    @Override
    public final void bindItem(final CollectionItem item, boolean selected) {
        super.bindItem(item, selected);

        showContent(item);

        // A new listener is set on each bind, replacing the previous one and capturing this item.
        // Types 0 and 4 open the text itself when it is an http URL; types 8 and 9 open
        // getLinkUrl; other types do nothing.
        linkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getICollectionType() == 0L || item.getICollectionType() == 4L) {
                    if (ChatTextUtils.isHttpUrl(item.getTxtContent())) {
                        BrowserWebActivity.start(mContext, "", item.getTxtContent());
                    }
                } else if (item.getICollectionType() == 9L
                        || item.getICollectionType() == 8L) {
                    BrowserWebActivity.start(mContext, "", item.getLinkUrl());
                }
            }
        });
    }
}
