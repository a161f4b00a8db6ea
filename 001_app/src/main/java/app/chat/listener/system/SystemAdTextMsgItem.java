/*
 * Binds a system ad shown as a single text bubble with content text, an optional 'more' footer and
 * divider, the avatar, and click and long-click listeners. bindMessage reads up to three '|||'
 * segments of md5 as logo URL, title URL and footer label, and passes the first two to
 * SystemTextClickListener. It calls the base bindMessage last. The static accessors give the
 * listeners the inherited menu and mActivity.
 */
package app.chat.listener.system;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.bubble.BaseChatItemView;
import app.chat.bubble.menu.MessageMenu;
import app.chat.msgxml.ChatMsgUtil;

/**
 * System advertising card as a single text message.
 */
public class SystemAdTextMsgItem extends BaseChatItemView {

    public TextView contentText;

    public View moreView;

    public View dividerView;

    public TextView moreText;

    /**
     * Every getActivityFor... accessor below returns the same mActivity field.
     */
    public static MessageMenu getMessageMenu(SystemAdTextMsgItem item) {
        return item.chatAdapterHelper;
    }

    public static Activity getActivityForLogin(SystemAdTextMsgItem item) {
        return item.mActivity;
    }

    public static Activity getActivityForBrowserPost(SystemAdTextMsgItem item) {
        return item.mActivity;
    }

    public static Activity getActivityForEvent(SystemAdTextMsgItem item) {
        return item.mActivity;
    }

    public static Activity getActivityForRecheck(SystemAdTextMsgItem item) {
        return item.mActivity;
    }

    public static Activity getActivityForRouteDialog(SystemAdTextMsgItem item) {
        return item.mActivity;
    }

    public static Activity getActivityForRouteReply(SystemAdTextMsgItem item) {
        return item.mActivity;
    }

    public static Activity getActivityForRouteRetry(SystemAdTextMsgItem item) {
        return item.mActivity;
    }

    public static Activity getActivityForRouteParams(SystemAdTextMsgItem item) {
        return item.mActivity;
    }

    public static Activity getActivityForReport(SystemAdTextMsgItem item) {
        return item.mActivity;
    }

    public static Activity getActivityForBrowserShare(SystemAdTextMsgItem item) {
        return item.mActivity;
    }

    @Override
    public View createContentView(boolean needView) {
        contentText = (TextView) itemView.findViewById(R.id.tv_content);
        dividerView = itemView.findViewById(R.id.chatting_system_divider);
        moreText = (TextView) itemView.findViewById(R.id.chatting_system_spread_moretxt);
        // moreView and moreText refer to the same view, so hiding moreView hides the label.
        moreView = moreText;
        return itemView;
    }

    @Override
    public void bindMessage(ChatMsg chatMsg, boolean last) {
        // Prefers the prebuilt spannable on the message bean and falls back to the raw content
        // string.
        if (chatMsg.mMessageBean.mSpannableContent == null) {
            contentText.setText(chatMsg.getContent());
        } else {
            contentText.setText(chatMsg.mMessageBean.mSpannableContent);
        }

        String logoUrl = null;
        String titleUrl = null;
        String moreStr = null;
        if (!TextUtils.isEmpty(chatMsg.getMd5())) {
            //只需要显示前三段就可以了
            String[] params = chatMsg.getMd5().split("\\|\\|\\|");
            // Segments past the third are ignored. With md5 'L|||T', moreStr stays null and the
            // default label is shown.
            if (params != null) {
                if (params.length > 0) {
                    logoUrl = params[0];
                }
                if (params.length > 1) {
                    titleUrl = params[1];
                }
                if (params.length > 2) {
                    moreStr = params[2];
                }
            }
        }

        // For an unsupported type with a non-empty URL, neither view's visibility is set here.
        if (ChatMsgUtil.isSupportedMsgType(chatMsg.getDestroyDuration())) {
            moreView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(chatMsg.getUrl())) {
                moreView.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
        }

        // The literal text 'null' counts as a missing label.
        if (!TextUtils.isEmpty(moreStr) && !moreStr.equals("null")) {
            moreText.setText(moreStr);
        } else {
            moreText.setText(R.string.offocoal_link_all);
        }

        // Padding goes on the rl_bubble view, which is looked up on each bind, rather than on
        // parentView.
        View conentView = itemView.findViewById(R.id.rl_bubble);
        setViewPadding(conentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top, R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);


        parentView.setOnLongClickListener(new SystemTextLongClickListener(this, chatMsg));
        // The click listener receives logoUrl and titleUrl already parsed from md5, so it does not
        // re-read md5 on a tap.
        parentView.setOnClickListener(new SystemTextClickListener(this, chatMsg, logoUrl, titleUrl));
        bindAvatar(avatarView, chatMsg);
        super.bindMessage(chatMsg, last);
    }

    @Override
    public void bindBody(ChatMsg chatMsg, boolean last, boolean needBuildSpanabelContent) {

    }
}
