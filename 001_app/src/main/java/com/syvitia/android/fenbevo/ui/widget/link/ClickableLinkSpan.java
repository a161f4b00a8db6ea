/*
 * Makes a colored clickable span that acts on the URL it holds when tapped. A click first checks
 * the host text view's touch state and hides the keyboard, then picks an action by URL prefix.
 * "callto:" and "mailto:" links, and links without coordinates, open a LinkOperateDialog with a
 * matching layout. Links that GameRoomHelper finds coordinates in instead try to launch the
 * installed game app linked to the message's game room.
 */
package com.syvitia.android.fenbevo.ui.widget.link;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.fenbevo.ui.widget.moment.LinkOperateDialog;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.span.ClickableColorSpan;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.module.account.GameInfoModule;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.KeyboardUtil;

import java.util.List;

public final class ClickableLinkSpan extends ClickableColorSpan {
    private ChatMsg chatMsg;
    private String url;
    private LinkOperateDialog linkDialog;

    /**
     * With no ChatMsg, clicking a link that contains coordinates does nothing, because that branch
     * needs the message to find the room.
     */
    public ClickableLinkSpan(String url, int color) {
        this(null, url, color);
    }

    public ClickableLinkSpan(ChatMsg chatMsg, String url, int color) {
        super(color, false);
        this.url = url;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onClick(View view) {
        // While the host view reports touching, the click is dropped. Otherwise suppressClick is
        // set so the view can tell that a span handled this click.
        if (view instanceof ClickPreventableTextView) {
            if (((ClickPreventableTextView) view).touching)
                return;
            ((ClickPreventableTextView) view).suppressClick = true;
        }
        Context ctx = view.getContext();
        if (ctx == null) {
            return;
        }
        // The cast assumes the view's context is an Activity; the same cast is reused for the
        // clipboard helpers below.
        KeyboardUtil.hideKeyboard(((Activity) ctx).getCurrentFocus());
        if (!TextUtils.isEmpty(url)) {
            // The previous dialog is dismissed before a new one is created, so repeated taps on
            // this span leave only one dialog open.
            if (linkDialog != null) {
                linkDialog.dismiss();
            }

            linkDialog = new LinkOperateDialog(ctx);
            if (url.startsWith("callto:")) {
                linkDialog.setLinkData(url, 36);
                linkDialog.showDialog(R.layout.dialog_link_call_operate);
            } else if (url.startsWith("mailto:")) {
                linkDialog.setLinkData(url, 34);
                linkDialog.showDialog(R.layout.dialog_link_mail_operate);
            } else {
                if (GameRoomHelper.containsCoordinates(url)) {
                    if (chatMsg != null) {
                        // The room id comes from the message's chat friend. Nothing happens when
                        // no game room is cached for that id.
                        GameRoomInfo roomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getCachedGameRoom(ChatIdUtil.parseRoomId(chatMsg.getChatFriend()));
                        if (roomInfo != null) {
                            long itemId = roomInfo.getIGameBelong();
                            CoreModuleHolder.getInstance().getAccountModule();
                            List<GameInfo> list = GameInfoModule.queryGameInfosByItemId(String.valueOf(itemId));
                            boolean copyflag = false;
                            GameInfo gameInfo;
                            // Only the first GameInfo matching the room's game item id is used.
                            // copyflag becomes true only if that game's package is found installed
                            // and launched.
                            if (list.size() > 0) {
                                gameInfo = list.get(0);
                                if (!TextUtils.isEmpty(ClipboardUtils.findInstalledPackage((Activity) ctx, gameInfo.getGamePkg()))) {
                                    ClipboardUtils.launchApp((Activity) ctx, gameInfo.getGamePkg());
                                    copyflag = true;
                                }
                            }
                            // The "not found" toast covers both no matching GameInfo and the game
                            // not being installed.
                            if (!copyflag) {
                                ToastUtil.show(R.string.group_chat_waralarm_txt_notfound);
                            }
                        }
                    }
                } else {
                    linkDialog.setLinkData(url, 35);
                    linkDialog.showDialog(R.layout.dialog_link_url_operate);
                }
            }
        }
    }
}
