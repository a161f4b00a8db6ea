/*
 * Displays a name with an optional badge icon on its right and colours each match of a search
 * keyword. The public setName variants choose a badge type, from UserInfo via ContactLookup, from
 * a label string, or none, and pass it to renderName. renderName picks and scales the cached
 * badge, then etName appends a zero-width space, adds colour spans and sets the text. getText
 * strips that space again. setKeyWord and setImageScale affect only later renderName calls, and
 * the scale matters only for a badge that has not been cached yet.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.util2.ScreenUtil;

public class OfficeTextView extends TextView {
    /**
     * These values are the officeType argument of renderName; NONE, or any value other than SM,
     * CERT or CERT_GM, shows no badge.
     */
    public static final int OFFICE_TYPE_NONE       = 1;
    public static final int OFFICE_TYPE_SM         = 2;
    public static final int OFFICE_TYPE_CERT       = 3;
    public static final int OFFICE_TYPE_CERT_GM    = 4;
    
    /**
     * Built lazily and then reused, so its bounds stay fixed at the text size and scale in force
     * on first use.
     */
    private Drawable officeDrawable;
    private Drawable officeCertDrawable;
    private int officeIconType = 0;
    private int drawablePadding = 0;
    private float imageScale = 1f;
	private boolean hasOfficeFlag = false;
	private String keyWord;
	private Drawable currentDrawable;

    public OfficeTextView(Context context) {
        super(context);
    }

    public OfficeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OfficeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public CharSequence getText() {
        // This removes the zero-width space that etName appends, so callers read back the bare
        // name.
        return ViewUtil.removeZeroWidthSpace(super.getText());
    }

    public void setLeftDrawable(Drawable drawable) {
        // getCompoundDrawables returns left, top, right and bottom in that order, and only the
        // left slot is replaced here.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
    }

    private void setOfficalDrawable(Drawable drawable) {
        Drawable[] drawables = getCompoundDrawables();
        // A null drawable clears the right slot, which is how renderName removes a badge.
        setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
    }

    private Drawable getOfficeDrawable() {
        if (officeDrawable == null) {
            officeDrawable = scaleDrawable(
                    getResources().getDrawable(R.drawable.ic_office));
        }
        return officeDrawable;
    }

    private Drawable getOfficeCertDrawable() {
        if (officeCertDrawable == null) {
            officeCertDrawable = scaleDrawable(
                    getResources().getDrawable(R.drawable.ic_office_cert));
        }
        return officeCertDrawable;
    }

    private Drawable scaleDrawable(Drawable dra) {
        float textSize = getTextSize();
        float ivSize = textSize * imageScale;
        // Height equals text size times imageScale, and width keeps the intrinsic aspect ratio;
        // for example, 40px text at scale 1 with a 60x30 icon gives bounds of 80x40.
        dra.setBounds(0, 0, (int) (ivSize * ((float) dra.getIntrinsicWidth() / (float) dra.getIntrinsicHeight())), (int) ivSize);
        return dra;
    }

    /**
     * Sets the name and the office icon shown to its right.
     * @param name
     * @param officeType
     *            1 no icon, 2 office icon, 3 and 4 certified office icon
     */
    private void renderName(CharSequence name, int officeType) {
    	// Reset first so that a name with no badge type clears the badge left by an earlier call.
    	currentDrawable = null;
        // set icon
        try {
            if (officeType == OFFICE_TYPE_SM) {
            	currentDrawable = getOfficeDrawable();
            } else if (officeType == OFFICE_TYPE_CERT) {
            	currentDrawable = getOfficeCertDrawable();
            } else if (officeType == OFFICE_TYPE_CERT_GM) {
            	currentDrawable = getOfficeCertDrawable();
            }
            if (currentDrawable != null) {
                // Padding is set only when a badge is shown; otherwise the previous padding stays.
                setCompoundDrawablePadding(ScreenUtil.dpToPx(5.0F));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // set name
        etName(name);
        // The text is set before the badge, and the badge slot is written on every call, even when
        // it is null.
        setOfficalDrawable(currentDrawable);
    }

    // Highlights every occurrence of the search key word in the name.
    private void etName(CharSequence name) {
        // Matching runs on the string that includes the appended zero-width space, so the span
        // indices refer to that string.
        CharSequence spName = ViewUtil.appendZeroWidthSpace(name);
        if (!TextUtils.isEmpty(keyWord) && !TextUtils.isEmpty(spName)) {
            String nameStr = spName.toString();
            // Only the source is lowercased here because setKeyWord already lowercased the
            // keyword, which makes matching case-insensitive while the spans colour the
            // original-case text.
            String lowerSource = nameStr.toLowerCase();
            int index = lowerSource.indexOf(keyWord);
            int keyLen = keyWord.length();
            int nameLen = nameStr.length();
            SpannableString spannable = new SpannableString(nameStr);
            spName = spannable;
            int keyColor = getResources().getColor(R.color.contact_search_key);
            // Matches do not overlap, because each search restarts after the previous match; for
            // example, "banana" with key "an" colours positions 1 to 3 and 3 to 5, and then
            // indexOf returns -1.
            while (index >= 0 && keyLen <= nameLen) {
                spannable.setSpan(new ForegroundColorSpan(keyColor), index, index + keyLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = lowerSource.indexOf(keyWord, index + keyLen);
            }
        }
        // With no keyword, the plain name with its zero-width space is set unchanged.
        setText(spName);
    }

    /**
     * The new scale applies only to badge drawables not yet cached.
     */
    public void setImageScale(float imageScale) {
        this.imageScale = imageScale;
    }

    public void setName(UserInfo userInfo) {
        CharSequence name = ContactLookup.getDisplayName(userInfo);
        renderName(name, ContactLookup.getUserKind(userInfo));
    }

    /**
     * The badge type comes from mapping the label string through ContactLookup, not from a user
     * object.
     */
    public final void setNameByLabel(CharSequence name, String info) {
        renderName(name, ContactLookup.getUserKindByName(info));
    }

    public final void setNameByUser(CharSequence name, UserInfo userInfo) {
        renderName(name, ContactLookup.getUserKind(userInfo));
    }

    public void setName(CharSequence name) {
        renderName(name, OFFICE_TYPE_NONE);
    }

    /**
     * The keyword is stored in lowercase; null or empty turns off highlighting on the next render.
     */
    public void setKeyWord(String keyWord) {
        if (keyWord != null) {
        	this.keyWord = keyWord.toLowerCase();
        } else {
        	this.keyWord = null;
        }
    }
}
