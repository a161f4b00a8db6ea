/*
 * Runnable that loads the image at the activity's output path into the crop view, downsampled and
 * upright. It reads the EXIF rotation, decodes only the bounds to learn the size, and picks a
 * sample size against the clip border width. It then decodes the pixels and rotates them when
 * needed. Rotation, the unrotated width and height, and the scale are stored on the activity for
 * later steps.
 */
package app.ui.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.syvitia.android.fenbevo.ui.common.CropImageActivity;

public class CropBitmapLoader implements Runnable
{
    public final CropImageActivity activity;

    public CropBitmapLoader(final CropImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        CropImageActivity.getClipView(activity).setMaxOutputWidth(CropImageActivity.getMaxWidth2(activity));
        CropImageActivity.setRotation(activity, CropImageActivity.readExifRotation(CropImageActivity.getOutputPath(activity)));
        // At 90 or 270 degrees the file's height becomes the shown width, so that side is compared
        // with the clip border. Example: a 3000x4000 file at rotation 90 uses 4000.
        final boolean swapDimensions = CropImageActivity.getRotation(activity) == 90 || CropImageActivity.getRotation(activity) == 270;
        final BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
        bmpOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(CropImageActivity.getOutputPath(activity), bmpOptions);
        CropImageActivity.setRotatedWidth(activity, bmpOptions.outWidth);
        CropImageActivity.setRotatedHeight(activity, bmpOptions.outHeight);
        final int requiredSize = swapDimensions ? bmpOptions.outHeight : bmpOptions.outWidth;
        CropImageActivity.setScale(activity, CropImageActivity.computeSampleSize(requiredSize, CropImageActivity.getClipView(activity).getClipBorder().width()));
        bmpOptions.inJustDecodeBounds = false;
        bmpOptions.inSampleSize = CropImageActivity.getScale(activity);
        // RGB_565 takes 2 bytes per pixel instead of 4 and has no alpha.
        bmpOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bmp = BitmapFactory.decodeFile(CropImageActivity.getOutputPath(activity), bmpOptions);

        if (bmp != null && CropImageActivity.getRotation(activity) != 0)
        {
            final Matrix m = new Matrix();
            m.postRotate(CropImageActivity.getRotation(activity));
            final Bitmap rotatedBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, false);

            // createBitmap can return the source itself. The identity check stops that bitmap
            // being recycled while it is still the one shown.
            if (rotatedBmp != bmp)
            {
                if (!bmp.isRecycled())
                {
                    bmp.recycle();
                }
                bmp = rotatedBmp;
            }
        }
        // If the file cannot be decoded, the null result is passed to the view as it is.
        CropImageActivity.getClipView(activity).setImageBitmap(bmp);
    }
}
