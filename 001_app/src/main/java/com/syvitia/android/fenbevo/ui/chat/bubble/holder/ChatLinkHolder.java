/*
 * Shows a chat message whose text is a URL, either as plain text or as a preview card built from
 * page data stored as JSON in the message's file path. When no stored preview exists and the text
 * is a link, bindMessage starts one background fetch per URL and records every holder's message
 * that is waiting on it in chatConfig.linkMsgMap. The fetch writes the JSON into each waiting
 * message and into its stored copy. It then removes the URL's entry and, on a non-null result,
 * calls chatConfig.linkListener so the list can rebind and show the card. refreshMessage redraws
 * the card from whatever JSON the message now carries.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble.holder;

import bolts.Continuation;

import bolts.CancellationToken;

import bolts.Task;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.task.AppExecutors;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.chat.bubble.config.ChatBubbleConfig;
import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.chat.bubble.listener.LinkParseListener;
import com.syvitia.android.fenbevo.ui.widget.LinkImageListener;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.html.HtmlParser;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.util.ViewHelper;
import com.syvitia.app.framework.util.image.ImageOptionsFactory;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.store.ChatMsgStore;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

public class ChatLinkHolder extends MessageItemBase {
    private TextView contentView;
    /**
     * Set only when bindMessage finds no stored preview and the content passes
     * ChatMsgHelper.isLink.
     */
    public String linkUrl;
    private RelativeLayout linkLayout;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private DisplayImageOptions imageOptions;
    private TextView moreView;

    @Override
    public final View createContentView(boolean isLeft) {
        // The plain-text view starts hidden here; bindMessage makes it visible again on every
        // bind.
        contentView = (TextView) rootView.findViewById(R.id.tv_content);
        iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        descView = (TextView) rootView.findViewById(R.id.tv_desc);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        linkLayout = (RelativeLayout) rootView.findViewById(R.id.rl_link_image);
        contentView.setVisibility(View.GONE);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        moreView = (TextView) rootView.findViewById(R.id.tv_more);
        return rootView;
    }

    @Override
    public final void bindMessage(final ChatMsg msg, boolean isLeft) {
        bindInfo(timeView, msg);
        bindInfo(senderView, msg);
        HtmlBean bean = null;
        final String content = msg.getContent();
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(content);
        // Captured once per bind, so a click re-parses this JSON and does not see a preview that
        // is stored later until the row is bound again.
        final String htmlJson = msg.getFilePath();
        bubbleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = null;
                boolean disableMore = false;
                HtmlBean clickBean;
                if (!TextUtils.isEmpty(htmlJson)) {
                    clickBean = HtmlParser.fromJson(htmlJson);
                } else {
                    clickBean = null;
                }
                if (clickBean != null) {
                    title = clickBean.title;
                    // Only the value 1 turns the flag on; any other value leaves the browser's
                    // "more" option enabled.
                    if (clickBean.disableMore == 1) {
                        disableMore = true;
                    }
                    if (!TextUtils.isEmpty(clickBean.reportid)) {
                        IggAgent.getInstance().onEvent(clickBean.reportid);
                    }
                }
                // The message text itself is the address opened; the title stays null when there
                // is no parsed preview.
                BrowserWebActivity.start(mActivity, title, content, disableMore, true);
            }
        });
        ViewHelper.prepareLongClick(bubbleView);
        bubbleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The tag records that a long click happened on the bubble, in the same step that
                // hands the message to the item listener.
                bubbleView.setTag(R.id.TAG_LONG_CLICK, Boolean.valueOf(true));
                itemListener.onItemLongClick(msg, true);
                return true;
            }
        });
        if (!TextUtils.isEmpty(msg.getFilePath())) {
            bean = HtmlParser.fromJson(msg.getFilePath());
        }
        if (bean != null) {
            // A parsed preview skips the fetch entirely, even when its title later turns out empty
            // and the card is hidden.
            bindLinkPreview(msg, this, bean);
        } else {
            linkLayout.setVisibility(View.GONE);
            final String url = msg.getContent();
            if (ChatMsgHelper.isLink(url)) {
                linkUrl = url;
                ChatBubbleConfig config = this.chatConfig;
                // Created lazily on the shared config, so every holder using this config sees the
                // same URL-to-waiters map.
                if (config.linkMsgMap == null) {
                    config.linkMsgMap = new android.support.v4.util.ArrayMap<>();
                }
                final android.support.v4.util.ArrayMap<String, List<ChatMsg>> linkMsgMap = config.linkMsgMap;
                List<ChatMsg> list = linkMsgMap.get(url);
                // An existing list means a fetch for this URL is in flight; adding the message
                // lets that single fetch fill in all rows showing the same link.
                if (list != null) {
                    // a parse of this link is already running, wait for it
                    synchronized (list) {
                        if (!list.contains(msg)) {
                            list.add(msg);
                        }
                    }
                } else {
                    final List<ChatMsg> waitingList = new LinkedList<>();
                    waitingList.add(msg);
                    linkMsgMap.put(url, waitingList);
                    ChatBubbleConfig tokenConfig = this.chatConfig;
                    // A missing or already-cancelled source is replaced so the new fetch does not
                    // start out cancelled.
                    if (tokenConfig.linkTokenSource == null || tokenConfig.linkTokenSource.getToken().isCancellationRequested()) {
                        tokenConfig.linkTokenSource = new bolts.e();
                    }
                    CancellationToken token = tokenConfig.linkTokenSource.getToken();
                    Task.callInBackground(new Callable<HtmlBean>() {
                        @Override
                        public HtmlBean call() throws Exception {
                            HtmlBean parsed = HtmlParser.fetch(ImCore.getInstance().getAppContext(), url);
                            String json = HtmlParser.toJson(parsed);
                            ChatMsg[] msgs;
                            synchronized (waitingList) {
                                // The task works on an array copy taken under the lock rather than
                                // iterating the live list.
                                ChatMsg[] buffer = new ChatMsg[waitingList.size()];
                                msgs = waitingList.toArray(buffer);
                            }
                            for (ChatMsg item : msgs) {
                                ChatMsgStore store = ImCore.getInstance().getChatStore();
                                String filePath;
                                if (json != null && item != null) {
                                    // If the message is in the store, that copy is updated and
                                    // written back; otherwise only the in-memory message receives
                                    // the JSON.
                                    ChatMsg saved = store.getMessage(item.getChatFriend(), item.getClientMsgID());
                                    if (saved == null) {
                                        filePath = json;
                                    } else {
                                        saved.setFilePath(json);
                                        store.getMessageDao(item.getChatFriend()).insertOrReplace(saved);
                                        filePath = json;
                                    }
                                } else {
                                    // With no JSON, the file path becomes empty, so the next bind
                                    // finds no preview, sees a link again, and starts a fresh
                                    // fetch because the map entry is gone by then.
                                    filePath = "";
                                }
                                item.setFilePath(filePath);
                            }
                            return parsed;
                        }
                    }, AppExecutors.getNetworkExecutor(), token)
                            .continueWith(new Continuation() {
                                @Override
                                public Object then(Task task) throws Exception {
                                    // continueWith runs whether the fetch succeeded, failed or was
                                    // cancelled, so the URL is always freed for a later attempt.
                                    linkMsgMap.remove(url);
                                    // The listener is called only for a non-null result, so a
                                    // failed fetch triggers no rebind.
                                    if (task.getResult() != null) {
                                        LinkParseListener listener = chatConfig.linkListener;
                                        if (listener != null) {
                                            listener.onLinkParsed();
                                        }
                                    }
                                    return null;
                                }
                            }, Task.aoI);
                }
            }
        }
        setPaddingRes(bubbleView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top,
                R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        super.bindMessage(msg, isLeft);
    }

    /**
     * Every caller passes this holder, so holder fields and direct fields such as moreView and
     * imageOptions refer to the same views.
     */
    private void bindLinkPreview(ChatMsg msg, ChatLinkHolder holder, HtmlBean bean) {
        // A title that is empty or the literal text "null" counts as no preview and falls back to
        // the plain text.
        if (!TextUtils.isEmpty(bean.title) && !bean.title.equals("null")) {
            holder.linkLayout.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.GONE);
            // With jump text, the host line is replaced by that text and the title may use up to
            // three lines; without it, the host is shown and the title is cut to one line.
            if (!TextUtils.isEmpty(bean.jumpTxt)) {
                holder.descView.setVisibility(View.GONE);
                moreView.setText(bean.jumpTxt);
                holder.titleView.setMaxLines(3);
                holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                holder.descView.setVisibility(View.VISIBLE);
                holder.descView.setText(bean.host);
                holder.titleView.setMaxLines(1);
                holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
            }
            holder.titleView.setText(bean.title);
            if (!TextUtils.isEmpty(bean.firstImgURL)) {
                if (imageOptions == null) {
                    // Built on first use and then kept for every later image this holder loads.
                    imageOptions = ImageOptionsFactory.build(true, R.drawable.ic_links_empty, R.drawable.ic_links_empty);
                }
                // Clearing the old drawable first keeps a reused row from showing the previous
                // link's image while the new one loads.
                holder.iconView.setImageDrawable(null);
                ImageLoader.getInstance()
                        .displayImage(bean.firstImgURL, holder.iconView, imageOptions,
                        new LinkImageListener(false, true, R.drawable.ic_links_empty));
            } else {
                holder.iconView.setImageResource(R.drawable.ic_links_empty);
            }
        } else {
            holder.linkLayout.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean isLeft, boolean isFailed) {
        // For sent messages, the send state is shown unless the status is 11; the status view is
        // updated in every case.
        if (!isLeft && msg.getStatus().intValue() != 11) {
            showSendState(msg);
        }
        updateStatusView(isLeft, isFailed, msg.getStatus().intValue());
    }

    @Override
    public final void refreshMessage(ChatMsg msg, boolean isLeft) {
        super.refreshMessage(msg, isLeft);
        HtmlBean bean = null;
        if (!TextUtils.isEmpty(msg.getFilePath())) {
            bean = HtmlParser.fromJson(msg.getFilePath());
        }
        // Without parsed JSON, nothing here changes, so a card shown earlier stays as it is.
        if (bean != null) {
            bindLinkPreview(msg, this, bean);
        }
    }

    @Override
    public final void updateBubbleStyle(ChatMsg msg, boolean isLeft, boolean customBubble) {
        super.updateBubbleStyle(msg, isLeft, customBubble);
        int color = applyBubbleColors(isLeft, customBubble, bubbleView, bubbleView, contentView, moreView);
        // A returned color of 0 leaves the host line's color untouched.
        if (color != 0) {
            descView.setTextColor(color);
        }
    }
}
