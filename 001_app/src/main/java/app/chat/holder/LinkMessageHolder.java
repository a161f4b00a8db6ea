/*
 * Binds a link message bubble and its preview card. The preview is read from a cache file named by
 * the message's file path. Without one, fetchLinkPreview groups messages by url in the presenter's
 * shared map and starts one background fetch per url. LinkFetchTask saves the preview and sets
 * each grouped message's file path, then LinkFetchCallback clears the url and refreshes the list,
 * so the next bind finds the cached preview and shows the card.
 */
package app.chat.holder;

import android.support.v4.util.ArrayMap;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Task;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import app.async.AsyncExecutors;
import app.chat.bubble.BaseChatItemView;
import chat.view.state.ChatViewState;
import app.imageshow.glide.RequestOptionsFactory;
import app.parse.util.HtmlParser;
import app.ui.util.ViewUtils;
import app.ui.widget.ResourceImageListener;
import album.media.ChatTextHelper;
import com.bumptech.glide.request.RequestOptions;

import java.util.LinkedList;
import java.util.List;

/**
 * Sender and receiver layout for link messages.
 */
public class LinkMessageHolder extends BaseChatItemView {

    public TextView contentText;
    public RelativeLayout linkImageLayout;
    public GlideImageView linkIcon;
    public TextView descText;
    public TextView titleText;
    /**
     * Glide options are built on the first preview that has an image and reused by later binds of
     * this holder.
     */
    public RequestOptions options;
    public TextView moreText;
    /**
     * Set to the url each time fetchLinkPreview passes its http check.
     */
    public String task;

    public static Activity getActivity(LinkMessageHolder holder) {
        return holder.mActivity;
    }

    public static Activity getHostActivity(LinkMessageHolder holder) {
        return holder.mActivity;
    }

    public static Activity getContextActivity(LinkMessageHolder holder) {
        return holder.mActivity;
    }

    public static Activity getRootActivity(LinkMessageHolder holder) {
        return holder.mActivity;
    }

    public static ChatViewState getPresenter(LinkMessageHolder holder) {
        return holder.chatPresenter;
    }

    @Override
    public View createContentView(boolean isSelf) {
        this.contentText = this.itemView.findViewById(R.id.tv_content);
        this.linkIcon = this.itemView.findViewById(R.id.iv_icon);
        this.descText = this.itemView.findViewById(R.id.tv_desc);
        this.titleText = this.itemView.findViewById(R.id.tv_title);
        this.linkImageLayout = this.itemView.findViewById(R.id.rl_link_image);
        // The raw text is hidden until bindMessage or bindLinkPreview chooses between it and the
        // card.
        this.contentText.setVisibility(View.GONE);
        this.linkIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.moreText = this.itemView.findViewById(R.id.tv_more);
        return this.itemView;
    }

    @Override
    public void bindMessage(ChatMsg message, boolean isSelf) {
        bindAvatar(avatarView, message);
        bindSenderName(nicknameView, message);

        String content = message.getContent();
        contentText.setVisibility(View.VISIBLE);
        contentText.setText(content);
        String filePath = message.getFilePath();
        // The message content also serves as the url passed to the click listener.
        parentView.setOnClickListener(new LinkClickListener(this, filePath, message, content));

        ViewUtils.setupLongClickGuard(parentView);
        parentView.setOnLongClickListener(v -> {
            // The view is tagged with TAG_LONG_CLICK before the menu opens, and returning true
            // consumes the long press.
            parentView.setTag(R.id.TAG_LONG_CLICK, true);
            chatAdapterHelper.showSendMenu(message, true);
            return true;
        });

        // A cached preview binds the card at once; otherwise a fetch starts and the card stays
        // hidden for now.
        HtmlBean bean = TextUtils.isEmpty(message.getFilePath()) ? null : HtmlParser.parseCachedBean(message.getFilePath());
        if (bean != null) {
            bindLinkPreview(message, this, bean);
        } else {
            fetchLinkPreview(message, this);
        }

        setViewPadding(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top,
                R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        super.bindMessage(message, isSelf);
    }

    @Override
    public void bindMessageLite(ChatMsg message, boolean isSelf) {
        super.bindMessageLite(message, isSelf);
        // The lite path only refreshes a cached preview and never starts a fetch.
        HtmlBean bean = TextUtils.isEmpty(message.getFilePath()) ? null : HtmlParser.parseCachedBean(message.getFilePath());
        if (bean != null) {
            bindLinkPreview(message, this, bean);
        }
    }

    public final void bindLinkPreview(ChatMsg message, LinkMessageHolder linkMessageHolder, HtmlBean bean) {
        // A card needs a title that is neither empty nor the literal string "null"; otherwise the
        // plain text is shown instead.
        if (!TextUtils.isEmpty(bean.title) && !bean.title.equals("null")) {
            linkMessageHolder.linkImageLayout.setVisibility(View.VISIBLE);
            linkMessageHolder.contentText.setVisibility(View.GONE);
            // With jump text, the host line is hidden and the title may use three lines; without
            // it, the host is shown and the title is cut to one line.
            if (!TextUtils.isEmpty(bean.jumpTxt)) {
                linkMessageHolder.descText.setVisibility(View.GONE);
                moreText.setText(bean.jumpTxt);
                linkMessageHolder.titleText.setMaxLines(3);
                linkMessageHolder.titleText.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                linkMessageHolder.descText.setVisibility(View.VISIBLE);
                linkMessageHolder.descText.setText(bean.host);
                linkMessageHolder.titleText.setMaxLines(1);
                linkMessageHolder.titleText.setEllipsize(TextUtils.TruncateAt.END);
            }
            linkMessageHolder.titleText.setText(bean.title);
            if (!TextUtils.isEmpty(bean.firstImgURL)) {
                if (this.options == null) {
                    this.options = RequestOptionsFactory.resourceOptions(true, R.drawable.ic_links_empty, R.drawable.ic_links_empty);
                }
                // Clearing the icon first stops a recycled view from showing the previous link's
                // image while the new one loads.
                linkMessageHolder.linkIcon.setImageDrawable(null);
                ImageShow.getInstance().displayImageWithOptionsAndListener(this.itemView.getContext(), bean.firstImgURL, linkMessageHolder.linkIcon, this.options, new ResourceImageListener(linkMessageHolder.linkIcon, R.drawable.ic_links_empty));
            } else {
                linkMessageHolder.linkIcon.setImageResource(R.drawable.ic_links_empty);
            }
        } else {
            linkMessageHolder.linkImageLayout.setVisibility(View.GONE);
            linkMessageHolder.contentText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindContent(ChatMsg message, boolean isSelf, boolean hasTime) {
        super.bindContent(message, isSelf, hasTime);

        int descColor = applyBubbleStyle(isSelf, hasTime, parentView, parentView, contentText, moreText);
        // A zero color from applyBubbleStyle leaves the host text color unchanged.
        if (descColor != 0) {
            descText.setTextColor(descColor);
        }
    }

    @Override
    public void bindBody(ChatMsg message, boolean isSelf, boolean isSender) {
        // Send state is skipped when isSelf is true or the status is 11; the read receipt is
        // updated either way.
        if (!isSelf && message.getStatus().intValue() != 11) {
            updateSendState(message);
        }
        updateReadReceipt(isSelf, isSender, message.getStatus());
    }

    /**
     * Starts to fetch link preview, if not already yet.
     */
    public final void fetchLinkPreview(ChatMsg message, LinkMessageHolder linkMessageHolder) {
        // The card stays hidden until a fetched preview leads to a rebind, and non-http content
        // never gets a preview.
        linkMessageHolder.linkImageLayout.setVisibility(View.GONE);
        String url = message.getContent();
        if (!ChatTextHelper.isHttpUrl(url)) {
            return;
        }
        linkMessageHolder.task = url;
        ArrayMap map = chatPresenter.getGroupedMsgs();

        // Map values are lists of messages waiting on the same url. A list that is already present
        // means a fetch is running, so the message is added at most once and no new task starts.
        List messageList = (List) map.get(url);
        if (messageList != null) {
            synchronized (messageList) {
                if (!messageList.contains(message)) {
                    messageList.add(message);
                }
            }
        } else {
            // First request for this url: the list is registered before the task starts, and the
            // task gets this same list, so messages added before it takes its snapshot are also
            // updated.
            messageList = new LinkedList();
            messageList.add(message);
            map.put(url, messageList);

            bolts.CancellationToken cancellationToken = chatPresenter.getProgressDialog().getToken();
            // The fetch runs on the shared pool and the callback on the UI thread, both under the
            // progress dialog's cancellation token.
            Task.call(new LinkFetchTask(this, url, messageList), AsyncExecutors.getPoolExecutor(), cancellationToken)
                    .continueWith(new LinkFetchCallback(this, map, url), Task.UI_THREAD_EXECUTOR, cancellationToken);
        }
    }
}
