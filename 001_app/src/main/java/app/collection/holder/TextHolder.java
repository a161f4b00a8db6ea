/*
 * Collection row for a single text or link entry. bindText either shows a link card built from the
 * item itself or shows the text, and when that text is an HTTP URL it swaps in a card from the
 * cached page parse or calls addItem to load one. bindAvatar rebinds and wires the card to
 * LinkClickListener; setupLongClick wires the text to CopyTextLongClickListener.
 */
package app.collection.holder;

import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.imageshow.GlideImageView;

import moment.collect.callback.MomentCollectCallback;

import album.media.ChatTextHelper;
import app.parse.util.HtmlParser;
import app.ui.util.EmojiUtils;

public class TextHolder extends CollectionTextHolder {

    public TextView contentView;

    public View linkLayout;

    public GlideImageView linkImageView;
    public TextView linkTitleView;
    public TextView linkUrlView;

    public TextHolder(View itemView, MomentCollectCallback actionListener, boolean isBottom) {
        super(itemView, actionListener, isBottom);
    }

    public static TextView getContentView(TextHolder holder) {
        return holder.contentView;
    }

    @Override
    public void initLayout() {
        View.inflate(mContext, R.layout.layout_collection_item_txt, contentFrame);

        contentView = contentFrame.findViewById(R.id.tv_content);
        linkLayout = contentFrame.findViewById(R.id.ll_link);

        linkImageView = contentFrame.findViewById(R.id.iv_link_img);
        linkTitleView = contentFrame.findViewById(R.id.tv_link_title);
        linkUrlView = contentFrame.findViewById(R.id.tv_link);
    }

    @Override
    public void bindBean(CollectionBean bean, CollectionViewHolder wrapper, int tag) {
        super.bindBean(bean, wrapper, tag);

        CollectionItem item = bean.item1;

        if (item == null) {
            return;
        }
        bindText(item);
    }

    public final void bindText(CollectionItem item) {
        // For link types the card shows the thumbnail, the sender nickname in the URL slot and the
        // text content as title.
        if (item.getICollectionType() == 8 || item.getICollectionType() == 9) {
            contentView.setVisibility(View.GONE);
            linkLayout.setVisibility(View.VISIBLE);
            loadImage(item.getThumbimgurl(), linkImageView);
            linkUrlView.setText(item.getSourceNickName());
            linkTitleView.setText(buildSpannable(mContext, item.getTxtContent(), (int) linkTitleView.getTextSize()));
        } else {
            contentView.setVisibility(View.VISIBLE);
            linkLayout.setVisibility(View.GONE);
            // Text with emoji goes through buildSpannable at the view's text size; other text is
            // parsed with Html.fromHtml, so markup in it is rendered rather than shown.
            if (EmojiUtils.containsEmoji(item.getTxtContent())) {
                Spannable spannable = buildSpannable(mContext, item.getTxtContent(), (int) contentView.getTextSize());
                contentView.setText(spannable);
            } else {
                contentView.setText(Html.fromHtml(item.getTxtContent()));
            }

            boolean isLink;
            // The link check runs after the text is shown, so the plain text stays visible until a
            // preview replaces it.
            isLink = ChatTextHelper.isHttpUrl(item.getTxtContent());

            if (isLink) {
                HtmlBean htmlBean = null;
                if (!TextUtils.isEmpty(item.getLinkUrl())) {
                    htmlBean = HtmlParser.parseCachedBean(item.getLinkUrl());
                }

                // A cached parse gives an immediate card; otherwise addItem starts a load for this
                // URL, and contentView keeps showing the text.
                if (htmlBean != null) {
                    bindLinkPreview(htmlBean);
                } else {
                    addItem(item);
                }
            }
        }
    }

    public void setupLongClick() {
        if (contentView != null) {
            contentView.setOnLongClickListener(new CopyTextLongClickListener(this));
        }
    }

    @Override
    public void bindAvatar(CollectionItem item, boolean showAvatar) {
        super.bindAvatar(item, showAvatar);
        bindText(item);

        // The listener is created for this item on each bind, so a recycled row opens the URL of
        // the item it now shows.
        linkLayout.setOnClickListener(new LinkClickListener(this, item));
    }

    public final void bindLinkPreview(HtmlBean htmlBean) {
        // A missing title, including the literal text null, hides the card and keeps the plain
        // text; otherwise the card shows title, host and the first image, or a placeholder
        // drawable when there is none.
        if (TextUtils.isEmpty(htmlBean.title) || htmlBean.title.equals("null")) {
            linkLayout.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        } else {

            linkLayout.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);

            linkTitleView.setText(htmlBean.title);
            linkUrlView.setText(htmlBean.host);

            if (!TextUtils.isEmpty(htmlBean.firstImgURL)) {
                loadImage(htmlBean.firstImgURL, linkImageView);
            } else {
                linkImageView.setImageResource(R.drawable.ic_links_empty);
            }
        }
    }

}
