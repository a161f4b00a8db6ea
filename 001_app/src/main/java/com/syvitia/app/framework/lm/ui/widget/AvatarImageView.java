/*
 * Image view that shows avatars loaded through Universal Image Loader. It clips bitmap drawables
 * to a rounded rectangle and overlays at most one badge. The load methods pick DisplayImageOptions
 * from the chat id, the identity or sex value and an optional default resource, and those options
 * are static and shared by all instances. The view also acts as its own loading listener and
 * records currentUrl, which the next load compares against to decide whether to show a placeholder
 * while loading. setFrame computes the drawing rectangle and shader matrix that onDraw uses, and
 * onMeasure widens the view to leave room for the badge.
 */
package com.syvitia.app.framework.lm.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

/**
 * Avatar" 负责显示头像.
 */
public class AvatarImageView extends ImageView implements ImageLoadingListener {

    /**
     * Built lazily and shared by every instance. The non-Plain contact options and
     * unionAvatarOptions also show their drawable while loading; the Plain ones and
     * defaultAvatarOptions do not.
     */
    private static DisplayImageOptions unionAvatarOptions;
    private static DisplayImageOptions defaultAvatarOptions;
    private static DisplayImageOptions maleAvatarOptions;
    private static DisplayImageOptions femaleAvatarOptions;
    private static DisplayImageOptions phoneAvatarOptions;

    private static DisplayImageOptions maleAvatarOptionsPlain;
    private static DisplayImageOptions femaleAvatarOptionsPlain;
    private static DisplayImageOptions phoneAvatarOptionsPlain;

    /**
     * Official badge chosen lazily in onDraw. setUserName clears it so the next draw picks a badge
     * again for the new identityType.
     */
    private Drawable officeDrawable;
    private Drawable gameMastDrawable;

    /**
     * The bitmap that bitmapShader was built from. onDraw rebuilds the shader only when the
     * drawable's bitmap differs from this one, and detaching from the window clears both.
     */
    private Bitmap cachedBitmap;

    private Shader bitmapShader;
    /**
     * Copy of the image matrix, shifted for the badge space in setFrame and used as the shader's
     * local matrix.
     */
    private Matrix shaderMatrix;
    private Matrix rtlMatrix;
    /**
     * Area inside the padding, minus any badge space, that the rounded image fills.
     */
    private RectF drawRect;
    private Paint mPaint;

    private int cornerRadius;
    private int badgeSize;
    /**
     * -2 reserves half a badge on the end side, and -1 reserves half a badge on both sides. -3
     * opts out of the widening in onMeasure. Any other value reserves nothing in setFrame.
     */
    private int badgeAlignment = -2;
    private int badgeOffset;
    private int badgeHalfSize;

    /**
     * Bit flags. Bit 1 draws the game master badge, but only when badgeSize is positive and no
     * official badge is drawn.
     */
    private long identity = 0;
    /**
     * Set by setUserName from ContactLookup. Values 2 to 5 select an official badge in onDraw.
     */
    private int identityType;

    /**
     * Last URL the loader completed, as reported through the listener callbacks. It is null after
     * a failure or after a different URL starts loading.
     */
    private String currentUrl;

    private OnAvatarListener avatarListener;

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AvatarImageView);
        drawRect = new RectF();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shaderMatrix = new Matrix();
        // The defaults are the avatar_radius_corners dimen, no badge, alignment -2 and no offset.
        cornerRadius = (int) array.getDimension(R.styleable.AvatarImageView_cornerRadius, getContext().getResources().getDimension(R.dimen.avatar_radius_corners));
        badgeSize = array.getDimensionPixelSize(R.styleable.AvatarImageView_badgeSize, 0);
        badgeAlignment = array.getInt(R.styleable.AvatarImageView_badgeAlign, -2);
        badgeOffset = array.getDimensionPixelSize(R.styleable.AvatarImageView_badgeOffset, 0);
        array.recycle();
        mPaint.setColor(Color.WHITE);
        // Stays 0 without a badge. For example, badgeSize 20 gives badgeHalfSize 10.
        if (badgeSize > 0) {
            badgeHalfSize = badgeSize / 2;
        }
    }

    public void setTalent(boolean isTalent) {
        // Sets or clears bit 1, the bit onDraw tests for the game master badge.
        setIdentity(ValueUtils.setFlag(identity, 1L, isTalent));
    }

    public void setUserName(String username) {
        identityType = ContactLookup.getUserKindByName(username);
        officeDrawable = null;
    }

    /**
     * Stores the value only; the badge follows on the next draw.
     */
    public void setIdentity(long identity) {
        if (this.identity != identity) {
            this.identity = identity;
        }
    }

    public void setCornerPix(int corner) {
        cornerRadius = corner;
        // postInvalidate also works when called off the UI thread.
        postInvalidate();
    }

    /**
     * A default resource of 0 makes loadAvatarInternal pick the placeholder from identity.
     */
    public final void displayAvatar(String chatId, int identity, String avatarUrl) {
        loadAvatarInternal(chatId, identity, avatarUrl, 0);
    }

    public final void loadAvatarWithType(String avatarUrl, int type) {
        // There is no chat id and identity is 3. With type 0 that gives the male placeholder; a
        // nonzero type is used as the placeholder drawable itself.
        loadAvatarInternal(null, 3, avatarUrl, type);
    }

    /**
     * showAvatar, the three-argument setAvatar and loadAvatar all forward unchanged to
     * displayAvatar.
     */
    public final void showAvatar(String chatId, int identity, String avatarUrl) {
        displayAvatar(chatId, identity, avatarUrl);
    }

    public final void setAvatar(String chatId, int identity, String avatarUrl) {
        displayAvatar(chatId, identity, avatarUrl);
    }

    public final void loadAvatar(String chatId, int identity, String avatarUrl) {
        displayAvatar(chatId, identity, avatarUrl);
    }

    public void setAvatar(String avatarUrl) {
        loadAvatarWithType(avatarUrl, 0);
    }

    public final void loadAvatarInternal(String chatId, int identity, String avatarUrl, int defaultAvatarResId) {
        // A URL equal to the last completed one counts as the same image. Those loads use options
        // without a loading image, so the current picture stays visible while the load repeats.
        boolean isSame = currentUrl != null && currentUrl.equals(avatarUrl);
        LogUtils.debugLink("setAvatar -> url " + avatarUrl + " -> old " + currentUrl);
        // Group, chat room and game room ids use the group placeholder whatever the identity and
        // default resource are.
        boolean isGroupOrRoom = ChatIdUtil.isFenneVanId(chatId) || ChatIdUtil.isChatRoomId(chatId) || ChatIdUtil.isGameRoomId(chatId);
        if (isGroupOrRoom) {
            ImageFileUtils imageFileUtils = ImageFileUtils.getInstance();
            DisplayImageOptions options;
            if (!isSame) {
                if (unionAvatarOptions == null) {
                    unionAvatarOptions = getUnionDisplayImageOptions();
                }
                options = unionAvatarOptions;
            } else {
                if (defaultAvatarOptions == null) {
                    defaultAvatarOptions = buildDisplayOptions(R.drawable.guidl_moren_tx, false);
                }
                options = defaultAvatarOptions;
            }
            imageFileUtils.displayImage(avatarUrl, this, options, this);
            return;
        }
        DisplayImageOptions options;
        // identity -1 gives the phone placeholder, 2 the female one, and anything else the male
        // one. For example, identity 2 with a new URL uses femaleAvatarOptions, which shows the
        // female drawable while loading.
        if (defaultAvatarResId == 0) {
            switch (identity) {
                case -1:
                    options = phoneOptions(!isSame);
                    break;
                case 2:
                    options = femaleOptions(!isSame);
                    break;
                default:
                    options = maleOptions(!isSame);
                    break;
            }
        } else {
            // Options for a custom default drawable are built on each call rather than cached.
            options = buildDisplayOptions(defaultAvatarResId, !isSame);
        }
        ImageFileUtils.getInstance().displayImage(avatarUrl, this, options, this);
    }

    public final void setAutoAvatar(int sex, String smallAvatarUrl, String orgAvatarUrl) {
        setAutoAvatarWithBigUrl(sex, smallAvatarUrl, orgAvatarUrl, 0);
    }

    public final void setAutoAvatarWithBigUrl(int sex, String thumbAvatar, String orgAvatar, int errorImg) {
        // The original is used only when it is non-empty, differs from the thumbnail, and is in the
        // disk cache. Otherwise the thumbnail goes through loadAvatarInternal.
        if (!TextUtils.isEmpty(orgAvatar)
                && !orgAvatar.equals(thumbAvatar)
                && DiskCacheUtils.findInCache(orgAvatar, ImageLoader.getInstance().getDiskCache()) != null) {
            // A nonzero errorImg wins. Otherwise sex 2 gives the female options, -1 the phone
            // options and anything else the male options, all without a loading image. No listener
            // is passed, so currentUrl and avatarListener are not updated on this path.
            ImageLoader.getInstance().displayImage(orgAvatar, this,
                    errorImg != 0 ? buildDisplayOptions(errorImg, false)
                            : 2 == sex ? femaleOptions(false) : (-1 == sex ? phoneOptions(false) : maleOptions(false))
            );
            LogUtils.debugLink("AvatarImageView setAutoAvatar bigUrl");
        } else {
            // sex is passed as identity, so the same -1, 2 and other mapping picks the
            // placeholder.
            loadAvatarInternal(null, sex, thumbAvatar, errorImg);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping both forces onDraw to rebuild the shader from the drawable's current bitmap
        // after the view is reattached.
        cachedBitmap = null;
        bitmapShader = null;
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Recomputed on every layout from the current image matrix and padding. Example: with
        // badgeSize 20 and alignment -2 in LTR, right shrinks by 10 and the shader shifts 5 px
        // left, which recentres the image in the narrower area.
        boolean changed = super.setFrame(l, t, r, b);
        shaderMatrix.set(getImageMatrix());
        drawRect.left  = getPaddingLeft();
        drawRect.right = getWidth() - getPaddingRight();
        drawRect.top = getPaddingTop();
        drawRect.bottom = getHeight() - getPaddingBottom();
        if (badgeSize > 0) {
            boolean isRtl = RtlHelper.isRtlLayout();
            if (badgeAlignment == -1) {
                drawRect.left += badgeHalfSize;
                drawRect.right -= badgeHalfSize;
            } else if (badgeAlignment == -2) {
                if (isRtl) {
                    drawRect.left += badgeHalfSize;
                    shaderMatrix.postTranslate(badgeHalfSize / 2f, 0);
                } else {
                    drawRect.right -= badgeHalfSize;
                    shaderMatrix.postTranslate(-badgeHalfSize / 2f, 0);
                }
            }
        }
        return changed;
    }

    private Matrix getOrCreateRTLMatrix() {
        if (rtlMatrix == null) {
            rtlMatrix = new Matrix();
        }
        return rtlMatrix;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The layout preview uses plain ImageView drawing.
        if (isInEditMode()) {
            super.onDraw(canvas);
            return;
        }
        boolean drawBadge = badgeSize > 0;
        // Without rounding or a badge, nothing needs the shader path.
        if (cornerRadius <= 0 && !drawBadge) {
            super.onDraw(canvas);
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            // A new shader is built only when the bitmap object changes, so repeated draws reuse
            // it.
            if (cachedBitmap != bitmap) {
                bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                cachedBitmap = bitmap;
            }

            Shader shader = bitmapShader;
            // Before KitKat there is no mirroring. Otherwise an auto-mirrored drawable in RTL
            // direction is flipped: the matrix translates by the width and then pre-scales x by
            // -1, mapping x to width - x.
            boolean rtl = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT ? false : (drawable.isAutoMirrored() && drawable.getLayoutDirection() == 1);
            if (rtl) {
                Matrix matrix = getOrCreateRTLMatrix();
                matrix.set(shaderMatrix);
                matrix.postTranslate(getMeasuredWidth(), 0);
                matrix.preScale(-1, 1);
                shader.setLocalMatrix(matrix);
            } else {
                shader.setLocalMatrix(shaderMatrix);
            }
            mPaint.setShader(shader);
            // The shader paints the bitmap clipped to the rounded drawRect. Drawables that are not
            // BitmapDrawable are drawn unclipped by ImageView.
            canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, mPaint);
        } else {
            super.onDraw(canvas);
        }

        // Official badges take precedence. Types 2 and 5 use the office icon, and 3 and 4 the
        // certified icon. Once one is drawn, the game master badge is skipped. The drawable is
        // chosen on first draw after setUserName and kept.
        if(identityType > 1) {
            if(officeDrawable == null) {
                if (identityType == 2
                        || identityType == 5) {
                    officeDrawable = getOfficeDrawable();
                } else if (identityType == 3
                        || identityType == 4) {
                    officeDrawable = getOfficeCertDrawable();
                }
            }
            if(officeDrawable != null) {
                // The badge sits in the bottom end corner. Example LTR: w 58, h 48 and badgeSize
                // 20 give bounds 38,28,58,48, and badgeOffset 4 moves them to 42,28,62,48. In RTL
                // the badge goes to the bottom-left and the offset is negated.
                int w = getMeasuredWidth();
                int h = getMeasuredHeight();
                int offset = 0;
                if(RtlHelper.isRtlLayout()) {
                    offset = -badgeOffset;
                    officeDrawable.setBounds( 0, h - badgeSize, badgeSize, h);
                } else {
                    offset = badgeOffset;
                    officeDrawable.setBounds( w - badgeSize, h - badgeSize, w, h);
                }
                if (offset != 0) {
                    officeDrawable.getBounds().offset(offset, 0);
                }
                officeDrawable.draw(canvas);
                // Returning here skips the game master badge whenever an official badge was drawn.
                return;
            }
        }
        // game master badge
        if (drawBadge && (identity & 1L) != 0L) {
            if (gameMastDrawable == null) {
                gameMastDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_game_mast_icon);
            }
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            int offset = 0;
            if(RtlHelper.isRtlLayout()) {
                offset = -badgeOffset;
                gameMastDrawable.setBounds( 0, h - badgeSize, badgeSize, h);
            } else {
                offset = badgeOffset;
                gameMastDrawable.setBounds( w - badgeSize, h - badgeSize, w, h);
            }
            if (offset != 0) {
                gameMastDrawable.getBounds().offset(offset, 0);
            }
            gameMastDrawable.draw(canvas);
        }
    }

    private Drawable getOfficeDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_office);
    }

    private Drawable getOfficeCertDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_office_cert);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a fixed positive layout height is used; MATCH_PARENT and WRAP_CONTENT are negative.
        // Example: height 48 and badgeSize 20 give width 58 for alignment -2 and 68 otherwise.
        if (badgeSize > 0 && badgeAlignment != -3) {
            final ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null && lp.height > 0) {
                int width = badgeAlignment == -2 ? badgeHalfSize : badgeSize;
                setMeasuredDimension(lp.height + width, lp.height);
            }
        }
    }

    @Override
    public final void onLoadingStarted(String uri, View view) {
        // Starting a different URL clears currentUrl, so a later request for the old URL is not
        // treated as the same image.
        if (currentUrl != null && !currentUrl.equals(uri)) {
            currentUrl = null;
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        currentUrl = null;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Recording the completed URL lets the next load with the same URL keep the current image
        // while it loads.
        this.currentUrl = imageUri;
        if (avatarListener != null) {
            avatarListener.onAvatarLoaded(imageUri, view, loadedImage);
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        // NOOP
    }

    private static DisplayImageOptions createOptionsForType(int sex, boolean withEmptyCache) {
        // Sex 2 maps to female, -1 to phone, and every other value, including the 1 used by
        // maleOptions, to male.
        int resId = R.drawable.ic_contact_default_male;
        if (sex == 2) {
            resId = R.drawable.ic_contact_default_female;
        } else if (sex == -1) {
            resId = R.drawable.ic_contact_default_phone;
        }
        return buildDisplayOptions(resId, withEmptyCache);
    }

    private static DisplayImageOptions getUnionDisplayImageOptions() {
        return buildDisplayOptions(R.drawable.guidl_moren_tx, true);
    }


    private static DisplayImageOptions buildDisplayOptions(int resId, boolean withEmptyCache) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The empty-uri and fail images both take resId; the loading image only when withEmptyCache is true.
        builder.showImageForEmptyUri(resId);
        builder.showImageOnFail(resId);
        // IN_SAMPLE_INT downsamples by an integer factor, and RGB_565 uses 2 bytes per pixel with
        // no alpha channel.
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        if (withEmptyCache) {
            builder.showImageOnLoading(resId);
        }
        return builder.build();
    }

    private static DisplayImageOptions femaleOptions(boolean load) {
        if (load) {
            if (femaleAvatarOptions == null) {
                femaleAvatarOptions = createOptionsForType(2, true);
            }
            return femaleAvatarOptions;
        }

        if (femaleAvatarOptionsPlain == null) {
            femaleAvatarOptionsPlain = createOptionsForType(2, false);
        }
        return femaleAvatarOptionsPlain;
    }

    private static DisplayImageOptions maleOptions(boolean load) {
        if (load) {
            if (maleAvatarOptions == null) {
                maleAvatarOptions = createOptionsForType(1, true);
            }
            return maleAvatarOptions;
        }

        if (maleAvatarOptionsPlain == null) {
            maleAvatarOptionsPlain = createOptionsForType(1, false);
        }
        return maleAvatarOptionsPlain;
    }

    private static DisplayImageOptions phoneOptions(boolean load) {
        if (load) {
            if (phoneAvatarOptions == null) {
                phoneAvatarOptions = createOptionsForType(-1, true);
            }
            return phoneAvatarOptions;
        }

        if (phoneAvatarOptionsPlain == null) {
            phoneAvatarOptionsPlain = createOptionsForType(-1, false);
        }
        return phoneAvatarOptionsPlain;
    }

    public void setOnAvatarListener(OnAvatarListener listener) {
        avatarListener = listener;
    }

    public interface OnAvatarListener {

        void onAvatarLoaded(final String imageUri, final View view, final Bitmap loadedImage);

    }

}
