/*
 * Clickable, underlined span for a URL in a chat message that routes each click by the link's
 * scheme or content. Phone and mail links open a ChatLinkHandler dialog, game score markers launch
 * the room's game, and post links open the post detail. Other links pass a big-room check before
 * opening the generic link dialog. The optional chat message supplies the room for the game and
 * big-room cases and decides whether the link counts as already allowed.
 */
package app.chat.link;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomInfo;

import app.chat.msgxml.ChatMsgUtil;
import app.chat.room.ChatRoomUtils;
import app.moment.link.ChatLinkHandler;
import app.moment.ui.SnsDetailLauncher;
import app.parse.util.StringUtils;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.ui.dialog.DialogFactory;
import app.ui.span.UnderlineClickSpan;
import com.syvitia.util2.KeyboardUtil;
import album.media.GameRoomHelper;
import album.media.MomentTextUtils;

public class UrlLinkSpan extends UnderlineClickSpan {

    /**
     * May be null; then the game-score branch does nothing and the big-room check never blocks.
     */
    public ChatMsg chatMsg;
    public String url;
    /**
     * Last handler created by onClick; each new click dismisses it before making the next, so one
     * span shows at most one handler at a time.
     */
    public ChatLinkHandler dialog;

    public UrlLinkSpan(ChatMsg chatMsg, String url, int flag) {
        super(flag, false);
        this.url = url;
        this.chatMsg = chatMsg;
    }

    public UrlLinkSpan(String url, int flag) {
        this(null, url, flag);
    }

    /**
     * Returns true when it has shown the forbidden-link dialog and the caller must stop; returns
     * false outside big rooms or when the link is allowed. The dialog's single button only
     * dismisses it.
     */
    public final boolean handleForbiddenUrl(Context context, boolean checked) {
        if (chatMsg != null && ChatRoomUtils.isBigRoom(chatMsg.getChatFriend())) {
            // In big rooms a link opens only if already allowed or it matches
            boolean isUrlAllowed = checked || StringUtils.containsMatch(url);
            if (!isUrlAllowed) {
                DialogFactory.createMessageResSingleButtonDialog(context, R.string.chatroom_forbidurl,
                        R.string.btn_ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                return true;
            }
        }

        return false;
    }

    @Override
    public void onClick(View widget) {
        if (widget instanceof ClickPreventableTextView) {
            ClickPreventableTextView textView = (ClickPreventableTextView) widget;
            if (textView.isTouching()) {
                return;
            }
            textView.preventNextClick();
        }
        Context context = widget.getContext();
        if (context == null) {
            return;
        }
        // The cast needs the widget to sit in an Activity; any other Context type throws here.
        KeyboardUtil.hideKeyboard((Activity) context);
        if (!TextUtils.isEmpty(url)) {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new ChatLinkHandler(context);
            // Prefixes are checked in order and the first match wins; each case passes its own
            // codes to init and showDialog.
            if (url.startsWith("callto:")) {
                dialog.init(url, 36, false);
                dialog.showDialog(1);
            } else if (url.startsWith("mailto:")) {
                dialog.init(url, 34, false);
                dialog.showDialog(2);
            } else if (GameRoomHelper.hasScoreMarker(url)) {
                // The game room is found from the message's chat partner id, so a span without a
                // message cannot launch anything.
                if (chatMsg == null) {
                    return;
                }
                GameRoomInfo gameRoom = CoreProvider.getInstance().getGameRoomModule().getRoomInfo(ChatRoomUtils.parseRoomId(chatMsg.getChatFriend()));
                if (gameRoom == null) {
                    return;
                }
                if (!GameRoomHelper.launchGameForRoom(context, gameRoom.getIGameBelong())) {
                    ToastUtil.showResShort(R.string.group_chat_waralarm_txt_notfound);
                }
            } else {
                String urlStr = url;
                // The private-message wrapper is stripped before looking for a post id, so a
                // wrapped post link is still recognised as a post.
                if (urlStr.startsWith("com.syvitia.android.fenbevo://message_private_url")) {
                    urlStr = urlStr.replace("com.syvitia.android.fenbevo://message_private_url/?iggurl=", "");
                }
                String postId = MomentTextUtils.extractPostId(urlStr);
                if (!TextUtils.isEmpty(postId)) {
                    SnsDetailLauncher.openDetail(context, postId, 0);
                    return;
                }
                // The stored url is rewritten too, so later clicks see the unwrapped link.
                url = url.replace("com.syvitia.android.fenbevo://message_private_url/?iggurl=", "");
                // Links in received messages count as allowed; sent messages and spans without a
                // message must pass the big-room match.
                boolean isAllowed = chatMsg != null && !ChatMsgUtil.isOutgoing(chatMsg);
                if (handleForbiddenUrl(context, isAllowed)) {
                    return;
                }
                dialog.init(url, 35, isAllowed);
                dialog.showDialog(3);
            }
        }
    }

}
