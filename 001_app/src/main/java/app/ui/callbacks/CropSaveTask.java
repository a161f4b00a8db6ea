/*
 * Background task that writes the cropped bitmap as a quality-100 JPEG to the activity's input
 * path. On success it sets RESULT_OK with that path under key_return_bmp_path. On any failure it
 * shows a toast and leaves the result unset. onPostExecute clears loading and finishes the
 * activity in both cases.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import app.parse.util.ToastUtil;
import app.task.async.SimpleBackgroundTask;
import com.syvitia.android.fenbevo.ui.common.CropImageActivity;
import com.syvitia.android.pelvobex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropSaveTask extends SimpleBackgroundTask<Void, Void>
{
    public final CropImageActivity activity;

    public CropSaveTask(final CropImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Void doInBackground(final Void param)
    {
        FileOutputStream fos = null;

        try
        {
            fos = new FileOutputStream(CropImageActivity.getInputPath(activity));
            final Bitmap bmp = CropImageActivity.getCroppedBitmap(activity);
            final boolean saved = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            // The bitmap is recycled before the encode result is checked, so it is freed even when
            // encoding fails.
            if (!bmp.isRecycled())
            {
                bmp.recycle();
            }
            if (!saved)
            {
                throw new IOException("JPEG encoding failed");
            }
            final Intent intent = new Intent();
            intent.putExtra("key_return_bmp_path", CropImageActivity.getInputPath(activity));
            new File(CropImageActivity.getInputPath(activity)).exists();
            activity.setResult(Activity.RESULT_OK, intent);
        }
        catch (Exception e)
        {
            // Also covers a null cropped bitmap and a path that cannot be opened for writing.
            ToastUtil.showResMessage(R.string.chose_image_txt_fail, Toast.LENGTH_LONG);
        }
        finally
        {
            // The stream is closed on every path; a failure while closing is only printed.
            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(final Void result)
    {
        activity.setLoading(false);
        activity.finish();
    }
}
