/*
 * An avatar view that loads an image through ImageShow and Glide and shows a placeholder or
 * default drawable when the URL is empty or the load fails. When a corner radius or badge size is
 * set, it draws the bitmap itself as a rounded rectangle inside contentRect, then adds a block
 * overlay, an identity badge or a game-master icon at the bottom corner. onMeasure enlarges the
 * view to make room for the badge or block. setFrame then computes contentRect and shaderMatrix,
 * and onDraw relies on both. onResourceReady records loadedUrl, so a later load of the same URL
 * keeps the current image instead of flashing the placeholder.
 */
package com.pelvobex.appres.view.widget;

import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import core.app.res.ColorRes;
import app.resource.ids.DimenRes;
import core.res.app.DrawableRes;
import core.ui.res.StyleableRes;
import app.skin.callback.SkinViewFactory;
import app.ui.helper.DrawableTinter;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import core.lib.theme.base.manager.ImageLoader2;
import lib.common.ui.widget.share.helper.ShareHelper;
import app.util.Logger;
import bolts.Task;
import com.android.igg.rtl.RtlHelper;

/**
 * 头像显示类
 */
public class AvatarImageView extends GlideImageView implements RequestListener<Bitmap> {
    /**
     * Default badge style when the attribute is absent; it equals the "outside" style, so badge
     * space is taken from the right side only.
     */
    private static final int NO_FLAG = -2;
    public boolean isCircle;
    public int cornerRadius;
    public RectF contentRect;//内容区域(要去掉图标区域的大小)
    public int flagIconSize; //头像区域右下角标志图标大小
    public int flagIconStyle;//头像区域右下角标志图标样式:-1 -2 (-1 图标在头像区域内 -2 图标在头像区域外面)
    public int badgeSpacing;//图标左右的间距
    public int flagOffsetX;//右下角标志图标左右偏移
    public Drawable badgeDrawable;//右下角标志的图端
    public int dataType; //1:用户头像, 2:游戏图标,3:公会,群组
    public boolean useDefault; //使用默认头像或图标

    public Matrix shaderMatrix;
    public Paint mPaint;
    public Shader bitmapShader;
    public Bitmap cachedBitmap;

    public OnAvatarListener onAvatarListener;
    public RequestOptions cachedOptions = null;
    public RequestOptions cachedOptionsAlt = null;
    public String loadedUrl;

    public long identityFlags = 0; // 标志值
    public int identityType;
    public Drawable gameMastDrawable;

    /**
     * Values above 1 turn on the block overlay; the view grows by height × (blockScale − 1).
     */
    public float blockScale = 1f;
    public int blockSize;
    public int blockPadding;
    public int blockOffset;
    public Bitmap blockBitmap;
    public String blockUrl;
    public Matrix blockMatrix;

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before the circle check because a circular view replaces the XML corner
     * size with half of its larger declared dimension.
     */
    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shaderMatrix = new Matrix();
        contentRect = new RectF();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        flagIconStyle = NO_FLAG;

        TypedArray attributes =
                context.obtainStyledAttributes(attrs, StyleableRes.AvatarImageView);
        cornerRadius = (int) attributes.getDimension(StyleableRes.AvatarImageView_cornerSize,
                getContext().getResources().getDimension(DimenRes.avatar_radius_corners));
        flagIconSize = attributes.getDimensionPixelSize(StyleableRes.AvatarImageView_flagIconSize, 0);
        flagIconStyle = attributes.getInt(StyleableRes.AvatarImageView_flagIconStyle, NO_FLAG);
        flagOffsetX = attributes.getDimensionPixelSize(StyleableRes.AvatarImageView_flagOffsetX, 0);
        blockScale = attributes.getFloat(StyleableRes.AvatarImageView_blockScale, 1f);
        isCircle = attributes.getBoolean(StyleableRes.AvatarImageView_isCircle, false);
        attributes.recycle();

        mPaint.setColor(0xFFFFFFFF);

        if (isCircle) {
            // When the helper returns exactly two values, for example 60 and 48, the radius
            // becomes 60 / 2 = 30.
            int[] array = ShareHelper.readIntArray(context, attrs);
            if (array != null && array.length == 2)
                cornerRadius = (Math.max(array[0], array[1]) / 2);
        }

        // Center crop matters only for the rounded path, because onDraw copies the resulting image
        // matrix into shaderMatrix.
        if (cornerRadius > 0)
            setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    private RequestOptions getRequestOptions() {
        return new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    /**
     * The resource serves as the error image every time, and as the placeholder too only when the
     * flag is true.
     */
    public static RequestOptions createRequestOptions(int defaultRes, boolean skipAnimation) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(defaultRes)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (skipAnimation) {
            options.placeholder(defaultRes);
        }
        return options;
    }

    /**
     * 自动加载头像
     *
     * @param userId      用户id
     * @param avatarUrl   头像url
     * @param errorResUrl 错误默认头像资源
     */
    public final void loadAvatar(String userId, int defaultRes, String avatarUrl, int errorResUrl) {
        // Resets the badge cache so onDraw picks the badge for the new user's identity kind.
        setUserName(userId);
        // Default mode skips the network entirely; an explicit error resource takes priority over
        // the data-type default.
        if (useDefault) {
            if (errorResUrl != 0) {
                setImageResource(errorResUrl);
            } else {
                setImageDrawable(getDefaultDrawable());
            }

            return;
        }

        boolean skipAnimation = false;
        // Reloading the URL already shown passes false below, so no placeholder replaces the
        // current image while the request runs.
        if (loadedUrl != null && loadedUrl.equals(avatarUrl)) {
            skipAnimation = true;
        }

        RequestOptions options = null;
        if (errorResUrl == 0)
            options = getCachedRequestOptions(!skipAnimation);
        else
            options = createRequestOptions(errorResUrl, !skipAnimation);

        // loadedUrl is cleared on a new URL so a quick second call with the old URL is not treated
        // as already loaded.
        if (loadedUrl != null && !loadedUrl.equals(avatarUrl)) {
            // 立即清理掉 loadedUrl
            loadedUrl = null;
        }

        // This view is both the target and the RequestListener, so onResourceReady and
        // onLoadFailed keep loadedUrl up to date.
        ImageShow.getInstance().displayBitmapWithOptions(getContext(), avatarUrl, this, options, this);
    }

    /**
     * Two lazily built option sets, one with a placeholder and one without. Each is built once, so
     * the drawable chosen from useDefault and cornerRadius at first use is kept for the rest of
     * the view's life.
     */
    public final RequestOptions getCachedRequestOptions(boolean isNoSkip) {
        if (isNoSkip) {
            if (cachedOptions == null) {
                cachedOptions = buildRequestOptions(isNoSkip);
            }

            return cachedOptions;
        } else {
            if (cachedOptionsAlt == null) {
                cachedOptionsAlt = buildRequestOptions(isNoSkip);
            }

            return cachedOptionsAlt;
        }
    }

    public final RequestOptions buildRequestOptions(boolean isNoSkip) {
        RequestOptions options = getRequestOptions();

        Drawable drawable;
        if (useDefault) {
            drawable = getDefaultDrawable();
        } else {
            drawable = getGradientDrawable();
        }

        // The placeholder is set only when the caller wants one; the error drawable is always set.
        if (isNoSkip)
            options.placeholder(drawable);

        options.error(drawable);
        return options;
    }

    /**
     * dataType 3 gives the group icon, 1 the user icon, and any other value the game icon. A
     * skinnable context loads through ImageLoader2, any other context through DrawableTinter.
     */
    private Drawable getDefaultDrawable() {
        Drawable defaultDrawable;
        if (getContext() instanceof SkinViewFactory) {
            if (dataType == 3) {
                defaultDrawable =
                        ImageLoader2.getInstance().getSvgDrawable(DrawableRes.svg_group_not_uploaded,
                                ColorRes.c15);
            } else if (dataType == 1) {
                defaultDrawable =
                        ImageLoader2.getInstance().getSvgDrawable(DrawableRes.svg_mine_avatar_default,
                                ColorRes.c9);
            } else {
                defaultDrawable =
                        ImageLoader2.getInstance().getSvgDrawable(DrawableRes.svg_game_not_uploaded,
                                ColorRes.c9);
            }
        } else {
            if (dataType == 3) {
                defaultDrawable = DrawableTinter.loadDrawable(getContext(), DrawableRes.svg_group_not_uploaded, ColorRes.c15);
            } else if (dataType == 1) {
                defaultDrawable = DrawableTinter.loadDrawable(getContext(), DrawableRes.svg_mine_avatar_default, ColorRes.c9);
            } else {
                defaultDrawable = DrawableTinter.loadDrawable(getContext(), DrawableRes.svg_game_not_uploaded, ColorRes.c9);
            }
        }

        return defaultDrawable;
    }

    private Drawable getChatRoomDrawable() {
        return ContextCompat.getDrawable(getContext(), DrawableRes.ic_chatroom_icon);
    }

    private Drawable getOfficeCertDrawable() {
        return ContextCompat.getDrawable(getContext(), DrawableRes.ic_office_cert);
    }

    private Drawable getOfficeDrawable() {
        return ContextCompat.getDrawable(getContext(), DrawableRes.ic_official);
    }

    /**
     * The block overlay and its extra sizing in onMeasure and setFrame are active only while this
     * returns true.
     */
    @Deprecated
    public boolean isBlockEnabled() {
        return blockScale > 1;
    }

    private void setUserName(String name) {
        identityType = ContactLookup.getUserKindByName(name);
        badgeDrawable = null; // cache
    }

    public void loadAvatarUrlDefault(int dataType, String name, String url) {
        loadAvatarUrl(dataType, name, url, 0);
    }

    public void loadAvatarUrl(int dataType, String name, String avatarUrl, int defaultResUrl) {
        loadAvatarWithBigUrl(name, dataType, avatarUrl, null, defaultResUrl);
    }

    public void loadAvatarWithBigUrl(String name, int dataType, String avatarUrl, String bigAvatarUrl,
                                     int errorResUrl) {
        setUserName(name);
        if (TextUtils.isEmpty(bigAvatarUrl) || bigAvatarUrl.equals(avatarUrl)) {
            loadAvatar(name, dataType, avatarUrl, errorResUrl);
            return;
        }

        RequestOptions options = null;
        if (errorResUrl == 0) {
            options = getCachedRequestOptions(true);
        } else {
            options = createRequestOptions(errorResUrl, true);
        }

        // The lambda below needs an effectively final variable, and options is reassigned above,
        // hence the copy.
        RequestOptions options2 = options;
        Logger.d("AvatarImageView setAutoAvatar bigUrl");
        // 先检查大图缓存
        Task.callInBackground(() -> {
            return ImageShow.getInstance().isCached(getContext(), bigAvatarUrl);
        }).continueWith(task -> {
            if (task.getResult()) {
                ImageShow.getInstance().displayImageWithRequestOptions(getContext(), bigAvatarUrl, this, options2);
            } else {
                ImageShow.getInstance().displayImageWithRequestOptions(getContext(), avatarUrl, this, options2);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void loadAvatarWithDefaultRes(String userId, int defaultResUrl) {
        useDefault = TextUtils.isEmpty(userId);
        loadAvatar(null, 3, userId, defaultResUrl);
    }

    /**
     * @param userId     用户Id
     * @param avatarUrl  头像url
     */
    public void loadUserAvatar(String userId, int dataType, String avatarUrl) {
        this.dataType = 1;
        useDefault = TextUtils.isEmpty(avatarUrl);
        loadAvatar(userId, dataType, avatarUrl, 0);
    }

    /**
     * @param userId     用户Id
     * @param avatarUrl  头像url
     */
    public void loadAvatar(String userId, int dataType, String avatarUrl) {
        loadUserAvatar(userId, dataType, avatarUrl);
    }

    public void showAvatar(String userId, int dataType, String avatarUrl) {
        loadUserAvatar(userId, dataType, avatarUrl);
    }

    public void loadAvatar(String userId, String avatarUrl) {
        loadUserAvatarAlt(userId, avatarUrl);
    }

    public void loadUserAvatarAlt(String userId, String avatarUrl) {
        this.dataType = 1;
        useDefault = TextUtils.isEmpty(avatarUrl);
        loadAvatar(userId, 3, avatarUrl, 0);
    }

    /**
     * @param userId         用户Id
     * @param avatarUrl      头像url
     * @param bigAvatarUrl   大头像url
     */
    public void loadUserAvatarWithBigUrl(String userId, int dataType, String avatarUrl, String bigAvatarUrl) {
        this.dataType = 1;
        useDefault =
                TextUtils.isEmpty(avatarUrl) && TextUtils.isEmpty(bigAvatarUrl);
        loadAvatarWithBigUrl(userId, dataType, avatarUrl, bigAvatarUrl, 0);
    }

    public void setOnAvatarListener(OnAvatarListener listener) {
        onAvatarListener = listener;
    }

    public interface OnAvatarListener {
        void onAvatarLoaded(String avatarUrl, View view, Bitmap bitmap);
    }

    /**
     * A new shader is created only when the bitmap instance changes, so redraws of the same image
     * reuse it.
     */
    public final Shader getBitmapShader(Bitmap bitmap) {
        if (cachedBitmap != bitmap) {
            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            cachedBitmap = bitmap;
        }

        return bitmapShader;
    }

    /**
     * Drawable.getLayoutDirection exists only from API 23, hence the version check before the
     * mirroring test.
     */
    public static boolean isAutoMirroredRtl(Drawable drawable) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                drawable.isAutoMirrored() &&
                drawable.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public Matrix rtlMatrix;

    private Matrix getOrCreateRTLMatrix() {
        if (rtlMatrix == null) {
            rtlMatrix = new Matrix();
        }
        return rtlMatrix;
    }

    /**
     * Dropping the shader and bitmap references lets the bitmap be freed while the view is
     * detached; getBitmapShader rebuilds them on the next draw.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cachedBitmap = null;
        bitmapShader = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            super.onDraw(canvas);
            return;
        }

        // The custom path draws only BitmapDrawable content; any other drawable falls back to
        // ImageView drawing, and the overlays are still added on top.
        boolean roundedDrawFlag = flagIconSize > 0;// 有右下角标志
        if ((cornerRadius > 0 || roundedDrawFlag)) {
            Drawable drawable = getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                Shader shader = getBitmapShader(bitmap);
                // Mirrored RTL image: the x axis is flipped first, then the image matrix is
                // applied, then the result is shifted right by the view width so it lands back
                // inside the view.
                if (isAutoMirroredRtl(drawable)) {
                    Matrix matrix = getOrCreateRTLMatrix();
                    matrix.set(shaderMatrix);
                    matrix.postTranslate(getMeasuredWidth(), 0);
                    matrix.preScale(-1, 1);
                    shader.setLocalMatrix(matrix);
                } else {
                    shader.setLocalMatrix(shaderMatrix);
                }

                mPaint.setShader(shader);

                // The shader paints the bitmap only inside contentRect, so the badge area left out
                // of contentRect in setFrame stays empty.
                canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, mPaint);
            } else {
                super.onDraw(canvas);
            }

            if (blockBitmap != null) {
                if (blockMatrix == null) {
                    blockMatrix = new Matrix();
                }

                // The overlay is scaled to blockSize wide. For example, blockSize 120 over a
                // 240-pixel bitmap gives scale 0.5, and then the overlay shifts right by
                // blockOffset.
                float scale = (float) blockSize / blockBitmap.getWidth();
                blockMatrix.setScale(scale, scale);
                blockMatrix.postTranslate(blockOffset, 0);
                canvas.drawBitmap(blockBitmap, blockMatrix, null);
            }

            // Kinds 2 and 5 show the official icon, 3 and 4 the certified icon, and 7 the
            // chat-room icon; other kinds above 1 get no badge. The choice is cached until
            // setUserName clears it.
            if (identityType > 1) {
                if (badgeDrawable == null) {
                    if (identityType == 2 || identityType == 5) {
                        badgeDrawable = getOfficeDrawable();
                    } else if (identityType == 3 || identityType == 4) {
                        badgeDrawable = getOfficeCertDrawable();
                    } else if (identityType == 7) {
                        badgeDrawable = getChatRoomDrawable();
                    }
                }

                if (badgeDrawable != null) {
                    int contentRight = (int) contentRect.right;
                    int contentBottom = (int) contentRect.bottom;
                    int contentLeft = (int) contentRect.left;
                    int leftPin = flagOffsetX;
                    if (RtlHelper.isRtlLayout()) {
                        badgeDrawable.setBounds(contentLeft - badgeSpacing, contentBottom - flagIconSize,
                                contentLeft + flagIconSize, contentBottom);
                        leftPin = -leftPin;
                    } else {
                        // The square sits at the bottom-right of contentRect and reaches
                        // badgeSpacing past its right edge. For example, right 100, bottom 100,
                        // size 20 and spacing 8 give (80, 80, 108, 100).
                        badgeDrawable.setBounds(
                                contentRight - flagIconSize, contentBottom - flagIconSize,
                                contentRight + badgeSpacing, contentBottom);
                    }

                    if (leftPin != 0) {
                        // 右下角标志的层次关系 左右移动
                        badgeDrawable.getBounds().offset(leftPin, 0);
                    }
                    badgeDrawable.draw(canvas);
                    // Returning here means the game-master icon below is never drawn while an
                    // identity badge is shown.
                    return;
                }
            }

            if (roundedDrawFlag) {
                // Bit 1 of identityFlags, the bit that setTalent sets, selects the game-master
                // icon. The icon uses the same placement rules as the badge.
                if ((identityFlags & 1) != 0) {
                    if (this.gameMastDrawable == null) {
                        this.gameMastDrawable =
                                ContextCompat.getDrawable(getContext(), DrawableRes.ic_game_mast_icon);
                    }

                    int contentRight = (int) contentRect.right;
                    int contentBottom = (int) contentRect.bottom;
                    int contentLeft = (int) contentRect.left;
                    int leftPin = flagOffsetX;
                    if (RtlHelper.isRtlLayout()) {
                        gameMastDrawable.setBounds(contentLeft - badgeSpacing, contentBottom - flagIconSize,
                                contentLeft + flagIconSize, contentBottom);
                        leftPin = -leftPin;
                    } else {
                        gameMastDrawable.setBounds(
                                contentRight - flagIconSize, contentBottom - flagIconSize,
                                contentRight + badgeSpacing, contentBottom);
                    }

                    if (leftPin != 0) {
                        // 右下角标志的层次关系 左右移动
                        gameMastDrawable.getBounds().offset(leftPin, 0);
                    }

                    this.gameMastDrawable.draw(canvas);
                }
            }
        } else {
            // Without rounding or a badge, ImageView draws normally and only the block overlay is
            // added.
            super.onDraw(canvas);
            if (isBlockEnabled() && blockBitmap != null) {
                // The matrix is computed only when first created here, then reused on later draws
                // of this branch.
                if (blockMatrix == null) {
                    blockMatrix = new Matrix();
                    float scale = (float) blockSize / blockBitmap.getWidth();
                    blockMatrix.setScale(scale, scale);
                    blockMatrix.postTranslate(blockOffset, 0);
                }
                canvas.drawBitmap(blockBitmap, blockMatrix, null);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Style -3 keeps the view at its measured size. Other styles need a fixed positive layout
        // height, because the size is computed from it.
        if (flagIconSize > 0 && flagIconStyle != -3) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                if (params.height > 0) {
                    // The outside style (-2) widens the view by badgeSpacing and the inside style
                    // by flagIconSize; the height grows only when the block adds padding.
                    int ssize = flagIconStyle == -2 ? badgeSpacing : flagIconSize;
                    int padding = 0;
                    if (isBlockEnabled()) {
                        // Example with height 100 and blockScale 1.2: padding 20. With ssize 8,
                        // ssize becomes 20, blockOffset 0, blockSize 120, and the view measures
                        // 120 × 120. With ssize 30, blockOffset 10, padding 30, blockSize 130, and
                        // the view measures 130 × 130.
                        padding = (int) (params.height * (blockScale - 1));
                        blockPadding = padding;
                        if (ssize < padding) {
                            ssize = padding;
                            blockOffset = 0;
                        } else {
                            blockOffset = ssize - padding;
                            padding = ssize;
                        }

                        blockSize = params.height + padding;
                        blockPadding = ssize;
                    }
                    setMeasuredDimension(ssize + params.height, padding + params
                            .height);
                }
            }
        } else if (isBlockEnabled()) {
            // Block without a badge: a square grown by height × (blockScale − 1). For example, 100
            // at scale 1.5 measures 150 × 150 with no offset.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            int orig = layoutParams.height;
            blockPadding = (int) (layoutParams.height * (blockScale - 1));
            blockOffset = 0;
            int padding = blockPadding;
            blockSize = orig + padding;
            setMeasuredDimension(orig + padding, orig + padding);
        }
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        int pl = getPaddingLeft();
        int pr = getPaddingRight();
        int pt = getPaddingTop();
        int pb = getPaddingBottom();

        // Extra padding is added only for the call to super.setFrame, so ImageView fits the image
        // matrix into the smaller area; the original padding is restored right after.
        int hByteOffset = 0;
        // Half of the block padding is applied on every side.
        int padding = blockPadding / 2;

        if (flagIconSize > 0 && flagIconStyle != -3) {// 有右下角标志
            if (!isBlockEnabled()) {
                int widthOffset = flagIconStyle == -2 ? badgeSpacing : flagIconSize;
                // The badge space is split evenly between left and right during layout. For
                // example, flagIconSize 20 adds 10 on each side.
                hByteOffset = widthOffset / 2;
                setPadding(pl + hByteOffset, pt, pr + hByteOffset, pb);
            } else {
                setPadding(pl + padding, pt + padding, pr + padding, pb + padding);
                hByteOffset = padding;
            }
        } else {
            if (isBlockEnabled()) {
                setPadding(pl + padding, pt + padding, pr + padding, pb + padding);
                hByteOffset = padding;
            }
        }

        boolean changed = super.setFrame(l, t, r, b);
        if (hByteOffset != 0) {
            setPadding(pl, pt, pr, pb);
        }

        // Copied after super.setFrame, since that call is what recomputes the image matrix; onDraw
        // uses this copy for the shader.
        shaderMatrix.set(getImageMatrix());

        // contentRect is the view minus the restored padding and the half block padding; the badge
        // adjustments below shrink it further.
        contentRect.left = pl + padding;
        contentRect.right = getWidth() - pr - padding;
        contentRect.top = pt + padding;
        contentRect.bottom = getHeight() - pb - padding;

        if (flagIconSize > 0) {
            boolean rtlLayout = RtlHelper.isRtlLayout();
            if (flagIconStyle == -1) {// 头像里面
                if (!isBlockEnabled()) {
                    // The inside style narrows the drawn avatar by badgeSpacing on each side; the
                    // shader is moved right by the extra left padding used during layout.
                    contentRect.left += badgeSpacing;
                    contentRect.right -= badgeSpacing;

                    if (hByteOffset != 0) {
                        shaderMatrix.postTranslate(hByteOffset, 0);
                    }
                } else {
                    shaderMatrix.postTranslate(padding, padding);
                }
            } else if (flagIconStyle == -2) { // 头像外面
                if (rtlLayout) {
                    if (!isBlockEnabled()) {
                        // In RTL the badge space is on the left, so the content starts
                        // badgeSpacing later and the shader moves with it.
                        contentRect.left += badgeSpacing;
                        shaderMatrix.postTranslate(badgeSpacing, 0);
                    } else {
                        shaderMatrix.postTranslate(padding, padding);
                    }
                } else {
                    if (!isBlockEnabled()) {
                        contentRect.right -= badgeSpacing;
                    } else {
                        shaderMatrix.postTranslate(padding, padding);
                    }

                    // 左边宽度要比右边多 badgeSpacing，所以内容往左边移动
                    shaderMatrix.postTranslate(-(badgeSpacing / 2f), 0);
                }

            }
        } else if (isBlockEnabled()) {
            // Block only: the image is shifted right and down into the centered content box.
            shaderMatrix.postTranslate(padding, padding);
        }

        return changed;
    }

    /**
     * Returning false lets Glide apply the error drawable; clearing loadedUrl makes the next load
     * of any URL show the placeholder again.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        loadedUrl = null;
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
                                   boolean isFirstResource) {
        if (model != null && model instanceof String) {
            String avatarUrl = (String) model;
            // A result for the block URL becomes the overlay bitmap and is not reported as the
            // avatar.
            if (blockUrl != null && !TextUtils.isEmpty(avatarUrl) && avatarUrl.equals(blockUrl)) {
                blockBitmap = resource;
                postInvalidate();
                return false;
            }

            // Recorded so loadAvatar can tell that a repeat request is for the image already
            // shown.
            loadedUrl = avatarUrl;
            if (onAvatarListener != null) {
                onAvatarListener.onAvatarLoaded(loadedUrl, this, resource);
            }
        }
        return false;
    }

    public void setAvatarUser(String url) {
        dataType = 1;
        useDefault = TextUtils.isEmpty(url);
        loadAvatar(null, 3, url, 0);
    }

    public void setAvatarGroup(String url) {
        dataType = 3;
        useDefault = TextUtils.isEmpty(url);
        loadAvatar(null, 3, url, 0);
    }

    /**
     * The drawable is mutated before being reshaped, so changing the radius does not alter the
     * copy shared with other views loading the same resource.
     */
    private GradientDrawable getGradientDrawable() {
        GradientDrawable drawable;
        if (getContext() instanceof SkinViewFactory) {
            drawable = (GradientDrawable) ImageLoader2.getInstance()
                    .getDrawable(DrawableRes.skinning_avatar_placeholder);
        } else {
            drawable = (GradientDrawable) getContext().getResources()
                    .getDrawable(DrawableRes.skinning_avatar_placeholder);
        }
        drawable = (GradientDrawable) drawable.mutate();
        drawable.setGradientRadius(cornerRadius);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    public void setAvatarGame(String url) {
        dataType = 2;
        useDefault = TextUtils.isEmpty(url);
        loadAvatar(null, 3, url, 0);
    }

    public void setAvatarOther(String url) {
        loadAvatar(null, 3, url, 0);
    }

    @Deprecated
    public void setBlockDrawable(int blockId) {
        if (blockId != 0)
            blockBitmap = BitmapFactory.decodeResource(getResources(), blockId);
        else
            blockBitmap = null;
        postInvalidate();
    }

    @Deprecated
    public void setBlockUrl(String blockUrl) {
        this.blockUrl = blockUrl;
        if (this.blockUrl == null) {
            this.blockBitmap = null;
            postInvalidate();
        }
    }

    /**
     * The view is treated as a circle only when the radius is exactly half the current width; for
     * example, width 80 and radius 40.
     */
    public void setCornerPix(int radius) {
        cornerRadius = radius;
        if ((getWidth() / 2) != radius)
            isCircle = false;
        else
            isCircle = true;

        postInvalidate();
    }

    /**
     * Redraws only when the flags actually change.
     */
    public void setIdentity(long identity) {
        if (this.identityFlags != identity) {
            identityFlags = identity;
            postInvalidate();
        }
    }

    /**
     * Bit 1 is the bit onDraw checks for the game-master icon.
     */
    public void setTalent(boolean talent) {
        long flags = ValueUtils.setFlag(this.identityFlags, 1L, talent);
        setIdentity(flags);
    }

    /**
     * Shows the avatar of a user, or of a room when the name is a room id, from avatarUrl, or the
     * matching default image when it is empty. The user's sex, which some callers hold, does not
     * change the image.
     */
    public void setAvatar(String name, Integer sex, String avatarUrl) {
        dataType = ChatIdUtil.isRoomId(name) ? 3 : 1;
        useDefault = TextUtils.isEmpty(avatarUrl);
        loadAvatar(name, dataType, avatarUrl, 0);
    }
}
