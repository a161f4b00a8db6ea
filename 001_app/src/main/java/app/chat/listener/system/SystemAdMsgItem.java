/*
 * Binds a system ad card with a title, a description, a 16:9 image and a 'read all' footer, and
 * attaches listeners that act on it. createContentView looks up the views once. bindMessage then
 * parses the '|||'-separated content and md5 fields on every bind, sizes the image, may file a
 * read report, and calls the base bindMessage last. The static helpers give
 * SpreadCardClickListener and SpreadCardLongClickListener the inherited mActivity, the menu and
 * buildSpreadParts; both listeners are created fresh for each bound message.
 */
package app.chat.listener.system;

import android.app.Activity;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import album.media.ChatTextHelper;
import app.analytics.event.UserReadSnsReport;
import app.chat.bubble.BaseChatItemView;
import app.chat.bubble.menu.MessageMenu;
import app.chat.msgxml.ChatMsgUtil;
import app.moment.ui.ReasonCodeMapper;
import app.ui.util.EmojiUtils;
import app.util.DisplayUtils;

/**
 * System ad msg
 */
public class SystemAdMsgItem extends BaseChatItemView {
    /**
     * Image width is set when the field is initialized: screen width less 40dp. On a 1080px screen
     * at 3x density that is 1080 - 120 = 960px.
     */
    public int mWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(40f);

    public TextView titleText;

    public TextView descriptionText;

    public GlideImageView spreadImage;

    public LinearLayout readAllLayout;

    public View dividerView;

    public TextView moreText;

    /**
     * Returns the inherited chatAdapterHelper as the MessageMenu that the long-click listener
     * opens.
     */
    public static MessageMenu getMessageMenu(SystemAdMsgItem item) {
        return item.chatAdapterHelper;
    }

    /**
     * Every getActivityFor... accessor in this class returns the same mActivity field, so every
     * listener call site receives one Activity.
     */
    public static Activity getActivityForLogin(SystemAdMsgItem item) {
        return item.mActivity;
    }

    public static Activity getActivityForBrowserShare(SystemAdMsgItem item) {
        return item.mActivity;
    }

    public static Activity getActivityForBrowserPost(SystemAdMsgItem item) {
        return item.mActivity;
    }

    public static Activity getActivityForEvent(SystemAdMsgItem item) {
        return item.mActivity;
    }

    public static Activity getActivityForRecheck(SystemAdMsgItem item) {
        return item.mActivity;
    }

    public static Activity getActivityForShareInfo(SystemAdMsgItem item) {
        return item.mActivity;
    }

    public static Activity getActivityForBrowser(SystemAdMsgItem item) {
        return item.mActivity;
    }

    public static Activity getActivityForRouteDialog(SystemAdMsgItem item) {
        return item.mActivity;
    }

    public static Activity getActivityForRouteParams(SystemAdMsgItem item) {
        return item.mActivity;
    }

    public static Activity getActivityForReport(SystemAdMsgItem item) {
        return item.mActivity;
    }

    @Override
    public View createContentView(boolean needView) {
        // The view fields stay null until this runs, and bindMessage dereferences them, so this
        // must run before any bind.
        titleText = (TextView) itemView.findViewById(R.id.chatting_itme_system_spread_title);
        descriptionText = (TextView) itemView.findViewById(R.id.chatting_itme_system_spread_description);
        spreadImage = (GlideImageView) itemView.findViewById(R.id.chatting_itme_system_spread_image);

        readAllLayout = (LinearLayout) itemView.findViewById(R.id.chatting_system_spread_readall);
        dividerView = itemView.findViewById(R.id.chatting_system_divider);
        moreText = (TextView) itemView.findViewById(R.id.chatting_system_spread_moretxt);
        return itemView;
    }

    /**
     * Static entry point for SpreadCardClickListener that delegates to the instance method.
     */
    public static String[] buildSpreadParts(
            SystemAdMsgItem item,
            String[] params,
            String logoUrl,
            String titleUrl) {
        return item.buildSpreadParts(params, logoUrl, titleUrl);
    }

    /**
     * Returns a new array of at least two entries: logoUrl, then titleUrl, then a copy of params,
     * leaving the input untouched. params ['a','b'] with 'L' and 'T' gives ['L','T','a','b']; null
     * or empty params gives ['L','T'].
     */
    public final String[] buildSpreadParts(
            String[] params,
            String logoUrl,
            String titleUrl) {
        String[] out;

        if (params == null || params.length == 0) {
            out = new String[]{logoUrl, titleUrl};
        } else {
            out = new String[params.length + 2];
            out[0] = logoUrl;
            out[1] = titleUrl;
            System.arraycopy(params, 0, out, 2, params.length);
        }

        return out;
    }

    @Override
    public void bindMessage(ChatMsg chatMsg, boolean last) {
        String title = "";
        String[] params1 = null;

        if (chatMsg.getContent() != null) {
            // Segment 0 is the title and segment 1 the description, and both are used only when at
            // least two segments exist. The same array is handed to the click listener for the
            // browser title.
            params1 = chatMsg.getContent().split("\\|\\|\\|");
        }
        if (params1 != null && params1.length >= 2) {
            titleText.setText(EmojiUtils.toSpannableWithEmoji(mActivity, params1[0]));
            title = params1[1];
        }
        // The description is hidden when the second segment is missing or empty.
        if (!TextUtils.isEmpty(title)) {
            descriptionText.setVisibility(View.VISIBLE);
            Spannable htmlDes = EmojiUtils.toSpannableWithEmoji(mActivity, title);
            descriptionText.setText(htmlDes);
        } else {
            descriptionText.setVisibility(View.GONE);
        }

        // The footer and divider show for a supported destroyDuration or for any non-empty URL.
        if (ChatMsgUtil.isSupportedMsgType(chatMsg.getDestroyDuration())
                || !TextUtils.isEmpty(chatMsg.getUrl())) {
            readAllLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        } else {
            readAllLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        setViewPadding(parentView, R.dimen.chat_bubbles_padding3_left,
                R.dimen.chat_bubbles_padding3_top,
                R.dimen.chat_bubbles_padding3_right,
                R.dimen.chat_bubbles_padding2_bottom
        );

        // 保持宽高比16:9
        int height = mWidth * 9 / 16;
        // The image is forced to mWidth by the computed height, for example 960 by 540; integer
        // division drops any fraction.
        ViewGroup.LayoutParams lp = spreadImage.getLayoutParams();
        lp.width = mWidth;
        lp.height = height;
        spreadImage.setLayoutParams(lp);

        spreadImage.setMyTag(chatMsg.getFilePath());
        spreadImage.setVisibility(View.VISIBLE);

        // 统计阅读数
        if (ChatMsgUtil.isSupportedMsgType(chatMsg.getDestroyDuration())
                && chatMsg.getDestroyDuration().intValue() == 1005) {
            // Any exception here, including one from a null md5, is printed and swallowed so
            // binding continues. Because buildSpreadParts puts logoUrl first, the report uses md5
            // segment 0, or null when md5 yields no segments ('|||' alone splits to an empty
            // array).
            try {
                String logoUrl = null;
                String titleUrl = null;
                String[] params = chatMsg.getMd5().split("\\|\\|\\|");
                if (params != null) {
                    if (params.length > 0) {
                        logoUrl = params[0];
                    }
                    if (params.length > 1) {
                        titleUrl = params[1];
                    }
                }
                params = buildSpreadParts(params, logoUrl, titleUrl);
                if (params != null && params.length > 0) {
                    UserReadSnsReport.addReport(params[0], ReasonCodeMapper.toReasonCode(3));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Loads the image from filePath, the same value set as the view's tag just above.
        ImageShow.getInstance().displayImageWithListener(
                itemView.getContext(),
                chatMsg.getFilePath(),
                spreadImage,
                ChatTextHelper.getDefaultGlideOptions(spreadImage)
        );

        // New listeners are made on each bind so they capture the current message and its content
        // segments.
        parentView.setOnLongClickListener(new SpreadCardLongClickListener(this, chatMsg));
        parentView.setOnClickListener(new SpreadCardClickListener(this, chatMsg, params1));

        String md5 = chatMsg.getMd5();
        // The footer label is md5 segment 2. Fewer than three segments, an empty value or the
        // literal text 'null' fall back to the default string, and both exits call the base
        // bindMessage last.
        String[] series = TextUtils.isEmpty(md5) ? null : md5.split("\\|\\|\\|");
        if (TextUtils.isEmpty(md5) || series == null || series.length < 3) {
            moreText.setText(R.string.offocoal_link_all);
            super.bindMessage(chatMsg, last);
            return;
        }
        String moreTxt = series[2];
        if (!TextUtils.isEmpty(moreTxt)
                && !"null".equals(moreTxt)) {
            moreText.setText(moreTxt);
        } else {
            moreText.setText(R.string.offocoal_link_all);
        }

        super.bindMessage(chatMsg, last);
    }

    /**
     * Left empty; all binding happens in bindMessage.
     */
    @Override
    public void bindBody(ChatMsg chatMsg, boolean last, boolean needBuildSpanabelContent) {

    }
}
