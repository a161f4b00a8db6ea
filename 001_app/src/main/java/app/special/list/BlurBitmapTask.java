/*
 * Blurs the loaded cover bitmap through BitmapBlur with the value 90, shows the result as the page
 * background, then applies the shade drawable over it.
 */
package app.special.list;

import android.graphics.Bitmap;

import com.syvitia.android.fenbevo.ui.special.SpecialDetailActivity;
import com.syvitia.android.pelvobex.R;

import app.task.async.SimpleBackgroundTask;
import app.parse.util.BitmapBlur;

public class BlurBitmapTask extends SimpleBackgroundTask<Bitmap, Bitmap> {

    private final AvatarLoadListener avatarListener;

    public BlurBitmapTask(AvatarLoadListener avatarListener, Bitmap bitmap) {
        super(bitmap);
        this.avatarListener = avatarListener;
    }

    @Override
    public void onResult(Bitmap blob) {
        // A null blur result leaves the old background, but the shade drawable is set either way.
        if (blob != null) {
            SpecialDetailActivity.getBgContentImage(avatarListener.activity).setImageBitmap(blob);
        }

        SpecialDetailActivity.getShadeContentImage(avatarListener.activity).setImageResource(R.drawable.bg_special_detail_shade);
    }

    @Override
    public Bitmap doInBackground(Bitmap blob) {
        return BitmapBlur.blurBitmap(blob, 90);
    }

}
