/*
 * Binds the body text and an optional translation line of a chat bubble and wires their touch
 * handling. bindContent sets the text and the tap and long-press listeners. bindTranslation uses
 * the message and Translator.pendingCache to choose between hiding the translation, showing a
 * waiting animation or showing the translated text, and its return value says whether the
 * translation is visible. Subclasses supply showTranslation to toggle the layout, and both binders
 * share bindTextStyle for the skin colour.
 */
package app.chat.bubble;

import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.msgxml.ChatMsgUtil;
import app.compat.RtlCompat;
import app.skin.SkinUtils;
import app.translate.Translator;
import app.translate.TranslationManager;
import app.ui.util.ViewUtils;
import album.media.ChatTextHelper;

public abstract class TranslatableTextHolder extends BaseChatItemView {
    /**
     * Loaded lazily on the first pending translation and reused by later binds, so stop() and
     * selectDrawable(0) act on that same instance.
     */
    public AnimationDrawable translatingAnim;
    public TextView translatingView;
    public TextView translationView;
    public TextView statusView;

    public void bindContent(ChatMsg msg, TextView contentView, View parentView, boolean isGroup, boolean showEmoji) {
        // A prebuilt spannable is preferred, and only in that case are links set up before
        // setText; otherwise the raw content is shown.
        Spannable cacheSpan = msg.mMessageBean.mSpannableContent;
        if (cacheSpan != null) {
            ChatTextHelper.addTextLinks(contentView, showEmoji);
            contentView.setText(cacheSpan);
        } else {
            contentView.setText(msg.getContent());
        }
        contentView.setOnClickListener(new ScoreClickListener(this, msg));
        bindTextStyle(contentView, msg, isGroup);
        // A long-press on the text is replayed on parentView, so the TextLongClickListener set
        // below handles presses on both views.
        contentView.setOnLongClickListener(new PerformLongClickListener(this, parentView));
        ViewUtils.setupLongClickGuard(contentView);
        parentView.setOnLongClickListener(new TextLongClickListener(this, msg, contentView));
    }

    public boolean bindTranslation(ChatMsg msg, View parentView, boolean isGroup) {
        if (isGroup && translatingView != null) {
            // null means the cache has no entry for this client message ID; TRUE means a
            // translation is still in progress.
            Boolean pending = Translator.pendingCache.get(msg.getClientMsgID());
            boolean hasTranslation = !TextUtils.isEmpty(msg.getMTranslation());
            if (!hasTranslation && pending == null) {
                showTranslation(false);
                return false;
            }
            // Example: a translation is present, pending is null and isTranslateShown returns
            // false, so the line is hidden and false is returned. A pending entry of either value
            // skips both early exits.
            if (!TranslationManager.isTranslateShown(msg.getMTranslation()) && pending == null) {
                showTranslation(false);
                return false;
            }
            if (pending != null && pending) {
                String waiting = mActivity.getString(R.string.message_chat_ms_waittrans);
                translatingView.setText(waiting);
                translatingView.setVisibility(View.VISIBLE);
                if (translatingAnim == null) {
                    translatingAnim = (AnimationDrawable) mActivity.getResources().getDrawable(R.drawable.translating_anim);
                }
                if (translatingAnim != null) {
                    RtlCompat.setDrawablesWithIntrinsicBounds(translatingView, null, null, translatingAnim, null);
                    translatingAnim.start();
                }
            } else {
                // Also reached when pending is FALSE, or when a finished translation is shown. The
                // animation is stopped, reset to frame 0 and removed from the view only if it was
                // ever loaded.
                if (translatingAnim != null) {
                    translatingAnim.stop();
                    translatingAnim.selectDrawable(0);
                    RtlCompat.setDrawables(translatingView, null, null, null, null);
                    if (msg.getMsgType().intValue() == 28) {
                        translatingView.setVisibility(View.GONE);
                    }
                }
                ChatTextHelper.addTextLinks(translationView, ChatMsgUtil.isOutgoing(msg));
                translationView.setText(msg.mMessageBean.mSpannableTranslation);
                bindTextStyle(translationView, msg, isGroup);
            }
            translationView.setOnLongClickListener(new TranslationLongClickListener(this, parentView));
            showTranslation(true);
            return true;
        }
        return false;
    }

    public abstract void showTranslation(boolean show);

    public final void bindTextStyle(TextView textView, ChatMsg msg, boolean isGroup) {
        int color = ChatTextHelper.getMsgTextColor(msg, isGroup);
        SkinUtils.applyTextSpanSkin(textView, color, activityHost);
    }
}
