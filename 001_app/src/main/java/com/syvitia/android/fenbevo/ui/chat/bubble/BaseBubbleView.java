/*
 * Fills a chat bubble with message text and an optional translation, and wires its click and
 * long-press actions. bindTextContent shows the message's prepared spannable if it has one, and
 * otherwise its raw content. A click goes to onSelectClick, and a long-press on the text is passed
 * on to the parent view. The parent's long-press picks a menu based on the message type and
 * whether the message carries a link. bindTranslation reads the in-progress flag in
 * TranslateHelper.resultCache and the stored translation to choose among hiding the translation
 * area, showing a waiting animation or showing the translated text. Subclasses show or hide that
 * area through setTranslationShown. Both text paths end in applyTextSkin, which recolours text
 * spans from the current skin.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.translate.TranslateHelper;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.skin.attr.SkinItem;
import com.syvitia.d.skin.listener.SkinViewProvider;
import com.syvitia.util2.RegexUtil;

public abstract class BaseBubbleView extends MessageItemBase {
    public TextView contentView;
    /**
     * Created on the first in-progress translation and kept for later binds of this view; stopped
     * and rewound to frame 0 once the translation is no longer pending.
     */
    protected AnimationDrawable translatingAnim;
    protected TextView translateStatusView; // 正在翻译
    protected TextView translatedTextView;  // 翻译后内容

    public final void bindTextContent(final ChatMsg msg, final TextView contentView, final View parentView, final boolean mine, final boolean isSelecting) {
        // With a spannable, link handling is set up first and then the spans are shown; without
        // one, the plain content is shown with no link setup.
        Spannable spt = msg.mMessageBean.mSpannableContent;
        if (spt != null) {
            ChatTextUtils.addTextLinks(contentView, isSelecting);
            contentView.setText(spt);
        } else {
            contentView.setText(msg.getContent());
        }
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectClick(msg);
            }
        });
        applyTextSkin(contentView, msg, mine);
        // Long-pressing the text triggers the parent's long-press, so both paths open the same
        // menu; returning true stops the text view from handling the event further.
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                parentView.performLongClick();
                return true;
            }
        });
        ViewUtil.initLongClickTouch(contentView);
        parentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // In select mode nothing happens and false is returned, leaving the event
                // unhandled.
                if (isNotSelectMode()) {
                    // Types 8 and 36 get the default menu. Every other type gets the friend menu,
                    // with hasOptions true when the content matches a URL pattern or the message
                    // has a non-empty URL.
                    if (msg.getMsgType() == 8 || msg.getMsgType()==36) {
                        bubbleHelper.showDefaultMenu(msg);
                    } else {
                        boolean hasOptions = RegexUtil.matchesUrlPattern(msg.getContent()) || !TextUtils.isEmpty(msg.getUrl());
                        // The input state is reset only when the menu has no link options.
                        if (!hasOptions) {
                            chatContext.chatInput.resetInputState();
                        }
                        bubbleHelper.showMenuForFriend(msg, hasOptions);
                    }
                    // Marks the content view under TAG_LONG_CLICK after a menu has opened, so
                    // other code can tell that a long-press took place.
                    contentView.setTag(R.id.TAG_LONG_CLICK, Boolean.TRUE);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The colour is worked out from the message and its side. It is applied only when a skin
     * manager exists and finds a skin item for this view; otherwise the view's colours stay as
     * they are.
     */
    private void applyTextSkin(TextView contentView, ChatMsg msg, boolean mine) {
        int color = ChatTextUtils.getMessageTextColor(msg, mine);
        SkinViewProvider skinManager = this.skinManager;
        if (contentView != null) {
            SkinItem skinItem;
            if (skinManager != null) {
                skinItem = skinManager.findSkin(contentView);
            } else {
                skinItem = null;
            }
            if (skinItem != null) {
                SkinUtils.applySpanColors(contentView, color, skinItem.getSkinResources());
            }
        }
    }

    /**
     * Returns false and leaves the views untouched for messages that are not the user's own or
     * when there is no status view. For own messages it hides the area and returns false when
     * nothing is pending and there is nothing to show, and otherwise shows the area and returns
     * true.
     */
    public final boolean bindTranslation(final ChatMsg msg, final View parentView, final boolean mine) {

        if (mine && translateStatusView != null) {
            // A null flag means there is no cache entry. TRUE means translation is still in
            // progress, and FALSE means an entry exists but is no longer pending.
            Boolean isTranslating = TranslateHelper.resultCache.get(msg.getClientMsgID());
            // With no cache entry, an empty translation or one that TranslateHelper rules not
            // shown hides the area.
            if (TextUtils.isEmpty(msg.getMTranslation()) && isTranslating == null) {
                setTranslationShown(false);
                return false;
            } else if (!TranslateHelper.isTranslationShown(msg.getMTranslation()) && isTranslating == null) {
                setTranslationShown(false);
                return false;
            } else {
                // A pending translation shows the waiting text with the animated drawable at the
                // end; the translated text view is left as it is.
                if (isTranslating != null && isTranslating) {
                    String txt = mActivity.getString(R.string.message_chat_ms_waittrans);
                    translateStatusView.setText(txt);
                    translateStatusView.setVisibility(View.VISIBLE);
                    if (translatingAnim == null) {
                        Resources res = mActivity.getResources();
                        translatingAnim = (AnimationDrawable)res.getDrawable(R.drawable.translating_anim);
                    }
                    if (translatingAnim != null) {
                        com.android.igg.rtl.RtlHelper.setCompoundDrawablesWithBounds(translateStatusView, null, null, translatingAnim, null);
                        translatingAnim.start();
                    }
                } else {
                    // The reset runs only if an animation was created earlier; message type 28
                    // also hides the status view here.
                    if (translatingAnim != null) {
                        translatingAnim.stop();
                        translatingAnim.selectDrawable(0);
                        translateStatusView.setCompoundDrawables(null, null, null, null);
                        if (28 == msg.getMsgType()) translateStatusView.setVisibility(View.GONE);
                    }

                    // Link handling for the translated text depends on whether the message counts
                    // as link text.
                    boolean isLinkText = ChatMsgHelper.isLinkText(msg);
                    ChatTextUtils.addTextLinks(translatedTextView, isLinkText);
                    translatedTextView.setText(msg.mMessageBean.mSpannableTranslation);
                    applyTextSkin(translatedTextView, msg, mine);
                }
                // Passes the long-press on to the parent, but returns false, so the event is
                // reported as not consumed.
                translatedTextView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        parentView.performLongClick();
                        return false;
                    }
                });

                setTranslationShown(true);
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Called with true whenever bindTranslation returns true, and with false on the two hide
     * paths.
     */
    public abstract void setTranslationShown(boolean show);
}
