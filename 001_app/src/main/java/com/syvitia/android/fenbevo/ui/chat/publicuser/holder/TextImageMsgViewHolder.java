/*
 * Shows a public-user message made of a title, an optional description, a 16:9 image and an
 * optional read-more row. The message content carries the title and description joined by three
 * pipe characters, and the image is loaded from the message's local file path. A click either
 * opens the message URL in BrowserWebActivity or, for a non-zero destroy duration, hands
 * ChatActionRouter an address and a second value taken from the MD5 field. createView must run
 * before bind, which relies on the view fields it fills.
 */
package com.syvitia.android.fenbevo.ui.chat.publicuser.holder;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.chat.helper.ChatActionRouter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** 图文消息ViewHolder */
public final class TextImageMsgViewHolder extends MsgViewHolder {
    public ImageView spreadImage;
    public View dividerView;
    public View moreTextView;
    public TextView titleText;
    public TextView descriptionText;
    public View parentView;

    /** 图片显示宽度 */
    private int mWidth;
    /** 图片加载监听 */
    private ImageLoadingListener loadingListener;

    public TextImageMsgViewHolder(Context context) {
        super(context);
        // The image width is the screen width less 40 dp. On a 1080 px screen where 40 dp is 120
        // px, this gives 960 px.
        mWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(40.0F);
        loadingListener = ImageOptions.createDefaultListener();
    }

    public final View createView(ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.pubuser_history_txtimg_msg, parent, false);

        // init views
        parentView = convertView.findViewById(R.id.pubuser_msg_system_parent);
        sendTimeView = (TextView) convertView.findViewById(R.id.pubuser_msg_system_send_time);
        titleText = (TextView) convertView.findViewById(R.id.pubuser_msg_system_spread_title);
        descriptionText = (TextView) convertView.findViewById(R.id.pubuser_msg_system_spread_description);
        spreadImage = (ImageView) convertView.findViewById(R.id.pubuser_msg_system_spread_image);
        dividerView = convertView.findViewById(R.id.pubuser_msg_system_spread_devider);
        moreTextView = convertView.findViewById(R.id.pubuser_msg_system_spread_moretxt);

        convertView.setTag(this);

        // spread bubble padding
        setBubblePadding(parentView, R.dimen.chat_bubbles_padding3_left, R.dimen.chat_bubbles_padding3_top,
                R.dimen.chat_bubbles_padding3_right, R.dimen.chat_bubbles_padding2_bottom);

        return convertView;
    }

    @Override
    public final void bind(final ChatMsg msg) {
        // 标题和描述
        String[] splitContent = null;
        String description = "";
        if (msg.getContent() != null) {
            // Splits on the literal text |||. For example, "Sale|||Today only" gives the title
            // "Sale" and the description "Today only", while content with no separator yields one
            // part and no description.
            splitContent = msg.getContent().split("\\|\\|\\|");
        }

        if (splitContent != null && splitContent.length > 0) {
            titleText.setText(EmojiParser.parse(context, splitContent[0]));
            if (splitContent.length >= 2)
                description = splitContent[1];
        }

        // An empty description hides its view with GONE, so no blank line is left under the title.
        if (!TextUtils.isEmpty(description)) {
            descriptionText.setVisibility(View.VISIBLE);
            Spannable text = EmojiParser.parse(context, description);
            descriptionText.setText(text);
        } else {
            descriptionText.setVisibility(View.GONE);
        }

        // 没有Url标识隐藏-查看更多
        if (TextUtils.isEmpty(msg.getUrl()) || msg.getUrl().equals("http://")) {
            moreTextView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            moreTextView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }

        // 控制图片高
        int height = mWidth * 9 / 16;
        // The height is nine sixteenths of the width, so a 960 px width gives 540 px. Both values
        // are set on every bind.
        ViewGroup.LayoutParams lp = spreadImage.getLayoutParams();
        lp.width = mWidth;
        lp.height = height;
        spreadImage.setLayoutParams(lp);

        // 加载图片
        spreadImage.setTag(msg.getFilePath());
        // On each bind the view is made visible and tagged with the file path that is then loaded
        // into it.
        spreadImage.setVisibility(View.VISIBLE);
        ImageLoader.getInstance()
                .displayImage(msg.getFilePath(), spreadImage, ImageOptions.getDefaultOptions(), loadingListener);

        // click event
        final String[] finalSplitContent = splitContent;
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click acts only for a real link or when isKnownMsgType accepts the destroy
                // duration; otherwise it does nothing. The destroy duration is unboxed here and
                // below, so it must not be null.
                if ((!TextUtils.isEmpty(msg.getUrl()) && !msg.getUrl().equals("http://"))
                        || ChatMsgHelper.isKnownMsgType(msg.getDestroyDuration())) {
                    // 外链或阅后即焚消息
                    if (msg.getDestroyDuration().intValue() == 0) {
                        String title = "";
                        // Unlike the title shown in the bubble, the browser title is used only
                        // when the content split into at least two parts. A title with no
                        // description opens the browser with an empty title.
                        if (finalSplitContent != null && finalSplitContent.length >= 2) {
                            title = finalSplitContent[0];
                        }
                        // 站内跳外链
                        BrowserWebActivity.startWithShare(context, title, msg.getUrl(), msg.getChatFriend(),
                                msg.getClientMsgID(), msg.getFilePath(), msg.getOtherRead().booleanValue());
                    } else {
                        // The MD5 field is also split on |||. Part one becomes aesUrl and part two
                        // aesKey, and either one stays null when its part is missing.
                        String[] s = msg.getMd5() != null ? msg.getMd5().split("\\|\\|\\|") : null;
                        String aesUrl = null;
                        String aesKey = null;
                        if (s != null) {
                            if (s.length > 0) {
                                aesUrl = s[0];
                            }
                            if (s.length > 1) {
                                aesKey = s[1];
                            }
                        }
                        // A destroy duration of 8000 passes the chat friend in place of aesKey;
                        // any other non-zero value passes aesKey.
                        if (msg.getDestroyDuration().intValue() == 8000) {
                            ChatActionRouter.route((Activity) context, msg.getDestroyDuration(), aesUrl, msg.getChatFriend());
                        } else {
                            ChatActionRouter.route((Activity) context, msg.getDestroyDuration(), aesUrl, aesKey);
                        }
                    }
                }
            }
        });

        // 发送时间
        super.bind(msg);
    }
}
