/*
 * Loads avatar images through the image loader and draws them clipped to a rounded rectangle. Each
 * show call resets the corner radius, chooses display options by chat type, sex code and an
 * optional style drawable, and starts an asynchronous load with this view as the listener.
 * onLoadingComplete records the URL that finished, and the next load compares against it to decide
 * whether a loading placeholder is shown. The option sets are static, built lazily and shared by
 * all instances.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.StyleableIds;
import com.syvitia.android.fenbevo.utils.img.ImageCache;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.util.ChatIdUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public class AvatarImageView extends ImageView implements ImageLoadingListener {

    /**
     * These show the sex default drawable while loading as well. The corner rounding itself is
     * done in onDraw, not by these options.
     */
    private static DisplayImageOptions roundedFemaleOptions = null;
    private static DisplayImageOptions roundedMaleOptions = null;
    private static DisplayImageOptions roundedPhoneOptions = null;

    private static DisplayImageOptions unionDisplayOptions = null;

    /**
     * The same defaults without a loading placeholder, used when the requested URL is the one last
     * completed.
     */
    private static DisplayImageOptions femaleOptions = null;
    private static DisplayImageOptions maleOptions = null;
    private static DisplayImageOptions phoneOptions = null;

    // corner pix
    private int cornerRadius;

    /**
     * This is the radius read at construction. Every load through loadImage restores cornerRadius
     * to it, which undoes setCornerPix or the square union case.
     */
    private int defaultCornerRadius;

    private RectF roundRect = new RectF();

    /**
     * SRC_IN keeps bitmap pixels only where the rounded rectangle was already drawn in the layer.
     */
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(
            PorterDuff.Mode.SRC_IN);

    private String loadedUrl;

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableIds.Attrs.avatarImageView);
        // Reads index 0 of the styleable array and falls back to the avatar_radius_corners
        // dimension. The int cast truncates, so 7.5 px becomes 7.
        cornerRadius = (int) a.getDimension(0, getContext().getResources()
                .getDimension(R.dimen.avatar_radius_corners));
        defaultCornerRadius = cornerRadius;
        a.recycle();
    }

    /**
     * Sex code 2 maps to the female drawable and -1 to the phone drawable. Any other value, such
     * as 1 or 0, maps to the male drawable.
     */
    private static DisplayImageOptions createDefaultOptions(int mcSex, boolean showStub) {
        int defaultResId = R.drawable.ic_contact_default_male;
        if (mcSex == 2) {
            defaultResId = R.drawable.ic_contact_default_female;
        } else if (mcSex == -1) {
            defaultResId = R.drawable.ic_contact_default_phone;
        }
        return buildOptions(defaultResId, showStub);
    }

    private static DisplayImageOptions getUnionDisplayImageOptions() {
        return buildOptions(R.drawable.guidl_moren_tx, true);
    }

    /**
     * The default drawable covers empty and failed URIs. Images are cached in memory and on disk,
     * EXIF orientation is honoured, and decoding uses RGB_565, which takes two bytes per pixel
     * instead of four. With showStub, the default is also shown while loading.
     */
    private static DisplayImageOptions buildOptions(int defaultResId, boolean showStub) {
        DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
        displayOptionsBuilder.imageResForEmptyUri = defaultResId;
        displayOptionsBuilder.imageResOnFail = defaultResId;
        displayOptionsBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        displayOptionsBuilder.cacheInMemory = true;
        displayOptionsBuilder.cacheOnDisk = true;
        displayOptionsBuilder.considerExifParams = true;
        displayOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        if (showStub) displayOptionsBuilder.imageResOnLoading = defaultResId;
        return displayOptionsBuilder.build();
    }

    /**
     * postInvalidate can be called off the UI thread. The value lasts only until the next
     * loadImage resets it.
     */
    public void setCornerPix(int value) {
        cornerRadius = value;
        postInvalidate();
    }

    private static void initOptions() {
        if (roundedFemaleOptions == null) {
            roundedFemaleOptions = createDefaultOptions(2, true);
        }
        if (roundedMaleOptions == null) {
            roundedMaleOptions = createDefaultOptions(1, true);
        }
        if (roundedPhoneOptions == null) {
            roundedPhoneOptions = createDefaultOptions(-1, true);
        }

        if (femaleOptions == null) {
            femaleOptions = createDefaultOptions(2, false);
        }
        if (maleOptions == null) {
            maleOptions = createDefaultOptions(1, false);
        }
        if (phoneOptions == null) {
            phoneOptions = createDefaultOptions(-1, false);
        }

        if (unionDisplayOptions == null) {
            unionDisplayOptions = getUnionDisplayImageOptions();
        }
    }

    public final void showRoundAvatar(String mcUserName, int mcSex, String mcIcon) {
        showImage(mcUserName, mcSex, mcIcon, false);
    }

    public final void showSquareAvatar(String mcUserName, int mcSex, String mcIcon) {
        showImage(mcUserName, mcSex, mcIcon, true);
    }

    public final void showWithStyle(String mcUserName, int mcSex, String mcIcon, int styleResId) {
        loadImage(mcUserName, mcSex, mcIcon, true, styleResId);
    }

    private void showImage(String mcUserName, int mcSex, String mcIcon, boolean square) {
        loadImage(mcUserName, mcSex, mcIcon, square, 0);
    }

    /**
     * Stores the requested URL in the public imageUrl field, even when it is null or empty.
     */
    private void loadImage(String mcUserName, int mcSex, String mcIcon, boolean square, int styleResId) {
        final String imageUrl = mcIcon;
        this.imageUrl = imageUrl;
        // reset the corner bit as avatar view may be reused
        cornerRadius = defaultCornerRadius;
        initOptions();
        // A name that is a union name or a union chat-room id gets the union options, whatever the
        // sex or style. Because && binds tighter than ||, each side checks for emptiness on its
        // own.
        if (!TextUtils.isEmpty(mcUserName)
                && ChatIdUtil.isUnionName(mcUserName)
                || (!TextUtils.isEmpty(mcUserName) && ChatIdUtil
                .isUnionChatRoom(mcUserName))) {
            // A square union avatar is drawn with no rounding, while a round one keeps the default
            // radius.
            if (square) {
                cornerRadius = 0;
            }
            ImageCache.getInstance().displayImage(imageUrl, this, unionDisplayOptions, this);
        } else {
            // same is true only when this URL equals the last one completed, and a null URL never
            // matches. In that case, options without a loading stub are used, so the picture
            // already shown is not replaced by the placeholder during the reload.
            boolean same = this.loadedUrl != null && this.loadedUrl.equals(imageUrl);
            DisplayImageOptions options;
            // A zero style uses the shared sex-based options. A nonzero style builds fresh options
            // from that drawable on every call, again with a stub only when the URL differs.
            if (styleResId == 0) {
                //默认的头像处理
                if (mcSex == -1) {
                    options = (same ? phoneOptions : roundedPhoneOptions);
                } else if (mcSex == 2) {
                    options = (same ? femaleOptions : roundedFemaleOptions);
                } else {
                    options = (same ? maleOptions : roundedMaleOptions);
                }
            } else {
                //自定义样式的处理
                options = buildOptions(styleResId, same ? false : true);
            }
            ImageCache.getInstance().displayImage(imageUrl, this, options, this);
        }
    }

    public final void showCachedAvatar(int mcSex, String mcUserName, String mcIcon) {
        showLocalOrDefault(mcSex, mcUserName, mcIcon, 0);
    }

    /**
     * Shows mcIcon directly only when the loader's disk cache already holds a file for it.
     * Otherwise it falls through to showWithStyle.
     */
    public final void showLocalOrDefault(int mcSex, String mcUserName, String mcIcon, int styleResId) {
        if (!TextUtils.isEmpty(mcIcon)) {
            File file = ImageLoader.getInstance()
                    .DH().bN(mcIcon);
            // A cache file that does not exist on disk counts as not cached.
            File cacheFile = file != null && file.exists() ? file : null;

            if (cacheFile != null) {
                initOptions();
                final String imageUrl = mcIcon;
                this.imageUrl = imageUrl;
                DisplayImageOptions options;
                if (styleResId != 0) {
                    options = buildOptions(styleResId, false);
                } else {
                    options = (mcSex == 2 ? femaleOptions : (mcSex == -1 ? phoneOptions : maleOptions));
                }
                // This path calls the loader with no listener, so loadedUrl is not updated. It
                // also does not reset cornerRadius, which keeps its previous value.
                ImageLoader.getInstance().displayImage(
                        imageUrl, this, options);
                return;
            }
        }
        showWithStyle(null, mcSex, mcUserName, styleResId);
    }

    public String imageUrl;

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero or negative radius, or the layout editor, draws plainly with no mask.
        if (cornerRadius <= 0 || isInEditMode()) {
            super.onDraw(canvas);
            return;
        }
        Drawable drawable = getDrawable();
        // Masking relies on the bitmap drawable's own paint, so other drawable types are drawn
        // unclipped.
        if (drawable == null || !(drawable instanceof BitmapDrawable)) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = ((BitmapDrawable) drawable).getPaint();
        roundRect.left = 0;
        roundRect.top = 0;
        roundRect.right = getWidth();
        roundRect.bottom = getHeight();
        // The offscreen layer keeps the SRC_IN compositing within this view's bounds, so the mask
        // does not erase what lies underneath.
        int layer = canvas.saveLayer(roundRect, null,
                Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                        | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                        | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                        | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        paint.setAntiAlias(true);
        // Clears the layer to transparent so that only the rounded rectangle acts as the
        // destination for SRC_IN.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, paint);
        // The paint belongs to the drawable, so its earlier transfer mode is restored after the
        // masked draw.
        Xfermode oldMode = paint.getXfermode();
        paint.setXfermode(xfermode);
        super.onDraw(canvas);
        paint.setXfermode(oldMode);
        canvas.restoreToCount(layer);
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        // do nothing
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view,
                                      FailReason failReason) {
        // do nothing
    }

    /**
     * Runs after the loader sets the bitmap. Storing the URI lets a later load of the same URL
     * skip the placeholder, while failed or cancelled loads leave loadedUrl unchanged.
     */
    @Override
    public final void onLoadingComplete(String imageUri, View view,
                                        Bitmap loadedImage) {
        // save loaded url
        this.loadedUrl = imageUri;
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        // do nothing
    }

}
