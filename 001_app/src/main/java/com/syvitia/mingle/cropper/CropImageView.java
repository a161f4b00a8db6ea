package com.syvitia.mingle.cropper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.mingle.cropper.util.ImageRects;
import com.syvitia.mingle.cropper.cropwindow.CropOverlayView;
import com.syvitia.mingle.cropper.cropwindow.edge.Edge;

/**
 * Custom view that provides cropping capabilities to an image.
 */
public class CropImageView extends FrameLayout {

    // Member Variables ////////////////////////////////////////////////////////////////////////////

    private int guidelines = 1;

    private boolean fixedAspectRatio = false;

    /**
     * Both ratio parts must be greater than 0, or initialize throws.
     */
    private int aspectRatioX = 1;

    private int aspectRatioY = 1;

    private Bitmap bitmap;

    // Instance Variables //////////////////////////////////////////////////////////////////////////

    private ImageView imageView;

    private CropOverlayView overlayView;

    private int imageResource = 0;

    /**
     * Kept within (-360, 360) by the modulo in rotateImage. For example, 270 + 180 = 450 becomes
     * 90.
     */
    private int degreesRotated = 0;
    
    /**
     * Stays 0 until onMeasure runs with a bitmap. onLayout applies these values only when both are
     * above 0.
     */
    private int measuredWidth;
    
    private int measuredHeight;    

    private static final Rect EMPTY_RECT = new Rect();

    // Public Methods //////////////////////////////////////////////////////////////////////////////

    public CropImageView(Context context) {
        super(context);
        initialize(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray getter = context.obtainStyledAttributes(attrs, CropImageAttrs.Styleable.attributeIds, 0, 0);
        try {
            guidelines = getter.getInteger(CropImageAttrs.Styleable.guidelines, 1);
            fixedAspectRatio = getter.getBoolean(CropImageAttrs.Styleable.fixedAspectRatio, false);
            aspectRatioX = getter.getInteger(CropImageAttrs.Styleable.aspectRatioX, 1);
            aspectRatioY = getter.getInteger(CropImageAttrs.Styleable.aspectRatioY, 1);
            imageResource = getter.getResourceId(CropImageAttrs.Styleable.imageResource, 0);
        } finally {
            // Recycled in finally so the TypedArray is released even if a getter throws.
            getter.recycle();
        }

        // Must run after the attributes are read, because it validates them and copies them to the
        // overlay.
        initialize(context);
    }

    /**
     * Saves the super state together with the current rotation degrees.
     * @return the saved state
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        Parcelable superState = super.onSaveInstanceState();
        // These keys must match the ones read back in onRestoreInstanceState.
        bundle.putParcelable("instanceState", superState);
        bundle.putInt("DEGREES_ROTATED", degreesRotated);
        return bundle;
    }

    /**
     * Rotates the current bitmap by the saved rotation degrees and restores the tracked rotation.
     * @param state the saved state
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The rotation is only restored if a bitmap is already set. Otherwise the saved
            // degrees are dropped.
            if (null != bitmap) {
                //retrieve saved positioning info
                degreesRotated = bundle.getInt("DEGREES_ROTATED");
                int tempDegrees = degreesRotated;

                //rotate to the tracked position
                rotateImage(degreesRotated);
                // rotateImage adds its argument to degreesRotated, which already holds the saved
                // value. Without this reset, a saved 90 would become 180.
                degreesRotated = tempDegrees;
            }
            Parcelable superState = bundle.getParcelable("instanceState");
            super.onRestoreInstanceState(superState);
        } else {
            // Any state that is not a Bundle goes to super unchanged.
            super.onRestoreInstanceState(state);
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (bitmap != null) {
            Rect bitmapRect = ImageRects.getBitmapRect(bitmap, this);
            overlayView.setBitmapRect(bitmapRect);
        } else {
            overlayView.setBitmapRect(EMPTY_RECT);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (bitmap != null) {

            // Lets the FrameLayout measure its children before the measured size is overridden
            // below.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // A height of 0 falls back to the bitmap height
            if (heightSize == 0) {
                heightSize = bitmap.getHeight();
            }

            // Scale ratios of the available space to the bitmap, infinite when the bitmap fits
            double widthRatio = Double.POSITIVE_INFINITY;
            double heightRatio = Double.POSITIVE_INFINITY;
            if (widthSize < bitmap.getWidth()) {
                widthRatio = (double) widthSize / bitmap.getWidth();
            }
            if (heightSize < bitmap.getHeight()) {
                heightRatio = (double) heightSize / bitmap.getHeight();
            }
            int resultWidth;
            int resultHeight;
            if (widthRatio == Double.POSITIVE_INFINITY
                    && heightRatio == Double.POSITIVE_INFINITY) {
                resultWidth = bitmap.getWidth();
                resultHeight = bitmap.getHeight();
            } else if (widthRatio <= heightRatio) {                
                resultHeight = (int) (widthRatio * bitmap.getHeight());
                resultWidth = widthSize;
            } else {
                resultWidth = (int) (bitmap.getWidth() * heightRatio);
                resultHeight = heightSize;
            }
            
            // With EXACTLY the spec size wins, and the aspect-fit result is discarded.
            int width = resolveSize(widthMode, widthSize, resultWidth);
            int height = resolveSize(heightMode, heightSize, resultHeight);
            
            // Save the measured image width and height
            measuredWidth = width;
            measuredHeight = height;
            // The bitmap rect is derived from the final measured size, not from the fitted size.
            Rect newBitmapRect = ImageRects.getBitmapRectInside(bitmap.getWidth(), bitmap.getHeight(), 
                    measuredWidth, measuredHeight);
            overlayView.setBitmapRect(newBitmapRect);
            
            setMeasuredDimension(measuredWidth, measuredHeight);
            
        } else {
            overlayView.setBitmapRect(EMPTY_RECT);
            // With no bitmap, the spec sizes are used whatever their mode.
            setMeasuredDimension(widthSize, heightSize);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (measuredWidth > 0 && measuredHeight > 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = measuredWidth;
            params.height = measuredHeight;
            // Writing the measured size into the LayoutParams can request another layout pass.
            setLayoutParams(params);
        }
    }
    
    /**
     * Gets the image resource id set from the layout attributes.
     * @return the image resource id, or 0 if none
     */
    public int getImageResource() {
        return imageResource;
    }

    /**
     * Sets a Bitmap as the content of the CropImageView.
     * @param bitmap the Bitmap to set
     */
    public void setImageBitmap(Bitmap bitmap) {
        // A null or recycled bitmap is ignored, and the previous bitmap stays.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.bitmap = bitmap;
            imageView.setImageBitmap(this.bitmap);

            if (overlayView != null) {
                // Reset an already initialized crop window to the bitmap rect
                if (overlayView.initializedCropWindow) {
                    overlayView.initCropWindow(overlayView.bitmapRect);
                    overlayView.invalidate();
                }
            }
        }
    }

    /**
     * Sets a Bitmap loaded from the given resource Id.
     * @param resId the image resource ID
     */
    public void setImageResource(int resId) {
        // A resId of 0 means no image. If the decode returns null, setImageBitmap ignores it.
        if (resId != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            setImageBitmap(bitmap);
        }
    }

    /**
     * Gets the cropped image based on the current crop window.
     * @return is a new Bitmap representing the cropped image
     */
    public Bitmap getCroppedImage() {
        // Needs a non-null bitmap. For example, a 2000 px wide bitmap shown 500 px wide gives a
        // scale of 4, so a crop left at 100 px maps to 400.
        Rect displayedImageRect = ImageRects.getBitmapRect(bitmap, imageView);

        // Get the scale factor between the actual Bitmap dimensions and the displayed dimensions for width.
        float actualImageWidth = bitmap.getWidth();
        float displayedImageWidth = displayedImageRect.width();
        float scaleFactorWidth = actualImageWidth / displayedImageWidth;

        // Get the scale factor between the actual Bitmap dimensions and the displayed dimensions for height.
        float actualImageHeight = bitmap.getHeight();
        float displayedImageHeight = displayedImageRect.height();
        float scaleFactorHeight = actualImageHeight / displayedImageHeight;

        // Get crop window position relative to the displayed image.
        float cropWindowX = Edge.LEFT.getCoordinate() - displayedImageRect.left;
        float cropWindowY = Edge.TOP.getCoordinate() - displayedImageRect.top;
        float cropWindowWidth = Edge.getWidth();
        float cropWindowHeight = Edge.getHeight();

        // Scale the crop window position to the actual size of the Bitmap.
        float actualCropX = cropWindowX * scaleFactorWidth;
        float actualCropY = cropWindowY * scaleFactorHeight;
        float actualCropWidth = cropWindowWidth * scaleFactorWidth;
        float actualCropHeight = cropWindowHeight * scaleFactorHeight;

        // Crop the subset from the original Bitmap.
        return Bitmap.createBitmap(bitmap, 
                (int) actualCropX, 
                (int) actualCropY, 
                (int) actualCropWidth, 
                (int) actualCropHeight);
    }

    /**
     * Gets the actual crop window rectangle in the original image
     * @return is a new rectangular area representing the actual crop region
     */
    public RectF getActualCropRect() {
        Rect displayedImageRect = ImageRects.getBitmapRect(bitmap, imageView);

        // Get the scale factor between the actual Bitmap dimensions and the displayed dimensions for width.
        float actualImageWidth = bitmap.getWidth();
        float displayedImageWidth = displayedImageRect.width();
        float scaleFactorWidth = actualImageWidth / displayedImageWidth;

        // Get the scale factor between the actual Bitmap dimensions and the displayed dimensions for height.
        float actualImageHeight = bitmap.getHeight();
        float displayedImageHeight = displayedImageRect.height();
        float scaleFactorHeight = actualImageHeight / displayedImageHeight;

        // Get crop window position relative to the displayed image.
        float cropWindowX = Edge.LEFT.getCoordinate() - displayedImageRect.left;
        float cropWindowY = Edge.TOP.getCoordinate() - displayedImageRect.top;
        float cropWindowWidth = Edge.getWidth();
        float cropWindowHeight = Edge.getHeight();

        // Scale the crop window position to the actual size of the Bitmap.
        float actualCropX = cropWindowX * scaleFactorWidth;
        float actualCropY = cropWindowY * scaleFactorHeight;
        float actualCropWidth = cropWindowWidth * scaleFactorWidth;
        float actualCropHeight = cropWindowHeight * scaleFactorHeight;
        
        // Clamped to the bitmap bounds. For example, -3 becomes 0, and an x2 of 2003 on a 2000 px
        // bitmap becomes 2000.
        float x1 = Math.max(0f, actualCropX);
        float y1 = Math.max(0f, actualCropY);
        
        // Re-calculate the width and height in case of image is out of bounds
        float x2 = Math.min(bitmap.getWidth(), actualCropX + actualCropWidth);
        float y2 = Math.min(bitmap.getHeight(), actualCropY + actualCropHeight);
        return new RectF(x1, y1, x2, y2);
    }

    /**
     * Sets whether the crop window keeps a fixed aspect ratio.
     * @param fixed the fixed status of the aspect ratio
     */
    public void setFixedAspectRatio(boolean fixed) {
        // Only the overlay is updated. The field read by initialize is left unchanged.
        overlayView.setFixedAspectRatio(fixed);
    }

    /**
     * Sets the guidelines mode of the CropOverlayView.
     * @param guidelines the guidelines mode
     */
    public void setGuidelines(int guidelines) {
        overlayView.setGuidelines(guidelines);
    }

    /**
     * Sets the both the X and Y values of the aspectRatio.
     * @param aspectRatioX int that specifies the new X value of the aspect ratio
     * @param aspectRatioY int that specifies the new Y value of the aspect ratio
     */
    public final void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        overlayView.setAspectRatioX(this.aspectRatioX);

        this.aspectRatioY = aspectRatioY;
        overlayView.setAspectRatioY(this.aspectRatioY);
    }

    /**
     * Rotates image by the specified number of degrees clockwise.
     * @param degrees - the desired number of rotation degrees
     */
    public final void rotateImage(int degrees) {
        // Needs a non-null bitmap. Each call creates a new rotated bitmap, and the filter flag is
        // set.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // This also resets the crop window if it has already been initialized.
        setImageBitmap(bitmap);
        degreesRotated += degrees;
        // Java's % keeps the sign, so a rotation of -90 stays -90.
        degreesRotated = degreesRotated % 360;
    }

    // Private Methods /////////////////////////////////////////////////////////////////////////////
    /**
     * Initialize the crop image view by inflating the layout and setting the default crop overlay attributes.
     * @param context the context used to inflate the layout
     */
    private void initialize(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.crop_image_view, this, true);
        imageView = (ImageView) view.findViewById(R.id.ImageView_image);
        // overlayView is still null here, so setImageBitmap skips the crop-window reset. This
        // order relies on the null check in setImageBitmap.
        setImageResource(imageResource);
        overlayView = (CropOverlayView) view.findViewById(R.id.CropOverlayView);

        // Guidelines are limited to 0, 1 or 2.
        if (guidelines < 0 || guidelines > 2) {
            throw new IllegalArgumentException("Guideline value must be set between 0 and 2. See documentation.");
        }
        overlayView.guidelines = guidelines;
        overlayView.fixedAspectRatio = fixedAspectRatio;
        if (aspectRatioX <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        overlayView.aspectRatioX = aspectRatioX;
        // This value uses the overlay's old aspectRatioY. It is recomputed once Y is set, so only
        // the later value counts.
        overlayView.targetAspectRatio = (float) overlayView.aspectRatioX / overlayView.aspectRatioY;
        if (aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        overlayView.aspectRatioY = aspectRatioY;
        overlayView.targetAspectRatio = (float) overlayView.aspectRatioX / overlayView.aspectRatioY;
    }

    private static int resolveSize(
            int measureSpecMode, int measureSpecSize, int desiredSize) {
        // EXACTLY returns the spec size, and AT_MOST caps the result. For example, a desired 250
        // with AT_MOST 400 gives 250.
        int result = desiredSize;
        switch (measureSpecMode) {
            case MeasureSpec.EXACTLY:
                result = measureSpecSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(result, measureSpecSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                result = desiredSize;
                break;
        }
        return result;
    }    

}
