/*
 * Builds the styled, clickable text shown for one chat entry and caches it on the entry.
 * formatMessage picks a layout by message type. Type 2 gets plain content. Types 1 and 4 get a run
 * of placeholder stars, then the nickname, then the content, and type 4 adds a gift icon and
 * count. appendStarPrefix writes the stars first and applyBadgeSpans then lays image spans over
 * them at fixed indexes, so the two must agree on the prefix shape. The color spans and the
 * nickname color are mutable objects shared by all entries of this instance, so a change to their
 * color fields reaches earlier text when it is next drawn.
 */
package com.syvitia.app.live.ui.live.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.app.live.ui.widget.CenteredDrawableSpan;
import com.syvitia.livecore.model.ChatMsgBean;
import com.syvitia.util2.ScreenUtil;

import java.util.Map;

public final class LiveChatMsgFormat {

    public interface UserClickListener {
        void onUserClick(int uid);
    }

    /**
     * A foreground color span whose color can change after it is attached. getForegroundColor and
     * updateDrawState read the mutable field, not the color fixed in the superclass, so one span
     * set on many messages recolors them all together.
     */
    static class EditableColorSpan extends ForegroundColorSpan {
        int color;

        public EditableColorSpan(int color) {
            super(color);
            this.color = color;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // The superclass writes the color given at construction, and the current color is
            // appended after it.
            dest.writeInt(this.color);
        }

        @Override
        public int getForegroundColor() {
            return this.color;
        }

        @Override
        public void updateDrawState(final TextPaint textPaint) {
            textPaint.setColor(this.color);
        }
    }

    /**
     * Pixel size from 20dp, handed to EmojiParser for every formatted message.
     */
    private static final int ICON_SIZE = ScreenUtil.dpToPx(20.0f);
    private ImageSpan adminIconSpan;
    UserClickListener clickListener;
    boolean darkTheme;
    EditableColorSpan giftSpan;
    EditableColorSpan giftXSpan;
    int giftTextColor;
    int giftXColor;
    private ImageSpan guardIconSpan;
    EditableColorSpan guardSpan;
    int guardTextColor;
    int guardTextColorDark;
    int contextTextColor;
    int nickNameColor;
    private StyleSpan boldSpan;
    /**
     * Holds one ImageSpan per gift Drawable, keyed by the Drawable object itself. The manager
     * shares one drawable per gift icon, so the map holds one span per icon.
     */
    private Map<Drawable, ImageSpan> drawableSpanCache;
    EditableColorSpan contextSpan;
    /**
     * The nickname color that every click span reads at draw time. It starts at nickNameColor.
     */
    int nickColor;
    int giftLightColor;
    int giftXLightColor;
    int titleTextColor;
    int generalColor;
    private Context mContext;

    /**
     * The starting colors are the same dark set that setDarkTheme(true) in LiveChatMsgManager
     * applies.
     */
    public LiveChatMsgFormat(final Context context) {
        this.drawableSpanCache = new ArrayMap<>();
        this.mContext = context;
        final Resources resources = this.mContext.getResources();
        this.giftTextColor = resources.getColor(R.color.color_chat_gift_txt);
        this.giftXColor = resources.getColor(R.color.color_chat_gift_x);
        this.contextTextColor = resources.getColor(R.color.color_chat_context_txt);
        this.guardTextColorDark = resources.getColor(R.color.color_chat_guard_txt_dark);
        this.nickNameColor = resources.getColor(R.color.color_chat_nick_name_txt);
        this.giftLightColor = resources.getColor(R.color.color_chat_gift_light);
        this.giftXLightColor = resources.getColor(R.color.color_chat_gift_light);
        this.titleTextColor = resources.getColor(R.color.title_text_color);
        this.guardTextColor = resources.getColor(R.color.color_chat_guard_txt);
        this.generalColor = resources.getColor(R.color.general_color_3);
        this.giftSpan = new EditableColorSpan(this.giftTextColor);
        this.giftXSpan = new EditableColorSpan(this.giftXColor);
        this.contextSpan = new EditableColorSpan(this.contextTextColor);
        this.guardSpan = new EditableColorSpan(this.guardTextColorDark);
        this.nickColor = this.nickNameColor;
        // Style 3 is Typeface.BOLD_ITALIC, applied to the "xN" gift count.
        this.boldSpan = new StyleSpan(3);
    }

    /**
     * Returns the cached formatContent unless it is null or forceRefresh is set, so the gift icon
     * task can rebuild an entry once its icon arrives. Types other than 1, 2 and 4, and type 2
     * with empty content, give null and leave formatContent null, so they are rebuilt on every
     * call.
     */
    public final CharSequence formatMessage(final ChatMsgBean bean, final boolean forceRefresh) {
        CharSequence result = null;
        final int msgType = bean.getMsgType();
        if (bean.formatContent == null || forceRefresh) {
            Spannable spannable = null;
            // Type 2 entries, as addSystemMessage builds them, get no nickname, badges or click
            // span, and only guard entries are recolored.
            if (msgType == 2) {
                if (!TextUtils.isEmpty(bean.getContent())) {
                    spannable = new SpannableString(bean.getContent());
                    if (bean.isGuard) {
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, used for every span here,
                        // so text inserted at either edge stays outside the span.
                        spannable.setSpan(this.guardSpan, 0, spannable.length(), 33);
                    }
                }
            }
            else if (msgType == 4) {
                ImageSpan giftIconSpan = null;
                // Without an icon the " ★xN" suffix is not written at all. An entry whose gift
                // image is still loading shows only the nickname and content until a forced
                // refresh.
                if (bean.giftIcon != null) {
                    giftIconSpan = this.drawableSpanCache.get(bean.giftIcon);
                    if (giftIconSpan == null) {
                        giftIconSpan = new CenteredDrawableSpan(bean.giftIcon);
                        this.drawableSpanCache.put(bean.giftIcon, giftIconSpan);
                    }
                }
                final SpannableStringBuilder builder = new SpannableStringBuilder();
                // The prefix is 2 characters, or 4 for guards and admins. The click span starts after it, so
                // the badges are not clickable.
                final int appendStarPrefix = appendStarPrefix(builder, bean);
                builder.append(bean.getNickName());
                final int length = builder.length();
                // Direction marks keep the nickname apart from the content in RTL layouts
                if (RtlHelper.isRtlLayout()) {
                    builder.append('\u200e').append('\u200f');
                }
                builder.append(' ');
                final int length2 = builder.length();
                builder.append(bean.getContent());
                final int length3 = builder.length();
                if (giftIconSpan != null) {
                    // The star right after the space is replaced by the gift icon
                    builder.append(' ').append('\u2605').append('x').append(String.valueOf(bean.giftNum));
                }
                // Example, LTR, non-guard non-admin, nickname "Ann", content "sent Rose", giftNum 3: "★ Ann
                // sent Rose ★x3" gives prefix 2, length 5, length2 6, length3 15 and length4 19.
                final int length4 = builder.length();
                applyBadgeSpans(builder, bean);
                // The click span covers only the nickname. It starts after the star prefix and
                // ends before the direction marks and the space.
                builder.setSpan(this.createUserClickSpan(bean), appendStarPrefix, length, 33);
                builder.setSpan(this.giftSpan, length2, length3, 33);
                if (giftIconSpan != null) {
                    // In the example above, the icon covers index 16, which holds the star, and
                    // the color and style spans cover "x3" from 17 to 19.
                    builder.setSpan(giftIconSpan, length3 + 1, length3 + 2, 33);
                    builder.setSpan(this.giftXSpan, length3 + 2, length4, 33);
                    builder.setSpan(this.boldSpan, length3 + 2, length4, 33);
                }
                spannable = builder;
            }
            else if (msgType == 1) {
                EditableColorSpan editableColorSpan;
                if (!bean.isGuard) {
                    editableColorSpan = this.contextSpan;
                }
                else {
                    editableColorSpan = this.guardSpan;
                }

                final SpannableStringBuilder builder = new SpannableStringBuilder();
                final int appendStarPrefix = appendStarPrefix(builder, bean);
                builder.append(bean.getNickName());
                final int length = builder.length();

                if (RtlHelper.isRtlLayout()) {
                    builder.append('\u200e').append('\u200f');
                }

                builder.append(' ');
                final int length2 = builder.length();
                builder.append(bean.getContent());
                final int length3 = builder.length();

                applyBadgeSpans(builder, bean);
                builder.setSpan(this.createUserClickSpan(bean), appendStarPrefix, length, 33);
                builder.setSpan(editableColorSpan, length2, length3, 33);
                spannable = builder;
            }

            if (spannable != null) {
                // The parsed result, not the raw spannable, is what gets cached and returned.
                result = EmojiParser.parseEmoji(this.mContext, spannable, ICON_SIZE);
                bean.formatContent = result;
            }
        }
        else {
            result = bean.formatContent;
        }
        return result;
    }

    /**
     * The uid is read once here, so the span keeps the id the entry had when it was formatted.
     */
    private Object createUserClickSpan(final ChatMsgBean chatMsgBean) {
        final int uid = chatMsgBean.userid;
        return new ClickableSpan() {
            @Override
            public final void updateDrawState(final TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // The color comes from the outer nickColor at each draw, so a theme change
                // recolors nicknames without rebuilding any span.
                textPaint.setColor(LiveChatMsgFormat.this.nickColor);
                textPaint.setUnderlineText(false);
            }

            @Override
            public final void onClick(final View view) {
                // With no listener set, taps do nothing. LiveChatMsgManager registers itself as
                // the listener.
                if (LiveChatMsgFormat.this.clickListener != null) {
                    LiveChatMsgFormat.this.clickListener.onUserClick(uid);
                }
            }
        };
    }

    /**
     * Expects the prefix from appendStarPrefix at index 0. The anchor badge replaces the star at
     * 0, and the guard or admin badge replaces the star at 2, which exists only for guards and
     * admins.
     */
    private void applyBadgeSpans(final Spannable spannable, final ChatMsgBean chatMsgBean) {
        Drawable resolveAnchorDrawable = LiveImageHelper.resolveAnchorDrawable(this.mContext, chatMsgBean.iconRes);
        CenteredDrawableSpan anchorSpan = null;
        if (resolveAnchorDrawable != null) {
            resolveAnchorDrawable.setBounds(0, 0, resolveAnchorDrawable.getIntrinsicWidth(), resolveAnchorDrawable.getIntrinsicHeight());
            // A fresh span is built for each message because the drawable depends on the entry's
            // iconRes.
            anchorSpan = new CenteredDrawableSpan(resolveAnchorDrawable);
        }
        if (anchorSpan != null) {
            spannable.setSpan(anchorSpan, 0, 1, 33);
        }
        if (chatMsgBean.isGuard) {
            // The guard span and the admin span are each made once, on first need, and then shared
            // by all entries.
            if (this.guardIconSpan == null) {
                final Drawable drawable = this.mContext.getResources().getDrawable(R.drawable.ic_guard_privilige_small);
                drawable.setBounds(0, 0, ScreenUtil.dpToPx(18.0f), ScreenUtil.dpToPx(18.0f));
                this.guardIconSpan = new CenteredDrawableSpan(drawable);
            }
            spannable.setSpan(this.guardIconSpan, 2, 3, 33);
        } else if (chatMsgBean.isAdmin) {
            if (this.adminIconSpan == null) {
                final Drawable adminDrawable = this.mContext.getResources().getDrawable(R.drawable.ic_admin_privilige_small);
                adminDrawable.setBounds(0, 0, ScreenUtil.dpToPx(16.0f), ScreenUtil.dpToPx(18.0f));
                this.adminIconSpan = new CenteredDrawableSpan(adminDrawable);
            }
            spannable.setSpan(this.adminIconSpan, 2, 3, 33);
        }
    }

    // Appends placeholder stars that the badge image spans cover; returns the number of added characters
    private static int appendStarPrefix(final Editable editable, final ChatMsgBean chatMsgBean) {
        final int length = editable.length();
        editable.append('\u2605');
        editable.append(' ');
        // The second star, at index 2, is added only for guards and admins. The guard or admin
        // badge from applyBadgeSpans covers it.
        if (chatMsgBean.isGuard || chatMsgBean.isAdmin) {
            editable.append('\u2605');
            editable.append(' ');
        }
        // Example: on an empty builder a guard or admin entry returns 4 and any other entry
        // returns 2.
        return editable.length() - length;
    }
}
