/*
 * Registers a single visibility rule with the public message manager for six chat codes. The rule
 * returns true only when the screen is unlocked and the activity tied to the chat code is on top.
 * The username and message arguments are never read.
 */
package app.chat.forward;

import android.content.Context;

import com.syvitia.android.fenbevo.ui.contacts.FriendSuggestionsActivity;
import com.syvitia.android.fenbevo.ui.contacts.UnionSuggestionsActivity;
import com.syvitia.android.fenbevo.ui.live.notify.LiveNotificationActivity;

import album.media.ChatTextHelper;
import app.chat.send.PubMsgManager;
import app.listener.ItemCallback;
import app.listener.collection.CollectionFilter;
import app.util.DeviceUtils;

public final class ChatForwardRegistrar implements ItemCallback<PubMsgManager> {
    public final Context context;
    public CollectionFilter visibilityRule;

    public ChatForwardRegistrar(final Context context) {
        this.context = context;
        // The lambda is built once per registrar and captures the context, so every rule call
        // checks that context's activity stack.
        visibilityRule = (chat, username, msg) -> {

            // Codes 60 and 61 check the union suggestions screen, 10 and 11 the friend suggestions
            // screen, and 62 the live notification screen with an extra true flag. Any other code,
            // such as 40 from onItem, falls back to the main activity check.
            if (chat == 60 || chat == 61) {

                return ChatTextHelper.isActivityTopByName(
                        context, UnionSuggestionsActivity.class.getName())
                        && !DeviceUtils.isScreenLocked(context);

            } else if (chat == 11 || chat == 10) {

                return ChatTextHelper.isActivityTopByName(
                        context, FriendSuggestionsActivity.class.getName())
                        && !DeviceUtils.isScreenLocked(context);

            } else if (chat == 62) {

                return ChatTextHelper.isTopActivity(context,
                        LiveNotificationActivity.class.getName(), true)
                        && !DeviceUtils.isScreenLocked(context);

            } else {
                return ChatTextHelper.isMainActivityTop(context)
                        && !DeviceUtils.isScreenLocked(context);

            }

        };
    }

    @Override
    public void onItem(PubMsgManager target) {
        // All six codes share one rule instance. The branch depends only on the chat value passed
        // when the rule runs.
        target.addListener(11, visibilityRule);
        target.addListener(10, visibilityRule);
        target.addListener(40, visibilityRule);
        target.addListener(60, visibilityRule);
        target.addListener(61, visibilityRule);
        target.addListener(62, visibilityRule);
    }
}
