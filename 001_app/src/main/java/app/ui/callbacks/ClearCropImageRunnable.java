/*
 * Runnable that empties the crop view by setting its image bitmap to null.
 */
package app.ui.callbacks;

import com.syvitia.android.fenbevo.ui.common.CropImageActivity;

public class ClearCropImageRunnable implements Runnable
{
    public final CropImageActivity activity;

    public ClearCropImageRunnable(final CropImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        CropImageActivity.getClipView(activity).setImageBitmap(null);
    }
}
