/*
 * Shows a user's name in a TextView with an optional badge at the end, keyword highlighting and a
 * talent color. Each name setter passes into the private setNameText, which picks a badge from a
 * user-kind code or loads a medal image asynchronously, then builds the styled text. It then calls
 * updateDrawables to merge that badge with any caller-set end drawable into the end compound slot.
 * Keyword, keyword color, split mode, image scale and identity are read only inside setNameText,
 * so they must be set before a name setter to take effect. With autoMinWidth on, each setText
 * posts the view itself as a Runnable that narrows the max width after layout has ellipsized the
 * text.
 */
package com.syvitia.app.framework.lm.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.im.core.model.MedalItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.KeywordHighlighter;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.dao.model.MedalInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;

import java.util.List;

public class OfficeTextView extends TextView implements Runnable {

    /**
     * Default gap between text and badge; drawablePadding starts from it until
     * setCompoundDrawablePadding replaces it.
     */
    private static final int DRAWABLE_PADDING = ScreenUtil.dpToPx(5);
    private Drawable         officeDrawable;
    private Drawable         officeCertDrawable;
    Drawable                 prefixDrawable;
    private Drawable         endDrawable;

    private String           keyWord;
    String                   imageUrl;
    private boolean          autoMinWidth;
    private boolean          chineseSplit = true;
    private float            imageScale   = 1;

    private boolean          identityVisible = false;
    /**
     * Stays false until the first setNameText finishes, so before any name is set updateDrawables
     * shows only the end drawable.
     */
    private boolean          drawableApplied = false;

    /**
     * Last padding passed to setCompoundDrawablePadding; it is reapplied whenever a badge is
     * shown.
     */
    int drawablePadding = DRAWABLE_PADDING;

    public OfficeTextView(Context context) {
        super(context);
    }

    public OfficeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public OfficeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * -1 means no custom color, so setNameText falls back to the contact_search_key resource.
     */
    private int        keywordColor = -1;

    public void setAutoMinWidth(boolean autoMinWidth) {
        this.autoMinWidth = autoMinWidth;
    }

    @Override
    public void setCompoundDrawablePadding(int pad) {
        super.setCompoundDrawablePadding(pad);
        drawablePadding = pad;
    }

    /**
     * Applies padding without overwriting drawablePadding, so the recorded value survives this
     * call.
     */
    final void setSuperDrawablePadding(int pad) {
        super.setCompoundDrawablePadding(pad);
    }

    @Override
    public CharSequence getText() {
        // Undoes the appendZeroWidthSpace call made in setNameText, so callers read back the name
        // without it.
        return ViewUtil.removeZeroWidthSpace(super.getText());
    }

    public void setStartDrawable(Drawable startDrawable) {
        // Keeps the top, end and bottom drawables and replaces only the start one.
        final Drawable[] drawables = RtlHelper.getRelativeDrawables(this);
        RtlHelper.setCompoundDrawablesCompat(this, startDrawable, drawables[1], drawables[2], drawables[3]);
    }

    public void setEndDrawable(Drawable endDrawable) {
        if (endDrawable != null) {
            final Rect bounds = endDrawable.getBounds();
            // A drawable that was never given bounds gets its intrinsic size so it takes space in
            // the compound slot.
            if (bounds.width() == 0 || bounds.height() == 0) {
                endDrawable.setBounds(0, 0, endDrawable.getIntrinsicWidth(), endDrawable.getIntrinsicHeight());
            }
        }
        this.endDrawable =endDrawable;
        updateDrawables();
    }

    final void updateDrawables() {
        final Drawable[] drawables = RtlHelper.getRelativeDrawables(this);
        Drawable end;
        // The badge is placed only after a name has been set; when an end drawable also exists,
        // both are wrapped in one HorizontalDrawable, badge first, spaced by the current compound
        // padding.
        if (prefixDrawable != null && drawableApplied) {
            if (endDrawable != null) {
                end = new HorizontalDrawable(new Drawable[] { prefixDrawable, endDrawable }, getCompoundDrawablePadding(),
                        2);
            } else {
                end = prefixDrawable;
            }
        } else {
            end = endDrawable;
        }

        RtlHelper.setCompoundDrawablesCompat(this, drawables[0], drawables[1], end, drawables[3]);
    }

    private Drawable getOfficeDrawable() {
        // Cached after the first call, so the text size and imageScale at that moment fix its
        // size; later changes to either do not resize it.
        if (officeDrawable == null) {
            officeDrawable = scaleDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_office));
        }
        return officeDrawable;
    }

    private Drawable getOfficeCertDrawable() {
        if (officeCertDrawable == null) {
            officeCertDrawable = scaleDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_office_cert));
        }
        return officeCertDrawable;
    }

    private void setNameText(final CharSequence name, final int userKind, final String imageUrl) {
        prefixDrawable = null;
        this.imageUrl = imageUrl;
        try {
            // Kinds 2 and 5 use the office badge, 3 and 4 the certified badge, and -1 a medal
            // image from imageUrl; 1 and any other value show no badge.
            switch (userKind) {
            case 1:
                break;
            case 2:
                prefixDrawable = getOfficeDrawable();
                break;
            case 3:
                prefixDrawable = getOfficeCertDrawable();
                break;
            case 4:
                prefixDrawable = getOfficeCertDrawable();
                break;
            case 5:
                prefixDrawable = getOfficeDrawable();
                break;
            case -1:
                // Medal image is loaded asynchronously; only applied if the url is still current
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageLoader.getInstance().displayImage(imageUrl, new ViewAware(OfficeTextView.this) {
                        @Override
                        protected final void setImageDrawableInto(Drawable loadedImage, View view) {
                            // The field is overwritten by every setNameText call, so a load that
                            // finishes after the name changed, or after a call with no url, is
                            // dropped instead of showing a stale medal.
                            if (imageUrl.equals(OfficeTextView.this.imageUrl)) {
                                setDrawable(loadedImage);
                            }
                        }

                        @Override
                        protected final void setImageBitmapInto(Bitmap loadedBitmap, View view) {
                            if (imageUrl.equals(OfficeTextView.this.imageUrl)) {
                                setDrawable(new BitmapDrawable(getResources(), loadedBitmap));
                            }
                        }

                        private void setDrawable(Drawable drawable) {
                            setSuperDrawablePadding(drawablePadding);
                            final float height = getTextSize() * 1.2f;
                            // Height is 1.2 times the text size and width keeps the aspect ratio;
                            // a 40x20 image with 30px text becomes 72x36.
                            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight() * height), (int) height);
                            prefixDrawable = drawable;
                            updateDrawables();
                        }
                    }, null, null, null);
                }
                break;
            }

            // For kind -1 prefixDrawable is still null here, so padding is applied later in
            // setDrawable once the image arrives.
            if (prefixDrawable != null) {
                setSuperDrawablePadding(drawablePadding);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int talentColor = 0;
        // Bit 1 of identity marks a talent; setTalent sets it.
        if (ValueUtils.hasFlag(identity, 1L)) {
            talentColor = R.color.talent_name_color;
        }

        CharSequence newName = ViewUtil.appendZeroWidthSpace(name);
        if (talentColor != 0) {
            talentColor = ContextCompat.getColor(getContext(), talentColor);
        }

        if (!TextUtils.isEmpty(keyWord) && !TextUtils.isEmpty(newName)) {
            int color;
            if (keywordColor == -1) {
                color = ContextCompat.getColor(getContext(), R.color.contact_search_key);
            } else {
                color = keywordColor;
            }

            // When the keyword color equals the talent color, highlighting is skipped because the
            // talent span below colors the whole name with that color anyway.
            if (color != talentColor) {
                if (chineseSplit) {
                    newName = KeywordHighlighter.highlightTokens(newName, keyWord, KeywordHighlighter.SPACE_ONLY, color);
                } else {
                    newName = KeywordHighlighter.highlightWithSeparators(newName, keyWord, false, color);
                }
            }
        }

        if (talentColor != 0) {
            Spannable spannableName;
            // Reuses the Spannable produced by highlighting so its keyword spans are kept; plain
            // text is wrapped instead.
            if (newName instanceof Spannable) {
                spannableName = (Spannable) newName;
            } else {
                spannableName = new SpannableString(newName);
                newName = spannableName;
            }
            spannableName.setSpan(new ForegroundColorSpan(talentColor), 0, spannableName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setText(newName);
        // Set before updateDrawables so the badge chosen above is actually placed.
        drawableApplied = true;
        updateDrawables();
    }

    private long identity = 0;

    public void setTalent(boolean talent) {
        setIdentity(ValueUtils.setFlag(identity, 1L, talent));
    }

    public void setIdentity(long identity) {
        // Only stores the value and triggers no redraw, so a new identity shows on the next name
        // setter call.
        if (this.identity != identity) {
            this.identity = identity;
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Lifts any earlier limit so the new text is laid out at full width before run narrows it
        // again.
        if (autoMinWidth) {
            setMaxWidth(Integer.MAX_VALUE);
        }
        super.setText(text, type);
        if (autoMinWidth) {
            // Posted so run sees the layout built for the new text.
            post(this);
        }
    }

    public void setImageScale(float scale) {
        imageScale = scale;
    }

    public void setName(UserInfo userInfo) {
        setNameText(ContactLookup.getDisplayName(userInfo), ContactLookup.getUserKind(userInfo), null);
    }

    /**
     * A null name becomes an empty string before the display-name lookup.
     */
    public final void setNameWithKeyword(CharSequence name, String userName) {
        setNameText(ContactLookup.resolveDisplayName(userName, name == null ? "" : name), ContactLookup.getUserKindByName(userName), null);
    }

    public final void setTextWithIdentity(CharSequence text, String nameId) {
        setNameText(text, ContactLookup.getUserKindByName(nameId), null);
    }

    public void setName(CharSequence name) {
        setNameText(name, 1, null);
    }

    public void setKeyWord(String keyword) {
        // The keyword is lowercased here, while setKeyWordLowerCase stores it as given, so callers
        // of that method must lowercase it themselves.
        if (keyword != null) {
            keyWord = keyword.toLowerCase();
        } else {
            keyWord = null;
        }
    }

    public void setKeyWordLowerCase(String keyword) {
        keyWord = keyword;
    }

    public void setChineseSplit(boolean chineseSplit) {
        this.chineseSplit = chineseSplit;
    }

    private Drawable scaleDrawable(Drawable d) {
        // Height is text size times imageScale and width keeps the aspect ratio; with 20px text
        // and scale 1 a 30x15 icon becomes 40x20.
        final float height = getTextSize() * imageScale;
        d.setBounds(0, 0, (int) (d.getIntrinsicWidth() / (float) d.getIntrinsicHeight() * height), (int) height);
        return d;
    }

    public void setKeywordColorId(int id) {
        keywordColor = getResources().getColor(id);
    }

    public final void setNameText(CharSequence name, List<MedalInfo> medalInfos) {
        // Only the first medal's image is shown; a null or empty list gives a null url, so no
        // medal is loaded.
        setNameText(name, -1, medalInfos != null && medalInfos.size() > 0 ? medalInfos.get(0).getTImgUrl() : null);
    }

    public final void setNameText(CharSequence name, MedalItem[] medalItems) {
        setNameText(name, -1, medalItems != null && medalItems.length > 0 ? medalItems[0].tImgUrl.pcBuff : null);
    }

    // Shrinks the max width to the last line's width when it got ellipsized
    @Override
    public void run() {
        Layout layout = getLayout();
        int lineCount = layout.getLineCount();
        if (lineCount > 0) {
            if (layout.getEllipsisCount(lineCount - 1) > 0) {
                // pad is the part of the view width outside the text layout, such as padding and
                // compound drawables; with width 300, layout width 240 and a last line of 200, the
                // max width becomes 260.
                float pad = getWidth() - layout.getWidth();
                setMaxWidth(Math.round(layout.getLineWidth(lineCount - 1) + pad));
            }
        }
    }
}
