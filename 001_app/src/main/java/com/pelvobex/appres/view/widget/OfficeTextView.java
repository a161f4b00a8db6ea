/*
 * Displays a name followed by optional icons: a badge chosen by user kind or loaded from a URL, a
 * level icon for grades 1 to 26, and an end drawable, all packed into the end compound-drawable
 * slot. showBadge is the main path. It picks the badge, computes the level icon and passes the
 * text through ViewUtil.appendZeroWidthSpace. It then highlights the keyword, colors the whole
 * name when the talent flag is set, and rebuilds the drawables through setDrawIconsEnabled. Icons
 * are sized from the text size at creation and some are cached, so text size should be final
 * before they are first made. onResourcesReady recolors talent spans when skin resources arrive.
 */
package com.pelvobex.appres.view.widget;

import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syvitia.android.im.core.model.MedalItem;
import com.syvitia.app.framework.lm.ui.widget.HorizontalDrawable;
import com.syvitia.im.core.dao.model.MedalInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.imageshow.ImageShow;

import core.app.res.ColorRes;
import core.res.app.DrawableRes;
import com.syvitia.app.framework.util.KeywordHighlighter;
import core.app.res.view.widget.OfficeImageLoadCallback;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import core.base.skin.support.AttrRes;
import app.skin.callback.SkinResourcesCallback;
import core.lib.theme.base.manager.ImageLoader2;
import app.skin.core.SkinResources;
import com.syvitia.app.framework.lm.ui.widget.span.EditableColorSpan;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.util2.ScreenUtil;
import app.util.Logger;
import android.support.v4.widget.TextViewCompat;

import java.util.List;

public class OfficeTextView extends AppCompatTextView implements Runnable, SkinResourcesCallback {

    /**
     * 5 dp in pixels, computed once when the class loads.
     */
    public static final int DEFAULT_PADDING = ScreenUtil.dp2px(5);

    /**
     * These three are created lazily and cached, each scaled once at creation, so later text-size
     * changes do not resize them.
     */
    public Drawable officeCertDrawable;
    public Drawable officialDrawable;
    public Drawable chatRoomDrawable;

    /**
     * Chooses the matcher in highlightKeyword: true uses highlightTokens with SPACE_ONLY, false
     * uses highlightWithSeparators.
     */
    public boolean chineseSplit = true;
    public float imageScale = 1;
    /**
     * showBadge ends with setDrawIconsEnabled(!fitText). With the default true, every showBadge
     * turns icon drawing off, and updateDrawables then leaves the badge out of the end slot.
     */
    public boolean fitText = true;
    public boolean drawIconsEnabled = true;
    /**
     * Mirrors the last value given to setCompoundDrawablePadding; showBadge reapplies it when a
     * badge or level icon exists.
     */
    public int iconPadding = DEFAULT_PADDING;
    public boolean showChatRoomFlag;
    /**
     * Both iconWidth and iconHeight must be non-zero to override the text-based size in
     * scaleDrawable.
     */
    public int iconWidth = 0;
    public int iconHeight = 0;
    public boolean autoMinWidth;
    public String imageUrl;
    /**
     * -1 means no color has been set, and highlightKeyword then uses skin color t3.
     */
    public int keywordColor = -1;
    public Drawable badgeDrawable;
    public Drawable endDrawable;
    public Drawable levelDrawable;
    public String keyWord;
    /**
     * Bit flags; bit 1L marks a talent, whose whole name gets the talent color in showBadge.
     */
    public long identity = 0L;
    /**
     * Null until onResourcesReady; until then getTalentColor reads the color from the context.
     */
    public SkinResources skinProvider;
    public int gradeLevel = 0;

    public OfficeTextView(Context context) {
        super(context);
    }

    public OfficeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        logSkin(attrs);
    }

    public OfficeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        logSkin(attrs);
    }


    /**
     * Only the attribute-set constructors call this, because attrs must be non-null. It only logs
     * the skin_enable attribute, with false as the default.
     */
    public final void logSkin(AttributeSet attrs) {
        boolean enable = attrs.getAttributeBooleanValue(AttrRes.skin_enable, false);
        Logger.d("OfficeTextView", "skin_enable: " + enable);
    }


    private Drawable getChatRoomDrawable() {
        if (chatRoomDrawable == null) {
            Drawable drawable = ImageLoader2.getInstance().getTintedDrawable(DrawableRes.svg_chat_my_chatrooms, ColorRes.c14);
            scaleDrawable(drawable);
            chatRoomDrawable = drawable;
        }
        return chatRoomDrawable;
    }

    @Override
    public CharSequence getText() {
        // Passes the text through ViewUtil.removeZeroWidthSpace, the counterpart of the
        // appendZeroWidthSpace call in showBadge.
        return ViewUtil.removeZeroWidthSpace(super.getText());
    }

    public void setIconSize(int width, int height) {
        iconWidth = width;
        iconHeight = height;
    }

    private int getTalentColor() {
        if (skinProvider != null) {
            return skinProvider.getColor(ColorRes.t4);
        } else {
            return ContextCompat.getColor(getContext(), ColorRes.t4);
        }
    }

    /**
     * Sets the padding without updating iconPadding.
     */
    private void setSuperDrawablePadding(int pad) {
        super.setCompoundDrawablePadding(pad);
    }

    /**
     * Height is text size times the given scale, and width keeps the drawable's aspect ratio.
     * Unlike scaleDrawable, this ignores iconWidth and iconHeight.
     */
    public final Drawable scaleDrawableByTextSize(Drawable drawable, float imageScale) {
        float textSize = getTextSize() * imageScale;

        int w = (int) (textSize * ((float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight()));
        int h = (int) textSize;

        drawable.setBounds(0, 0, w, h);

        return drawable;
    }

    public final Drawable scaleDrawable(Drawable drawable) {
        Drawable result = drawable;

        float textSize = getTextSize() * this.imageScale;

        // Example: text size 40 px, imageScale 1 and intrinsic 60 x 30 give bounds 80 x 40. The
        // int casts truncate, so 40.9 becomes 40.
        int w = (int) (textSize * ((float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight()));
        int h = (int) textSize;

        //是否自定义大小
        if (iconWidth != 0 && iconHeight != 0) {
            w = iconWidth;
            h = iconHeight;
        }

        drawable.setBounds(0, 0, w, h);

        return result;
    }

    /**
     * 网络加载图片
     */
    public final void loadImage(String imageUrl) {
        // Null or empty URLs are skipped and give no badge. Otherwise OfficeImageLoadCallback
        // receives this view and the URL for the asynchronous result.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageShow.getInstance().loadImage(getContext(), imageUrl, new OfficeImageLoadCallback(this, imageUrl));
        }
    }

    public final void setTextWithImage(CharSequence text, String imageKind) {
        // Kind -1 makes showBadge treat the string as an image URL.
        this.showBadge(text, -1, imageKind, this.gradeLevel);
    }

    public void setTextWithImageKind(CharSequence text, String imageKind) {
        this.showBadge(text, ContactLookup.getUserKindByName(imageKind), null, this.gradeLevel);
    }

    public void setTextWithImageType(CharSequence text, String imageKind, int level) {
        this.showBadge(text, ContactLookup.getUserKindByName(imageKind), null, level);
    }

    public void setPlainText(CharSequence text, int level) {
        // Kind 1 matches no switch case, so only the level icon and the text are set.
        this.showBadge(text, 1, null, level);
    }

    public void setName(UserInfo userInfo) {
        this.showBadge(ContactLookup.getDisplayName(userInfo), ContactLookup.getUserKind(userInfo), null, this.gradeLevel);
    }

    public void setMedalText(CharSequence text, List<MedalInfo> medalList) {
        // Uses only the first medal's image; a null or empty list passes null, which loads
        // nothing.
        this.setTextWithImage(text, medalList != null && medalList.size() > 0 ? medalList.get(0).getTImgUrl() : null);
    }

    public void setMedalItemText(CharSequence text, MedalItem[] medalList) {
        this.setTextWithImage(text, medalList != null && medalList.length > 0 ? medalList[0].tImgUrl.pcBuff : null);
    }

    /**
     * Static helpers that expose instance state and methods to other classes, including the
     * private setSuperDrawablePadding.
     */
    public static String getImageUrl(OfficeTextView tv) {
        return tv.imageUrl;
    }

    public static int getIconPadding(OfficeTextView tv) {
        return tv.iconPadding;
    }

    public static void refreshDrawables(OfficeTextView tv) {
        tv.updateDrawables();
    }

    public static Drawable setBadgeDrawable(OfficeTextView tv, Drawable drawable) {
        tv.badgeDrawable = drawable;
        return drawable;
    }

    public static Drawable scaleByTextSize(OfficeTextView tv, Drawable drawable, float imageScale) {
        tv.scaleDrawableByTextSize(drawable, imageScale);
        return drawable;
    }

    /**
     * 重新绘制 DrawablesPadding
     */
    public static void applyDrawablePadding(OfficeTextView tv, int pad) {
        tv.setSuperDrawablePadding(pad);
    }

    public final void setDrawIconsEnabled(boolean drawIconsEnabled) {
        this.drawIconsEnabled = drawIconsEnabled;
        this.updateDrawables();
    }

    public void setImageScale(float imageScale) {
        this.imageScale = imageScale;
    }

    public void setName(CharSequence nickName) {
        this.showBadge(nickName, 1, null, this.gradeLevel);
    }

    public void setChineseSplit(boolean chineseSplit) {
        this.chineseSplit = chineseSplit;
    }

    public void setGradeLevel(int level) {
        this.gradeLevel = level;
    }

    public void setIdentity(long identity) {
        // Only stores the value; the talent color shows on the next showBadge, which reads the
        // flag.
        if (this.identity != identity) {
            this.identity = identity;
        }
    }

    public void setTalent(boolean talent) {
        setIdentity(ValueUtils.setFlag(identity, 1L, talent));
    }

    public void setEndDrawable(Drawable drawable) {
        // A drawable with zero width or height gets its intrinsic size as bounds, because compound
        // drawables are drawn within their bounds.
        if (drawable != null) {
            Rect bounds = drawable.getBounds();

            if (bounds.width() == 0 || bounds.height() == 0) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }

        endDrawable = drawable;
        this.updateDrawables();
    }

    public void setStartDrawable(Drawable drawable) {
        Drawable[] drawables = TextViewCompat.getCompoundDrawablesRelative(this);
        // Replaces only the start slot; index 2 is the end slot that updateDrawables manages.
        TextViewCompat.setCompoundDrawablesRelative(this, drawable, drawables[1], drawables[2], drawables[3]);
    }

    public void setKeyWord(String keyWord) {
        if (keyWord != null) {
            // 关键词高亮时忽略大小写
            this.keyWord = keyWord.toLowerCase();
        } else {
            this.keyWord = null;
        }

    }

    /**
     * Stores the keyword unchanged, so it must already be lowercase to match setKeyWord.
     */
    public void setKeyWordLowerCase(String k) {
        this.keyWord = k;
    }

    public void setAutoMinWidth(boolean autoMinWidth) {
        this.autoMinWidth = autoMinWidth;
    }

    public void setShowChatRoomFalg(boolean channelOrGroup) {
        this.showChatRoomFlag = channelOrGroup;
    }

    public void setKeywordColorId(int id) {
        // The color is resolved now; later skin changes do not update it.
        this.keywordColor = this.getResources().getColor(id);
    }

    @Override
    public void run() {
        Layout layout = this.getLayout();
        final int line = layout.getLineCount();

        if (line > 0 && layout.getEllipsisCount(line - 1) > 0) {
            this.setMaxWidth(Math.round(this.getWidth() - layout.getWidth() + layout.getLineWidth(line - 1)));
        }

    }

    @Override
    public void setCompoundDrawablePadding(int pad) {
        // Unlike setSuperDrawablePadding, this also records the padding for showBadge to reuse.
        super.setCompoundDrawablePadding(pad);
        this.iconPadding = pad;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Lifts any earlier cap so the new text measures at full width before run shrinks it
        // again.
        if (this.autoMinWidth) {
            this.setMaxWidth(2147483647);
        }

        super.setText(text, type);
        if (this.autoMinWidth) {
            this.post(this);
        }

    }

    public final void showBadge(CharSequence text, int kind, String url, int level) {
        // Every call starts with no badge; only the chosen kind sets a new one.
        this.badgeDrawable = null;
        this.imageUrl = url;
        
        this.gradeLevel = level;
        
        try {
            // Kinds 2 and 5 use the official icon and 3 and 4 the certificate icon. Kind 7 uses
            // the chat-room icon only when showChatRoomFlag is set, and -1 starts a network load.
            // Any other kind leaves no badge.
            switch (kind) {
                case -1:
                    this.loadImage(url);
                    break;
                case 2:
                    this.badgeDrawable = this.getOfficeDrawable();
                    break;
                case 3:
                    this.badgeDrawable = this.getOfficeCertDrawable();
                    break;
                case 4:
                    this.badgeDrawable = this.getOfficeCertDrawable();
                    break;
                case 5:
                    this.badgeDrawable = this.getOfficeDrawable();
                    break;
                case 7:
                    if (this.showChatRoomFlag) {
                        this.badgeDrawable = this.getChatRoomDrawable();
                    }
                    break;
                default:
                    break;
            }

            if (this.badgeDrawable != null) {
                this.setSuperDrawablePadding(this.iconPadding);
            }
        } catch (Exception e) {
            // Exceptions while picking a badge are printed, and the level icon and text are still
            // set.
            e.printStackTrace();
        }

        // Computed fresh on each call from gradeLevel, unlike the cached badge drawables.
        this.levelDrawable = this.getLevelDrawable();
        if (levelDrawable != null) {
            this.setSuperDrawablePadding(this.iconPadding);
        }

        CharSequence result = ViewUtil.appendZeroWidthSpace(text);
        // 0 means no talent color, so highlightKeyword adds no whole-text span.
        int talentColor = ValueUtils.hasFlag(identity, 1L) ? this.getTalentColor() : 0;

        try {
            // Goes through the overridden setText, so autoMinWidth also applies; any exception is
            // dropped and the previous text remains.
            this.setText(this.highlightKeyword(result, talentColor));
        } catch (Exception e) {
        }

        // This call is what rebuilds the compound drawables, so badge and level changes become
        // visible through it.
        this.setDrawIconsEnabled(!this.fitText);
    }

    public final void updateDrawables() {
        // Builds the end slot from up to three drawables in the order badge, level, end, joined by
        // HorizontalDrawable using the compound padding; start, top and bottom are kept. The badge
        // is used only while drawIconsEnabled is true.
        Drawable[] source = TextViewCompat.getCompoundDrawablesRelative(this);
        Drawable drawables = endDrawable;
        Drawable dataList = badgeDrawable;

        if (dataList != null && this.drawIconsEnabled) {
            //会员勋章和结束图标
            if (drawables != null) {
                //判断是否有Level图标
                Drawable levelDrawable = this.levelDrawable;
                if (levelDrawable != null) {
                    drawables = new HorizontalDrawable(new Drawable[]{dataList, levelDrawable, drawables}, this.getCompoundDrawablePadding(), 2);
                } else {
                    drawables = new HorizontalDrawable(new Drawable[]{dataList, drawables}, this.getCompoundDrawablePadding(), 2);
                }
            } else {
                Drawable levelDrawable = this.levelDrawable;
                if (levelDrawable != null) {
                    drawables = new HorizontalDrawable(new Drawable[]{dataList, levelDrawable}, this.getCompoundDrawablePadding(), 2);
                } else {
                    drawables = dataList;
                }
            }
        } else {
            //末尾图标
            if (drawables != null) {
                Drawable levelDrawable = this.levelDrawable;
                if (levelDrawable != null) {
                    drawables = new HorizontalDrawable(new Drawable[]{levelDrawable, drawables}, this.getCompoundDrawablePadding(), 2);
                } else {
                    drawables = new HorizontalDrawable(new Drawable[]{drawables}, this.getCompoundDrawablePadding(), 2);
                }
            } else {
                Drawable levelDrawable = this.levelDrawable;
                if (levelDrawable != null) {
                    drawables = levelDrawable;
                } else {
                    // endDrawable is null on this path, so with no level icon the end slot is
                    // cleared.
                    drawables = endDrawable;
                }
            }
        }

        TextViewCompat.setCompoundDrawablesRelative(this, source[0], source[1], drawables, source[3]);
    }

    public final CharSequence highlightKeyword(CharSequence text, int talentColor) {
        if (!TextUtils.isEmpty(this.keyWord) && !TextUtils.isEmpty(text)) {
            int keywordColor = this.keywordColor != -1 ? this.keywordColor : ImageLoader2.getInstance().getColor(ColorRes.t3);

            if (keywordColor != talentColor) {
                if (chineseSplit) {
                    text = KeywordHighlighter.highlightTokens(text, this.keyWord, KeywordHighlighter.SPACE_ONLY, keywordColor);
                } else {
                    text = KeywordHighlighter.highlightWithSeparators(text, this.keyWord, false, keywordColor);
                }
            }
        }

        if (talentColor != 0 && !TextUtils.isEmpty(text)) {
            Spannable spannable;

            // An existing Spannable is modified in place, which keeps the keyword spans; plain
            // text is wrapped first.
            if (text instanceof Spannable) {
                spannable = (Spannable) text;
            } else {
                spannable = new SpannableString(text);
                text = spannable;
            }

            // Covers the whole text; onResourcesReady later finds these EditableColorSpan
            // instances to recolor them.
            spannable.setSpan(new EditableColorSpan(talentColor), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return text;
    }

    @Override
    public void onResourcesReady(SkinResources skinProvider) {
        this.skinProvider = skinProvider;
        if (ValueUtils.hasFlag(identity, 1L)) {
            CharSequence text = getText();
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                EditableColorSpan[] spans = spanned.getSpans(0, text.length(), EditableColorSpan.class);
                if (spans.length > 0) {
                    int talentColor = getTalentColor();
                    for (EditableColorSpan span : spans) {
                        span.setColor(talentColor);
                    }
                    // postInvalidate redraws with the new span colors and can be called off the UI
                    // thread.
                    postInvalidate();
                }
            }
        }
    }

    private Drawable getOfficeCertDrawable() {
        if (officeCertDrawable == null) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableRes.ic_office_cert);
            scaleDrawable(drawable);
            officeCertDrawable = drawable;
        }
        return officeCertDrawable;
    }

    private Drawable getOfficeDrawable() {
        if (officialDrawable == null) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableRes.ic_official);
            scaleDrawable(drawable);
            officialDrawable = drawable;
        }
        return officialDrawable;
    }

    private Drawable getLevelDrawable() {
        Drawable drawable = null;
        // Example: gradeLevel 3 looks up the drawable named ic_level_3 in the app package. Values
        // outside 1 to 26, including the default 0, give no level icon.
        if (gradeLevel > 0 && gradeLevel <= 26) {
            int level_id = getResources().getIdentifier("ic_level_" + this.gradeLevel, "drawable", getContext().getPackageName());
            drawable = getResources().getDrawable(level_id);
            scaleDrawable(drawable);
        }
        return drawable;
    }
}
