/*
 * Binds a tips row in the chat list, choosing one of several display modes from the message's
 * fields and setting a click listener for each mode. bindMessage first disables the text and
 * collapses any expanded state left from an earlier bind. Each special mode then re-enables the
 * text, and every branch ends in super.bindMessage. The colored mode uses an open button that
 * toggleExpanded shows or hides, switching the text background between the skinned drawable and a
 * solid color. onListEmpty and setTipsExpanded both call that same toggle.
 */
package app.chat.holder;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.bubble.BaseChatItemView;
import app.chat.room.ChatRoomUtils;
import app.skin.callback.SkinViewFactory;
import app.skin.core.SkinManager;
import app.skin.SkinUtils;
import chat.message.view.ChatListEmptyListener;

import java.util.Locale;

/**
 * Chat tips layout.
 */
public class ChatTipsHolder extends BaseChatItemView implements ChatListEmptyListener {

    public TextView tipsText;
    public TextView openButton;

    /**
     * getActivity and the four accessors below it all return the same mActivity and differ only in
     * name.
     */
    public static Activity getActivity(ChatTipsHolder holder) {
        return holder.mActivity;
    }

    public static Activity getHostActivity(ChatTipsHolder holder) {
        return holder.mActivity;
    }

    public static Activity getContextActivity(ChatTipsHolder holder) {
        return holder.mActivity;
    }

    public static Activity getRootActivity(ChatTipsHolder holder) {
        return holder.mActivity;
    }

    public static Activity getOwnerActivity(ChatTipsHolder holder) {
        return holder.mActivity;
    }

    /**
     * Left empty, so unlike the other holders here, no send state or read receipt is bound.
     */
    @Override
    public void bindBody(ChatMsg message, boolean isSelf, boolean isSender) {
    }

    @Override
    public View createContentView(boolean isSender) {
        this.tipsText = this.itemView.findViewById(R.id.tv_content);
        this.openButton = this.itemView.findViewById(R.id.tv_btn_open);
        return this.itemView;
    }

    @Override
    public void bindMessage(ChatMsg message, boolean isSelf) {
        // Reset for recycled views: plain text stays disabled, and toggleExpanded(true) only
        // collapses, so an open button shown for an earlier message is hidden and is never opened
        // here.
        tipsText.setEnabled(false);
        toggleExpanded(true);
        // The order of checks matters: getResereInt1 values 2, 1 and 3 win over the file-path
        // check, so a value of 1 with a file path and md5 still shows the feedback tips.
        if (2 == message.getResereInt1()) {//html内容
            showHtmlContent(message);
            super.bindMessage(message, isSelf);
            return;
        } else if (1 == message.getResereInt1()) {
            showFeedbackTips(message);
            super.bindMessage(message, isSelf);
            return;
        } else if (3 == message.getResereInt1()) {
            showClickOnTips(message);
            super.bindMessage(message, isSelf);
            return;
        } else if (!TextUtils.isEmpty(message.getFilePath()) && !TextUtils.isEmpty(message.getMd5()) && !ChatRoomUtils.isBigRoom(message.getChatFriend())) {
            showColoredTips(message);
            super.bindMessage(message, isSelf);
            return;
        }
        //我是普通消息
        tipsText.setText(message.getContent());
        super.bindMessage(message, isSelf);
    }

    public void showClickOnTips(ChatMsg msg) {
        String linkText = mActivity.getString(R.string.group_chatsetting_btn_clickon);
        String normalSuffix = mActivity.getString(R.string.group_chatsetting_txt_turnontips);
        // Joins the link text and the suffix with a single space, unlike the empty separator in
        // showFeedbackTips; the result is rendered as HTML.
        String tempTip = buildLinkText(tipsText, linkText, normalSuffix, " ");
        tipsText.setEnabled(true);
        tipsText.setText(Html.fromHtml(tempTip));
        tipsText.setOnClickListener(new UnionSetClickListener(this, msg));
    }

    public final void showColoredTips(ChatMsg msg) {
        tipsText.setEnabled(true);
        int color = SkinManager.getInstance().getColor(R.color.t3);
        // %X prints the ARGB int as unsigned hex, and substring(2) drops the two alpha digits,
        // e.g. 0xFF336699 gives "FF336699" and then "336699" for the font tag.
        String colorHex = String.format(Locale.ENGLISH, "%X", color).substring(2);
        // Shows the content followed by the file path in the t3 skin color; a click on the text
        // toggles the open button, and the open button gets a FindMd5ClickListener for this
        // message.
        String filePath = msg.getContent() + String.format("<font color=\"#%s\">%s</font>", colorHex, msg.getFilePath());
        tipsText.setBackgroundResource(R.drawable.skinning_ic_chat_tips_background);

        SkinViewFactory skinFactory = SkinUtils.asSkinContext(mActivity);
        SkinUtils.setSrcSkinOpt(SkinUtils.skinView(tipsText, skinFactory), R.drawable.skinning_ic_chat_tips_background, SkinUtils.isSkinLoaded());

        tipsText.setText(Html.fromHtml(filePath));
        tipsText.setOnClickListener(new ToggleClickListener(this));
        openButton.setOnClickListener(new FindMd5ClickListener(this, msg));
    }

    public final void showFeedbackTips(ChatMsg msg) {
        String linkText = mActivity.getString(R.string.wg_cs_account_button_feedback);
        String normalSuffix = mActivity.getString(R.string.wg_cs_account_endtips);
        String tempTip = buildLinkText(tipsText, linkText, normalSuffix, "");
        tipsText.setEnabled(true);
        tipsText.setText(Html.fromHtml(tempTip));
        tipsText.setOnClickListener(new FeedbackClickListener(this, msg));
    }

    public final void showHtmlContent(ChatMsg msg) {
        tipsText.setEnabled(true);
        tipsText.setText(Html.fromHtml(msg.getContent()));
        tipsText.setOnClickListener(new AddFriendClickListener(this, msg));
    }

    @Override
    public void onListEmpty() {
        toggleExpanded(true);
    }

    public static void setTipsExpanded(ChatTipsHolder holder, boolean onlyCollapse) {
        holder.toggleExpanded(onlyCollapse);
    }

    /**
     * Expands/collapses the message.
     * @param onlyCollapse true: collapse only; false, collapse or expand.
     */
    public final void toggleExpanded(boolean onlyCollapse) {
        // A visible open button means the row is expanded, so any call collapses it, whatever the
        // argument.
        if (openButton.getVisibility() == View.VISIBLE) {
            openButton.setVisibility(View.GONE);
            tipsText.setBackgroundResource(R.drawable.skinning_ic_chat_tips_background);

            SkinViewFactory skinFactory = SkinUtils.asSkinContext(mActivity);
            SkinUtils.setSrcSkinOpt(SkinUtils.skinView(tipsText, skinFactory), R.drawable.skinning_ic_chat_tips_background, SkinUtils.isSkinLoaded());
        } else if (!onlyCollapse) {
            // Expanding calls onDetach on the presenter's message filter before the button is
            // shown.
            chatPresenter.getMsgFilter().onDetach();
            openButton.setVisibility(View.VISIBLE);
            tipsText.setBackgroundColor(Color.parseColor("#adbed1"));
        }
    }
}
